/*
 * Shows one extension from the serialized item passed in the intent. It then fills in the
 * description, price and preview from getExtDetails, queried by the item's id and the stored
 * email. The activity is both its own Retrofit callback and the Buy click listener. Both the
 * request and the Buy intent read item, which onCreate sets.
 */
package com.rentevex.devzstore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.rentevex.WebModel.ApiService;
import com.rentevex.WebModel.ExtDetailsResponse;
import com.rentevex.WebModel.ExtListResponse;
import com.rentevex.WebModel.RetrofitClient;

import Session.AccountStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One extension: the "extItem" extra, then what getExtDetails returns. Buy opens PaymentActivity
 * for this extension.
 */
public class ExtDetailActivity extends AppCompatActivity implements Callback<ExtDetailsResponse>, View.OnClickListener {
    ExtListResponse.ExtensionDetail item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ext_detail);
        // The extra is required: without it, item is null and the next line throws.
        item = (ExtListResponse.ExtensionDetail) getIntent().getSerializableExtra("extItem");
        ((TextView) findViewById(R.id.detailName)).setText(item.getExtName());
        ((TextView) findViewById(R.id.detailInfo)).setText("Version " + item.getExtVersion() + " by " + item.getDevzName()
                + ", " + item.getDownloads() + " downloads");
        ((TextView) findViewById(R.id.detailPrice)).setText(String.valueOf(item.getPrice()));
        // The list values show at once; a successful detail reply later overwrites the price.
        findViewById(R.id.detailBuy).setOnClickListener(this);
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        // Retrofit's enqueue runs the call off the UI thread and, on Android, delivers onResponse
        // or onFailure on the main thread.
        service.getExtDetails(String.valueOf(item.getId()), AccountStore.getEmail()).enqueue(this);
    }

    @Override
    public void onResponse(Call<ExtDetailsResponse> call, Response<ExtDetailsResponse> response) {
        ExtDetailsResponse body = response.body();
        TextView description = findViewById(R.id.detailDescription);
        // Example: a successful reply with status "500" shows body.getMessage(). A reply with no
        // body shows "Server error " plus the HTTP code, such as "Server error 404".
        if (!response.isSuccessful() || body == null || !"700".equals(body.getStatus())) {
            description.setText(body == null ? "Server error " + response.code() : body.getMessage());
            return;
        }
        // Only a "700" reply replaces the description, price and preview.
        description.setText(body.getDescription());
        ((TextView) findViewById(R.id.detailPrice)).setText(body.getPrice());
        // Glide loads the preview asynchronously and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(body.getPreview()).into((ImageView) findViewById(R.id.detailPreview));
    }

    @Override
    public void onFailure(Call<ExtDetailsResponse> call, Throwable throwable) {
        ((TextView) findViewById(R.id.detailDescription)).setText(throwable.getMessage());
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, PaymentActivity.class);
        // The id is sent as a String because PaymentActivity reads every extra with
        // getStringExtra.
        intent.putExtra("extId", String.valueOf(item.getId()));
        intent.putExtra("extName", item.getExtName());
        intent.putExtra("extVer", item.getExtVersion());
        startActivity(intent);
    }
}
