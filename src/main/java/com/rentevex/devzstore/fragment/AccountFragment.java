/*
 * Builds the account screen from stored session values and wires its menu cards to one click
 * handler. It loads the stored "AccProfile" image into a circular crop, shows the user name, and
 * shows the stored keystore name or a prompt to upload one. Ten cards each get their own
 * AccountClickListener, told apart by a distinct integer code. Both stored values are read through
 * AccountStore.prefs, so that must be set before this view is created.
 */
package com.rentevex.devzstore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.rentevex.devzstore.R;

import Session.AccountStore;

public class AccountFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_account, container, false);
        ImageView imageView = v.findViewById(R.id.imageProfile);
        // Glide is bound to the container view here rather than to the fragment, and the stored
        // string is passed to load as it is.
        Glide.with(container)
                .load(AccountStore.prefs.getString("AccProfile", ""))
                .circleCrop()
                .into(imageView);
        TextView profileName = v.findViewById(R.id.profileName);
        TextView keystoreName = v.findViewById(R.id.keystoreName);
        profileName.setText(AccountStore.getUserName());
        // A missing or empty "KeystoreName" entry yields "", which turns the label into the
        // "Upload Keystore" prompt; any stored name is read a second time and shown as is.
        keystoreName.setText(AccountStore.prefs.getString("KeystoreName", "").isEmpty() ? "Upload Keystore" : AccountStore.prefs.getString("KeystoreName", ""));
        CardView updateUserCard = v.findViewById(R.id.updateUser);
        // Every card shares the same listener class, and only the integer says which card was
        // tapped: codes 1 to 9 go to the cards from update-user down to GitLab.
        updateUserCard.setOnClickListener(new AccountClickListener(this, 1));

        CardView reportBugCard = v.findViewById(R.id.reportBug);
        reportBugCard.setOnClickListener(new AccountClickListener(this, 2));
        CardView keystoreCard = v.findViewById(R.id.keystore);
        keystoreCard.setOnClickListener(new AccountClickListener(this, 3));
        CardView blogCard = v.findViewById(R.id.blog);
        blogCard.setOnClickListener(new AccountClickListener(this, 4));
        CardView supportCard = v.findViewById(R.id.support);
        supportCard.setOnClickListener(new AccountClickListener(this, 5));
        CardView aboutUs = v.findViewById(R.id.aboutUs);
        aboutUs.setOnClickListener(new AccountClickListener(this, 6));
        CardView sourceForge = v.findViewById(R.id.sourceForge);
        sourceForge.setOnClickListener(new AccountClickListener(this, 7));
        CardView gitHub = v.findViewById(R.id.github);
        gitHub.setOnClickListener(new AccountClickListener(this, 8));
        CardView gitLab = v.findViewById(R.id.gitLab);
        gitLab.setOnClickListener(new AccountClickListener(this, 9));
        CardView telegram = v.findViewById(R.id.telegram);
        // Telegram takes code 0, so the ten cards use each of 0 to 9 exactly once.
        telegram.setOnClickListener(new AccountClickListener(this, 0));


        return v;
    }

}
