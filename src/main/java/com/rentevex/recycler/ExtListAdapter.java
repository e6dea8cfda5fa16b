package com.rentevex.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.WebModel.ExtListResponse;
import com.rentevex.devzstore.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows one card per extension. Tapping a card opens its detail screen.
 */
public class ExtListAdapter extends RecyclerView.Adapter<ExtListViewHolder> {
    ArrayList<ExtListResponse.ExtensionDetail> mList = new ArrayList<>();
    Context context;

    public ExtListAdapter(List<ExtListResponse.ExtensionDetail> oList,Context context) {
        // Copies the given list, so later changes to the caller's list do not alter the shown
        // rows.
        mList = new ArrayList<>(oList);
        this.context = context;
    }

    @NonNull
    @Override
    public ExtListViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.extlist_card, parent, false);

        return new ExtListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ExtListViewHolder holder, int position) {
        ExtListResponse.ExtensionDetail item = mList.get(position);

        holder.setTitle(item.getExtName());
        holder.setVersion(item.getExtVersion());
        holder.setDownloads(String.valueOf(item.getDownloads()));
        // The release date is read as milliseconds since the epoch. For example, 86400000 shows as
        // 02-01-70 in UTC.
        Date date = new Date(item.getRelDate());
        // The format is day-first with a two-digit year, in the device's default time zone. A new
        // formatter is made on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
        String formattedDate = sdf.format(date);
        holder.setReleaseDate(formattedDate);
        // String concatenation prints a null category or type as "null".
        holder.setTags(item.getCategory() + ", " + item.getType());
        holder.setPrice(String.valueOf(item.getPrice()));

        holder.setClickListener(new ExtItemClickListener(this,item));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
