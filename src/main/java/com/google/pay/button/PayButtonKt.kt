package com.google.pay.button

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton as WalletPayButton

/**
 * A @Composable function to add a native Pay button in your Android app.
 *
 * @param onClick Button click listener
 * @param allowedPaymentMethods Allowed payment methods passed to the button
 * @param modifier [Modifier]
 * @param theme Theme of the button.
 * @param type Type of the button.
 * @param height Height of the button in dp.
 * @param enabled Controls the enabled state of the Button.
 */
@Composable
fun PayButton(
    onClick: () -> Unit,
    allowedPaymentMethods: String,
    modifier: Modifier = Modifier,
    theme: ButtonTheme = ButtonTheme.Dark,
    type: ButtonType = ButtonType.Buy,
    height: Dp = 100.dp,
    enabled: Boolean = true,
) {
    val density = LocalDensity.current
    // Converted to whole pixels with truncation; for example, 100.dp at density 1.333 gives 133.3,
    // which becomes 133.
    val heightPX = with(density) { height.toPx().toInt() }

    // Theme, type, height and payment methods are applied only when the view is created in
    // factory. Enabled state and click handling are reapplied in update.
    AndroidView(
        factory = remember(theme, type, heightPX, allowedPaymentMethods) {
            { context ->
                WalletPayButton(context).apply {
                    // Width fills the parent, and height is fixed at the converted pixel value.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPX)
                    initialize(
                        ButtonOptions.newBuilder()
                            .setButtonTheme(theme.value)
                            .setButtonType(type.value)
                            .setAllowedPaymentMethods(allowedPaymentMethods)
                            .build()
                    )
                }
            }
        },
        modifier = modifier,
        update = remember(enabled, onClick) {
            { button: WalletPayButton ->
                button.isEnabled = enabled
                // Rebinding on each update makes clicks call the latest onClick.
                button.setOnClickListener { onClick() }
            }
        }
    )
}
