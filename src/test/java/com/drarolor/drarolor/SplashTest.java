/*
 * Runs Ac_Splsh with the local settings server, and also without it, and checks what it stores and
 * which screen it opens. The success path waits for PREF_APP_VERSION to be stored and compares all
 * eleven stored preferences. It then steps the looper clock to just before and exactly at the
 * two-second hand-off. The failure paths count toasts instead of waiting for stored data, because
 * nothing is stored then. The offline path reads the connection dialog and retries through its
 * button.
 */
package com.drarolor.drarolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.drarolor.drarolor.Util.PrefShr;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash fetches the remote settings, stores them and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void noSettingsYet() {
        // ads_status is static and could keep an earlier test's value. Clearing it lets the status
        // assert below prove that this run set it.
        Ac_Splsh.ads_status = null;
    }

    @Test
    public void storesTheSettingsAndOpensTheMainScreenAfterTwoSeconds() throws Exception {
        HttpServer server = AppFlow.serve(Path.of("stubs/settings.json"));
        Ac_Splsh splash;
        try {
            splash = Robolectric.buildActivity(Ac_Splsh.class).setup().get();
            // runUntil idles the looper with real sleeps in between, because the request completes
            // outside the looper.
            assertTrue(AppFlow.runUntil(AppFlow::settingsStored));
        } finally {
            // The server can stop once the settings are stored; everything after this needs only
            // the looper clock.
            server.stop(0);
        }
        String[][] stored = {{"PREF_DESCRIPTION", "1"}, {"PREF_APP_VERSION", "1"}, {"PREF_AD_SHOW_TIME", "3"},
                {"PREF_BANNER_GOOGLE", "google-banner-id"}, {"PREF_INTER_GOOGLE", "google-interstitial-id"},
                {"PREF_BANNER_FB", "fb-banner-id"}, {"PREF_INTER_FB", "fb-interstitial-id"},
                {"PREF_MOREAPP_ID", "more-apps-id"}, {"PREF_FB_NATIVID", "fb-native-id"},
                {"PREF_GOO_NATIVID", "google-native-id"}, {"PREF_FIREKEY_MORE", "firebase-key"}};
        for (String[] keyAndValue : stored) {
            // The key doubles as the failure message, so a mismatch names the preference that
            // differs.
            assertEquals(keyAndValue[0], keyAndValue[1], PrefShr.getPrefsHelper().getPref(keyAndValue[0]));
        }
        assertEquals("1", Ac_Splsh.ads_status);

        // 1900 ms and then 100 ms bracket the 2000 ms delay: nothing has started just before it,
        // and the main screen starts exactly at it.
        AppFlow.advance(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppFlow.advance(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Drawer_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aMalformedReplyOrANetworkErrorToastsAndStaysOnTheSplash() throws Exception {
        Path settings = Files.createTempFile("settings", ".json");
        // A reply that the splash rejects: it shows a toast and stores nothing, as the asserts
        // below check.
        Files.writeString(settings, "{\"version\": \"2\", \"ads_status\": \"1\"}");
        HttpServer server = AppFlow.serve(settings);
        Ac_Splsh splash;
        try {
            splash = Robolectric.buildActivity(Ac_Splsh.class).setup().get();
            // Toasts are counted because nothing is stored on failure, so settingsStored cannot be
            // the signal.
            assertTrue(AppFlow.runUntil(() -> ShadowToast.shownToastCount() == 1));
        } finally {
            server.stop(0);
        }
        assertEquals("Please Try again", ShadowToast.getTextOfLatestToast());
        assertFalse(AppFlow.settingsStored());

        // This splash is built after server.stop, and the URL property still names the stopped
        // port. Its request therefore fails with a network error and shows the same toast.
        Ac_Splsh offServer = Robolectric.buildActivity(Ac_Splsh.class).setup().get();
        assertTrue(AppFlow.runUntil(() -> ShadowToast.shownToastCount() == 2));
        assertEquals("Please Try again", ShadowToast.getTextOfLatestToast());

        // Five seconds of looper clock is well past the 2 s hand-off, yet neither splash has
        // opened a screen.
        AppFlow.advance(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(offServer).getNextStartedActivity());
    }

    @Test
    public void offlineItAsksToCheckTheConnectionAndTriesAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so the connection can be restored later in this test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is what the splash treats as being offline here.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Ac_Splsh.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("please check your internet connection",
                ((TextView) dialog.findViewById(R.id.input_mail)).getText().toString());
        // In this dialog, only the submit button, relabelled Try Again, stays visible.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_rate).getVisibility());
        TextView tryAgain = dialog.findViewById(R.id.btn_submit);
        assertEquals("Try Again", tryAgain.getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        HttpServer server = AppFlow.serve(Path.of("stubs/settings.json"));
        try {
            // With the network back and a new server running, the click dismisses the dialog and
            // fetches the settings again.
            tryAgain.performClick();
            assertFalse(dialog.isShowing());
            assertTrue(AppFlow.runUntil(AppFlow::settingsStored));
        } finally {
            server.stop(0);
        }
    }
}
