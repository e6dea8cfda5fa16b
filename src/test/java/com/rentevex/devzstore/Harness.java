/*
 * Shared setup and waiting helpers for the app's Robolectric tests. setUp must run first in every
 * test: it restarts the local store server, makes Retrofit's client be rebuilt, turns off the
 * credential service, deletes Firebase apps and forgets any stored account. The other helpers
 * start activities the way the system would and pump the main looper while network replies arrive.
 * screen flattens a window's visible text into lines for assertions.
 */
package com.rentevex.devzstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.FirebaseApp;
import com.rentevex.WebModel.RetrofitClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import Session.AccountStore;
import standin.StoreServer;

/**
 * Runs the app as its host would: a fresh stand-in store on this machine that the app's settings
 * point at, Retrofit delivering on the main thread as on a device, and the credential stand-in in
 * place of the platform's credential service.
 */
public final class Harness {
    /**
     * Holds the server from the latest setUp so that the next setUp can stop it before starting
     * another.
     */
    public static StoreServer store;

    static {
        // As on a device, an uncaught exception on a background thread has a handler to go to:
        // Crashlytics hands on to it, and ends the process when there is none. Firebase Sessions
        // throws on its own threads here, as Robolectric binds its service to no binder.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> System.err.println("Uncaught on " + thread.getName() + ": " + e));
    }

    public static StoreServer setUp() throws IOException {
        if (store != null) {
            store.stop();
        }
        // Port 0 lets the system choose a free port.
        store = new StoreServer(0).useForApp();
        // Cleared so that the app does not reuse a client built for an earlier server.
        RetrofitClient.retrofit = null;
        String vm = System.getProperty("java.vm.name");
        // Retrofit chooses its platform when retrofit2.Platform is first initialised by reading
        // java.vm.name, and Dalvik selects the Android platform, which delivers callbacks on the
        // main thread. Only the first load in the process initialises the class, so later calls
        // change nothing. The finally block restores the real name even when loading fails.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Harness.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        // Deleting every Firebase app leaves none behind from an earlier test.
        for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) {
            app.delete();
        }
        // A null prefs drops any account stored by an earlier test.
        AccountStore.prefs = null;
        // Cleared so that sign-in properties set in one test do not carry into the next.
        System.clearProperty("signin.email");
        System.clearProperty("signin.name");
        System.clearProperty("signin.cancel");
        return store;
    }

    /** Points the app at a server on this machine that answers every request with 404 Not Found. */
    public static HttpServer refusingServer() throws IOException {
        // Port 0 picks a free port; with no handler bound, the JDK server answers every request
        // with 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        RetrofitClient.retrofit = null;
        // The next client the app builds reads this address, which is why the cached client is
        // cleared just above.
        System.setProperty("store.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Stores a signed-in account, as an earlier sign-in in this process would have. */
    public static void storeAccount(String email, String name) {
        // commit writes synchronously, so the next activity to start already sees the account.
        AccountStore.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DetailSpace", Context.MODE_PRIVATE);
        AccountStore.editor = AccountStore.prefs.edit();
        AccountStore.editor.putString("AccEmail", email).putString("AccName", name).commit();
    }

    /** Runs the main looper until the condition holds; replies arrive on network threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // The 15-second limit counts wall time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            // idle runs everything posted to the main looper, including replies from network
            // threads; the sleep gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs any tasks posted alongside the change that was awaited.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, for replies that change nothing on screen. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition stays false until the time has passed, so the looper is pumped for the
        // whole period.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Starts the app with a stored account and returns the home screen it opens. */
    public static HomeActivity home(String email, String name) {
        storeAccount(email, name);
        MainActivity main = startApp();
        // MainActivity finishes once it has started home after the splash.
        waitUntil(main::isFinishing);
        return next(main, HomeActivity.class);
    }

    /** Starts the app at its launcher activity and lets the 2 s splash pass. */
    public static MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor advances the looper clock by two seconds, so the delayed splash step runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("Expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // Passing the started intent on gives the new activity its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every shown TextView's text, one per line, in screen order. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // A hidden view skips its whole subtree, and an empty text adds no line.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
