/*
 * Boots the app under Robolectric the way the launcher would and returns the activity left in
 * front, then `run` lets backend answers land, collects the visible texts of that activity's
 * window and renders the window into a PNG. `start` sets the network base URL before any activity
 * is built, so requests made while screens are created already go to the replacement backend.
 * StartTest reuses `start`.
 */
package com.quavafen.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import com.xmiles.tool.network.NetworkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does (the manifest's Application, then the launcher from its launch
 * intent), follows the activities it starts, prints the one in front and its texts and writes a
 * PNG of its window to target/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the app and returns the activity that ends in front. */
    public static Activity start() throws Exception {
        NetworkClient.setBaseUrl(Backend.start()); // the replacement backend (stubs/backend)
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        // Follows at most 10 launch hops, so activities that keep starting each other cannot loop
        // forever. The chain ends when the activity just built starts nothing and
        // `getNextStartedActivity` returns null.
        for (int i = 0; intent != null && i < 10; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs work posted during creation, and records any activity it starts, before the
            // next intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The first activity is always kept, and a later one replaces it only while it is not
            // finishing. So a launcher that starts the main screen and finishes itself leaves the
            // main screen as front.
            if (front == null || !activity.isFinishing()) front = activity;
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return front;
    }

    /**
     * Depth-first walk that appends each non-empty TextView text, indented two spaces, one per
     * line. A view that is not VISIBLE prunes its whole subtree.
     */
    static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void run() throws Exception {
        Activity front = start();
        for (int i = 0; i < 100; i++) { // lets the backend's answers arrive (Volley delivers them to the main looper)
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = front.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("In front: " + front.getClass().getName() + "\nTexts:\n" + texts);
        // `Math.max(1, …)` keeps the bitmap at least 1x1, because `createBitmap` throws on a zero
        // width or height when the window has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the PNG lands in the target folder under the working directory;
        // the stream fails if that folder does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + png.getAbsolutePath());
    }
}
