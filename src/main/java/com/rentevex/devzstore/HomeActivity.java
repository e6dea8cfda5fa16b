/*
 * A three-tab home that swaps one fragment into homeContainer on each bottom-bar click. The list
 * screen gets the activity's LoaderState, both on first creation and through the factory on
 * re-creation. The tools and account fragments are built without it.
 */
package com.rentevex.devzstore;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.rentevex.devzstore.fragment.AccountFragment;
import com.rentevex.devzstore.fragment.ExtListFragment;
import com.rentevex.devzstore.fragment.ToolsFragment;

/**
 * Home screen after sign-in: the extension list, the tools and the account, switched by the bottom
 * bar. The three share one LoaderState.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    LoaderState loaderState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loaderState = new LoaderState(this);
        // This must come before super.onCreate, which restores fragments through the factory.
        getSupportFragmentManager().setFragmentFactory(new LoaderFragmentFactory(loaderState));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.tabExplore).setOnClickListener(this);
        findViewById(R.id.tabTools).setOnClickListener(this);
        findViewById(R.id.tabAccount).setOnClickListener(this);
        if (savedInstanceState == null) {
            show(ExtListFragment.newInstance(loaderState));
        }
    }

    @Override
    public void onClick(View v) {
        // Hidden before every switch, so a loader the previous tab left showing does not stay over
        // the new one.
        loaderState.hide();
        int id = v.getId();
        if (id == R.id.tabExplore) {
            show(ExtListFragment.newInstance(loaderState));
        } else if (id == R.id.tabTools) {
            show(new ToolsFragment());
        } else {
            show(new AccountFragment());
        }
    }

    private void show(Fragment fragment) {
        // Each click builds a new fragment, so tapping the current tab replaces it with a fresh
        // instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, fragment).commit();
    }
}
