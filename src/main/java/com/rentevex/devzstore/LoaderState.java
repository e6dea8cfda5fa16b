/*
 * Lets fragments show, hide and report through their host's loader view. Each call looks the view
 * up again by id.
 */
package com.rentevex.devzstore;

import android.app.Activity;
import android.view.View;

import util.ToastHelper;

/**
 * Shows and hides the progress view (R.id.loader) of the activity that hosts the list screens.
 */
public final class LoaderState {
    private final Activity activity;

    public LoaderState(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Throws if the current layout has no R.id.loader, since findViewById then returns null.
        activity.findViewById(R.id.loader).setVisibility(View.VISIBLE);
    }

    public void hide() {
        activity.findViewById(R.id.loader).setVisibility(View.GONE);
    }

    /**
     * Hides the loader and shows why nothing was loaded. The activity stays a valid context after
     * the list fragment detaches.
     */
    public void fail(String message) {
        ToastHelper.show(activity, message);
        hide();
    }
}
