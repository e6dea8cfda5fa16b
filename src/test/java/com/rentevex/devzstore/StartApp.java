/*
 * Runs the app once for a person to look at rather than to assert anything, printing the store's
 * URL and the text on the final screen.
 */
package com.rentevex.devzstore;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app (README: mvn -q test -Dtest=StartApp): the stand-in store, then MainActivity under
 * Robolectric; after the 2 s splash it prints what the screen shows. With -Dapp.account=EMAIL an
 * account is stored first, so the app signs in again and shows the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Stand-in store at " + Harness.setUp().url());
        String account = System.getProperty("app.account", "");
        if (!account.isEmpty()) {
            Harness.storeAccount(account, account.substring(0, account.indexOf('@') < 0 ? account.length() : account.indexOf('@')));
        }
        Activity shown = Harness.startApp();
        if (!account.isEmpty()) {
            Activity splash = shown;
            Harness.waitUntil(splash::isFinishing);
            shown = Harness.next(splash, HomeActivity.class);
            // Waits until the store holds a user before the home screen is printed.
            Harness.waitUntil(() -> false == Harness.store.users.isEmpty());
        }
        System.out.println("== " + shown.getClass().getSimpleName() + " shows:\n" + Harness.screen(shown));
    }
}
