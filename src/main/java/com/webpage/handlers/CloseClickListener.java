/*
 * Handles the web-page screen's close button, which ends the screen through
 * CallNameActivity.finishWithCallback with an empty string.
 */
package com.webpage.handlers;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.fenrozo.teenap.CallNameActivity;

/**
 * Closes the screen; when closeTips is given, asks first with it and closes only on yes.
 */
public class CloseClickListener implements View.OnClickListener {

    public final CallNameActivity activity;
    public final String closeTips;

    public CloseClickListener(CallNameActivity activity, String closeTips) {
        this.activity = activity;
        this.closeTips = closeTips;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats null and "" the same, so either one closes at once without a
        // dialog.
        if (TextUtils.isEmpty(closeTips)) {
            CallNameActivity.finishWithCallback("");
            return;
        }
        // Only the yes button closes the screen. The no button has a null listener, so it just
        // dismisses the dialog and leaves the screen open.
        new AlertDialog.Builder(activity)
                .setMessage(closeTips)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> CallNameActivity.finishWithCallback(""))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
