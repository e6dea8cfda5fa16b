/*
 * Keeps only the Context it was built with, as a public field.
 */
package api;

import android.content.Context;

public final class NotificationCanceller {
    public final Context context;

    public NotificationCanceller(Context context) {
        this.context = context;
    }
}
