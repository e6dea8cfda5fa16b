package com.rentevex.devzstore.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.credentials.CredentialManager
import com.rentevex.devzstore.AuthManager
import com.rentevex.devzstore.ExtrasActivity

/**
 * One listener serves every account button, and buttonInt picks the action. Any value outside 0 to
 * 8 opens the extension request dialog.
 */
class AccountClickListener(@JvmField val fragment: AccountFragment, val buttonInt: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (buttonInt) {
            0 -> {
                //This button request feature by user

                val reqFeatureFragment = ReqFeatureFragment("Feature")
                reqFeatureFragment.isCancelable = true // Allow closing when tapped outside
                // Requires the fragment to be attached, because activity and context are null
                // otherwise.
                reqFeatureFragment.show(fragment.activity!!.supportFragmentManager, "ReqFeatureFragment")
            }
            1 -> {
                //This button opens the dialog for uploading a keystore file.
                val uploadKeyStoreFragment = UploadKeyStoreFragment()
                uploadKeyStoreFragment.isCancelable = true // Allow closing when tapped outside
                uploadKeyStoreFragment.show(fragment.activity!!.supportFragmentManager, "UploadKeyStoreFragment")
            }
            2 -> {
                //This button opens the developers page in a browser.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/developers.html"))
                // The chooser shows the browser picker every time, even when a default browser is
                // set.
                fragment.context!!.startActivity(Intent.createChooser(intent, "Choose a browser"))
            }
            3 -> {
                //This button opens the terms and conditions page in a browser.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/terms_and_conditions.html"))
                fragment.context!!.startActivity(Intent.createChooser(intent, "Choose a browser"))
            }
            4 -> {
                //This button opens the privacy policy page in a browser.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/privacy.html"))
                fragment.context!!.startActivity(Intent.createChooser(intent, "Choose a browser"))
            }
            5 -> {
                // This button opens the user's extensions.
                val accountIntent: Intent = Intent(fragment.activity , ExtrasActivity::class.java).apply {
                    putExtra("ActivityTitle", "My Extensions")
                }
                // The three extras buttons open the same activity and differ only in the
                // ActivityTitle extra.
                fragment.startActivity(accountIntent)
            }
            6 -> {
                // This button opens the user's favourites.
                val accountIntent: Intent = Intent(fragment.activity , ExtrasActivity::class.java).apply {
                    putExtra("ActivityTitle", "Favourites")
                }
                fragment.startActivity(accountIntent)
            }
            7 -> {
                // This button opens the user's SDK keys.
                val accountIntent: Intent = Intent(fragment.activity , ExtrasActivity::class.java).apply {
                    putExtra("ActivityTitle", "SDK Keys")
                }
                fragment.startActivity(accountIntent)
            }
            8 -> {
                // This button log outs the users from account
                val credentialManager = CredentialManager.create(fragment.activity!!)
                // Stored before logoutUser is called, replacing any manager kept from sign-in.
                AuthManager.credentialManager = credentialManager  // Store in AuthManager
                AuthManager.logoutUser(fragment.activity!!, LogoutCallback(this))
            }
            else -> {
                // Request a new extension
                val reqFeatureFragment = ReqFeatureFragment("Extension")
                reqFeatureFragment.isCancelable = true // Allow closing when tapped outside
                reqFeatureFragment.show(fragment.activity!!.supportFragmentManager, "ReqFeatureFragment")
            }
        }
    }
}
