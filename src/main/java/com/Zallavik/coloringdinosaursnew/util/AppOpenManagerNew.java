/*
 * Keeps one app-open ad for the whole process in the static appOpenAd. The constructor registers
 * for activity callbacks, which track currentActivity, and for the process lifecycle, so onStart
 * runs when the app comes to the foreground. On that start, a cached ad that is fresh enough is
 * shown over currentActivity; otherwise a new one is requested. The load result goes to
 * AppOpenLoadCallback, which is given this manager.
 */
package com.Zallavik.coloringdinosaursnew.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.Zallavik.coloringdinosaursnew.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import callbacks.FullScreenCallback;

import services.AppOpenLoadCallback;

/**
 * This class handles application open ad.
 */
public class AppOpenManagerNew implements LifecycleObserver, Application.ActivityLifecycleCallbacks{
  /**
   * The one manager of the process, set by the constructor.
   */
  public static AppOpenManagerNew instance;
  public static AppOpenAd appOpenAd;
  public AppOpenLoadCallback loadCallback;
  public final MyApplication application;
  public Activity currentActivity;

  public static boolean isShowingAd;
  /**
   * Compared against the current time in isAdAvailable. Example: 4 * 60 * 60 * 1000 = 14,400,000
   * ms.
   */
  public long loadTime = 0;

  /**
   * Constructor.
   */
  public AppOpenManagerNew(MyApplication application) {
    this.application = application;
    instance = this;
    this.application.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  public final void loadAd() {
    // Do not load an ad if there is an unused one.
    if (isAdAvailable()) {
      return;
    }

    // A new callback is created for each request and kept in loadCallback.
    loadCallback = new AppOpenLoadCallback(this);

    AdRequest request = new AdRequest.Builder().build();
    AppOpenAd.load(
        application, application.getApplicationContext().getString(R.string.admob_app_open), request,
            loadCallback);
  }

  /** Check if ad exists and was loaded less than four hours ago. */
  public final boolean isAdAvailable() {
    return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
  }

  /**
   * Shows the ad if one isn't already showing.
   */

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    if (isShowingAd || !isAdAvailable()) {
		loadAd();
	} else {
      FullScreenCallback fullScreenContentCallback = new FullScreenCallback(this, 1);
      // Shown over the last activity that was started or resumed.
      appOpenAd.show(currentActivity);
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
    }
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public final void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public final void onActivityStopped(Activity activity) {

  }

  @Override
  public final void onActivityPaused(Activity activity) {

  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    // Cleared when any activity is destroyed, even one that is not the current one.
    currentActivity = null;
  }
}
