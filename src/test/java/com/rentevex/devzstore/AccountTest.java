/*
 * Exercises the account tab of the home screen against the local store server that Harness starts:
 * the link and extras cards, the shared request sheet, the keystore upload sheet and logging out.
 * Each test starts from Harness.setUp and a signed-in home screen with the account tab open. card
 * clicks a card and settles the looper, and sheet returns the root view of a bottom sheet found by
 * its fragment tag. Store requests complete on network threads, so results are awaited with
 * Harness.waitUntil, and the users recorded by the server show what the app sent.
 */
package com.rentevex.devzstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentevex.devzstore.fragment.UploadKeyStoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import Session.AccountStore;
import standin.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Replaced in every setUp, so each test sees only the requests it made itself.
     */
    StoreServer store;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        store = Harness.setUp();
        home = openAccount();
    }

    private static HomeActivity openAccount() {
        HomeActivity home = Harness.home("ada@example.com", "Ada");
        // The account tab must be open before any of the card ids used below can be found.
        home.findViewById(R.id.tabAccount).performClick();
        Harness.settle(50);
        return home;
    }

    private void card(int id) {
        home.findViewById(id).performClick();
        Harness.settle(50);
    }

    /**
     * When no fragment has the tag, findFragmentByTag returns null and this throws
     * NullPointerException.
     */
    private View sheet(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    @Test
    public void theAccountCardsOpenLinksAndExtrasScreens() {
        // The account name shows first, and while no keystore is stored the keystore line reads
        // Upload Keystore.
        assertTrue(Harness.screen(home).contains("Ada\nUpload Keystore\n"));
        String[] links = {"https://store.example/developers.html", "https://store.example/terms_and_conditions.html", "https://store.example/privacy.html"};
        int[] linkCards = {R.id.reportBug, R.id.keystore, R.id.blog};
        for (int i = 0; i < links.length; i++) {
            card(linkCards[i]);
            // Each link opens a chooser that wraps a view intent, so the address is read from the
            // chooser's EXTRA_INTENT.
            Intent chooser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(Uri.parse(links[i]), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        }
        String[] titles = {"My Extensions", "Favourites", "SDK Keys"};
        int[] extrasCards = {R.id.support, R.id.aboutUs, R.id.sourceForge};
        for (int i = 0; i < titles.length; i++) {
            card(extrasCards[i]);
            ExtrasActivity extras = Harness.next(home, ExtrasActivity.class);
            assertEquals(titles[i], ((TextView) extras.findViewById(R.id.extrasTitle)).getText().toString());
            // Waiting for the loader to hide lets the extras screen's request finish before the
            // next card is clicked.
            Harness.waitUntil(() -> extras.findViewById(R.id.loader).getVisibility() == View.GONE);
        }
    }

    @Test
    public void featureAndExtensionRequestsAreCheckedSentAndClosed() {
        // Two cards open the same sheet under one tag; only its title and hint show whether it
        // requests an extension or a feature.
        card(R.id.gitLab);
        View form = sheet("ReqFeatureFragment");
        assertEquals("Request Extension", ((TextView) form.findViewById(R.id.titleText)).getText().toString());
        assertEquals("Extension title", ((EditText) form.findViewById(R.id.card_reqtitle)).getHint().toString());
        // Submit checks the title before the description and shows a toast for whichever is empty
        // first; the same form is used again below.
        form.findViewById(R.id.card_submitreq).performClick();
        assertEquals("Enter title", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.card_reqtitle)).setText("Charts");
        form.findViewById(R.id.card_submitreq).performClick();
        assertEquals("Enter Description", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.card_reqdesc)).setText("Line and bar charts");
        form.findViewById(R.id.card_submitreq).performClick();
        Harness.waitUntil(() -> "Extension request received: Charts".equals(ShadowToast.getTextOfLatestToast()));
        // A successful request closes the sheet, and the server stores the description under desc
        // in the user's list of requests.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("ReqFeatureFragment"));
        assertEquals("Line and bar charts", store.user("ada@example.com").requests.get(0).get("desc"));

        card(R.id.telegram);
        View feature = sheet("ReqFeatureFragment");
        assertEquals("Request Feature", ((TextView) feature.findViewById(R.id.titleText)).getText().toString());
        ((EditText) feature.findViewById(R.id.card_reqtitle)).setText("Dark mode");
        ((EditText) feature.findViewById(R.id.card_reqdesc)).setText("Please");
        // With the server stopped, submit fails to connect, yet the sheet still closes and the
        // toast starts with Failed to connect.
        store.stop();
        feature.findViewById(R.id.card_submitreq).performClick();
        Harness.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("ReqFeatureFragment") == null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }

    @Test
    public void aRequestDialogComesBackWithItsTypeAfterRecreation() {
        Harness.storeAccount("ada@example.com", "Ada");
        // This test builds its own controller instead of using home, so that the activity can be
        // recreated.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.tabAccount).performClick();
        Harness.settle(50);
        controller.get().findViewById(R.id.telegram).performClick();
        Harness.settle(50);
        // Recreation brings the sheet back from saved state, and the title check shows that the
        // request type came back with it.
        controller.recreate();
        Harness.settle(50);
        View form = controller.get().getSupportFragmentManager().findFragmentByTag("ReqFeatureFragment").requireView();
        assertEquals("Request Feature", ((TextView) form.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void aKeystoreIsCheckedUploadedAndNamedAtTheNextSignIn() {
        card(R.id.updateUser);
        View form = sheet("UploadKeyStoreFragment");
        // Upload with no file picked toasts first, before the alias fields are checked.
        form.findViewById(R.id.cardUploadKeystore).performClick();
        assertEquals("Pick Keystore file", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.cardPickKeystore).performClick();
        // Picking asks for read storage permission and then starts a picker for a result; the test
        // answers it with a content uri whose stream is registered on the shadow resolver.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        Uri uri = Uri.parse("content://downloads/release.jks");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        Harness.settle(50);
        // The name shown is the last path segment of the picked uri.
        assertEquals("release.jks", ((TextView) form.findViewById(R.id.textKeystoreFile)).getText().toString());

        // After the file, the alias and then the password are checked, in that order.
        form.findViewById(R.id.cardUploadKeystore).performClick();
        assertEquals("Enter Alias name", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.editAlias)).setText("release");
        form.findViewById(R.id.cardUploadKeystore).performClick();
        assertEquals("Enter Alias password", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.editAliasPassword)).setText("secret");
        form.findViewById(R.id.cardUploadKeystore).performClick();
        // The upload closes the sheet, hides the progress bar and leaves the server holding the
        // file name as the user's keystore.
        Harness.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("UploadKeyStoreFragment") == null);
        assertEquals(View.GONE, form.findViewById(R.id.uploadProgress).getVisibility());
        assertEquals("release.jks", store.user("ada@example.com").keystore);

        // A second home screen reads the account again and shows the stored keystore name where
        // the upload label was.
        HomeActivity again = openAccount();
        assertTrue(Harness.screen(again).contains("Ada\nrelease.jks\n"));
    }

    @Test
    public void aRefusedKeystoreUploadSaysSo() {
        // Switching the stored email to one that was never signed in makes the upload end with
        // Upload failed.
        AccountStore.editor.putString("AccEmail", "nobody@example.com").commit();
        card(R.id.updateUser);
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("UploadKeyStoreFragment");
        // The file is handed straight to the fragment, skipping the permission and picker steps of
        // the previous test.
        UploadKeyStoreFragment.handleSelectedFileOf((UploadKeyStoreFragment) fragment, uriOf("other.jks"));
        ((EditText) sheet("UploadKeyStoreFragment").findViewById(R.id.editAlias)).setText("a");
        ((EditText) sheet("UploadKeyStoreFragment").findViewById(R.id.editAliasPassword)).setText("b");
        sheet("UploadKeyStoreFragment").findViewById(R.id.cardUploadKeystore).performClick();
        Harness.waitUntil(() -> "Upload failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Uri uriOf(String name) {
        Uri uri = Uri.parse("content://downloads/" + name);
        // The registered one-byte stream lets the content resolver open the uri when the upload
        // reads it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{7}));
        return uri;
    }

    @Test
    public void logOutClearsTheAccountAndTheNextStartAsksToSignIn() {
        // Log out finishes home and clears the stored email and access key to empty strings.
        card(R.id.github);
        Harness.waitUntil(home::isFinishing);
        assertEquals("Logged Out Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", AccountStore.getEmail());
        assertEquals("", AccountStore.getAccessKey());
        // startApp idles past the splash, so by now the launcher has shown its sign-in panel.
        MainActivity main = Harness.startApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.signInPanel).getVisibility());
    }
}
