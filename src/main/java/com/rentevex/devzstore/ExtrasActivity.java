/*
 * Hosts one fragment, chosen by the ActivityTitle extra, with a LoaderState for the loader view.
 * The factory is installed before super.onCreate, so fragments the framework restores receive the
 * same LoaderState.
 */
package com.rentevex.devzstore;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.rentevex.devzstore.fragment.ExtListFragment;
import com.rentevex.devzstore.fragment.SdkkeyFragment;
import com.rentevex.devzstore.fragment.StatusFragment;

/**
 * One screen for the account and tools extras; the "ActivityTitle" extra picks what it shows:
 * "Status", "SDK Keys", or the extension list for "My Extensions" and "Favourites".
 */
public class ExtrasActivity extends AppCompatActivity {
    LoaderState loaderState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loaderState = new LoaderState(this);
        getSupportFragmentManager().setFragmentFactory(new LoaderFragmentFactory(loaderState));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extras);
        String title = getIntent().getStringExtra("ActivityTitle");
        ((TextView) findViewById(R.id.extrasTitle)).setText(title);
        // On re-creation the restored fragment is kept; replacing it would discard its restored
        // state.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        if ("Status".equals(title)) {
            fragment = new StatusFragment(loaderState);
        } else if ("SDK Keys".equals(title)) {
            fragment = new SdkkeyFragment(loaderState);
        } else {
            fragment = ExtListFragment.newInstance(loaderState);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.extrasContainer, fragment).commit();
    }
}
