/*
 * Drives the main screen, either from the real splash flow or from preset settings. The first test
 * counts the pages, reads the visible row titles, checks which AdView class sits in the bannerbotm
 * container, and switches pages through the drawer. The second test checks that the banner falls
 * back to the other network when the first network has no id. titles reads only child views that
 * have been laid out, and holds looks only at the container's direct children.
 */
package com.drarolor.drarolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarolor.drarolor.Util.PrefShr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category pages, the drawer, and the banner of the network that ads_status names. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void showsOnePagePerCategoryWithItsCleanedTitlesAndTheBanner() throws Exception {
        Drawer_Activity main = AppFlow.mainScreenFromSplash();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The bundled contents.json has three categories. The title shows the first of them
        // because it is set directly in onCreate.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Home Loans", main.getTitle().toString());
        // Row text differs from the raw extra: the tags are gone, and spaces remain where they
        // stood.
        assertEquals(Arrays.asList(" Fixed  or variable rate?", "Down payment & closing costs", "Refinancing basics"),
                titles(AppFlow.list(main, 0)));
        // With ads_status "1" from the stored settings, the container holds Google's banner.
        assertTrue(holds(main, com.google.android.gms.ads.AdView.class));

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        ListView names = main.findViewById(R.id.nav_list);
        assertEquals("Credit Score", names.getItemAtPosition(2));
        // performItemClick with a null view still calls the listener, which moves the pager and
        // closes the drawer. Advancing 1 s lets the page scroll and the drawer animation finish.
        names.performItemClick(null, 2, 2);
        AppFlow.advance(1000);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Credit Score", main.getTitle().toString());
        // Page 2's list exists because the pager created that page when it became the current
        // item.
        assertEquals(Arrays.asList("What lowers your score", "Checking your report"), titles(AppFlow.list(main, 2)));
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void aBannerThatFailsFallsBackToTheOtherNetwork() {
        // "3": Google first; without its id it fails and Facebook fills the banner.
        Drawer_Activity googleFirst = AppFlow.mainScreen("3", PrefShr.PREF_BANNER_FB, "fb-banner-id");
        assertTrue(holds(googleFirst, com.facebook.ads.AdView.class));
        assertEquals(View.VISIBLE, googleFirst.findViewById(R.id.bannerbotm).getVisibility());

        // "2": Facebook first; without its id it fails and Google fills the banner.
        Drawer_Activity facebookFirst = AppFlow.mainScreen("2", PrefShr.PREF_BANNER_GOOGLE, "google-banner-id",
                PrefShr.PREF_BANNER_FB, null);
        assertTrue(holds(facebookFirst, com.google.android.gms.ads.AdView.class));
        assertEquals(View.VISIBLE, facebookFirst.findViewById(R.id.bannerbotm).getVisibility());
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so rows scrolled off screen would be missing from the
        // list.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_tital)).getText().toString());
        }
        return titles;
    }

    private static boolean holds(Drawer_Activity activity, Class<? extends View> adView) {
        ViewGroup banner = activity.findViewById(R.id.bannerbotm);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (adView.isInstance(banner.getChildAt(i))) return true;
        }
        return false;
    }
}
