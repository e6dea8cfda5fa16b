/*
 * Runs the two buttons of the address dialog, with the action code choosing which one. Action 0
 * checks a country and zip code. It dims the container, locks both inputs, hides the keyboard and
 * starts an async country request. The reply goes through MultiTypeHelper with a ZipCodeLookup
 * that points back to this listener. Any other action code treats the four views as address
 * fields, saves them to AccountStore and submits the order through the fragment's PaymentActivity.
 */
package com.rentevex.devzstore.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.rentevex.devzstore.PaymentActivity;

import Session.AccountStore;
import util.ToastHelper;
import app.util.holder.MultiTypeHelper;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class AddressClickListener implements View.OnClickListener {
	
	 /**
	  * 0 runs the zip code lookup. Every other value, not only 1, runs the finalize branch.
	  */
	 public final int action;
	 public final View container;
	 public final EditText countryInput;
	 public final EditText zipInput;
	 public final View stateInput;
	 public final AddressFragment fragment;
	
	public AddressClickListener(AddressFragment fragment,View container,EditText countryInput,EditText zipInput,View stateInput,int action)
	{
		this.action=action;
		this.fragment=fragment;
		this.container=container;
		this.countryInput=countryInput;
		this.zipInput=zipInput;
		this.stateInput=stateInput;
	}
	
	 @Override
	public final void onClick(View v) {
		switch(action)
		{
	// OnClick Zip Code
    case 0:
	if (container.getAlpha() == 1.0f) {
	String enteredCountry = countryInput.getText().toString().trim();
	String enteredZipCode = zipInput.getText().toString().trim();
	if (!enteredCountry.isEmpty() && !enteredZipCode.isEmpty()) {
	container.setAlpha(0.3f);
	
	countryInput.setEnabled(false);
	zipInput.setEnabled(false);
	AddressFragment.hideFragmentKeyboard(fragment);
	// The trimmed country is added to the end of the base URL, which the countries.url system
	// property can override. For example, "India" becomes the base followed by "India".
	String countryUrl = System.getProperty("countries.url", "https://restcountries.com/v3.1/name/") + enteredCountry;
	ZipCodeLookup lookup=new ZipCodeLookup(this,enteredZipCode,enteredCountry);
	OkHttpClient client = new OkHttpClient();
	Request request = new Request.Builder().url(countryUrl).build();
	Call call = client.newCall(request);
	// Each tap builds a new OkHttpClient. The reply is handled through MultiTypeHelper together
	// with the lookup.
	call.enqueue(new MultiTypeHelper(lookup,18));
	}
	else
	{
	ToastHelper.show(fragment.getContext(), "Please fill country and zipcode.");
	}
	}
	break;
	// OnClick Finalize Info
	default:
	AutoCompleteTextView et_address1 = (AutoCompleteTextView) container;
	AutoCompleteTextView et_address2 = (AutoCompleteTextView) countryInput;
	AutoCompleteTextView et_city = (AutoCompleteTextView) zipInput;
	AutoCompleteTextView etState = (AutoCompleteTextView) stateInput;
	if (et_address1.getText().toString().trim().isEmpty() || et_address2.getText().toString().trim().isEmpty() || et_city.getText().toString().trim().isEmpty() || etState.getText().toString().trim().isEmpty()) 
	{
	ToastHelper.show(fragment.getContext(), "Please fill all fields.");
	}
	else 
	{
		AccountStore.editor.putString("city", et_city.getText().toString().trim());
		AccountStore.editor.commit();
		AccountStore.editor.putString("State", etState.getText().toString().trim());
		AccountStore.editor.commit();
		AccountStore.editor.putString("add1", et_address1.getText().toString().trim());
		AccountStore.editor.commit();
		AccountStore.editor.putString("add2", et_address2.getText().toString().trim());
		AccountStore.editor.commit();
		// The fragment's listener must be a MultiTypeHelper whose target is the PaymentActivity.
		PaymentActivity owner = (PaymentActivity) ((MultiTypeHelper) AddressFragment.getFragmentListener(fragment)).target;
		PaymentActivity.submitOrder(owner);
		fragment.dismiss();
	}
	break;
   }	// END OF switch(action)
  }	// END OF onClick (View v)
} // END OF class AddressClickListener
