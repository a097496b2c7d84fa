package com.dalronia.wlw;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalronia.wlw.utils.ShareConfigUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test support: one stand-in server per test JVM, the app's settings pointed at it, a login
 * through the server's own login/in, and a wait that runs the main looper while the app's
 * background requests complete.
 */
public final class StandIn {

    public static final String ACCOUNT = "farmer";
    public static final String PASSWORD = "wlw123456";

    private static StubServer server;

    private StandIn() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start(0, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        server.setSystemProperties();
        return server;
    }

    /** Logs in at the stand-in server and stores the token as the login screen does. */
    public static String logIn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().getApiUrl() + "login/in").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"accountName\":\"" + ACCOUNT + "\",\"loginPassword\":\"" + PASSWORD + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        String token = body.replaceAll("(?s).*\"accessToken\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        ShareConfigUtils.setToken(WlwApp.getInstance(), token);
        return token;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets replies still in flight arrive, and a debounced text reach its search. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The first view of the type at or below root, e.g. the RecyclerView inside an EasyRecyclerView. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T hit = find(((ViewGroup) root).getChildAt(i), type);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
