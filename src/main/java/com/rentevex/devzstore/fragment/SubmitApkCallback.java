/*
 * Reports the outcome of an APK submission made by SubmitApkClickListener. Every path, whether
 * failure or response, shows a toast, hides the listener's progress layout and dismisses the build
 * dialog. Its owner field also gives UploadProgressRunnable the status text to update.
 */
package com.rentevex.devzstore.fragment;

import android.view.View;

import com.rentevex.WebModel.SubmitApkResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.ToastHelper;

public final class SubmitApkCallback implements Callback {
    public final SubmitApkClickListener owner;

    public SubmitApkCallback(SubmitApkClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        throwable.getMessage();
        ToastHelper.show(owner.fragment.getContext(), throwable.getMessage());
        owner.progressLayout.setVisibility(View.GONE);
        owner.fragment.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // An unsuccessful or empty response hides progress and closes the dialog, as a failure
        // does.
        SubmitApkResponse responseBody = (SubmitApkResponse) response.body();
        if (!response.isSuccessful() || responseBody == null) {
            ToastHelper.show(owner.fragment.getContext(), "Upload failed");
            owner.progressLayout.setVisibility(View.GONE);
            owner.fragment.dismiss();
            return;
        }
        // Status "700" gets a fixed confirmation, and any other status shows the server's
        // description instead. Both then hide progress and dismiss the dialog as a failure does.
        boolean status700 = responseBody.getStatus().equals("700");
        if (status700) {
            ToastHelper.show(owner.fragment.getContext(), "Request Submitted");
        } else {
            ToastHelper.show(owner.fragment.getContext(), responseBody.getDesc());
        }
        owner.progressLayout.setVisibility(View.GONE);
        owner.fragment.dismiss();
    }
}
