/*
 * On view creation this screen requests the status with the stored access key. StatusCallback gets
 * the fragment and its view to handle the reply. The static getter gives callbacks the LoaderState
 * passed to the constructor.
 */
package com.rentevex.devzstore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rentevex.WebModel.ApiService;
import com.rentevex.WebModel.RetrofitClient;
import com.rentevex.devzstore.LoaderState;
import com.rentevex.devzstore.R;

import Session.AccountStore;
import retrofit2.Call;

public class StatusFragment extends Fragment {

    private final LoaderState loaderState;

    public static LoaderState getLoaderState(StatusFragment fragment) {
        return fragment.loaderState;
    }

    public StatusFragment(LoaderState loaderState) {
        this.loaderState = loaderState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.status_fragment, container, false);

        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        // The call is raw, with no response type, so StatusCallback must cast the body itself.
        Call call = service.getStatus(AccountStore.getAccessKey());
        call.enqueue(new StatusCallback(this,view));

        return view;
    }

}
