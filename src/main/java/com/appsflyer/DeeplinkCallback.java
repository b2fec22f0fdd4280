/*
 * Handles the outcome of deeplink resolution. On success it merges the resolved values into the
 * attribution map it was given, caches that map as JSON in preferences and reports it. On failure
 * it caches the unmerged map and passes the error on, but only when a conversion listener is set.
 * The context is held weakly, so caching is skipped once it is gone.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class DeeplinkCallback implements DeeplinkResolver.AttributionCallback {

    private AppsFlyerLib lib;
    private Map attributionData;
    private WeakReference contextRef;

    DeeplinkCallback(AppsFlyerLib lib, Map map, WeakReference reference) {
        this.lib = lib;
        this.attributionData = map;
        this.contextRef = reference;
    }

    @Override
    public final void onAttributionDataReceived(Map<String, String> deeplinkData) {
        // A resolved key overwrites any existing entry of the same name, and the map passed to the
        // constructor is changed in place.
        for (String key : deeplinkData.keySet()) {
            attributionData.put(key, deeplinkData.get(key));
        }
        cacheDeeplinkAttribution(attributionData);
        AppsFlyerLib.reportAttribution(attributionData);
    }

    @Override
    public final void onAttributionDataFailed(String error) {
        if (AppsFlyerLib.conversionListener != null) {
            // With no conversion listener registered, nothing is cached either.
            cacheDeeplinkAttribution(attributionData);
            AppsFlyerLib.conversionListener.onAttributionFailure(error);
        }
    }

    // Stores the attribution data as JSON under "deeplinkAttribution" while the context is still alive.
    private void cacheDeeplinkAttribution(Map<String, String> attributionData) {
        if (this.contextRef.get() != null) {
            String deeplinkJson = new JSONObject(attributionData).toString();
            AppsFlyerLib.saveToPreferences((Context) this.contextRef.get(), "deeplinkAttribution", deeplinkJson);
        }
    }
}
