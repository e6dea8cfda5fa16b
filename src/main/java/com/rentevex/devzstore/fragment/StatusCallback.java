/*
 * Handles a status list response for a StatusFragment by either closing the hosting activity on
 * status "712" or showing the returned details in a recycler view. Transport failures and HTTP
 * error codes both go to the fragment's loader state, which shows the message. A successful
 * response with a null body changes nothing and leaves the loader visible.
 */
package com.rentevex.devzstore.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.WebModel.GetStatusResponse;
import com.rentevex.devzstore.R;
import com.rentevex.recycler.StatusListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.ToastHelper;

public final class StatusCallback implements Callback {
    public final StatusFragment fragment;
    public final View rootView;

    public StatusCallback(StatusFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // The throwable's message, which may be null, is shown as the failure text.
        StatusFragment.getLoaderState(fragment).fail(throwable.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            GetStatusResponse body = (GetStatusResponse) response.body();
            if (body != null) {
                // Status "712" ends the activity, if the fragment still has one, after showing the
                // server description. Every other status, including an error, is treated as a list
                // to display.
                boolean status712 = body.getStatus().equals("712");
                if (status712) {
                    ToastHelper.show(rootView.getContext(), body.getDesc());
                    // The response arrives asynchronously, so the fragment may already be
                    // detached, in which case getActivity returns null and only the toast is
                    // shown.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                    }
                } else {
                    List<GetStatusResponse.StatusDetail> details = body.getDetail();
                    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.RVMarketPlaceList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    // StatusListAdapter takes the context first and the details second, the
                    // reverse of ExtListAdapter.
                    StatusListAdapter adapter = new StatusListAdapter(fragment.getContext(), details);
                    recyclerView.setAdapter(adapter);
                    StatusFragment.getLoaderState(fragment).hide();
                }
            }
        } else {
            // The error code is shown and the loader hidden.
            StatusFragment.getLoaderState(fragment).fail(response.code() + " " + response.message());
        }
    }
}
