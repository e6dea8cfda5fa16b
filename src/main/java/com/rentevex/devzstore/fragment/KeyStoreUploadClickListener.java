package com.rentevex.devzstore.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import Session.AccountStore;
import util.ToastHelper;

import com.rentevex.WebModel.ApiService;
import com.rentevex.WebModel.RetrofitClient;
import com.rentevex.WebModel.UploadKeyResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Handles the keystore upload button. It checks the inputs, then sends the file, account email,
 * alias password and alias as one multipart request.
 */
public final class KeyStoreUploadClickListener implements View.OnClickListener {
    public final EditText passwordInput,aliasInput;
    public final LinearLayout viewLayout;
    public final UploadKeyStoreFragment fragment;
    public KeyStoreUploadClickListener(UploadKeyStoreFragment fragment, EditText aliasInput, EditText passwordInput, LinearLayout viewLayout){
        this.fragment = fragment;
        this.aliasInput = aliasInput;
        this.passwordInput = passwordInput;
        this.viewLayout = viewLayout;
    }
    @Override
        public void onClick(View vieW) {
            // The file is checked first, so a missing keystore is reported before any empty text
            // field.
            if(fragment.destinationFile == null){
                ToastHelper.show(fragment.getContext(),"Pick Keystore file");
                return;
            }

            // Both fields are trimmed, so input made only of spaces counts as empty.
            String password = passwordInput.getText().toString().trim();
            String alias = aliasInput.getText().toString().trim();
            if(alias.isEmpty()){
                ToastHelper.show(fragment.getContext(),"Enter Alias name");

                return;
            }
            if(password.isEmpty()){
                ToastHelper.show(fragment.getContext(),"Enter Alias password");
                return;
            }
            // Nothing changes on screen until every check passes, so a failed check leaves the
            // fragment cancelable.
            viewLayout.setVisibility(View.VISIBLE);
            fragment.setCancelable(false);
            RequestBody requestFile = RequestBody.create(fragment.destinationFile,MediaType.parse("multipart/form-data"));
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("fileZ",fragment.fileName,requestFile);
            RequestBody email = RequestBody.create(AccountStore.getEmail(),MediaType.parse("multipart/form-data"));

            RequestBody passwordz = RequestBody.create(password,MediaType.parse("multipart/form-data"));
            RequestBody aliasz = RequestBody.create(alias,MediaType.parse("multipart/form-data"));

            Retrofit retrofit = RetrofitClient.getRetrofit();
            ApiService service = retrofit.create(ApiService.class);
            // All three text parts share one type, so swapping the argument order still compiles.
            // The order must match uploadKeystore's parameters.
            Call<UploadKeyResponse> call = service.uploadKeystore(email,passwordz,aliasz,filePart);
            // enqueue returns at once, and the result arrives later in RequestCallback.
            call.enqueue(new RequestCallback(this,4));

        }
    }
