package com.Zallavik.coloringdinosaursnew.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for AppOpenManagerNew.
 */
public class AppOpenManagerNew_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManagerNew appOpenManager;

    public AppOpenManagerNew_LifecycleAdapter(AppOpenManagerNew appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    /**
     * Calls onStart only for ON_START events; ON_ANY calls are ignored.
     */
    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already delivered for this logger: bit 1 in the
                // mask records that onStart has been called, so each logger gets at most one call.
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            appOpenManager.onStart();
        }
    }
}
