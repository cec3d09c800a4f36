/*
 * Shows a web page in a WebView screen that is opened with a JSON parameter string, and reports
 * back to a script-side callback when the page is closed. onCreate parses the intent's "paramStr"
 * for url, orientation and closeTips, wires the back and close buttons, configures the WebView and
 * loads the URL with a bridge object exposed to page script. The open page and the pending
 * callback id sit in static fields, so finishWithCallback can close the page and deliver one
 * message without holding a reference. onDestroy blanks and destroys the WebView and clears the
 * static instance.
 */
package com.fenrozo.teenap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.cymero.vaeklv.NativeBridge;
import com.evrivel.legend.teenap.R;
import com.webpage.handlers.BackClickListener;
import com.webpage.handlers.CloseClickListener;
import com.webpage.handlers.PageChromeClient;
import com.webpage.handlers.PageWebViewClient;

import game.config.core.JsonKeys;
import game.text.core.ResourceStrings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class CallNameActivity extends Activity {

    public WebView webView;
    public TextView titleView;
    public ImageButton backButton;
    public ImageButton closeButton;
    public String url;
    /**
     * The screen currently open, set in onCreate and cleared by finishWithCallback or onDestroy;
     * null means there is nothing to close.
     */
    public static CallNameActivity instance = null;
    public static String sharedString = "";
    /**
     * Script-side callback id taken from the intent extras; 0 means none is pending, and it is
     * reset to 0 once the callback has been sent.
     */
    public static int luaCallbackId = 0;

    public static String getSharedString() {
        return sharedString;
    }

    public static String setSharedString(String _str) {
        sharedString = _str;
        return _str;
    }

    public static WebView getWebView(CallNameActivity _browser) {
        return _browser.webView;
    }

    public static TextView getTitleView(CallNameActivity _browser) {
        return _browser.titleView;
    }

    /**
     * Reads a raw resource as text line by line, appending a newline after every line, so "a\nb"
     * comes back as "a\nb\n" and an empty resource as "". Returns null if reading fails; closing
     * the buffered reader in finally also closes the underlying stream.
     */
    public static String readRawResource(Context context, int resId) {
        final InputStream inputStream = context.getResources().openRawResource(resId);
        final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        String line;
        final StringBuilder result = new StringBuilder();

        try {
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line).append('\n');
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException ignore) {
            }
        }

        return result.toString();
    }

    private void loadRawResource(int resId) {
        readRawResource(getApplicationContext(), resId);
    }

    /**
     * Loads this.url, which onCreate set from the parameters, and exposes a NativeBridge.JsBridge
     * object to page script under the name JSInterface.
     */
    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
    private void loadPageWithBridge() {
        webView.loadUrl(this.url);
        webView.addJavascriptInterface(new NativeBridge.JsBridge(), "JSInterface");
    }

    /**
     * 关闭当前页面，并把消息回传给脚本层的回调
     *
     * @param _msg 回传的消息
     */
    public static void finishWithCallback(String _msg) {
        // Clearing instance right after finish makes a second call return at once, and resetting
        // luaCallbackId makes the message go out at most once; with an id of 0 the page closes
        // without any callback.
        if (instance == null) {
            return;
        }
        instance.finish();
        instance = null;
        if (luaCallbackId > 0) {
            NativeBridge.sendCallback(luaCallbackId, _msg);
            luaCallbackId = 0;
        }
    }

    /**
     * Enables JavaScript, DOM storage, zoom gestures without on-screen controls, and a wide
     * viewport at 100 percent initial scale and text zoom. HTTP content inside an HTTPS page is
     * blocked, but that setting exists only from Lollipop on, hence the version check.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void configureWebView(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setLoadWithOverviewMode(false); // 是否使用比例的view显示网页内容
        settings.setSaveFormData(true);// 页面彼此之间表单数据能共享
        settings.setSupportZoom(true); // 用于设置WebView是否支持放缩，默认为true
        settings.setBuiltInZoomControls(true);// 设置内置的缩放控件
        settings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        settings.setAppCacheEnabled(true);// 应用是否开启缓存功能
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置WebView缓存
        settings.setUseWideViewPort(true);// 支持viewport布局

        view.setInitialScale(100);// 设置 缩放比例

        settings.setJavaScriptEnabled(true);// 启用JS
        settings.setDomStorageEnabled(true);// 开启DOM
        settings.setBlockNetworkImage(false);// 是否显示网络图像
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        settings.setSupportMultipleWindows(true);// 支持多窗口

        settings.setTextZoom(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second0ain);
        instance = this;
        backButton = findViewById(R.id.imageButton);
        closeButton = findViewById(R.id.imageButton2);
        titleView = findViewById(R.id.textView);
        backButton.setOnClickListener(new BackClickListener(this));

        Bundle extras = getIntent().getExtras();
        String paramStr = extras.getString("paramStr");

        // Starts as an empty object, so if paramStr fails to parse every later lookup fails
        // softly: url and closeTips stay null and the orientation falls back to portrait.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(paramStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.url = jsonObject.getString("url"); // 传来的url
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Bundle.getInt yields 0 when the key is absent, which finishWithCallback treats as no
        // callback.
        luaCallbackId = extras.getInt(ResourceStrings.get(JsonKeys.callbackIdKey));

        String orientation = null;
        try {
            // A missing orientation gives portrait; otherwise the value is read as an int
            // ActivityInfo constant, e.g. 0 for landscape. A non-numeric value throws, and the
            // requested orientation is then left unchanged.
            orientation = jsonObject.optString("orientation", null);
            if (orientation == null) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(jsonObject.getInt("orientation"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String closeTips = null;
        try {
            closeTips = jsonObject.getString("closeTips");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // closeTips is null here when the parameters lack it.
        closeButton.setOnClickListener(new CloseClickListener(this, closeTips));

        webView = findViewById(R.id.webview);
        // The client is attached before loadPageWithBridge so that it is already in place for the
        // first page load.
        webView.setWebViewClient(new PageWebViewClient(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            configureWebView(webView);
        }

        // 加载页面
        loadPageWithBridge();
        webView.setWebChromeClient(new PageChromeClient(this));

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        super.onResume();
        // The RequiresApi annotation does not stop the call on older versions, so this runtime
        // check is what guards WebView.onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static instance only if it still points here, so a newer page opened in the
        // meantime keeps its reference. The WebView is then loaded with empty HTML to drop the
        // current page, its history cleared and it is destroyed, all before super.onDestroy.
        if (instance == this) {
            instance = null;
        }
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
