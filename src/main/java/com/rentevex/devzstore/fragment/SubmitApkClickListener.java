/*
 * Sends an APK build request from a BuildApkFragment through Retrofit. On click it checks that a
 * file or link was given, locks the dialog and shows progress, and builds text parts for the user
 * id and two server flags. It then attaches either a link part or a multipart file part and
 * enqueues the call with a SubmitApkCallback, which later hides the progress and dismisses the
 * dialog.
 */
package com.rentevex.devzstore.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rentevex.WebModel.ApiService;
import com.rentevex.WebModel.ProgressRequestBody;
import com.rentevex.WebModel.RetrofitClient;
import com.rentevex.WebModel.SubmitApkResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import Session.AccountStore;
import util.ToastHelper;

public final class SubmitApkClickListener implements View.OnClickListener {
    public final BuildApkFragment fragment;
    public final LinearLayout progressLayout;
    public final CardView apkCard;
    public final CardView linkCard;
    public final TextView statusText;

    public SubmitApkClickListener(BuildApkFragment owner, LinearLayout progressLayout, CardView apkCard, CardView linkCard, TextView statusText) {
        this.fragment = owner;
        this.progressLayout = progressLayout;
        this.apkCard = apkCard;
        this.linkCard = linkCard;
        this.statusText = statusText;
    }

    @Override
    public final void onClick(View v) {
        // Needs a picked file or a link that is not empty once trimmed.
        if (!(fragment.destinationFile != null) && fragment.card_linkapk.getText().toString().trim().isEmpty()) {
            ToastHelper.show(fragment.getContext(), "Pick apk or provide apk link.");
        } else {
            // Progress is shown and cancelling is disabled before the call starts, so the dialog
            // stays open until SubmitApkCallback dismisses it.
            progressLayout.setVisibility(View.VISIBLE);
            fragment.setCancelable(false);

            String userId = AccountStore.getUserId();
            String link = fragment.card_linkapk.getText().toString().trim();

            RequestBody user_id = RequestBody.create(userId, MediaType.parse("text/plain"));
            // Each server flag is "true" only when its card's alpha is exactly 1, so a card dimmed
            // to 0.3 sends "false".
            RequestBody mylak_server = RequestBody.create(String.valueOf(apkCard.getAlpha() == 1F), MediaType.parse("text/plain"));
            RequestBody ext_server = RequestBody.create(String.valueOf(linkCard.getAlpha() == 1F), MediaType.parse("text/plain"));

            // Prepare the API call
            Call<SubmitApkResponse> call;

            if (link.startsWith("http")) {
                RequestBody linkApk = RequestBody.create(link, MediaType.parse("text/plain"));
                call = RetrofitClient.getRetrofit().create(ApiService.class)
                        .submitRequest(user_id, mylak_server, ext_server, null, linkApk);
            } else if (fragment.destinationFile != null) {
                String fileName = fragment.fileName;
                File destinationFile = fragment.destinationFile;

                SubmitApkCallback callback = new SubmitApkCallback(SubmitApkClickListener.this);
                // The upload body reads destinationFile and is handed a SubmitApkCallback of this
                // listener as its progress holder.
                ProgressRequestBody requestBody = new ProgressRequestBody();
                requestBody.file = destinationFile;
                requestBody.progressHolder = callback;
                // The file is sent under the form field "fileZ" with the fragment's stored file
                // name.
                MultipartBody.Part body = MultipartBody.Part.createFormData("fileZ", fileName, requestBody);
                call = RetrofitClient.getRetrofit().create(ApiService.class)
                        .submitRequest(user_id, mylak_server, ext_server, body, null);
            } else {
                call = RetrofitClient.getRetrofit().create(ApiService.class)
                        .submitRequest(user_id, mylak_server, ext_server, null, null);
            }

            call.enqueue(new SubmitApkCallback(SubmitApkClickListener.this));
        }
    }
}
