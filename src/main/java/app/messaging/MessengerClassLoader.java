package app.messaging;

import android.util.Log;

public final class MessengerClassLoader extends ClassLoader {

    /**
     * Serves MessengerCompat for the GMS iid class name; other names go to the parent.
     */
    public final Class<?> loadClass(String str, boolean z) throws ClassNotFoundException {
        if ("com.google.android.gms.iid.MessengerCompat" == str || (str != null && str.equals("com.google.android.gms.iid.MessengerCompat"))) {
            Log.isLoggable("CloudMessengerCompat", 3);
            return MessengerCompat.class;
        }
        return super.loadClass(str, z);
    }
}
