package com.Zallavik.coloringdinosaursnew.util;

import androidx.lifecycle.Lifecycle;

import java.util.Map;

import logging.ActionRequest;

/**
 * Adapter for AppOpenManagerNew.
 */
public class AppOpenManagerNew_LifecycleAdapter  {

    public final AppOpenManagerNew appOpenManager;

    public AppOpenManagerNew_LifecycleAdapter(AppOpenManagerNew appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    /**
     * Calls onStart only for ON_START events; ON_ANY calls are ignored.
     */
    public final void callMethods(Lifecycle.Event event, boolean onAny, ActionRequest logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already delivered for this logger
                Map calledMethods = (Map) logger.calledMethods;
                // Bit 1 in the mask records that onStart has been called, so each logger gets at
                // most one call.
                Integer previous = (Integer) calledMethods.get("onStart");
                int mask = previous != null ? previous : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                calledMethods.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            appOpenManager.onStart();
        }
    }
}
