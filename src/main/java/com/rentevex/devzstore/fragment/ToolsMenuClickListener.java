/*
 * Dispatches clicks on a ToolsFragment's menu by mode. Mode 0 opens the build dialog, 1 opens
 * ExtrasActivity titled "Status", 2 opens PaymentActivity with fixed extension extras, and 3 opens
 * an AdExtPackPlan dialog. Mode 4, like any other mode, only shows a coming-soon toast.
 */
package com.rentevex.devzstore.fragment;

import android.content.Intent;
import android.view.View;

import com.rentevex.devzstore.ExtrasActivity;
import com.rentevex.devzstore.PaymentActivity;

import util.ToastHelper;

public final class ToolsMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final ToolsFragment fragment;

    public ToolsMenuClickListener(ToolsFragment tools, int mode) {
        this.mode = mode;
        this.fragment = tools;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                BuildApkFragment dialogFrag = new BuildApkFragment();
                dialogFrag.setCancelable(true);
                // Dialogs are shown through the activity's support fragment manager, so
                // getActivity must be non-null when the click arrives, and the tag names the
                // dialog in that manager.
                dialogFrag.show(fragment.getActivity().getSupportFragmentManager(), "BuildApkFragment");
                break;
            case 1:
                Intent intentStatus = new Intent(fragment.getActivity(), ExtrasActivity.class);
                intentStatus.putExtra("ActivityTitle", "Status");
                fragment.startActivity(intentStatus);
                break;
            case 2:
                Intent intentBuildServer = new Intent(fragment.getActivity(), PaymentActivity.class);
                intentBuildServer.putExtra("extId","48");
                intentBuildServer.putExtra("extName","Api34BuildServer");
                intentBuildServer.putExtra("extVer","Api34BuildServer");
                fragment.startActivity(intentBuildServer);
                break;
            case 3:
                // The plan dialog is given a RequestCallback built from this listener with code 3.
                AdExtPackPlan adExtPackPlan = new AdExtPackPlan(new RequestCallback(this,3));
                adExtPackPlan.setCancelable(true);
                adExtPackPlan.show(fragment.getActivity().getSupportFragmentManager(), "adExtPackPlan");
                break;
            case 4:
                ToastHelper.show(fragment.getContext(), "Coming Soon!!");
                break;
            default:
                ToastHelper.show(fragment.getContext(), "Coming Soon!!");
        }
    }
}
