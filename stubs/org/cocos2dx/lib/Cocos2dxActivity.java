package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity: no game view or engine thread here. Only the
 * member the app calls is kept.
 */
public class Cocos2dxActivity extends Activity {

    /**
     * Runs the callback where the engine would run it; here that is the main thread.
     */
    public void postCallback(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
