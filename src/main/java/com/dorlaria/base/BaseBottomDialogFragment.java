/*
 * Dialog fragment shown as a full-width sheet anchored to the bottom of the screen. It keeps the
 * attaching Activity for subclasses, sets a title-less style in onCreate and sizes the window in
 * onStart.
 */
package com.dorlaria.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.dorlaria.mylibrary.R;

/**
 * 从底部弹出、占满宽度的对话框
 */
public class BaseBottomDialogFragment extends DialogFragment {

    protected Activity hostActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.dialog_common);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog is created, and getDialog is null when the
        // fragment is used without a dialog.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public Context getHostContext() {
        return hostActivity;
    }
}
