/*
 * Pins three sign-in view ids to fixed numbers, which SplashTest uses as literals, and checks that
 * the address layout inflates under AppTheme with its autocomplete field present.
 */
package com.rentevex.devzstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void layoutInflatesUnderAppThemeAndNumericIdsKeepTheirValues() {
        assertEquals(0x7f090122, R.id.signInPanel);
        assertEquals(0x7f0901e4, R.id.signInButton);
        assertEquals(0x7f0900c5, R.id.signInCard);
        // A null parent inflates the layout on its own, and the theme wrapper makes AppTheme the
        // theme its attributes resolve against.
        View v = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.fragment_address, null);
        assertNotNull(v.findViewById(R.id.autoCompleteTextView4));
    }
}
