/*
 * Every getter goes through read, so prefs must be assigned before the first call. Several getters
 * share a key: getEmail, getUserId and getAccountName all return AccEmail. The three token getters
 * all return AccToken.
 */
package Session;

import android.content.SharedPreferences;

/**
 * The signed-in account, kept in the "DetailSpace" preferences. MainActivity sets prefs and editor
 * once per process; each getter reads one stored key, "" when it is missing.
 */
public final class AccountStore {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    private static String read(String key) {
        return prefs.getString(key, "");
    }

    public static String getUserName() { return read("AccName"); }
    public static String getEmail() { return read("AccEmail"); }
    public static String getUserId() { return read("AccEmail"); }
    public static String getAccountName() { return read("AccEmail"); }
    public static String getAccessKey() { return read("AccToken"); }
    public static String getAuthToken() { return read("AccToken"); }
    public static String getAccountToken() { return read("AccToken"); }
}
