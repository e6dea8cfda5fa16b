/*
 * Immutable carrier for one Intent, set once in the constructor.
 */
package app.messaging;

import android.content.Intent;

/**
 * The Intent read from a safe-parcel object by ParcelCreator(0).
 */
public final class IntentParcel {
    public final Intent intent;

    public IntentParcel(Intent intent) {
        this.intent = intent;
    }
}
