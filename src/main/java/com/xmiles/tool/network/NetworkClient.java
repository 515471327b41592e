/*
 * Holds the process-wide network settings: the base URL, the token and a single Volley request
 * queue. buildUrl reads the base URL from resources on first use unless setBaseUrl already ran, so
 * setBaseUrl must come first for the first URL to use it. All state is static and shared by every
 * request built in this package.
 */
package com.xmiles.tool.network;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.R;

/**
 * The backend's address, the user's token and the one Volley queue. The base URL is the string resource
 * {@code network_base_url} unless {@link #setBaseUrl} set another (the start and the tests set the replacement's).
 */
public final class NetworkClient {
    private static String baseUrl;
    /**
     * Package-private and volatile, so request code in this package reads the latest token set
     * from any thread; starts empty.
     */
    static volatile String token = "";
    private static RequestQueue queue;

    private NetworkClient() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** Sent as the "token" header of every request. */
    public static void setToken(String value) {
        token = value;
    }

    /** The base URL joined with a path: {@code buildUrl("a/b")} is {@code <base>/a/b}. */
    public static String buildUrl(String path) {
        if (baseUrl == null) baseUrl = Utils.getApp().getString(R.string.network_base_url);
        // Exactly one slash is added when the path lacks one, so "a" and "/a" both give
        // "<base>/a".
        return baseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    /** The same as {@link #buildUrl}, the name the Kotlin code uses. */
    public static String getApi(String path) {
        return buildUrl(path);
    }

    static synchronized RequestQueue queue() {
        if (queue == null) {
            // NoCache means every request goes to the network. The queue is built and started
            // once, under the class lock, and never stopped.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }
}
