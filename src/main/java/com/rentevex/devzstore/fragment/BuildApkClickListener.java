/*
 * Handles a click for a BuildApkFragment in one of two ways chosen by mode: mode 0 opens the
 * fragment's file chooser, and any other mode starts an orientation-locked scan that accepts only
 * QR codes.
 */
package com.rentevex.devzstore.fragment;

import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;

public final class BuildApkClickListener implements View.OnClickListener {
    public final int mode;
    public final BuildApkFragment fragment;

    public BuildApkClickListener(BuildApkFragment t, int mode) {
        this.mode = mode;
        fragment = t;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                BuildApkFragment.showFileChooserOf(fragment);
                break;
            default:
                // forSupportFragment ties the scan to the fragment, so the scanner result is
                // delivered to that fragment rather than to its activity.
                IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(fragment);
                intentIntegrator.setOrientationLocked(true);
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
                intentIntegrator.setPrompt("Scan a QR code");
                intentIntegrator.initiateScan();
        }
    }
}
