/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served). It serves no ads: once
 * initialized its configuration counts as loaded, and every ad it is asked to show ends at once,
 * having run to its end.
 */
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
  private static boolean configLoaded;
  private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

  private GMMediationAdSdk() {
  }

  public static synchronized void initialize(Context context, String appId) {
    configLoaded = true;
    for (GMSettingConfigCallback callback : new ArrayList<>(callbacks)) {
      callback.configLoad();
    }
  }

  public static synchronized boolean configLoadSuccess() {
    return configLoaded;
  }

  public static synchronized void registerConfigCallback(GMSettingConfigCallback callback) {
    callbacks.add(callback);
  }

  public static synchronized void unregisterConfigCallback(GMSettingConfigCallback callback) {
    callbacks.remove(callback);
  }

  /** Shows an ad in container: there is no ad content, so it ends at once. */
  public static void showAd(Activity activity, ViewGroup container, Runnable onAdEnd) {
    onAdEnd.run();
  }
}
