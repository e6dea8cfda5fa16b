package com.rentevex.recycler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.rentevex.WebModel.GetStatusResponse;

/**
 * Copies the download link of one status entry to the clipboard and confirms with a toast.
 */
public final class CopyDownloadUrlListener implements View.OnClickListener {
    public final StatusListAdapter adapter;
    public final StatusViewHolder holder;
    public final GetStatusResponse.StatusDetail status;
    public CopyDownloadUrlListener(StatusListAdapter adapter, StatusViewHolder holder, GetStatusResponse.StatusDetail status) {
        this.adapter = adapter;
        this.holder = holder;
        this.status = status;
    }
    @Override
    public void onClick(View view) {
        // Only copy when the download button is fully opaque (download available)
        if(this.holder.downloadbtn.getAlpha() == 1.0f){
            // The link is built from the entry's token. The alpha test above is exact, so at 0.99
            // nothing is copied and no toast appears.
            String downloadUrl = "https://downloads.example//download?t="+this.status.getToken();
            // All system services and toasts here go through the adapter's activity.
            ClipboardManager clipboard = (ClipboardManager) StatusListAdapter.getActivity(this.adapter).getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("DownloadUrl",downloadUrl);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(StatusListAdapter.getActivity(this.adapter),"Download URL copied to clipboard",Toast.LENGTH_SHORT).show();
        }
    }
}
