/*
 * Binds a list of build status entries into rows showing the APK name, the API and AAB values and
 * the status text. Each row's download, report and refresh buttons get their own listener carrying
 * the adapter or holder together with the entry. getActivity lets those listeners reach the
 * hosting screen through the adapter.
 */
package com.rentevex.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.WebModel.GetStatusResponse;
import com.rentevex.devzstore.R;

import java.util.List;

/**
 * One row per build request of the user. The context must be an Activity.
 */
public class StatusListAdapter extends RecyclerView.Adapter<StatusViewHolder> {
    final Context context;
    final List<GetStatusResponse.StatusDetail> list;

    public StatusListAdapter(Context context, List<GetStatusResponse.StatusDetail> list) {
        this.context = context;
        this.list = list;
    }

    public static Activity getActivity(StatusListAdapter adapter) {
        // A context that is not an Activity makes this cast throw ClassCastException.
        return (Activity) adapter.context;
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.status_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {
        // Listeners are created anew on every bind, so a recycled holder never acts on the entry
        // it showed before.
        GetStatusResponse.StatusDetail item = list.get(position);
        holder.apkName.setText(item.getApkname());
        holder.api.setText("API: " + item.getApi());
        holder.aab.setText("AAB: " + item.getAab());
        // setStatus also stops any refresh spin and sets the download button's opacity.
        holder.setStatus(item.getStatusmsg());
        holder.downloadbtn.setOnClickListener(new CopyDownloadUrlListener(this, holder, item));
        holder.reportbtn.setOnClickListener(new ReportErrorClickListener(this, item));
        holder.refreshbtn.setOnClickListener(new StatusRefreshClickListener(holder, item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
