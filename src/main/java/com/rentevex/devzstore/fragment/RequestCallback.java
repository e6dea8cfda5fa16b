package com.rentevex.devzstore.fragment;

import android.content.Intent;
import android.view.View;

import com.rentevex.WebModel.ExtFeatureResponse;
import com.rentevex.WebModel.GenericResponse;
import com.rentevex.WebModel.UploadKeyResponse;
import com.rentevex.devzstore.PaymentActivity;

import util.ToastHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One Retrofit callback for several requests. kind picks the branch and fixes target's type: 1
 * ReqFeatureFragment, 2 MultiActionClickListener whose target is a SdkKeyTemplateCallback,
 * anything else KeyStoreUploadClickListener. openPayment instead needs a ToolsMenuClickListener target.
 */
public final class RequestCallback implements Callback, ListenerMarker {
	
	public final Object target;
	public final int kind;
	
	public RequestCallback(Object target, int kind) {
		this.kind=kind;
		this.target=target;
	}
	
	@Override
    public void onResponse(Call call, Response response) {
		switch(kind)
		{
			// Request Feature
			case 1:
				 if (response.isSuccessful()) {
            		 ExtFeatureResponse upResponse = (ExtFeatureResponse) response.body();
            	 	ToastHelper.show(((ReqFeatureFragment) target).getContext(), upResponse.getSuccess());
            	 }
            	((ReqFeatureFragment) target).dismiss();
				break;
			//Sdk Key Files
        	case 2:
        		 if (response.isSuccessful()) {
        		GenericResponse r = (GenericResponse) response.body();
         		// Only a non-null body shows the message. An error response shows nothing.
         		if (r!= null) {
         			String message = r.getMessage();
        		SdkKeyTemplateCallback owner = (SdkKeyTemplateCallback) ((MultiActionClickListener) target).target;
          		ToastHelper.show(owner.fragment.getContext(), message);
         		}
        		 }
        		break;
			// Key store upload
        	default:
        		 // On success the progress layout is hidden and the dialog dismissed. On failure
        		 // the dialog stays open with a toast.
        		 if (response.isSuccessful()) {
        		 	((UploadKeyResponse) response.body()).getMessage();
        		 	((KeyStoreUploadClickListener) target).viewLayout.setVisibility(View.GONE);
        		 	((KeyStoreUploadClickListener) target).fragment.dismiss();
        		 } else {
        		 	ToastHelper.show(((KeyStoreUploadClickListener) target).fragment.getContext(), "Upload failed");
        		 }
        		break;
		}		 
	  }	
	
	/**
	 * Opens PaymentActivity for the given template id. The name and version extras are both fixed
	 * to "AdExtPack".
	 */
	public void openPayment(String templateId) {
        Intent intent = new Intent(((ToolsMenuClickListener) target).fragment.getActivity(),PaymentActivity.class);
        intent.putExtra("extId",templateId);
        intent.putExtra("extName","AdExtPack");
        intent.putExtra("extVer","AdExtPack");
        ((ToolsMenuClickListener) target).fragment.startActivity(intent);
	}
	private final void logFailure(Call call, Throwable throwable) {
    }

	@Override
    public void onFailure(Call call, Throwable throwable) {
		switch(kind)
		{
			// Request Feature
			case 1:
            	// A network failure shows the exception message and still dismisses the dialog.
            	ToastHelper.show(((ReqFeatureFragment) target).getContext(), throwable.getMessage());
				((ReqFeatureFragment) target).dismiss();
				break;
			//Sdk Key Files
			case 2:
				// Kind 2 ignores failures. The key store upload prints the stack trace and, as for a
				// refused upload, keeps the dialog open with a toast.
				break;
			default:
				 throwable.printStackTrace();
				 ToastHelper.show(((KeyStoreUploadClickListener) target).fragment.getContext(), "Upload failed");
				break;
			
		}	
		 
    }
	
}
