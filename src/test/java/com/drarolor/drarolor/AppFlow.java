package com.drarolor.drarolor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.drarolor.drarolor.Adepter.ViewPagerAdapter;
import com.drarolor.drarolor.Util.PrefShr;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.SettingsServer;

/** Test helpers: the settings stand-in, the main looper, and the screens as the app opens them. */
final class AppFlow {
    /** Starts the settings stand-in on the file and points the app at it. */
    static HttpServer serve(Path settings) throws IOException {
        HttpServer server = SettingsServer.start(0, settings);
        System.setProperty("drarolor.settings.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + SettingsServer.PATH);
        return server;
    }

    /** Runs the main looper, not its clock, until done or 10 s have passed. */
    static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean settingsStored() {
        return PrefShr.getPrefsHelper().getPref(PrefShr.PREF_APP_VERSION) != null;
    }

    /** The splash fetches stubs/settings.json from the stand-in and opens the main screen. */
    static Drawer_Activity mainScreenFromSplash() throws Exception {
        HttpServer server = serve(Path.of("stubs/settings.json"));
        try {
            Ac_Splsh splash = Robolectric.buildActivity(Ac_Splsh.class).setup().get();
            runUntil(AppFlow::settingsStored);
            advance(2000);
            Intent next = shadowOf(splash).getNextStartedActivity();
            return Robolectric.buildActivity(Drawer_Activity.class, next).setup().get();
        } finally {
            server.stop(0);
        }
    }

    /** The main screen as it opens once these settings were stored. */
    static Drawer_Activity mainScreen(String adsStatus, String... keysAndValues) {
        PrefShr prefs = new PrefShr(RuntimeEnvironment.getApplication());
        for (int i = 0; i < keysAndValues.length; i += 2) {
            prefs.setData(keysAndValues[i], keysAndValues[i + 1]);
        }
        Ac_Splsh.ads_status = adsStatus;
        Drawer_Activity activity = Robolectric.buildActivity(Drawer_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The list of the page, once the pager has shown it. */
    static RecyclerView list(Drawer_Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.listView);
    }
}
