/*
 * Binder interface with one no-argument callback, implemented in this package by
 * StateListenerProxy.
 */
package maps.internal;

import android.os.IInterface;

public interface OnStateListener extends IInterface {

    void onStateChanged();
}
