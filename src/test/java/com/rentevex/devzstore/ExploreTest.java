/*
 * Checks the explore list on the home screen against the local store server: what the first card
 * shows, that recreation reuses the list already loaded, how refused and failed requests are
 * reported, and that a card leads to the detail screen and on to payment. The helper list finds
 * the recycler that every test inspects.
 */
package com.rentevex.devzstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.WebModel.ExtListResponse;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.TimeZone;

import standin.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    StoreServer store;

    @Before
    public void setUp() throws Exception {
        store = Harness.setUp();
        // Fixing the default zone to UTC keeps the date shown on a card the same on every machine;
        // it is set before any activity formats a date.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    private static RecyclerView list(HomeActivity home) {
        return home.findViewById(R.id.recycler_extensions);
    }

    @Test
    public void exploreShowsTheCatalogueAndKeepsItAcrossRecreation() {
        Harness.storeAccount("ada@example.com", "Ada");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The list fills only after the reply arrives on a network thread, so the test waits for
        // the first child.
        Harness.waitUntil(() -> list(controller.get()).getChildCount() > 0);
        String screen = Harness.screen(controller.get());
        // The screen text starts with the first card's fields in screen order, including a
        // two-digit date that depends on the UTC zone, and runs into the next card's name.
        assertTrue(screen, screen.startsWith("Tool\n2.3\n1250\n01-01-24\nUtility, Extension\n49\nImageKit"));
        assertEquals(View.GONE, controller.get().findViewById(R.id.loader).getVisibility());

        controller.recreate();
        Harness.waitUntil(() -> list(controller.get()).getChildCount() > 0);
        // The server saw exactly one list request, so the recreated activity kept its three items
        // instead of fetching them again.
        assertEquals(1, Collections.frequency(store.paths, "/getExtList"));
        assertEquals(3, list(controller.get()).getAdapter().getItemCount());
    }

    @Test
    public void aRefusedOrFailedListRequestSaysSoAndHidesTheLoader() throws Exception {
        // A running server that answers 404 gives the first message; once it is stopped, the same
        // request fails to connect.
        HttpServer refusing = Harness.refusingServer();
        loaderHidesWith("404 Not Found");
        refusing.stop(0);
        loaderHidesWith("Failed to connect");
    }

    private static void loaderHidesWith(String message) {
        // Resetting toasts keeps a toast from the earlier call from matching the prefix.
        ShadowToast.reset();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Harness.waitUntil(() -> home.findViewById(R.id.loader).getVisibility() == View.GONE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(message));
        // Neither failure leaves any card in the list.
        assertEquals(0, list(home).getChildCount());
    }

    @Test
    public void aCardOpensTheDetailWhoseBuyButtonOpensPayment() {
        HomeActivity home = Harness.home("ada@example.com", "Ada");
        Harness.waitUntil(() -> list(home).getChildCount() > 0);
        list(home).getChildAt(0).performClick();
        ExtDetailActivity detail = Harness.next(home, ExtDetailActivity.class);
        // The description arrives with a separate detail request, hence the wait.
        Harness.waitUntil(() -> Harness.screen(detail).contains("A handful of everyday helpers."));
        assertTrue(Harness.screen(detail).contains("com.example.Tool"));
        detail.findViewById(R.id.detailBuy).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The payment intent carries the id as a string, together with the item's name and
        // version.
        assertEquals("52", pay.getStringExtra("extId"));
        assertEquals("com.example.Tool", pay.getStringExtra("extName"));
        assertEquals("2.3", pay.getStringExtra("extVer"));
    }

    @Test
    public void anUnknownExtensionShowsTheErrorReply() {
        Harness.storeAccount("ada@example.com", "Ada");
        // The item is built locally with an id the server does not know, so the detail screen
        // shows the server's error text for it.
        ExtListResponse.ExtensionDetail item = new ExtListResponse.ExtensionDetail();
        item.setId(999);
        item.setExtName("Gone");
        ExtDetailActivity detail = Robolectric.buildActivity(ExtDetailActivity.class,
                new Intent().putExtra("extItem", item)).setup().get();
        Harness.waitUntil(() -> Harness.screen(detail).contains("No extension with id 999"));
    }
}
