/*
 * Loader that returns the local MessengerCompat when the Play services MessengerCompat name is
 * asked for, passing every other name to the standard lookup.
 */
package app.messaging;

import android.util.Log;

public final class MessengerClassLoader extends ClassLoader {

    public final Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if ("com.google.android.gms.iid.MessengerCompat".equals(name)) {
            Log.isLoggable("CloudMessengerCompat", Log.DEBUG);
            return MessengerCompat.class;
        }
        return super.loadClass(name, resolve);
    }
}
