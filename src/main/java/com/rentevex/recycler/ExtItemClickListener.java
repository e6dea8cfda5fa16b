package com.rentevex.recycler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentevex.WebModel.ExtListResponse;
import com.rentevex.devzstore.ExtDetailActivity;

/**
 * Opens ExtDetailActivity for one extension. The adapter's context must be an Activity, or both
 * casts throw ClassCastException.
 */
public final class ExtItemClickListener implements View.OnClickListener {
    public final ExtListAdapter adapter;
    public final ExtListResponse.ExtensionDetail detail;
    public ExtItemClickListener(ExtListAdapter adapter,ExtListResponse.ExtensionDetail detail){
        this.adapter = adapter;
        this.detail = detail;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent((Activity) adapter.context, ExtDetailActivity.class);
        // ExtDetailActivity must read the item back under this same key.
        intent.putExtra("extItem",detail);
        ((Activity) adapter.context).startActivity(intent);
    }
}
