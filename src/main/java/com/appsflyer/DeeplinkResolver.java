/*
 * Turns a deeplink's query parameters into a name-to-value map and hands it to the callback
 * synchronously. Non-hierarchical links go to the failure callback instead.
 */
package com.appsflyer;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

final class DeeplinkResolver {

    interface AttributionCallback {

        void onAttributionDataReceived(Map<String, String> deeplinkData);

        void onAttributionDataFailed(String error);
    }

    void resolve(Uri deeplink, AttributionCallback callback) {
        // Opaque links such as mailto:crew have no parseable query, so they fail with a message
        // that names the link.
        if (!deeplink.isHierarchical()) {
            callback.onAttributionDataFailed("Cannot resolve deeplink " + deeplink);
            return;
        }
        Map<String, String> deeplinkData = new HashMap<>();
        for (String name : deeplink.getQueryParameterNames()) {
            deeplinkData.put(name, deeplink.getQueryParameter(name));
        }
        callback.onAttributionDataReceived(deeplinkData);
    }
}
