/*
 * Keeps one non-cancelable waiting dialog in a static field.
 */
package com.cn.peltenor.bike.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cn.peltenor.R;

/**
 * One waiting dialog at a time; cancelDialog closes the last one shown.
 */
public class ShowProgressDialogUtils {
    private static ProgressDialog progressDialog;

    public static void showDialog(Activity act, String message) {
        // Closes any earlier dialog first, so two never stack.
        cancelDialog();
        progressDialog = new ProgressDialog(act, R.style.LoadingDialog);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void cancelDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when already dismissed, so the field holds no stale dialog or its activity.
        progressDialog = null;
    }
}
