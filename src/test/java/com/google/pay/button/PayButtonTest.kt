/*
 * Hosts the Compose PayButton in a Robolectric activity and checks that the wallet PayButton view
 * it wraps takes its size, options, enabled state and click from the composable's arguments. The
 * enabled flag lives in Compose state, so changing it recomposes the same view, which the test
 * finds by walking the window's view tree.
 */
package com.google.pay.button

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import com.google.android.gms.wallet.button.PayButton as WalletPayButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class PayButtonTest {
    /**
     * A depth-first search that checks children in index order and returns the first wallet button
     * it finds, or null when the tree has none.
     */
    private fun find(view: View): WalletPayButton? = when (view) {
        is WalletPayButton -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun hostsTheWalletButtonWithItsOptionsEnabledStateAndClick() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val enabled = mutableStateOf(true)
        var clicks = 0
        activity.setContent {
            PayButton(onClick = { clicks++ }, allowedPaymentMethods = "[{\"type\":\"CARD\"}]",
                theme = ButtonTheme.Light, height = 48.dp, enabled = enabled.value)
        }
        // Idling the main looper lets composition and layout run before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val button = find(activity.window.decorView)!!
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, button.layoutParams.width)
        // 48.dp is converted to pixels through the screen density; at density 2.0 the expected
        // height is 96.
        assertEquals((48 * activity.resources.displayMetrics.density).toInt(), button.layoutParams.height)
        assertEquals(ButtonTheme.Light.value, button.options.buttonTheme)
        // No button type was passed, so the composable supplies Buy.
        assertEquals(ButtonType.Buy.value, button.options.buttonType)
        assertEquals("[{\"type\":\"CARD\"}]", button.options.allowedPaymentMethods)
        assertTrue(button.isEnabled)
        button.performClick()
        assertEquals(1, clicks)
        enabled.value = false
        // The recomposition caused by the state change only runs once the looper is idled again.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(button.isEnabled)
    }
}
