/*
 * Applies DevzDialogFragment's bottom sheet styling to a dialog once it has been shown.
 */
package com.rentevex.devzstore.fragment;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        DevzDialogFragment.applyBottomSheetStyle(dialogInterface);
    }
}
