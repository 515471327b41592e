/*
 * Shared test helpers. Tests call `start` in setup, before any request, and `await` after each
 * action whose result comes back as a main-looper message.
 */
package com.quavafen.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;
import com.xmiles.tool.network.NetworkClient;

import java.util.function.BooleanSupplier;

/** For tests: points the network at the replacement backend, and waits for callbacks Volley posts to the main looper. */
public final class TestBackend {
    private TestBackend() {
    }

    /** Starts the replacement (once) and points NetworkClient at it; returns its base URL. */
    public static String start() throws Exception {
        String url = Backend.start();
        NetworkClient.setBaseUrl(url);
        return url;
    }

    /** Idles the main looper until {@code done} holds; fails after about 30 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            // 3000 rounds of a 10 ms sleep give the 30 s limit. The condition is checked before
            // each idle, so a condition that already holds returns without idling.
            if (i == 3000) throw new AssertionError("no callback within 30 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
