/*
 * Looks up a status row's views once and keeps them for rebinding; setStatus updates the text and
 * the download button's opacity, and startRotation spins the refresh button.
 */
package com.rentevex.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.devzstore.R;

/**
 * One build request row. The download button is fully opaque only while the build is "Ready".
 */
public final class StatusViewHolder extends RecyclerView.ViewHolder {
    final TextView apkName, api, aab, statusText;
    public final View downloadbtn, refreshbtn, reportbtn;

    public StatusViewHolder(View view) {
        super(view);
        apkName = view.findViewById(R.id.statusApkName);
        api = view.findViewById(R.id.statusApi);
        aab = view.findViewById(R.id.statusAab);
        statusText = view.findViewById(R.id.statusMessage);
        downloadbtn = view.findViewById(R.id.statusDownload);
        refreshbtn = view.findViewById(R.id.statusRefresh);
        reportbtn = view.findViewById(R.id.statusReport);
    }

    public void setStatus(String message) {
        // Cancelling first stops a spin started by startRotation, so a new status ends the
        // animation.
        refreshbtn.animate().cancel();
        statusText.setText(message);
        // The match is exact and case-sensitive: "ready" or a null message dims the button to 0.3.
        downloadbtn.setAlpha("Ready".equals(message) ? 1.0f : 0.3f);
    }

    public void startRotation() {
        // rotationBy adds 360 degrees to the current angle over 600 ms, so each call makes one
        // full turn from wherever the button stands.
        refreshbtn.animate().rotationBy(360f).setDuration(600);
    }
}
