/*
 * Clicks the first row of a category page and checks the result. The started intent must carry the
 * raw HTML title and details, and Details_of_list must show them as plain text. Each network's
 * interstitial must show only after its timer has run out. The ad tests read the load state of
 * Model's static ad objects before and after a click, treating an ad that is still loaded as not
 * shown. They then idle the looper so that the displayed and dismissed callbacks run, and check
 * that the flag is cleared and is set again one interval later.
 */
package com.drarolor.drarolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarolor.drarolor.Util.Model;
import com.drarolor.drarolor.Util.PrefShr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tapped row opens its details, and runs the interstitial rules. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * The flags are static and could keep an earlier test's values, so each test starts with
     * neither timer run out.
     */
    @Before
    public void timersNotRunOut() {
        Drawer_Activity.isStartTimer = false;
        Drawer_Activity.isStartTimer_fb = false;
    }

    @Test
    public void tappingARowOpensItsDetails() throws Exception {
        Drawer_Activity main = AppFlow.mainScreenFromSplash();
        tapFirstRow(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The extras keep their HTML tags; only Details_of_list strips them, through
        // Html.fromHtml, as the asserts below show.
        assertEquals("<b>Fixed</b> or variable rate?", intent.getStringExtra("tital"));
        assertEquals("<p>A <b>fixed</b> rate keeps each payment the same. A variable rate follows the market.</p>",
                intent.getStringExtra("Dt"));

        Details_of_list details = Robolectric.buildActivity(Details_of_list.class, intent).setup().get();
        assertEquals("Fixed or variable rate?", ((TextView) details.findViewById(R.id.tital)).getText().toString());
        // trim() is needed because converting a <p> block leaves trailing newlines after the text.
        assertEquals("A fixed rate keeps each payment the same. A variable rate follows the market.",
                ((TextView) details.findViewById(R.id.details)).getText().toString().trim());
    }

    @Test
    public void aRowOpensItsDetailsWhenTheSettingsReplyWasNot200() {
        // null stands for a settings reply that was not 200, so onCreate sets up no ads or timers,
        // and the click must still open the details.
        Drawer_Activity main = AppFlow.mainScreen(null);
        tapFirstRow(main);
        assertEquals(Details_of_list.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleInterstitialOnlyOnceItsTimerHasRunOutAndClosingRestartsIt() throws Exception {
        Drawer_Activity main = AppFlow.mainScreenFromSplash();
        // Runs the load callbacks posted during setup, so the first click finds the ad already
        // loaded.
        shadowOf(Looper.getMainLooper()).idle();
        tapFirstRow(main);
        assertTrue("not shown before the timer ran out", Model.mInterAds.isLoaded());

        // Advancing the looper clock by exactly the interval (3 s, from the stored
        // PREF_AD_SHOW_TIME) makes the timer's onFinish fire.
        AppFlow.advance(Drawer_Activity.COUNTER_TIME);
        assertTrue(Drawer_Activity.isStartTimer);
        tapFirstRow(main);
        assertFalse("shown", Model.mInterAds.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("closed", Drawer_Activity.isStartTimer);
        // After closing, the Google ad is loaded again, so a later click can show one.
        assertTrue(Model.mInterAds.isLoaded());
        AppFlow.advance(Drawer_Activity.COUNTER_TIME);
        assertTrue(Drawer_Activity.isStartTimer);
    }

    @Test
    public void facebookInterstitialOnlyOnceItsTimerHasRunOutAndClosingRestartsIt() {
        // ads_status "0" with a 3 s interval and only a Facebook interstitial id stored.
        Drawer_Activity main = AppFlow.mainScreen("0", PrefShr.PREF_AD_SHOW_TIME, "3",
                PrefShr.PREF_INTER_FB, "fb-interstitial-id");
        tapFirstRow(main);
        assertTrue("not shown before the timer ran out", Model.interstitialAd.isAdLoaded());

        AppFlow.advance(3000);
        assertTrue(Drawer_Activity.isStartTimer_fb);
        tapFirstRow(main);
        assertFalse("shown", Model.interstitialAd.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("closed", Drawer_Activity.isStartTimer_fb);
        AppFlow.advance(3000);
        assertTrue(Drawer_Activity.isStartTimer_fb);
    }

    @Test
    public void aGoogleInterstitialThatIsNotLoadedFallsBackToFacebook() {
        Drawer_Activity main = AppFlow.mainScreen("3", PrefShr.PREF_AD_SHOW_TIME, "3",
                PrefShr.PREF_INTER_FB, "fb-interstitial-id");
        // Only the Facebook id is stored, so once the timers run out Google's ad is not loaded, as
        // the next assert confirms, and the click uses Facebook's.
        AppFlow.advance(3000);
        assertFalse(Model.mInterAds.isLoaded());
        tapFirstRow(main);
        assertFalse("Facebook's shown", Model.interstitialAd.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is cleared only by closing the Facebook ad, so this shows the fallback went
        // through Facebook's listener.
        assertFalse("Facebook's closed", Drawer_Activity.isStartTimer_fb);
    }

    private static void tapFirstRow(Drawer_Activity main) {
        // findViewHolderForAdapterPosition returns null if row 0 has not been laid out, so this
        // relies on setup and idling having rendered the first page.
        AppFlow.list(main, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
    }
}
