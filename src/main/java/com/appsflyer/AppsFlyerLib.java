/*
 * Handles deeplink attribution. handleDeeplink seeds a map with the full link and resolves the
 * link's query parameters. A callback merges them into that map, caches the result as JSON in
 * private preferences, and reports it to the listener. The listener field is static, so one
 * registration serves every instance.
 */
package com.appsflyer;

import android.content.Context;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {

    static AppsFlyerConversionListener conversionListener;

    public void registerConversionListener(AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void handleDeeplink(Context context, Uri deeplink) {
        Map<String, String> attributionData = new HashMap<>();
        attributionData.put("link", deeplink.toString());
        // The context is held weakly, so a null or collected context just skips caching while
        // reporting still happens.
        new DeeplinkResolver().resolve(deeplink, new DeeplinkCallback(this, attributionData, new WeakReference<>(context)));
    }

    static void saveToPreferences(Context context, String key, String value) {
        context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    static void reportAttribution(Map attributionData) {
        if (conversionListener != null) {
            conversionListener.onAppOpenAttribution(attributionData);
        }
    }
}
