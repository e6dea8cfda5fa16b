/*
 * Binder interface with one no-argument callback, implemented in this package by
 * EventListenerProxy.
 */
package maps.internal;

import android.os.IInterface;

public interface OnEventListener extends IInterface {

    void onEvent();
}
