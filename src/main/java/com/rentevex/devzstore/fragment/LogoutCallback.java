/*
 * Receives the result of a logout attempt as a Kotlin Function1. When the result is true, it
 * writes empty strings to the stored profile, name, token, email and licence mode. It then shows a
 * toast and calls finishAffinity to close the activities in the task. It returns null in every
 * case.
 */
package com.rentevex.devzstore.fragment;

import util.ToastHelper;
import kotlin.jvm.functions.Function1;

public final class LogoutCallback implements Function1 {
	
    public final AccountClickListener owner;
	
	public LogoutCallback(AccountClickListener owner)
	{
		this.owner=owner;
	}
	
	@Override
	public final Object invoke(Object argument) {
			// The argument must be a Boolean. A null argument throws when it is unboxed.
			boolean isSuccess = ((Boolean) argument).booleanValue();
				if (isSuccess == true) {
					Session.AccountStore.editor.putString("AccProfile", "");
					Session.AccountStore.editor.commit();
					Session.AccountStore.editor.putString("AccName", "");
					Session.AccountStore.editor.commit();
					Session.AccountStore.editor.putString("AccToken", "");
					Session.AccountStore.editor.commit();
					Session.AccountStore.editor.putString("AccEmail", "");
					Session.AccountStore.editor.commit();
					Session.AccountStore.editor.putString("licenceMode", "");
					Session.AccountStore.editor.commit();
					ToastHelper.show(owner.fragment.getContext(), "Logged Out Successfully");
					owner.fragment.getActivity().finishAffinity();
					
				}
			

			return null;
		
	}
}
