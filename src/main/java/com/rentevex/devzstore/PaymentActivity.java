/*
 * Drives a purchase in stages. The PayMode sheet reports a provider to openPayment through a kind
 * 19 MultiTypeListener, which opens the AddressFragment sheet with a kind 17 MultiTypeHelper. The
 * order reply from submitOrder then starts the Google Pay sheet for the returned token. The
 * activity is the Retrofit callback for both order calls and the Google Pay result callback.
 * payMode is saved and restored across re-creation, and every handled outcome ends in finishWith,
 * which closes the screen.
 */
package com.rentevex.devzstore;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.rentevex.WebModel.ApiService;
import com.rentevex.WebModel.CreateOrderResponse;
import com.rentevex.WebModel.OrderResponse;
import com.rentevex.WebModel.RetrofitClient;
import com.rentevex.devzstore.fragment.AddressFragment;
import com.rentevex.devzstore.fragment.PayMode;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;

import com.rentevex.devzstore.fragment.MultiTypeListener;

import Session.AccountStore;
import app.util.holder.MultiTypeHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.ToastHelper;

/**
 * Pays for one extension (extras extId, extName, extVer): pay mode, then the billing address, then
 * the order, which is handed to the payment sheet. The result is shown and the screen finishes.
 */
public class PaymentActivity extends AppCompatActivity implements Callback, GooglePayLauncher.ResultCallback {
    /**
     * payMode is null until the PayMode sheet picks one. submitOrder sends anything other than
     * "Stripe", including null, as the other order request.
     */
    String extId, extName, extVer, payMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two sheets take their listeners in the constructor, so a re-created activity
        // rebuilds them here.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                if (className.equals(PayMode.class.getName())) {
                    // The same kind 19 listener that onCreate builds, so a restored sheet still
                    // calls openPayment.
                    return new PayMode(new MultiTypeListener(PaymentActivity.this, 19));
                }
                if (className.equals(AddressFragment.class.getName())) {
                    return AddressFragment.newInstance(PaymentActivity.this, new MultiTypeHelper(PaymentActivity.this, 17));
                }
                return super.instantiate(classLoader, className);
            }
        });
        // super.onCreate restores the sheets, so the factory must already be set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        extId = getIntent().getStringExtra("extId");
        extName = getIntent().getStringExtra("extName");
        extVer = getIntent().getStringExtra("extVer");
        ((TextView) findViewById(R.id.paymentTitle)).setText(extName);
        // Only the first creation shows PayMode; after re-creation, any sheet that was open has
        // already been restored.
        if (savedInstanceState == null) {
            new PayMode(new MultiTypeListener(this, 19)).show(getSupportFragmentManager(), "PayMode");
        } else {
            // Restores the provider chosen before re-creation, or null if none had been picked.
            payMode = savedInstanceState.getString("payMode");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("payMode", payMode);
    }

    public void openPayment(String mode) {
        // Set before the address sheet opens, because submitOrder reads it to choose the request.
        payMode = mode;
        AddressFragment.newInstance(this, new MultiTypeHelper(this, 17)).show(getSupportFragmentManager(), "AddressFragment");
    }

    /**
     * SabPaisa orders go as createOrderRequest, Stripe orders as createStripeOrderRequest with the
     * stored name, email and address.
     */
    public static void submitOrder(PaymentActivity activity) {
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);
        activity.setStatus("Creating order...");
        // Only the exact string "Stripe" selects the Stripe request. The address comes from the
        // preference keys add1, add2, city, State, pscode and country.
        if ("Stripe".equals(activity.payMode)) {
            api.createStripeOrderRequest(activity.extId, activity.extVer, AccountStore.getAuthToken(),
                    AccountStore.getUserName(), AccountStore.getEmail(), stored("add1"), stored("add2"),
                    stored("city"), stored("State"), stored("pscode"), stored("country")).enqueue(activity);
        } else {
            api.createOrderRequest(activity.extId, activity.extVer, AccountStore.getAuthToken()).enqueue(activity);
        }
    }

    private static String stored(String key) {
        // Reads prefs directly instead of through AccountStore's getters, with the same "" default
        // for a missing key.
        return AccountStore.prefs.getString(key, "");
    }

    private void setStatus(String text) {
        ((TextView) findViewById(R.id.paymentStatus)).setText(text);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Both order calls share this callback, so the reply type is found with instanceof. An
        // OrderResponse supplies orderToken and a CreateOrderResponse supplies clientSecret.
        Object body = response.body();
        String token = null;
        // Kept when the body is null or of neither type, for example "Server error 500".
        String message = "Server error " + response.code();
        if (body instanceof OrderResponse) {
            token = ((OrderResponse) body).getOrderToken();
            message = ((OrderResponse) body).getMessage();
        } else if (body instanceof CreateOrderResponse) {
            token = ((CreateOrderResponse) body).getClientSecret();
            message = ((CreateOrderResponse) body).getMessage();
        }
        // Without a token there is no order to pay, so the reply message is shown and the screen
        // closes.
        if (token == null || token.isEmpty()) {
            finishWith(message);
            return;
        }
        // The order message stays as the status while the sheet is up; onResult closes the screen
        // afterwards.
        setStatus(message);
        new GooglePayLauncher(this, this).presentForPaymentIntent(token);
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        finishWith(throwable.getMessage());
    }

    @Override
    public void onResult(GooglePayLauncher.Result result) {
        // Only Completed counts as paid; every other result shows "Payment not completed".
        finishWith(result instanceof GooglePayLauncher.Result.Completed ? "Payment completed" : "Payment not completed");
    }

    private void finishWith(String message) {
        // The status, the toast and finish all use the same message, so the toast is what stays
        // visible after the screen closes.
        setStatus(message);
        ToastHelper.show(this, message);
        finish();
    }
}
