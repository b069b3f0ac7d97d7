/*
 * Builds the main screen from the bundled contents.json: each entry of its categories array
 * becomes a CategoryClassModel for the pager and a name in the drawer list, so a drawer row and a
 * pager page share one index. Selecting a page, whether by swiping or from the drawer, sets the
 * activity title to that category's name. When Ac_Splsh.ads_status is set, it reads the ad
 * interval from PrefShr and passes the activity to Model's interstitial and banner calls. It then
 * starts two CountDownTimers, whose expiry sets the static flags that gate the next interstitial
 * of each network.
 */
package com.drarolor.drarolor;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drarolor.drarolor.Adepter.CategoryClassModel;
import com.drarolor.drarolor.Adepter.ViewPagerAdapter;
import com.drarolor.drarolor.Util.Model;
import com.drarolor.drarolor.Util.PrefShr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen: one DynamicFragment page per category of the content asset, a drawer listing the
 * category names, and the ads that Ac_Splsh.ads_status chooses.
 */
public class Drawer_Activity extends AppCompatActivity {
    /** True once the interstitial timers have run out; Model sets them false when an ad closes. */
    public static boolean isStartTimer, isStartTimer_fb;
    /**
     * Milliseconds before each network's interstitial may show. Both are read from
     * PREF_AD_SHOW_TIME, which is stored in seconds, so "3" gives 3000. They are static so other
     * classes can read the interval.
     */
    public static long COUNTER_TIME, COUNTER_TIME_fb;

    /**
     * Filled once in onCreate, in the asset's order. The pager adapter and the title listener both
     * index into it, so the order must match the drawer's names.
     */
    private final ArrayList<CategoryClassModel> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_activity);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final ViewPager viewPager = findViewById(R.id.viewpager);
        ListView navList = findViewById(R.id.nav_list);

        ArrayList<String> names = new ArrayList<>();
        // A malformed file or a failed asset read is only logged. Entries added before the failure
        // stay, so the screen shows fewer pages instead of crashing.
        try {
            JSONArray array = new JSONObject(readContents()).getJSONArray("categories");
            for (int i = 0; i < array.length(); i++) {
                CategoryClassModel model = new CategoryClassModel();
                model.setId(array.getJSONObject(i).getString("id"));
                model.setCtr_Name(array.getJSONObject(i).getString("name"));
                categories.add(model);
                names.add(model.getCtr_Name());
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), categories));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager calls onPageSelected for swipes and for setCurrentItem, but not for
                // the page first shown, so the initial title is set separately below.
                setTitle(categories.get(position).getCtr_Name());
            }
        });
        // With an empty or unreadable asset, categories is empty and get(0) would throw
        // IndexOutOfBoundsException.
        if (!categories.isEmpty()) {
            setTitle(categories.get(0).getCtr_Name());
        }
        navList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        navList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // names was filled alongside categories, so the clicked row's position is the page
                // index.
                viewPager.setCurrentItem(position);
                drawer.closeDrawers();
            }
        });

        // A reply without status "200" leaves ads_status null: no ads then.
        if (Ac_Splsh.ads_status != null) {
            // A missing interval defaults to "0", which gives timers that run out at once. A value
            // that is not a whole number makes parseLong throw NumberFormatException.
            String seconds = PrefShr.getPrefsHelper().getPref(PrefShr.PREF_AD_SHOW_TIME, "0");
            COUNTER_TIME = COUNTER_TIME_fb = Long.parseLong(seconds) * 1000;
            Model.SendRequestInterAds(this);
            Model.SendRequestInterAds_fb(this);
            Model.Disply_Fb_admob_Bnr(this, drawer);
            // The flags stay false until each timer's onFinish runs, so no interstitial is allowed
            // before the first interval has passed.
            Timer(COUNTER_TIME).start();
            Timer_fb(COUNTER_TIME_fb).start();
        }
    }

    private String readContents() throws IOException {
        try (Scanner scanner = new Scanner(getAssets().open("json/content/contents.json"), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token. try-with-resources closes the Scanner and, with it, the asset
            // stream. An empty file makes next() throw NoSuchElementException rather than
            // IOException.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /**
     * Both builders return a timer that has not been started; the caller must call start(). A
     * finished CountDownTimer does not repeat, so each new gating period needs a new timer.
     */
    public static CountDownTimer Timer(long millis) {
        return timer(millis, false);
    }

    public static CountDownTimer Timer_fb(long millis) {
        return timer(millis, true);
    }

    /** A timer that, once run out, lets the next Google (or Facebook) interstitial show. */
    private static CountDownTimer timer(long millis, final boolean fb) {
        // The 1 s tick interval has no effect because onTick is empty; only onFinish changes
        // state.
        return new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (fb) {
                    isStartTimer_fb = true;
                } else {
                    isStartTimer = true;
                }
            }
        };
    }
}
