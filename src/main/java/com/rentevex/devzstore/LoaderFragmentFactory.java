/*
 * The framework re-creates fragments by class name. This factory intercepts the three that need a
 * LoaderState and gives them the one it holds. Every other class goes to the default reflective
 * path, which needs a public no-argument constructor.
 */
package com.rentevex.devzstore;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.rentevex.devzstore.fragment.ExtListFragment;
import com.rentevex.devzstore.fragment.SdkkeyFragment;
import com.rentevex.devzstore.fragment.StatusFragment;

/**
 * Re-creates the list screens with the activity's LoaderState when the activity is re-created.
 */
public final class LoaderFragmentFactory extends FragmentFactory {
    private final LoaderState loaderState;

    public LoaderFragmentFactory(LoaderState loaderState) {
        this.loaderState = loaderState;
    }

    @NonNull
    @Override
    public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
        // Names are compared in full, so a subclass of these fragments falls through to the
        // default path.
        if (className.equals(ExtListFragment.class.getName())) {
            return ExtListFragment.newInstance(loaderState);
        }
        if (className.equals(StatusFragment.class.getName())) {
            return new StatusFragment(loaderState);
        }
        if (className.equals(SdkkeyFragment.class.getName())) {
            return new SdkkeyFragment(loaderState);
        }
        return super.instantiate(classLoader, className);
    }
}
