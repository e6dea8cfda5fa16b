/*
 * Completes the Credential Manager sign-in. On success it accepts only a Google ID token
 * credential. It writes the picture, name, id and ID token to the shared editor in one commit,
 * then passes the id, name and token to MainActivity.fetchData. Both failure paths set the
 * activity's error text first, then toast that same text.
 */
package com.rentevex.devzstore;

import androidx.credentials.Credential;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import Session.AccountStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.ToastHelper;

/**
 * Kotlin Function1 for the credential request. Flag 0 receives the GetCredentialResponse, stores
 * the Google account and registers it; flag 1 receives the GetCredentialException and shows it,
 * leaving the sign-in panel on screen.
 */
public final class CredentialCallback implements Function1<Object, Unit> {
    public final MainActivity activity;
    public final int flag;

    public CredentialCallback(MainActivity activity, int flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Unit invoke(Object argument) {
        switch (flag) {
            case 0:
                Credential credential = ((GetCredentialResponse) argument).getCredential();
                // Any other credential type is refused before anything is written to preferences.
                if (!(credential instanceof CustomCredential)
                        || !GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())) {
                    activity.setErrorText("Unexpected credential type");
                    ToastHelper.show(activity, activity.getErrorText());
                    break;
                }
                GoogleIdTokenCredential google = GoogleIdTokenCredential.createFrom(credential.getData());
                // A null display name or picture URI becomes an empty string; the id and token are
                // stored as returned.
                String name = google.getDisplayName() == null ? "" : google.getDisplayName();
                AccountStore.editor.putString("AccProfile", google.getProfilePictureUri() == null ? "" : google.getProfilePictureUri().toString());
                AccountStore.editor.putString("AccName", name);
                // The Google id is stored under AccEmail, which is why AccountStore.getEmail
                // returns it.
                AccountStore.editor.putString("AccEmail", google.getId());
                AccountStore.editor.putString("AccToken", google.getIdToken());
                // commit writes synchronously, so the account is stored before fetchData runs.
                AccountStore.editor.commit();
                activity.fetchData(google.getId(), 0, name, google.getIdToken());
                break;
            default:
                // Any flag other than 0 takes this branch, so argument must then be a
                // GetCredentialException.
                GetCredentialException e = (GetCredentialException) argument;
                // When the exception has no message, its type string follows "Sign in failed: "
                // instead.
                activity.setErrorText("Sign in failed: " + (e.getErrorMessage() == null ? e.getType() : e.getErrorMessage()));
                ToastHelper.show(activity, activity.getErrorText());
        }
        // Unit.INSTANCE is the Kotlin void result that Function1 requires.
        return Unit.INSTANCE;
    }
}
