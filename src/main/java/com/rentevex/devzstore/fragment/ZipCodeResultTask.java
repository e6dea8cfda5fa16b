/*
 * Applies the outcome of the zip lookup. With no postal codes, it shows a toast and restores the
 * alpha and the inputs, so the user can try again. Otherwise it saves the country and zip, then
 * calls proceedZipCode.
 */
package com.rentevex.devzstore.fragment;

import com.rentevex.WebModel.ZipCodeResponse;

import Session.AccountStore;
import util.ToastHelper;

/**
 * Applies a zip code lookup result. callback.target must be the ZipCodeLookup built by
 * AddressClickListener's zip code action.
 */
public final class ZipCodeResultTask implements Runnable {
	
   public final RequestCallback callback;
   public final ZipCodeResponse response;
	
   @Override
   public final void run()
   {
	// response.getResults() must be non-null, or the empty check throws.
	if (response.getResults().postalCodes.isEmpty()) {
		ToastHelper.show(((ZipCodeLookup) callback.target).listener.fragment.getContext(), "Zipcode not found.");
		((ZipCodeLookup) callback.target).listener.container.setAlpha(1.0F);
		((ZipCodeLookup) callback.target).listener.countryInput.setEnabled(true);
		((ZipCodeLookup) callback.target).listener.zipInput.setEnabled(true);
		
	} else {
		// The country and zip stored here are the trimmed values ZipCodeLookup received when the
		// user tapped.
		AccountStore.editor.putString("country", ((ZipCodeLookup) callback.target).country);
		AccountStore.editor.commit();
		AccountStore.editor.putString("pscode", ((ZipCodeLookup) callback.target).zipCode);
		AccountStore.editor.commit();
		AddressClickListener owner = ((ZipCodeLookup) callback.target).listener;
		// The fragment gets the state view and the full response to continue.
		owner.fragment.proceedZipCode(owner.stateInput, response);
	}
	
	
   }
   public ZipCodeResultTask(RequestCallback callback, ZipCodeResponse response )
		{
		this.callback=callback;
		this.response=response;
		}
}
