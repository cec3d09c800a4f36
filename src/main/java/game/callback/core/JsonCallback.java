package game.callback.core;

import org.json.JSONObject;

/**
 * Hands a JSON object, as text, to the script layer's function with this id.
 */
public class JsonCallback extends TextCallback {

    public JsonCallback(int callbackId, JSONObject json) {
        super(callbackId, json.toString());
    }
}
