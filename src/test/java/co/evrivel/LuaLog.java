package co.evrivel;

import static org.robolectric.Shadows.shadowOf;

import app.core.Sdk;

import game.text.core.ResourceStrings;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game screen as the app does and reads the log, where the stand-ins write what reached
 * the script layer and the SDKs.
 */
public final class LuaLog {

    /** Starts MainActivity, waits for the SDK core's start and drops the start's permission screen. */
    public static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Sdk.getExecutor().submit(() -> null).get();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** The last value that the script function with this id got, or null. */
    public static String answer(int id) {
        String value = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            if (item.msg.startsWith("call " + id + ": ")) {
                value = item.msg.substring(item.msg.indexOf(": ") + 2);
            }
        }
        return value;
    }

    /** A value of the answer's JSON, read under its hidden key. */
    public static Object value(int id, String hiddenKey) throws JSONException {
        return new JSONObject(answer(id)).opt(ResourceStrings.get(hiddenKey));
    }

    /** The position of the first log line of this tag that holds the text, or -1. */
    public static int find(String tag, String text) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).tag.equals(tag) && logs.get(i).msg.contains(text)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean logged(String tag, String text) {
        return find(tag, text) >= 0;
    }
}
