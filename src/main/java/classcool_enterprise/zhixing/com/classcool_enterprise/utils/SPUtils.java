/*
 * Reads and writes single string values in a private SharedPreferences file picked by name, so
 * callers can keep separate files apart.
 */
package classcool_enterprise.zhixing.com.classcool_enterprise.utils;

import android.content.Context;

/**
 * Strings in the named SharedPreferences file.
 */
public class SPUtils {
    public static void setStringPreferences(Context context, String name, String key, String value) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getStringPreferences(Context context, String name, String key, String defValue) {
        // defValue comes back when the key was never stored.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
