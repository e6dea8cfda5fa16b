/*
 * A screen that requests the SDK key template with the stored access key. The reply, this
 * fragment, the view and the service go to SdkKeyTemplateCallback, and callbacks read the
 * LoaderState through the static getter. convertDataListToJson turns a map from names to Data into
 * a pretty-printed JSON object holding each entry's value.
 */
package com.rentevex.devzstore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.rentevex.WebModel.ApiService;
import com.rentevex.WebModel.RetrofitClient;
import com.rentevex.WebModel.SdkKeyTemplateResponse;
import com.rentevex.devzstore.LoaderState;
import com.rentevex.devzstore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import Session.AccountStore;
import retrofit2.Call;

public class SdkkeyFragment extends Fragment {

    private final LoaderState loaderState;

    public static LoaderState getLoaderState(SdkkeyFragment fragment) {
        return fragment.loaderState;
    }

    /**
     * There is no constructor without arguments, so every creation must supply the LoaderState.
     */
    public SdkkeyFragment(LoaderState loaderState) {
        this.loaderState = loaderState;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sdkkey_fragment, container, false);

        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        Call<SdkKeyTemplateResponse> call = service.getSdkKeyTemplate(AccountStore.getAccessKey());
        call.enqueue(new SdkKeyTemplateCallback(this, view, service));
        return view;
    }

    public static String convertDataListToJson(HashMap<String, SdkKeyTemplateResponse.Data> dataList) {
        JsonObject jsonObject = new JsonObject();

        // The keys come from a HashMap, so the property order in the output JSON is not fixed.
        List<String> ls =new ArrayList<>(dataList.keySet());
        for (String name : ls) {
            // For the map a → Data with value "1", the output is {"a": "1"}. A null Data entry
            // throws here.
            jsonObject.addProperty(name, dataList.get(name).getValue());
        }

        return new GsonBuilder().setPrettyPrinting().create().toJson(jsonObject);
    }


}
