/*
 * A dialog for sending a request for a feature of a given type. onCreate reads the type from the
 * arguments, and onCreateView uses it for the title and the input hints. The submit card gets a
 * MultiActionClickListener with action 0 and the hidden container2. makeNetworkRequest sends the
 * title, description, type and auth token. Its kind 1 RequestCallback shows the server's message
 * on success and closes the dialog either way.
 */
package com.rentevex.devzstore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rentevex.WebModel.ApiService;
import com.rentevex.WebModel.ExtFeatureResponse;
import com.rentevex.WebModel.RetrofitClient;
import com.rentevex.devzstore.R;

import Session.AccountStore;
import retrofit2.Call;

public class ReqFeatureFragment extends DevzDialogFragment {

    /**
     * type is set in onCreate, so it is null before that.
     */
    String type;
    EditText card_reqtitle,card_reqdesc;
    /**
     * This constructor sets no arguments, so onCreate's requireArguments throws unless arguments
     * were set another way.
     */
    public ReqFeatureFragment() {
    }

    // The type goes in the arguments, so a fragment re-created by the system keeps it.
    public ReqFeatureFragment(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = requireArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.req_feature_fragment, container, false);
        LinearLayout container2 = view.findViewById(R.id.container2);
        container2.setVisibility(View.GONE);

        card_reqtitle = view.findViewById(R.id.card_reqtitle);
        card_reqdesc = view.findViewById(R.id.card_reqdesc);

        TextView titleText = view.findViewById(R.id.titleText);
        // For type "Extension", this shows "Request Extension" with the hints "Extension title"
        // and "Extension description".
        titleText.setText("Request "+type);
        card_reqtitle.setHint(type+" title");
        card_reqdesc.setHint(type+" description");



        CardView cardSubmitReq = view.findViewById(R.id.card_submitreq);
        // container2 stays GONE here and is handed to the click listener.
        cardSubmitReq.setOnClickListener(new MultiActionClickListener(0,this, container2));

        return view;
    }
    public void makeNetworkRequest(String title, String desc, String type) {
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        Call<ExtFeatureResponse> call = service.requestExtFeature(title, desc, type, AccountStore.getAuthToken());
        call.enqueue(new RequestCallback(this, 1));
    }
}
