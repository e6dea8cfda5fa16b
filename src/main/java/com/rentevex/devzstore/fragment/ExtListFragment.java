/*
 * Shows the extension list in a RecyclerView. On view creation it takes a saved response and
 * scroll position from the bundle if present and shows the shared LoaderState. If a response is
 * held, it binds it directly and hides the loader; otherwise it calls getExtList(1) and hands the
 * call's result to ExtListCallback. onSaveInstanceState stores the first visible position and the
 * response, so a recreated view can skip the request. loaderState comes only from newInstance and
 * is used without a null check, so fragments built any other way fail in onCreateView.
 */
package com.rentevex.devzstore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevex.WebModel.ApiService;
import com.rentevex.WebModel.ExtListResponse;
import com.rentevex.WebModel.RetrofitClient;
import com.rentevex.devzstore.LoaderState;
import com.rentevex.devzstore.R;
import com.rentevex.recycler.ExtListAdapter;

import java.util.List;

import retrofit2.Call;

public class ExtListFragment extends Fragment {
    /**
     * Also kept across view recreation on the same instance, so returning to this fragment reuses
     * the list without a bundle.
     */
    private ExtListResponse extListResponse;

    private RecyclerView recyclerView;
    private LoaderState loaderState;
    private LinearLayoutManager layoutManager;
    private int scrollPosition = 0;

    /**
     * Static accessors let other classes read the loader and read or store the response.
     */
    public static ExtListResponse getExtListResponse(ExtListFragment fragment) {
        return fragment.extListResponse;
    }

    public static LoaderState getLoaderState(ExtListFragment fragment) {
        return fragment.loaderState;
    }

    public static void setExtListResponse(ExtListFragment fragment, ExtListResponse extListResponse) {
        fragment.extListResponse = extListResponse;
    }

    // Factory that passes the shared loader state
    public static ExtListFragment newInstance(LoaderState loaderState) {
        ExtListFragment fragment = new ExtListFragment();
        fragment.loaderState = loaderState; // Pass the loaderState
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_explore, container, false);
        recyclerView = v.findViewById(R.id.recycler_extensions);

        // A saved bundle takes priority over any response already held in the field.
        if (savedInstanceState != null) {
            // Restore state
            extListResponse = (ExtListResponse) savedInstanceState.getSerializable("EXT_LIST_RESPONSE");
            scrollPosition = savedInstanceState.getInt("SCROLL_POSITION");
        }
        // Shown on both paths; the cached path hides it again at once, while the fetch path leaves
        // it showing here.
        loaderState.show();
        if (extListResponse != null) {
            // Use the existing data
            List<ExtListResponse.ExtensionDetail> extensionDetailList = extListResponse.getDetails();

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            ExtListAdapter adapter = new ExtListAdapter(extensionDetailList, getContext());
            recyclerView.setAdapter(adapter);
            // On a first open scrollPosition is 0, so the list starts at the top.
            recyclerView.scrollToPosition(scrollPosition);
            loaderState.hide();
        } else {
            // Fetch data from the API
            ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
            Call<ExtListResponse> call = apiService.getExtList(1);

            // The callback gets this fragment and the root view, the same pair the cached path
            // works with.
            call.enqueue(new ExtListCallback(this, v));
        }



        return v;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Either branch of onCreateView may have set the list's layout manager.
        if (recyclerView != null) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        if (layoutManager != null) {
            // Saves the first visible item, so a list scrolled to show items 12 onward reopens at
            // item 12.
            scrollPosition = layoutManager.findFirstVisibleItemPosition();
        }
        outState.putInt("SCROLL_POSITION", scrollPosition);
        // With no response held, nothing is saved under that key, so the restored value is null
        // and the list is fetched again.
        if (extListResponse != null) {
            outState.putSerializable("EXT_LIST_RESPONSE", extListResponse);
        }
    }
}
