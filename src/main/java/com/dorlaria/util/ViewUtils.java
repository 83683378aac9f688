/*
 * Helpers for common view chores: reading trimmed text and making a whole string resource a
 * clickable link. They also toggle visible or gone, scroll a ScrollView to the end, and enable a
 * button when two inputs are filled.
 */
package com.dorlaria.util;

import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * View 工具
 */
public class ViewUtils {

    public static String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * 把文字设为可点击的链接
     */
    public static void setLinkText(TextView textView, @StringRes int resId, final View.OnClickListener listener) {
        // The span covers the entire text, from 0 to its length, so a tap anywhere on it fires the
        // listener.
        SpannableString text = new SpannableString(textView.getContext().getString(resId));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        // A ClickableSpan receives clicks only when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setVisible(View view, boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden view takes no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void scrollToBottom(final ScrollView scrollView) {
        // Posted so the scroll runs after pending layout, when the new content's height is known.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * 两个输入框都有内容时按钮可用
     */
    public static void setButtonEnabled(EditText first, EditText second, View button) {
        // Whitespace-only input counts as empty, because both texts are trimmed first.
        button.setEnabled(!TextUtils.isEmpty(getTrimmedText(first)) && !TextUtils.isEmpty(getTrimmedText(second)));
    }
}
