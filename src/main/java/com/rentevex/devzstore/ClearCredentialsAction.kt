package com.rentevex.devzstore

import android.app.Activity
import androidx.credentials.ClearCredentialStateRequest

// Clears the stored credential state and reports the result on the UI thread
suspend fun clearCredentialsAction(
    activity: Activity,
    handleResult: (Boolean) -> Unit
) {
    // Any Exception is reported as false, and either result is delivered on the UI thread.
    try {
        AuthManager.credentialManager!!.clearCredentialState(ClearCredentialStateRequest())
        activity.runOnUiThread { handleResult(true) }
    } catch (e: Exception) {
        activity.runOnUiThread { handleResult(false) }
    }
}
