// Stand-in for Google sign-in (Play services' credential provider), which does not run here.
// androidx.credentials finds it through the app manifest's CREDENTIAL_PROVIDER_KEY meta-data and
// answers a Google ID request for the test account set in the system properties signin.email,
// signin.name and signin.picture; with no signin.email it has no account, and signin.cancel=true
// makes the user cancel.
package standin;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public final class GoogleSignInProvider implements CredentialProvider {

    public GoogleSignInProvider(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        // Always true here, while the Play services provider depends on Play services being
        // present.
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal signal, Executor executor,
                                CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        String email = System.getProperty("signin.email", "");
        if (Boolean.getBoolean("signin.cancel")) {
            executor.execute(() -> callback.onError(new GetCredentialCancellationException("The user cancelled the sign-in")));
            return;
        }
        GetGoogleIdOption option = null;
        for (CredentialOption o : request.getCredentialOptions()) {
            if (o.getType().equals(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL)) {
                option = GetGoogleIdOption.createFrom(o.getRequestData());
            }
        }
        if (email.isEmpty() || option == null) {
            executor.execute(() -> callback.onError(new NoCredentialException("No Google account on this device")));
            return;
        }
        String name = System.getProperty("signin.name", email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')));
        String picture = System.getProperty("signin.picture", "");
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId(email)
                .setDisplayName(name)
                .setProfilePictureUri(picture.isEmpty() ? null : Uri.parse(picture))
                .setIdToken(idToken(email, name, option))
                .build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    /** An unsigned JWT for the account, bound to the request's client id and nonce. */
    private static String idToken(String email, String name, GetGoogleIdOption option) {
        try {
            JSONObject claims = new JSONObject().put("email", email).put("name", name)
                    .put("aud", option.getServerClientId()).put("nonce", option.getNonce())
                    .put("iat", System.currentTimeMillis() / 1000);
            // Marked alg none with an empty signature part, unlike Google's ID tokens, which
            // Google signs.
            return encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal signal, Executor executor,
                                   CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        // Always refused here; the Play services provider can also create passwords and passkeys.
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Not supported")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal signal, Executor executor,
                                  CredentialManagerCallback<Void, ClearCredentialException> callback) {
        // Nothing is cleared; success is reported at once.
        executor.execute(() -> callback.onResult(null));
    }
}
