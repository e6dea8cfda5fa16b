/*
 * Retrofit callback for the account registration request. On success it writes the account fields
 * through AccountStore.editor and replaces MainActivity with HomeActivity; every failure path goes
 * through fail. Retrofit on Android delivers these callbacks on the main thread, where the view
 * and toast calls run. id and name are stored but not read in this class.
 */
package network;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.rentevex.WebModel.AccountResponse;
import com.rentevex.devzstore.HomeActivity;
import com.rentevex.devzstore.MainActivity;

import Session.AccountStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.ToastHelper;

/**
 * Reply to registerNewUser. Status "700" stores the server token, the licence mode and the keystore
 * name, then opens the home screen; any other reply or a failure shows its message and hides the
 * profile title, so the splash stays.
 */
public final class ResponseHandler implements Callback<AccountResponse> {
    public final MainActivity activity;
    public final LinearLayout profileLayout;
    public final String id;
    public final String name;

    public ResponseHandler(MainActivity activity, LinearLayout profileLayout, String id, String name) {
        this.activity = activity;
        this.profileLayout = profileLayout;
        this.id = id;
        this.name = name;
    }

    @Override
    public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
        AccountResponse body = response.body();
        // HTTP errors, an empty body and any status other than "700" all fail; an error response
        // has a null body, so its message becomes, for example, "Server error 500".
        if (!response.isSuccessful() || body == null || !"700".equals(body.getStatus())) {
            fail(body == null ? "Server error " + response.code() : body.getMessage());
            return;
        }
        AccountStore.editor.putString("AccToken", body.getToken());
        // Null fields are stored as empty strings, so neither stored value is null.
        AccountStore.editor.putString("licenceMode", body.getLicenced() == null ? "" : body.getLicenced());
        AccountStore.editor.putString("KeystoreName", body.getKeystore() == null ? "" : body.getKeystore());
        // commit writes synchronously and returns only after the values are saved, before the next
        // screen starts.
        AccountStore.editor.commit();
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // finish removes MainActivity from the back stack, so Back from the home screen does not
        // return to it.
        activity.finish();
    }

    @Override
    public void onFailure(Call<AccountResponse> call, Throwable throwable) {
        // The throwable's message can be null, and then null is what the error text and the toast
        // receive.
        fail(throwable.getMessage());
    }

    private void fail(String message) {
        activity.setErrorText(message);
        ToastHelper.show(activity, message);
        profileLayout.setVisibility(View.GONE);
    }
}
