package com.rentevex.devzstore

import android.app.Activity
import androidx.credentials.ClearCredentialStateRequest

//Signs out the user
// Clears the credential state and reports success or failure on the UI thread
suspend fun logoutUserAction(
    activity: Activity,
    handleResult: (Boolean) -> Unit
) {
    // Any Exception maps to false, and the result is always delivered on the UI thread.
    try {
        val clearRequest = ClearCredentialStateRequest()
        AuthManager.credentialManager!!.clearCredentialState(clearRequest)
        activity.runOnUiThread{
            handleResult(true)
        }
    } catch (e: Exception) {
        activity.runOnUiThread{
            handleResult(false)
        }
    }
}
