/*
 * Receives the Retrofit result of an extension list request for an ExtListFragment and fills that
 * fragment's recycler view from it. A successful body is stored on the fragment before it is used,
 * so the fragment keeps the latest response. Transport failures and HTTP error codes go to the
 * fragment's loader state instead.
 */
package com.rentevex.devzstore.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.WebModel.ExtListResponse;
import com.rentevex.devzstore.R;
import com.rentevex.recycler.ExtListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExtListCallback implements Callback {
    public final ExtListFragment fragment;
    public final View rootView;

    public ExtListCallback(ExtListFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // A failure is shown and the loader hidden.
        ExtListFragment.getLoaderState(fragment).fail(throwable.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            ExtListFragment.setExtListResponse(fragment, (ExtListResponse) response.body());
            // The body is read back from the fragment rather than from a local, and a null body
            // leaves the loader showing with nothing listed.
            if (ExtListFragment.getExtListResponse(fragment)!= null) {
                ExtListFragment.getLoaderState(fragment).hide();
                List<ExtListResponse.ExtensionDetail> extensionDetails = ExtListFragment.getExtListResponse(fragment).getDetails();
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_extensions);
                // The list is laid out vertically by a LinearLayoutManager and bound to an
                // ExtListAdapter over the response's extension details.
                LinearLayoutManager layoutManager = (new LinearLayoutManager(fragment.getActivity()));
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(new ExtListAdapter(extensionDetails, fragment.getContext()));
            }
        } else {
            // The error code and message are shown and the loader hidden.
            ExtListFragment.getLoaderState(fragment).fail(response.code() + " " + response.message());
        }
    }
}
