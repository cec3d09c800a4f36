package game.callback.core;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Hands a text to the script layer's function with this id, then releases the function.
 */
public class TextCallback implements Runnable {

    public final int callbackId;
    public final String value;

    public TextCallback(int callbackId, String value) {
        this.callbackId = callbackId;
        this.value = value;
    }

    @Override
    public void run() {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callbackId, value);
        Cocos2dxLuaJavaBridge.releaseLuaFunction(callbackId);
    }
}
