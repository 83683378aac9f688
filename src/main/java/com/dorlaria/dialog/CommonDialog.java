/*
 * Dialog with a title, a message, and either a confirm/cancel pair or a single confirm button,
 * usually created through its Builder. Builder setters only collect values; build() copies them
 * into a new dialog with the dialog_common style. The dialog keeps these values in fields until
 * onCreate, which runs on the first show, inflates the layout and applies them to the views. Any
 * button click runs the matching listener, if one is set, then dismisses the dialog; show() also
 * sets the window width to three quarters of the screen width.
 */
package com.dorlaria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.dorlaria.util.ResourceUtils;
import com.dorlaria.util.ScreenUtils;
import com.dorlaria.mylibrary.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 可配置的Dialog
 * 1. 按钮的模式
 * 2. title
 * 3. message
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * View references stay null until onCreate has run.
     */
    private TextView titleView;
    private TextView messageView;

    private View buttonLayout;
    private TextView confirmButton;
    private TextView cancelButton;

    //单个button
    private TextView confirmSingleButton;

    //双按钮的显示内容
    private String confirmText;
    private String cancelText;

    private String message;
    private String title;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    /**
     * Applies only to the message text; build() always overwrites it with the builder's value.
     */
    private int gravity = Gravity.CENTER;


    /**
     * Fluent builder in which every setter returns the same builder; unset fields keep Java
     * defaults: null for texts and listeners, false for cancelable, and 0 for gravity and mode.
     */
    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private String confirmText;
        private String cancelText;

        /**
         * Stays 0 unless set, and build() passes it on as Gravity.NO_GRAVITY instead of the
         * dialog's own CENTER default.
         */
        private int gravity;
        /**
         * Holds a ButtonMode value; the default 0 means TWO_BUTTONS.
         */
        @ButtonMode
        private int mode;

        private View.OnClickListener confirmListener;
        private View.OnClickListener cancelListener;
        private boolean cancelable;
        private boolean dismissOnClick;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource variants resolve the string right away through ResourceUtils with the
         * builder's context, then store it the same way as the String setters.
         */
        public Builder setMessage(@StringRes int resId) {
            return setMessage(ResourceUtils.getString(context, resId));
        }

        public Builder setTitle(@StringRes int resId) {
            return setTitle(ResourceUtils.getString(context, resId));
        }

        public Builder setConfirmText(@StringRes int resId) {
            return setConfirmText(ResourceUtils.getString(context, resId));
        }

        public Builder setCancelText(@StringRes int resId) {
            return setCancelText(ResourceUtils.getString(context, resId));
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Values other than the ButtonMode constants leave both button areas as the layout defines
         * them, because onCreate's switch matches only 0 and 1.
         */
        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Controls both back-key cancelling and cancelling on an outside touch; the default false
         * keeps both from closing the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            JLog.e("AlterDialog", "cancelable:" + cancelable);
            this.cancelable = cancelable;
            return this;
        }

        //cancel的时候的事件
        public Builder setCancelListener(View.OnClickListener cancelListener) {
            // Runs for btn_cancel.
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener confirmListener) {
            // Runs for btn_confirm and btn_confirm_single.
            this.confirmListener = confirmListener;
            return this;
        }

        //冗余代码
        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }


        /**
         * 构建
         */
        public CommonDialog build() {
            //使用默认样式吧
            CommonDialog dialog = new CommonDialog(context);
            // These calls only store values; they reach the views when onCreate runs on the first
            // show.
            dialog.setMessage(message);
            dialog.setDialogTitle(title);
            dialog.setCancelText(cancelText);
            dialog.setConfirmText(confirmText);

            JLog.e("AlterDialog", "isCancelable:" + cancelable);
            dialog.setCancelable(cancelable);
            // The same flag also drives outside-touch cancelling, so the two settings always match
            // for built dialogs.
            dialog.setCanceledOnTouchOutside(cancelable);

            dialog.setMode(mode);
            dialog.setGravity(gravity);
            //取消按钮的监听器
            dialog.setCancelListener(cancelListener);
            //确定按钮的监听器
            dialog.setConfirmListener(confirmListener);
            return dialog;
        }

        /**
         * 构建并显示
         */
        public CommonDialog buildAndShow() {
            // The first show() triggers onCreate and then applyWindowSize.
            CommonDialog commonDialog = build();
            commonDialog.show();
            return commonDialog;
        }
    }


    /**
     * button的模式
     * 1. 双按钮
     * 2. 单按钮
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonMode {
        /**
         * Plain int constants kept only in source; nothing checks at run time that a mode is one
         * of them.
         */
        int TWO_BUTTONS = 0;
        int SINGLE_BUTTON = 1;
    }

    private @ButtonMode
    int mode = ButtonMode.TWO_BUTTONS;


    public CommonDialog(@NonNull Context context) {
        // Uses the library's dialog_common style.
        this(context, R.style.dialog_common);
    }

    public CommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected CommonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views are looked up and filled here, so setter values stored before the first show
        // take effect now; setters called after that only change fields and do not update views
        // already shown.
        setContentView(R.layout.dialog_common);

        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);

        buttonLayout = findViewById(R.id.layout_twoButton);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        confirmSingleButton = (TextView) findViewById(R.id.btn_confirm_single);

        confirmSingleButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        messageView.setText(message);
        messageView.setGravity(gravity);
        titleView.setText(title);

        // A null or empty text leaves the button label the layout defines.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        // TWO_BUTTONS shows the pair layout and hides the single button; SINGLE_BUTTON does the
        // reverse.
        switch (mode) {
            case ButtonMode.TWO_BUTTONS:
                buttonLayout.setVisibility(View.VISIBLE);
                confirmSingleButton.setVisibility(View.GONE);
                break;
            case ButtonMode.SINGLE_BUTTON:
                buttonLayout.setVisibility(View.GONE);
                confirmSingleButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void show() {
        super.show();
        // Runs on every show, after the window has been shown.
        applyWindowSize();
    }


    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * The listener passed here runs for btn_cancel.
     */
    void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    void setMessage(String message) {
        this.message = message;
    }

    public void setDialogTitle(@Nullable String title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel runs cancelListener and both confirm buttons run confirmListener; a missing
        // listener is skipped, and the dialog is dismissed in every case.
        if (id == R.id.btn_cancel) {
            //按钮的点击事件的callback机制
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        } else if (id == R.id.btn_confirm) {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        } else if (id == R.id.btn_confirm_single && confirmListener != null) {
            confirmListener.onClick(v);
        }
        //点击任意按钮后关闭
        dismiss();
    }


    /**
     * 设置dialog的尺寸
     */
    private void applyWindowSize() {

        Window window = getWindow();
        // If getWindow() returns null, the size is left as it was.
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Context applicationContext = getContext().getApplicationContext();
            // Example: a 1080 px wide screen gives an 810 px wide window, and the height wraps the
            // content.
            attributes.width = (int) (ScreenUtils.getDisplayInfo(applicationContext).getScreenWidth() * 0.75);
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }
}
