package com.rentevex.devzstore.fragment;

import android.widget.LinearLayout;

import com.google.common.reflect.x_2;
import com.rentevex.WebModel.ZipCodeResponse;

import Session.AccountStore;
import util.ToastHelper;

/**
 * Applies a zip code lookup result. callback.target must be the x_2 built by
 * AddressClickListener's zip code action.
 */
public final class ZipCodeResultTask implements Runnable {
	
   public final RequestCallback callback;
   public final com.rentevex.WebModel.ZipCodeResponse response;
	
   @Override
   public final void run()
   {
   	com.rentevex.WebModel.ZipCodeResponse response=this.response;
   	RequestCallback callback=this.callback;
	// With no postal codes the form gets full opacity and enabled inputs again, so the alpha check
	// in AddressClickListener allows another try.
	if (response.getResults().postalCodes.isEmpty()) {
		ToastHelper.show(((AddressClickListener) ((x_2) callback.target).aacaaaaaaaapaaaaaaa).fragment.getContext(), "Zipcode not found.");
		((LinearLayout) ((AddressClickListener) ((x_2) callback.target).aacaaaaaaaapaaaaaaa).container).setAlpha(1.0F);
		((AddressClickListener) ((x_2) callback.target).aacaaaaaaaapaaaaaaa).countryInput.setEnabled(true);
		((AddressClickListener) ((x_2) callback.target).aacaaaaaaaapaaaaaaa).zipInput.setEnabled(true);
		
	} else {
		// Country and postal code are saved before the result and state field go to
		// proceedZipCode. The form is not re-enabled on this path.
		AccountStore.editor.putString("country", (String) (((x_2) callback.target).aacaaaaaaaoaaaaaaa));
		AccountStore.editor.commit();
		AccountStore.editor.putString("pscode", (String) (((x_2) callback.target).aacaaaaaaanaaaaaaaa));
		AccountStore.editor.commit();
		AddressClickListener owner = (AddressClickListener)((x_2) callback.target).aacaaaaaaaapaaaaaaa;
		owner.fragment.proceedZipCode(owner.stateInput, response);
	}
	
	
   }
   public ZipCodeResultTask(RequestCallback callback, ZipCodeResponse response )
		{
		this.callback=callback;
		this.response=response;
		}
}
