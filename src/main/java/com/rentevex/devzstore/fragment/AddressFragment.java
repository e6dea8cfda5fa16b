/*
 * Two-step address sheet in the payment flow. First the layout collects a mobile number and pin
 * code, and a mode-0 AddressClickListener handles the send button. When a ZipCodeResponse is given
 * to proceedZipCode, it fills four dropdowns from the distinct states, provinces and cities in
 * that response. It then shows the second section, whose add-address button gets a mode-1
 * AddressClickListener. Static accessors give other classes the private activity, listener and
 * keyboard helper. Cancelling the sheet finishes the payment activity behind the listener.
 */
package com.rentevex.devzstore.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.rentevex.WebModel.ZipCodeResponse;
import com.rentevex.devzstore.PaymentActivity;
import com.rentevex.devzstore.R;

import java.util.ArrayList;

import app.util.holder.MultiTypeHelper;
import util.ToastHelper;

public class AddressFragment extends DevzDialogFragment {
    /**
     * Used for the keyboard service, the toast and the dropdown adapters; it is passed in through
     * the constructor, not through fragment arguments.
     */
    private final Activity activity;
    private final ListenerMarker2 listener;

    /**
     * Static accessors give code outside this class the private activity, listener and keyboard
     * helper.
     */
    public static Activity getHostActivity(AddressFragment fragment) {
        return fragment.activity;
    }

    public static ListenerMarker2 getFragmentListener(AddressFragment fragment) {
        return fragment.listener;
    }

    public static void hideFragmentKeyboard(AddressFragment fragment) {
        fragment.hideKeyboard();
    }

    /**
     * Cancelling the sheet ends the whole payment screen. listener must be a
     * MultiTypeHelper whose target is a PaymentActivity, or the casts throw
     * ClassCastException.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        ((PaymentActivity) ((MultiTypeHelper) listener).target).finish();
    }

    public AddressFragment(Activity activity, ListenerMarker2 listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Does nothing when there is no activity or no view has focus; otherwise it asks the input
     * method manager to hide the soft keyboard for the focused view's window.
     */
    private void hideKeyboard() {
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    public static AddressFragment newInstance(Activity activity, ListenerMarker2 listener) {
        return new AddressFragment(activity, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_address, container, false);
        LinearLayout linearLayout = v.findViewById(R.id.linear2);
        CardView sendOtp = v.findViewById(R.id.sendOtp);
        EditText mobileNumber = v.findViewById(R.id.mobileNumber);
        EditText pinCode = v.findViewById(R.id.pinCode);
        // Mode 0 receives the first section, both inputs and the root view; proceedZipCode later
        // finds its own views again from a root view.
        sendOtp.setOnClickListener(new AddressClickListener(this, linearLayout, mobileNumber, pinCode, v, 0));
        return v;
    }

    /**
     * Expects a response whose getResults().postalCodes list is present; an empty list leaves all
     * three value lists empty, so nothing is prefilled, but the second section is still shown.
     */
    public void proceedZipCode(View v, ZipCodeResponse postalCode) {
        LinearLayout linearLayout2 = v.findViewById(R.id.linear3);
        AutoCompleteTextView autoCompleteTextView1 = v.findViewById(R.id.autoCompleteTextView1);
        AutoCompleteTextView autoCompleteTextView2 = v.findViewById(R.id.autoCompleteTextView2);
        AutoCompleteTextView autoCompleteTextView3 = v.findViewById(R.id.autoCompleteTextView3);
        AutoCompleteTextView autoCompleteTextView4 = v.findViewById(R.id.autoCompleteTextView4);
        ToastHelper.show(activity, "Fill additional details");
        ArrayList<String> autoTextView1Values = new ArrayList<>(); // for State
        ArrayList<String> autoTextView2Values = new ArrayList<>(); // for Province
        ArrayList<String> autoTextView3Values = new ArrayList<>(); // for City

        // Iterate through the data and populate the lists
        for (ZipCodeResponse.PostalCodeDetail detail : postalCode.getResults().postalCodes) {
            if (!autoTextView1Values.contains(detail.state)) {
                autoTextView1Values.add(detail.state);
            }
            if (!autoTextView2Values.contains(detail.province)) {
                autoTextView2Values.add(detail.province);
            }
            if (!autoTextView3Values.contains(detail.city)) {
                autoTextView3Values.add(detail.city);
            }
        }

        // Populate the autoCompleteTextViews with the data
        ArrayAdapter<String> city = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, autoTextView1Values);
        ArrayAdapter<String> province = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, autoTextView2Values);
        ArrayAdapter<String> state = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, autoTextView3Values);
        ArrayAdapter<String> action = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, autoTextView3Values);


        // Going by the lists each adapter holds, dropdowns 1 and 2 both offer the cities, dropdown
        // 3 the provinces and dropdown 4 the states.
        autoCompleteTextView1.setAdapter(state);
        autoCompleteTextView2.setAdapter(action);
        autoCompleteTextView3.setAdapter(province);
        autoCompleteTextView4.setAdapter(city);
        // A single distinct state is typed into dropdown 4 for the user, as in the example above
        // where S1 is the only state.
        if (autoTextView1Values.size() == 1) {
            autoCompleteTextView4.setText(autoTextView1Values.get(0));
        }
        // Likewise, a single distinct province is typed into dropdown 3; with two or more
        // provinces the field stays empty for the user to choose.
        if (autoTextView2Values.size() == 1) {
            autoCompleteTextView3.setText(autoTextView2Values.get(0));
        }
        // Set up the add address button
        CardView addAddress = v.findViewById(R.id.addAddress);
        // Mode 1 receives the four dropdowns in order 1 to 4, which the listener reads when the
        // address is added.
        addAddress.setOnClickListener(new AddressClickListener(this, autoCompleteTextView1, autoCompleteTextView2, autoCompleteTextView3, autoCompleteTextView4, 1));
        linearLayout2.setVisibility(View.VISIBLE);

    }
}
