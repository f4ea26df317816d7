/*
 * Fragment activity base; its final onDestroy only calls the superclass.
 */
package com.Zallavik.coloringdinosaursnew;

import androidx.fragment.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {

    @Override
    public final void onDestroy() {

        super.onDestroy();
    }
}
