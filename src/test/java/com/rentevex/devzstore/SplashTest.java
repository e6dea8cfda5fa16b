/*
 * Starts the app with no stored account and, by literal ids that ResourcesTest pins to the R.id
 * values, checks the visible panel, the SignInButton and the clickable card, plus the store title
 * on screen.
 */
package com.rentevex.devzstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.common.SignInButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void setUp() throws Exception {
        Harness.setUp();
    }

    @Test
    public void startWithNoAccountShowsSignInPanel() {
        MainActivity main = Harness.startApp();
        assertEquals(View.VISIBLE, main.findViewById(0x7f090122).getVisibility());
        assertTrue(main.findViewById(0x7f0901e4) instanceof SignInButton);
        assertTrue(main.findViewById(0x7f0900c5).hasOnClickListeners());
        assertTrue(Harness.screen(main).contains("Extension Store"));
    }
}
