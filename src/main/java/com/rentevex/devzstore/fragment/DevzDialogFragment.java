/*
 * Base bottom sheet for the app's dialogs. onCreate makes it cancelable, and getTheme and
 * onCreateDialog both apply DialogStyle. onCreateDialog also makes the window resize for the soft
 * keyboard and attaches a DialogShowListener. onStart clears the window background and dims the
 * screen behind the sheet. applyBottomSheetStyle is a protected static helper that makes the sheet
 * container transparent and opens it fully expanded.
 */
package com.rentevex.devzstore.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rentevex.devzstore.R;

public class DevzDialogFragment extends BottomSheetDialogFragment {


    // Makes the sheet background transparent and opens it fully expanded.
    protected static void applyBottomSheetStyle(DialogInterface dialogInterface) {
        // The cast assumes a BottomSheetDialog, which onCreateDialog here produces; other dialog
        // types throw ClassCastException.
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // If the Material sheet container is not found, the dialog is left unchanged.
        if (bottomSheet != null) {
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // Expanded means the sheet opens at full content height instead of its shorter peek
            // height.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public int getTheme() {
        return R.style.DialogStyle;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast matches what super
        // returns.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener());
        dialog.getContext().setTheme(R.style.DialogStyle);
        Window window = dialog.getWindow();
        if (window != null) {
            // Resize mode shrinks the window when the keyboard opens, so text fields near the
            // bottom of the sheet stay visible.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                // dimAmount ranges from 0 (no dim) to 1 (fully dark); 0.9 leaves the content
                // behind only faintly visible.
                params.dimAmount = 0.9f; // Adjust dim amount as needed
                window.setAttributes(params);
            }
        }
    }
}
