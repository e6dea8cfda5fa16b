/*
 * Requests a credential from the shared credential manager using the given request, then passes
 * either the response or the GetCredentialException to the matching callback on the UI thread.
 */
package com.rentevex.devzstore

import android.app.Activity
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException

suspend fun getCredentialAction(
    activity: Activity,
    request: GetCredentialRequest,
    handleSignIn: (GetCredentialResponse) -> Unit,
    handleFailure: (GetCredentialException) -> Unit
) {
    try {
        // AuthManager.credentialManager must already be set, or this call throws.
        val result = AuthManager.credentialManager!!.getCredential(
            context = activity,
            request = request
        )
        activity.runOnUiThread {
            handleSignIn(result)
        }
    } catch (e: GetCredentialException) {
        // Only GetCredentialException is handled here; any other exception reaches the calling
        // coroutine.
        activity.runOnUiThread{
            handleFailure(e)
        }
    }
}
