package com.rentevex.recycler;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rentevex.WebModel.GetStatusResponse;

/**
 * Opens an email draft to support. The body carries the entry's token.
 */
public final class ReportErrorClickListener implements View.OnClickListener {

    public final StatusListAdapter adapter;
    public final GetStatusResponse.StatusDetail status;
    public ReportErrorClickListener(StatusListAdapter adapter, GetStatusResponse.StatusDetail statusItem){
        this.adapter = adapter;
        this.status = statusItem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The rfc822 type limits matching apps to those that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "App Error Log");
        intent.putExtra(Intent.EXTRA_TEXT, "Hello, I am facing issue in rebuilding my apk or app for token: "+this.status.getToken());

        // Verify that the Intent will resolve to an activity
        if (intent.resolveActivity(StatusListAdapter.getActivity(this.adapter).getPackageManager()) != null) {
            // A chooser is shown even when only one email app exists, so the user picks each time.
            StatusListAdapter.getActivity(this.adapter).startActivity(Intent.createChooser(intent, "Choose an email client"));
        } else {
            // Reached when resolveActivity finds no installed app for this email intent.
            Toast.makeText(StatusListAdapter.getActivity(this.adapter), "No email client installed", Toast.LENGTH_SHORT).show();
        }
    }
}
