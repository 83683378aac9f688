/*
 * Dialog in the common style that shows a loading message, by default the library's loading
 * string.
 */
package com.dorlaria.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.dorlaria.mylibrary.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    private String message;

    public LoadingDialog(@NonNull Context context) {
        this(context, context.getString(R.string.loading));
    }

    public LoadingDialog(@NonNull Context context, String message) {
        super(context, R.style.dialog_common);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message is applied here because its view exists only after setContentView; the
        // constructor just stores it.
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_loading_message)).setText(message);
    }
}
