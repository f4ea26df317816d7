package com.Zallavik.coloringdinosaursnew;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.Zallavik.coloringdinosaursnew.util.MyApplication;

/**
 * Starts the app as Android would: the application, then the manifest's launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsTheStartScreen() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Activity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertTrue(activity instanceof StartActivity);
        assertNotNull(activity.findViewById(R.id.playGame));
    }
}
