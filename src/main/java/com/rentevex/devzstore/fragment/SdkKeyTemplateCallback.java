/*
 * Handles the response to an SDK key template request for an SdkkeyFragment. On status "700" it
 * lists the returned data with an SDKKeyListAdapter, hides the loader and turns the submit card
 * into a working button. The ApiService it holds is later used by that button to post the
 * adapter's modified data back.
 */
package com.rentevex.devzstore.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.WebModel.ApiService;
import com.rentevex.WebModel.SdkKeyTemplateResponse;
import com.rentevex.devzstore.R;
import com.rentevex.recycler.SDKKeyListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.ToastHelper;

public final class SdkKeyTemplateCallback implements Callback {
    public final SdkkeyFragment fragment;
    public final View rootView;
    public final ApiService api;

    public SdkKeyTemplateCallback(SdkkeyFragment fragment, View rootView, ApiService api) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.api = api;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // A transport failure shows the throwable's message through the loader state.
        SdkkeyFragment.getLoaderState(fragment).fail(throwable.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Failures and unsuccessful responses are shown and hide the loader. Null bodies leave the
        // loader showing. All of them leave the submit card untouched.
        if (response.isSuccessful()) {
            SdkKeyTemplateResponse body = (SdkKeyTemplateResponse) response.body();
            if (body != null) {
                // Any status other than "700" shows the server message as a toast and leaves the
                // loader and the list as they were.
                boolean status700 = body.getStatus().equals("700");
                if (status700) {
                    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.RVMarketPlaceList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    SDKKeyListAdapter adapter = new SDKKeyListAdapter(body.getData());
                    recyclerView.setAdapter(adapter);
                    SdkkeyFragment.getLoaderState(fragment).hide();
                    CardView cardsubmit = (CardView) rootView.findViewById(R.id.cardsubmit);
                    // Full alpha marks the card active. The listener gets mode 1 with this
                    // callback as target and the adapter as extra, so a click posts the adapter's
                    // modified data through api.
                    cardsubmit.setAlpha(1F);
                    cardsubmit.setOnClickListener(new MultiActionClickListener(1, this, adapter));
                } else {
                    ToastHelper.show(fragment.getContext(), body.getMessage());
                }
            }
        } else {
            SdkkeyFragment.getLoaderState(fragment).fail(response.code() + " " + response.message());
        }
    }
}
