package com.rentevex.recycler;

import android.view.View;

import com.rentevex.WebModel.ApiService;
import com.rentevex.WebModel.GetStatusResponse;
import com.rentevex.WebModel.RetrofitClient;
import com.rentevex.devzstore.fragment.MultiTypeListener;

/**
 * Asks the server to refresh one status entry, identified by its token.
 */
public final class StatusRefreshClickListener implements View.OnClickListener {
    public final StatusViewHolder owner;
    public final GetStatusResponse.StatusDetail status;
    public StatusRefreshClickListener(StatusViewHolder owner, GetStatusResponse.StatusDetail status) {
        this.owner = owner;
        this.status = status;
    }
    @Override
    public void onClick(View view) {
        // The rotation starts before the request is queued, because enqueue returns at once.
        this.owner.startRotation();
        RetrofitClient.getRetrofit().create(ApiService.class).refreshStatus(this.status.getToken())
                .enqueue(new MultiTypeListener(this,20));
    }
}
