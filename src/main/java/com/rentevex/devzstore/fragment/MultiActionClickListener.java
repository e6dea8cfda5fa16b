/*
 * Runs one of two click actions chosen by mode, with the untyped target and extra cast to the
 * types that mode expects. Mode 0 validates a feature request form from a ReqFeatureFragment and
 * sends it, with extra as the progress layout. Any other mode posts the data modified in an
 * SDKKeyListAdapter, with the request's callback built from this listener.
 */
package com.rentevex.devzstore.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.rentevex.recycler.SDKKeyListAdapter;

import Session.AccountStore;
import util.ToastHelper;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    public MultiActionClickListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                String title = ((ReqFeatureFragment) target).card_reqtitle.getText().toString();
                String desc = ((ReqFeatureFragment) target).card_reqdesc.getText().toString();

                // The title is checked before the description, so with both blank only the title
                // prompt appears, and whitespace-only input counts as blank.
                if (title.trim().isEmpty()) {
                    ToastHelper.show(((ReqFeatureFragment) target).getContext(), "Enter title");
                } else {
                    if (desc.trim().isEmpty()) {
                        ToastHelper.show(((ReqFeatureFragment) target).getContext(), "Enter Description");
                    } else {
                        ((LinearLayout) extra).setVisibility(View.VISIBLE);
                        ((ReqFeatureFragment) target).setCancelable(false);
                        ((ReqFeatureFragment) target).makeNetworkRequest(title, desc, ((ReqFeatureFragment) target).type);
                    }
                }
                break;
            default:
                // SdkKeyTemplateCallback attaches mode 1, passing itself as target for its
                // ApiService and the adapter as extra.
                String dataListJson = SdkkeyFragment.convertDataListToJson(((SDKKeyListAdapter) extra).getMofifiedData());
                ((SdkKeyTemplateCallback) target).api.postSdkKeyJson(AccountStore.getUserId(), dataListJson)
                        .enqueue(new RequestCallback(this, 2));
        }
    }
}
