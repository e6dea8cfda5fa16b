/*
 * Covers the purchase flow under Robolectric against the local store server: the ad pack plan
 * cards, the pay mode sheet, the address sheet with its zip code lookup, orders for both pay
 * modes, recreation and the dispatch of Stripe results. Every test starts signed in on the home
 * screen. payment builds a PaymentActivity for one fixed extension, pay also settles the looper so
 * the pay mode sheet appears, click presses a button inside a sheet found by tag, and lookUp fills
 * the country and zip and starts the lookup. The After method switches Google Pay's test payment
 * off again so that the next test starts unpaid.
 */
package com.rentevex.devzstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.rentevex.devzstore.fragment.ResultDispatcher;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import Session.AccountStore;
import standin.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    StoreServer store;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        store = Harness.setUp();
        home = Harness.home("ada@example.com", "Ada");
    }

    @After
    public void unpaid() {
        GooglePayLauncher.setPaidForTest(false);
    }

    @Test
    public void theAdPackPlanCardsOpenPaymentForTheirPlan() {
        home.findViewById(R.id.tabTools).performClick();
        Harness.settle(50);
        String[] plans = {"54", "49"};
        int[] cards = {R.id.easyButton, R.id.hardButton};
        // Each round reopens the plan sheet, because clicking a plan card starts payment from home
        // with that plan as the id.
        for (int i = 0; i < 2; i++) {
            home.findViewById(R.id.toolAdExtPack).performClick();
            Harness.settle(50);
            sheet(home, "adExtPackPlan").requireView().findViewById(cards[i]).performClick();
            Intent pay = shadowOf(home).getNextStartedActivity();
            assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals(plans[i], pay.getStringExtra("extId"));
            assertEquals("AdExtPack", pay.getStringExtra("extName"));
            assertEquals("AdExtPack", pay.getStringExtra("extVer"));
        }
    }

    /**
     * Returns null when no fragment has the tag, and throws ClassCastException when the fragment
     * is not a DialogFragment.
     */
    private static DialogFragment sheet(androidx.fragment.app.FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private ActivityController<PaymentActivity> payment() {
        // Always the same extension, id 52 at version 2.3, which the order assertions below
        // expect.
        return Robolectric.buildActivity(PaymentActivity.class, new Intent(home, PaymentActivity.class)
                .putExtra("extId", "52").putExtra("extName", "com.example.Tool").putExtra("extVer", "2.3")).setup();
    }

    private PaymentActivity pay() {
        PaymentActivity pay = payment().get();
        Harness.settle(50);
        return pay;
    }

    private static View click(PaymentActivity pay, String tag, int id) {
        View form = sheet(pay, tag).requireView();
        form.findViewById(id).performClick();
        Harness.settle(50);
        return form;
    }

    private static void lookUp(View form, String country, String zip) {
        ((EditText) form.findViewById(R.id.mobileNumber)).setText(country);
        ((EditText) form.findViewById(R.id.pinCode)).setText(zip);
        form.findViewById(R.id.sendOtp).performClick();
    }

    @Test
    public void cancellingPayModeOrTheAddressSheetEndsPayment() {
        PaymentActivity pay = pay();
        // Cancelling the pay mode dialog is enough to finish the payment activity.
        sheet(pay, "PayMode").getDialog().cancel();
        Harness.settle(50);
        assertTrue(pay.isFinishing());

        PaymentActivity again = pay();
        // Choosing this mode closes the pay mode sheet and opens the address sheet, and cancelling
        // that sheet also ends payment.
        click(again, "PayMode", R.id.paytmWallet);
        assertEquals(null, sheet(again, "PayMode"));
        sheet(again, "AddressFragment").getDialog().cancel();
        Harness.settle(50);
        assertTrue(again.isFinishing());
    }

    @Test
    public void theZipCodeLookupChecksItsFieldsAndSaysWhenNothingIsFound() {
        PaymentActivity pay = pay();
        View form = click(pay, "PayMode", R.id.payModeRazorPay);
        // With this mode the pay mode sheet stays open under the address sheet, unlike with the
        // other mode.
        assertNotNull(sheet(pay, "PayMode"));
        form = sheet(pay, "AddressFragment").requireView();
        // Empty fields are rejected with a toast before any request is sent.
        form.findViewById(R.id.sendOtp).performClick();
        assertEquals("Please fill country and zipcode.", ShadowToast.getTextOfLatestToast());
        lookUp(form, "United States", "99999");
        View step0 = form.findViewById(R.id.linear2);
        // During a lookup the first step dims to alpha 0.3, and it returns to 1.0 when the lookup
        // ends; after a miss the zip field is enabled again.
        assertEquals(0.3f, step0.getAlpha(), 0f);
        Harness.waitUntil(() -> "Zipcode not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1.0f, step0.getAlpha(), 0f);
        assertTrue(form.findViewById(R.id.pinCode).isEnabled());
        // An unknown country also restores the step and leaves the address fields hidden.
        lookUp(form, "Atlantis", "1");
        Harness.waitUntil(() -> step0.getAlpha() == 1.0f);
        assertEquals(View.GONE, form.findViewById(R.id.linear3).getVisibility());
    }

    @Test
    public void aSabPaisaOrderIsCreatedFromTheAddressAndEndsUnpaid() {
        PaymentActivity pay = pay();
        click(pay, "PayMode", R.id.payModeRazorPay);
        View form = sheet(pay, "AddressFragment").requireView();
        lookUp(form, "India", "110001");
        // A found zip shows the address fields, fills two of them from the reply, and stores the
        // country and zip code in the preferences.
        Harness.waitUntil(() -> form.findViewById(R.id.linear3).getVisibility() == View.VISIBLE);
        assertEquals("India", AccountStore.prefs.getString("country", ""));
        assertEquals("110001", AccountStore.prefs.getString("pscode", ""));
        assertEquals("Delhi", ((EditText) form.findViewById(R.id.autoCompleteTextView4)).getText().toString());
        assertEquals("New Delhi", ((EditText) form.findViewById(R.id.autoCompleteTextView3)).getText().toString());
        // Add address refuses to send until every field is filled.
        form.findViewById(R.id.addAddress).performClick();
        assertEquals("Please fill all fields.", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.autoCompleteTextView1)).setText("12 Park Street");
        ((EditText) form.findViewById(R.id.autoCompleteTextView2)).setText("Block B");
        form.findViewById(R.id.addAddress).performClick();
        // This mode creates an order and finishes unpaid; the order has the extension id and price
        // 49 but no address line, while the first line is still saved locally.
        Harness.waitUntil(pay::isFinishing);
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
        assertEquals("12 Park Street", AccountStore.prefs.getString("add1", ""));
        // setUp started a fresh server, so the first order is the only one.
        Map<String, String> order = store.orders.values().iterator().next();
        assertEquals("52", order.get("extId"));
        assertEquals("49", order.get("price"));
        assertFalse(order.containsKey("address_line1"));
    }

    /** Looks up zip code 10005, completes the address and waits for the payment to end. */
    private static void addWallStreetAddress(PaymentActivity pay) {
        View form = sheet(pay, "AddressFragment").requireView();
        lookUp(form, "United States", "10005");
        Harness.waitUntil(() -> form.findViewById(R.id.linear3).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.autoCompleteTextView1)).setText("1 Wall St");
        ((EditText) form.findViewById(R.id.autoCompleteTextView2)).setText("Floor 3");
        form.findViewById(R.id.addAddress).performClick();
        Harness.waitUntil(pay::isFinishing);
    }

    @Test
    public void aStripeOrderCarriesTheStoredAddressAndCanBePaid() {
        // With the test payment switched on, the other mode reports Payment completed, and its
        // order carries the account's name and email and the looked-up address.
        GooglePayLauncher.setPaidForTest(true);
        PaymentActivity pay = pay();
        click(pay, "PayMode", R.id.paytmWallet);
        addWallStreetAddress(pay);
        assertEquals("Payment completed", ShadowToast.getTextOfLatestToast());
        Map<String, String> order = store.orders.values().iterator().next();
        assertEquals("Ada", order.get("name"));
        assertEquals("ada@example.com", order.get("email"));
        assertEquals("1 Wall St", order.get("address_line1"));
        assertEquals("New York", order.get("state"));
        assertEquals("10005", order.get("postal_code"));
        assertEquals("United States", order.get("country"));
    }

    @Test
    public void theSheetsAndThePayModeSurviveRecreation() {
        ActivityController<PaymentActivity> controller = payment();
        // Recreating before any choice shows the pay mode sheet again. Recreating after a choice
        // does not, and the address sheet still produces an order with the address.
        controller.recreate();
        Harness.settle(50);
        click(controller.get(), "PayMode", R.id.paytmWallet);
        controller.recreate();
        Harness.settle(50);
        PaymentActivity pay = controller.get();
        assertEquals(null, sheet(pay, "PayMode"));
        addWallStreetAddress(pay);
        assertEquals("1 Wall St", store.orders.values().iterator().next().get("address_line1"));
    }

    @Test
    public void stripeResultsReachTheirHandlers() {
        GooglePayLauncher.Result[] received = new GooglePayLauncher.Result[1];
        GooglePayLauncher.Result completed = new GooglePayLauncher.Result.Completed();
        // Built with a callback and 2, the dispatcher hands the result to the callback unchanged.
        new ResultDispatcher((GooglePayLauncher.ResultCallback) r -> received[0] = r, 2).onActivityResult(completed);
        assertEquals(completed, received[0]);
        // get without setup leaves the activity uncreated, yet the dispatcher built with it and 5
        // stores the flow result in its result field and finishes it.
        Stripe3ds2TransactionActivity threeDs = Robolectric.buildActivity(Stripe3ds2TransactionActivity.class).get();
        PaymentFlowResult.Unvalidated flow = new PaymentFlowResult.Unvalidated("secret", 1);
        new ResultDispatcher(threeDs, 5).onActivityResult(flow);
        assertEquals(flow, threeDs.result);
        assertTrue(threeDs.isFinishing());
    }
}
