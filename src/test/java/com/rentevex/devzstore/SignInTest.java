/*
 * Signs in from the splash against the StoreServer from Harness.setUp and checks what ends up
 * stored. It covers new users signing in through the button or the card, refused and error
 * replies, and a returning user who reaches home with three tabs. The account is handed over in
 * system properties, and replies arrive asynchronously, hence the waits.
 */
package com.rentevex.devzstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.rentevex.devzstore.fragment.AccountFragment;
import com.rentevex.devzstore.fragment.ExtListFragment;
import com.rentevex.devzstore.fragment.ToolsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import Session.AccountStore;
import standin.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    StoreServer store;

    @Before
    public void setUp() throws Exception {
        store = Harness.setUp();
    }

    /**
     * The properties are set before the app starts, so the sign-in that the click starts can see
     * them.
     */
    private static MainActivity signIn(String email, String name) {
        System.setProperty("signin.email", email);
        System.setProperty("signin.name", name);
        MainActivity main = Harness.startApp();
        ((ViewGroup) main.findViewById(R.id.signInButton)).getChildAt(0).performClick();
        return main;
    }

    @Test
    public void newUsersSignInRegisterAndReachHome() {
        MainActivity main = signIn("ada@example.com", "Ada");
        Harness.waitUntil(main::isFinishing);
        assertEquals("Ada", AccountStore.getUserName());
        assertEquals(store.user("ada@example.com").token, AccountStore.getAccessKey());
        // The licence mode is stored as the string false, not as a boolean.
        assertEquals("false", AccountStore.prefs.getString("licenceMode", null));
        Harness.next(main, HomeActivity.class);

        // Clearing the stored account makes the next start show the panel again, and commit writes
        // before startApp runs.
        AccountStore.editor.clear().commit();
        MainActivity again = Harness.startApp();
        // Only the email changes: signin.name still holds Ada, because system properties stay set
        // for the whole JVM.
        System.setProperty("signin.email", "bob@example.com");
        again.findViewById(R.id.signInCard).performClick();
        Harness.waitUntil(again::isFinishing);
        // Each new address registers one user, so Ada and Bob make two.
        assertEquals(2, store.users.size());
        assertEquals(store.user("bob@example.com").token, AccountStore.getAccessKey());
    }

    @Test
    public void refusedSignInShowsTheFailureAndKeepsThePanel() {
        // Empty email and name are refused, and the panel stays visible for another try.
        MainActivity main = signIn("", "");
        Harness.waitUntil(() -> main.getErrorText() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sign in failed"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.signInPanel).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void anErrorReplyShowsItsMessageAndStaysOnTheSplash() {
        MainActivity main = signIn("not-an-email", "Nobody");
        Harness.waitUntil(() -> main.getErrorText() != null);
        assertEquals("A valid email is needed to register", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.profile_update_title).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void returningUserSkipsThePanelAndReachesHomeWithThreeTabs() {
        // With an account stored first, the splash hides the panel and moves on by itself.
        Harness.storeAccount("eve@example.com", "Eve");
        MainActivity main = Harness.startApp();
        assertEquals(View.GONE, main.findViewById(R.id.signInPanel).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.profile_update_title).getVisibility());
        Harness.waitUntil(main::isFinishing);
        HomeActivity home = Harness.next(main, HomeActivity.class);
        // Tab clicks swap the home fragment asynchronously, hence the waits after each click.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.homeContainer) instanceof ExtListFragment);
        home.findViewById(R.id.tabTools).performClick();
        Harness.waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.homeContainer) instanceof ToolsFragment);
        home.findViewById(R.id.tabAccount).performClick();
        Harness.waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.homeContainer) instanceof AccountFragment);
        assertTrue(Harness.screen(home).contains("Eve"));
    }
}
