/*
 * Hosts the Cocos2d-x game screen and hands itself to two singletons when created. It then
 * forwards every activity result and permission result to the native bridge singleton, and prints
 * any JSONException the bridge throws instead of letting it escape.
 */
package co.evrivel;

import android.content.Intent;
import android.os.Bundle;

import co.mobiwise.AfApplication;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;

public class MainActivity extends Cocos2dxActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.cymero.vaeklv.NativeBridge.getInstance().setActivity(this);

        AfApplication.getInstance().setActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, so the engine sees each result before the bridge does.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            com.cymero.vaeklv.NativeBridge.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            com.cymero.vaeklv.NativeBridge.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
