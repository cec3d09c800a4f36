/*
 * Static helpers that build a one-entry string Bundle, join strings and objects by Java string
 * concatenation, and write verbose log lines.
 */
package app.util.text;

import android.os.Bundle;
import android.util.Log;

public class TextBundleUtils {

    public static Bundle createBundle(String key, String value) {
        Bundle data = new Bundle();
        data.putString(key, value);
        return data;
    }

    /**
     * Object operands go through String.valueOf, so null becomes "null": concatObject("a", null)
     * gives "anull".
     */
    public static String concatObject(String text1, Object text2) {
        return text1 + text2;
    }

    public static String concatWithSuffix(String prefix, Object middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static String concatThree(String top, String middle, String bottom) {
        return top + middle + bottom;
    }

    /**
     * Returns the builder rather than a string so callers can keep appending.
     */
    public static StringBuilder newBuilder(String text1) {
        return new StringBuilder()
                .append(text1);
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /**
     * Message and value are joined before logging; the tag is last among the parameters but first
     * in Log.v.
     */
    public static void logVerbose(String message, Object value, String tag) {
        Log.v(tag, message + value);
    }

}
