/*
 * Keeps a process-wide credential manager and client id, and starts logout on an IO coroutine,
 * passing logoutUserAction a lambda that forwards its result to the caller's callback.
 */
package com.rentevex.devzstore

import androidx.credentials.CredentialManager
import androidx.fragment.app.FragmentActivity
import com.rentevex.devzstore.fragment.LogoutCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AuthManager {
    /**
     * The account click listener stores a fresh manager here just before calling logoutUser.
     */
    var credentialManager: CredentialManager? = null
    var clientId: String? = null

    fun logoutUser(activity: FragmentActivity, handleResult: LogoutCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            logoutUserAction(
                activity,
                { handleResult.invoke(it) }
            )
        }
    }
}
