/*
 * Shows the splash screen, sets up Firebase, Crashlytics and shared preferences, then runs a
 * delayed task on the main thread. Sign-in builds a Google ID credential request with a fresh
 * SHA-256 nonce and runs it on an IO coroutine, with separate success and failure callbacks.
 * Registration goes through fetchData, which falls back to sign-in when the id is empty and
 * otherwise sends a Retrofit call whose response goes to ResponseHandler.
 */
package com.rentevex.devzstore

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import app.messaging.MainActivityHolder
import network.ResponseHandler
import Session.AccountStore
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hanks.htextview.evaporate.EvaporateTextView
import com.rentevex.WebModel.ApiService
import com.rentevex.WebModel.RetrofitClient
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    var statusText: String? = null
    var errorText: String? = null
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        // The default Firebase app is initialized before Crashlytics is first used.
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().log("Testing Crashlytics setup")

        // Set status bar color
        window.statusBarColor = ContextCompat.getColor(this, R.color.blue)

        // Initialize shared preferences if necessary
        if (AccountStore.prefs == null) {
            // AccountStore is static, so this check keeps prefs that already exist when the
            // activity is recreated; the editor is always taken from these same prefs.
            AccountStore.prefs = getSharedPreferences("DetailSpace", MODE_PRIVATE)
            AccountStore.editor = AccountStore.prefs!!.edit()
        }

        val myText: EvaporateTextView = findViewById(R.id.deviz_text)

        // Run the splash text task after a delay
        Handler(Looper.getMainLooper()).postDelayed(MainActivityHolder(16, this, false, myText), 2000L)
    }

    // Credential Manager logic for auth
    fun startCredentialSignIn() {
        // The client id is set before the builder reads it, so the error() fallback below is not
        // reached from this method.
        AuthManager.clientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
        AuthManager.credentialManager = CredentialManager.create(this@MainActivity)
        // Create request for the Google Sign-In
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(
                // Define the request options for Google Sign-In
                GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId(AuthManager.clientId ?: error("Client ID is not set"))
                    .setNonce(generateNonce())
                    .build()
            ).build()
        // The two callbacks differ only by flag: defaultFlag (0) handles a successful sign-in and
        // 1 handles a failure.
        val handleSignIn = CredentialCallback(this@MainActivity, defaultFlag)
        val handleFailure = CredentialCallback(this@MainActivity, 1)
        CoroutineScope(Dispatchers.IO).launch {
        // Start the credential request process asynchronously
            getCredentialAction(
                this@MainActivity,
                request,
                handleSignIn,
                handleFailure
            )
        }
    }

    // Hex encoded SHA-256 hash of a random UUID
    private fun generateNonce(): String {
        // Random UUID text is hashed to 32 bytes, which become 64 lowercase hex characters.
        val bytes = UUID.randomUUID().toString().toByteArray(StandardCharsets.UTF_8)
        val digest = try {
            MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("SHA-256 algorithm not found", e)
        }
        val hash = digest.digest(bytes)
        val hex = StringBuilder()
        for (b in hash) {
            // Masking with 0xff turns a signed byte into 0..255: byte -1 gives "ff", and byte 10
            // gives "a", which the padding below turns into "0a".
            val s = Integer.toHexString(b.toInt() and 0xff)
            if (s.length == 1) {
                hex.append('0')
            }
            hex.append(s)
        }
        return hex.toString()
    }

    // Register the user with the server
    fun fetchData(Id: String, Flag: Int, name: String, otp: String) {
        // With an empty id, no request is sent and sign-in starts instead.
        if (Id.isEmpty()) {
            startCredentialSignIn()
            return
        }

        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // The call is only built here; it is sent when it is enqueued below.
        val call = apiService.registerNewUser(Id, name, otp, Flag)

        val profileLayout =
            (findViewById<View>(R.id.profile_update_title) as LinearLayout).also {
                // The profile title is made visible for any Flag except 1, and is left as it is
                // when Flag is 1.
                if (Flag != 1) {
                    it.visibility = View.VISIBLE
                }
            }

        // enqueue sends the call asynchronously, and ResponseHandler gets the activity, the
        // layout, the id and the name.
        call.enqueue(ResponseHandler(this@MainActivity, profileLayout, Id, name))
    }

    companion object {
        const val defaultFlag = 0
    }
}
