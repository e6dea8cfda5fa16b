/*
 * Handles clicks in dialog fragments, with the action code choosing the branch. Actions 0 and 1
 * pass a fixed template id to the plan fragment's RequestCallback. Any other code selects a
 * keystore file, requesting read access to storage first if it is missing.
 */
package com.rentevex.devzstore.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class DialogClickListener implements View.OnClickListener {
	
    public final int action;
	public final DevzDialogFragment fragment;
	public DialogClickListener(DevzDialogFragment fragment,int action)
	{
		this.action=action;
		this.fragment=fragment;
	}
	
	@Override
	public final void onClick(View v) {
		switch(action)
		{
			// This needs an AdExtPackPlan whose listener is a RequestCallback. Case 1 differs only
			// in the id it passes.
			case 0:
				((RequestCallback) (((AdExtPackPlan) fragment).listener)).openPayment("54");
				break;
			case 1:
				((RequestCallback) (((AdExtPackPlan) fragment).listener)).openPayment("49");
				break;
			// Pick a keystore file, asking for storage access first if needed
			default:
				UploadKeyStoreFragment keyStoreFragment = (UploadKeyStoreFragment) fragment;
				// The request uses code 200. selectKeyStoreFile still runs in the same tap, before
				// the user answers.
				if (ContextCompat.checkSelfPermission(keyStoreFragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(keyStoreFragment.getActivity(),
				new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);

			}
				UploadKeyStoreFragment.selectKeyStoreFile(keyStoreFragment);
	}
	}
}
