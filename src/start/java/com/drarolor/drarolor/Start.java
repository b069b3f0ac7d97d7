/*
 * Runs the whole app under Robolectric for a look at it rather than to assert behaviour. It
 * launches whatever activity the package's launch intent names and waits for the splash to start
 * another one. It then launches that next screen from the recorded intent and draws both screens
 * to files. The local server is stopped in finally, even when a launch or a save throws.
 */
package com.drarolor.drarolor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README: mvn -Pstart test), not a test: starts the settings stand-in on
 * 127.0.0.1, points the app at it, launches the manifest's launcher activity under Robolectric,
 * runs the main looper and its clock until the splash opens the next screen, and saves a PNG of
 * each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        HttpServer server = AppFlow.serve(Paths.get("stubs/settings.json"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            save(splash, "splash");
            Intent next = null;
            // 600 rounds of 50 ms give 30 s of both real time and looper clock. The real sleep
            // lets work outside the main thread progress, and idleFor runs the callbacks and
            // delayed messages due in that span.
            for (int i = 0; i < 600 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // getNextStartedActivity removes the intent it returns, so the loop keeps the
                // first non-null result and stops.
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("the splash opened no screen in 30 s");
            }
            Activity main = launch(next);
            // Idling again runs callbacks posted during setup, such as the stub ads' load results,
            // so the banner appears in the picture.
            shadowOf(Looper.getMainLooper()).idle();
            save(main, "main-screen");
        } finally {
            server.stop(0);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent and builds it through create, start and resume. An
        // intent without a component would throw NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // setup() has laid out the decor view, so its size is the simulated screen's. A zero width
        // or height would make createBitmap throw. NATIVE graphics mode is what makes draw()
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create
        // directories.
        File file = new File("target", name + ".png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + activity.getClass().getSimpleName() + ": " + file);
    }
}
