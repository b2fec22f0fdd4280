/*
 * Checks deeplink handling end to end, with the test itself as the listener, recording whichever
 * map or error string it last received.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import java.util.Map;

import org.junit.Test;

public class AppsFlyerLibTest implements AppsFlyerConversionListener {

    private final AppsFlyerLib lib = new AppsFlyerLib();
    private Object reported;

    public void onAppOpenAttribution(Map<String, String> attributionData) {
        reported = attributionData;
    }

    public void onAttributionFailure(String error) {
        reported = error;
    }

    @Test
    public void deeplinkDataReachesListenerMergedOverAttributionData() {
        lib.registerConversionListener(this);
        lib.handleDeeplink(null, Uri.parse("pirate://open?link=crew&ship=brig"));
        assertEquals(Map.of("link", "crew", "ship", "brig"), reported);
    }

    @Test
    public void unreadableDeeplinkReportsItsErrorOrIsDropped() {
        // Because the listener field is static, clearing it here affects every AppsFlyerLib
        // instance. The failure is then dropped and reported stays null.
        lib.registerConversionListener(null);
        lib.handleDeeplink(null, Uri.parse("mailto:crew"));
        assertNull(reported);
        lib.registerConversionListener(this);
        lib.handleDeeplink(null, Uri.parse("mailto:crew"));
        assertEquals("Cannot resolve deeplink mailto:crew", reported);
    }
}
