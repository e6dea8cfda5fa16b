/*
 * Exercises the home screen's Tools tab against the StoreServer: the five tool cards, picking and
 * submitting an APK or a link from the build sheet, the upload body on its own, and
 * ExtrasActivity's Status and SDK Keys screens with their refresh, copy, error and recreation
 * paths. Every test starts signed in on the Tools tab. Pickers and scanners are answered by taking
 * the pending activity-for-result intent and feeding a result back. Asynchronous replies are
 * awaited with Harness.waitUntil or settle.
 */
package com.rentevex.devzstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.WebModel.ProgressRequestBody;
import com.rentevex.devzstore.fragment.AdExtPackPlan;
import com.rentevex.devzstore.fragment.BuildApkFragment;
import com.rentevex.devzstore.fragment.SubmitApkCallback;
import com.rentevex.devzstore.fragment.SubmitApkClickListener;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import Session.AccountStore;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import standin.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    StoreServer store;
    HomeActivity home;

    /**
     * Each test begins signed in as Ada on the Tools tab, and settle gives the tab's fragment
     * transaction time to run before any card is looked up.
     */
    @Before
    public void setUp() throws Exception {
        store = Harness.setUp();
        home = Harness.home("ada@example.com", "Ada");
        home.findViewById(R.id.tabTools).performClick();
        Harness.settle(50);
    }

    /**
     * Clicks a tool card and then settles, so that a sheet or fragment the card opens is attached
     * before the caller looks it up by tag.
     */
    private void tool(int id) {
        home.findViewById(id).performClick();
        Harness.settle(50);
    }

    @Test
    public void theFiveToolCardsOpenTheirScreens() {
        tool(R.id.toolBuildApk);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("BuildApkFragment") instanceof BuildApkFragment);
        // getNextStartedActivity pops started intents one at a time, so each card's intent must be
        // read right after its own click.
        tool(R.id.toolStatus);
        assertEquals("Status", shadowOf(home).getNextStartedActivity().getStringExtra("ActivityTitle"));
        tool(R.id.toolBuildServer);
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals("48", pay.getStringExtra("extId"));
        assertEquals("Api34BuildServer", pay.getStringExtra("extVer"));
        tool(R.id.toolAdExtPack);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("adExtPackPlan") instanceof AdExtPackPlan);
        tool(R.id.toolMore);
        assertEquals("Coming Soon!!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Uri.encode turns the space in "my app.apk" into %20, yet the app still sees the space, as
     * the no-spaces toast shows. The resolver serves the 5000-byte file for this URI.
     */
    private Uri offer(String name) throws Exception {
        Uri uri = Uri.parse("content://downloads/" + Uri.encode(name));
        shadowOf(home.getContentResolver()).registerInputStream(uri, new FileInputStream(offerFile()));
        return uri;
    }

    /**
     * Must follow the click that started the picker or scanner: it takes that pending request and
     * answers it with RESULT_OK and the given data.
     */
    private void answer(Intent data) {
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, data);
        Harness.settle(50);
    }

    @Test
    public void aPickedApkIsCopiedAndSubmittedWithItsProgress() throws Exception {
        tool(R.id.toolBuildApk);
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("BuildApkFragment");
        sheet.requireView().findViewById(R.id.text_submitRequest).performClick();
        // Submitting with neither a picked file nor a link is refused with this toast.
        assertEquals("Pick apk or provide apk link.", ShadowToast.getTextOfLatestToast());

        sheet.requireView().findViewById(R.id.card_selectGallary).performClick();
        answer(new Intent().setData(offer("notes.txt")));
        sheet.requireView().findViewById(R.id.card_selectGallary).performClick();
        answer(new Intent().setData(offer("my app.apk")));
        assertEquals("Filename must not contain spaces in it.", ShadowToast.getTextOfLatestToast());
        sheet.requireView().findViewById(R.id.card_selectGallary).performClick();
        answer(new Intent().setData(offer("app.apk")));
        assertEquals("app.apk", ((TextView) sheet.requireView().findViewById(R.id.text_selectedApk)).getText().toString());
        // The pick is copied into the app's files folder under its display name.
        assertTrue(new File(home.getFilesDir(), "app.apk").exists());

        TextView details = sheet.requireView().findViewById(R.id.text_fileDetails);
        sheet.requireView().findViewById(R.id.button_selectZip).performClick();
        // The zip button is pressed before submitting, and the stored build then has api true and
        // aab false.
        sheet.requireView().findViewById(R.id.text_submitRequest).performClick();
        Harness.waitUntil(() -> "Request Submitted".equals(ShadowToast.getTextOfLatestToast()));
        // The progress text reads 100.0% once all 5000 bytes are sent, and the sheet is dismissed
        // after the submission.
        assertEquals("100.0% uploaded", details.getText().toString());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("BuildApkFragment"));
        StoreServer.User user = store.user("ada@example.com");
        assertEquals("app.apk", user.builds.get(0).get("apkname"));
        assertEquals("true", user.builds.get(0).get("api"));
        assertEquals("false", user.builds.get(0).get("aab"));
        assertEquals("5000", user.builds.get(0).get("size"));
    }

    /** A document provider as the system picker hands on: names come from its display name column. */
    public static class Documents extends ContentProvider {
        /**
         * This field is static so the test can set the name before each pick, and every query
         * answers with this one name.
         */
        static String name;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Projection, selection and order are ignored: the cursor always has a single row holding
         * only the display name column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{name});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/vnd.android.package-archive";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedDocumentIsTakenByItsTypeAndCopiedIntoTheFilesFolder() throws Exception {
        tool(R.id.toolBuildApk);
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("BuildApkFragment");
        Robolectric.setupContentProvider(Documents.class, "docs.test");
        // The second name tries to climb out of the files folder, and the asserts below require it
        // to land inside the folder as escaped.apk.
        String[] names = {"app.apk", "../escaped.apk"};
        for (int i = 0; i < names.length; i++) {
            Documents.name = names[i];
            Uri uri = Uri.parse("content://docs.test/document/" + i);
            shadowOf(home.getContentResolver()).registerInputStream(uri, new FileInputStream(offerFile()));
            sheet.requireView().findViewById(R.id.card_selectGallary).performClick();
            answer(new Intent().setData(uri));
        }
        assertTrue(new File(home.getFilesDir(), "app.apk").exists());
        assertTrue(new File(home.getFilesDir(), "escaped.apk").exists());
        assertTrue(!new File(home.getFilesDir().getParentFile(), "escaped.apk").exists());
        assertEquals("escaped.apk", ((TextView) sheet.requireView().findViewById(R.id.text_selectedApk)).getText().toString());
    }

    /**
     * Rewrites a 5000-byte file of zeros in the cache folder on every call, so each registered
     * stream starts from a full file.
     */
    private static File offerFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked");
        Files.write(file.toPath(), new byte[5000]);
        return file;
    }

    @Test
    public void anUploadGoesOnAfterItsSheetIsGone() throws Exception {
        ProgressRequestBody body = new ProgressRequestBody();
        body.file = offerFile();
        // The fragment is created but never added to an activity, standing for a dismissed sheet,
        // and writeTo must still send every byte to the buffer.
        body.progressHolder = new SubmitApkCallback(new SubmitApkClickListener(new BuildApkFragment(), null, null, null, null));
        Buffer sent = new Buffer();
        body.writeTo(sent);
        assertEquals(5000, sent.size());
    }

    @Test
    public void aRefusedSubmissionSaysSoAndClosesTheSheet() throws Exception {
        tool(R.id.toolBuildApk);
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("BuildApkFragment");
        ((EditText) sheet.requireView().findViewById(R.id.card_linkapk)).setText("https://files.example/game.apk");
        HttpServer refusing = Harness.refusingServer();
        sheet.requireView().findViewById(R.id.text_submitRequest).performClick();
        // The sheet closes even on failure, so the wait is on the sheet leaving, and only then is
        // the toast read.
        Harness.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("BuildApkFragment") == null);
        assertEquals("Upload failed", ShadowToast.getTextOfLatestToast());
        refusing.stop(0);
    }

    @Test
    public void aScannedLinkIsSubmitted() {
        tool(R.id.toolBuildApk);
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("BuildApkFragment");
        sheet.requireView().findViewById(R.id.card_selectApk).performClick();
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        sheet.requireView().findViewById(R.id.card_selectApk).performClick();
        // The scan result arrives in the SCAN_RESULT extra and fills the link field.
        answer(new Intent().putExtra("SCAN_RESULT", "https://files.example/builds/game.apk"));
        assertEquals("https://files.example/builds/game.apk", ((EditText) sheet.requireView().findViewById(R.id.card_linkapk)).getText().toString());
        sheet.requireView().findViewById(R.id.text_submitRequest).performClick();
        Harness.waitUntil(() -> "Request Submitted".equals(ShadowToast.getTextOfLatestToast()));
        // The stored apk name is the link's last path segment, so .../builds/game.apk gives
        // game.apk.
        assertEquals("game.apk", store.user("ada@example.com").builds.get(0).get("apkname"));
    }

    private ExtrasActivity extras(String title) {
        return Robolectric.buildActivity(ExtrasActivity.class, new Intent(home, ExtrasActivity.class).putExtra("ActivityTitle", title)).setup().get();
    }

    @Test
    public void buildStatusRefreshesUntilReadyThenCopiesTheDownloadLink() throws Exception {
        // Submits a link straight to the store as Ada, so that one queued build exists before the
        // Status screen opens.
        new OkHttpClient().newCall(new Request.Builder().url(store.url() + "submitrq")
                .post(new FormBody.Builder().add("uid", "ada@example.com").add("apkURL", "https://files.example/a/shop.apk").build()).build()).execute().close();
        ExtrasActivity status = extras("Status");
        RecyclerView list = status.findViewById(R.id.RVMarketPlaceList);
        Harness.waitUntil(() -> list.getChildCount() == 1);
        assertTrue(Harness.screen(status).contains("shop.apk\nAPI: false\nAAB: false\nQueued"));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        list.getChildAt(0).findViewById(R.id.statusDownload).performClick();
        // While the build is only Queued, the download button copies nothing.
        assertTrue(!clipboard.hasPrimaryClip());
        // Every refresh press must advance the build by one state, and the loop waits for each
        // state's text before pressing again.
        for (String step : new String[]{"Building", "Signing", "Ready"}) {
            list.getChildAt(0).findViewById(R.id.statusRefresh).performClick();
            Harness.waitUntil(() -> Harness.screen(status).contains(step));
        }
        assertEquals(1.0f, list.getChildAt(0).findViewById(R.id.statusDownload).getAlpha(), 0f);
        list.getChildAt(0).findViewById(R.id.statusDownload).performClick();
        String token = store.user("ada@example.com").builds.get(0).get("token");
        // The copied link is the download host plus the build's token from the store, in exactly
        // this form, double slash included.
        assertEquals("https://downloads.example//download?t=" + token, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Download URL copied to clipboard", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.statusReport).performClick();
        // Under Robolectric, where no email app is installed, the report button ends in this
        // toast.
        assertEquals("No email client installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStatusReplyOf712ShowsItsTextAndClosesTheScreen() {
        // With an unknown token the store answers the status request with 712, and the screen
        // closes with this text.
        AccountStore.editor.putString("AccToken", "expired").commit();
        ExtrasActivity status = extras("Status");
        Harness.waitUntil(status::isFinishing);
        assertEquals("Sign in again to see your builds", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // This screen is destroyed straight after setup, and its reply must still be handled and
        // toasted after the activity is gone.
        controller("Status").pause().stop().destroy();
        Harness.waitUntil(() -> "Sign in again to see your builds".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Works like extras but keeps the controller, so a test can drive the lifecycle itself.
     */
    private ActivityController<ExtrasActivity> controller(String title) {
        return Robolectric.buildActivity(ExtrasActivity.class, new Intent(home, ExtrasActivity.class).putExtra("ActivityTitle", title)).setup();
    }

    @Test
    public void statusAndKeyScreensLoadAgainAfterRecreation() {
        for (String title : new String[]{"Status", "SDK Keys"}) {
            ActivityController<ExtrasActivity> controller = controller(title);
            // After recreate, controller.get returns the new instance, whose loader must hide
            // again once its own request finishes.
            controller.recreate();
            Harness.waitUntil(() -> controller.get().findViewById(R.id.loader).getVisibility() == View.GONE);
        }
    }

    @Test
    public void aRefusedOrFailedStatusOrKeyRequestSaysSoAndHidesTheLoader() throws Exception {
        HttpServer refusing = Harness.refusingServer();
        // While the refusing server runs, both screens toast text starting with 404 Not Found.
        // Once it is stopped, the connection itself fails.
        loaderHidesWith("404 Not Found");
        refusing.stop(0);
        loaderHidesWith("Failed to connect");
    }

    private void loaderHidesWith(String message) {
        for (String title : new String[]{"Status", "SDK Keys"}) {
            // Resetting before each screen keeps the prefix check from matching the previous
            // screen's toast.
            ShadowToast.reset();
            ExtrasActivity extras = extras(title);
            Harness.waitUntil(() -> extras.findViewById(R.id.loader).getVisibility() == View.GONE);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(message));
        }
    }


    @Test
    public void sdkKeysAreEditedSavedAndShownAgain() {
        ExtrasActivity keys = extras("SDK Keys");
        RecyclerView list = keys.findViewById(R.id.RVMarketPlaceList);
        // Three key rows are shown, and the save card is fully opaque once they are.
        Harness.waitUntil(() -> list.getChildCount() == 3);
        assertEquals(1.0f, keys.findViewById(R.id.cardsubmit).getAlpha(), 0f);
        EditText admob = field(list, "AdMob app id");
        admob.setText("ca-app-pub-1");
        keys.findViewById(R.id.cardsubmit).performClick();
        Harness.waitUntil(() -> "3 SDK keys saved".equals(ShadowToast.getTextOfLatestToast()));
        // The row whose hint is AdMob app id is stored under the key admob_app_id.
        assertEquals("ca-app-pub-1", store.user("ada@example.com").sdkKeys.get("admob_app_id"));

        ExtrasActivity again = extras("SDK Keys");
        RecyclerView list2 = again.findViewById(R.id.RVMarketPlaceList);
        Harness.waitUntil(() -> list2.getChildCount() == 3);
        assertEquals("ca-app-pub-1", field(list2, "AdMob app id").getText().toString());
    }

    /**
     * Finds a row by its hint. Each list child is cast to EditText, so the rows must be EditTexts
     * themselves, and a missing alias fails the test with that alias named.
     */
    private static EditText field(RecyclerView list, String alias) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (alias.equals(String.valueOf(((EditText) list.getChildAt(i)).getHint()))) {
                return (EditText) list.getChildAt(i);
            }
        }
        throw new AssertionError("No field for " + alias);
    }
}
