/*
 * Title bar with a left icon, a centred title and right text, inflated from a layout into this
 * frame. The bar handles clicks on the icon and on the right text itself. It forwards each click
 * to one OnTitleBarClickListener, telling the two sides apart by view identity.
 */
package com.dorlaria.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlaria.mylibrary.R;

/**
 * 标题栏：左侧图标、居中标题、右侧文字
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private ImageView leftImage;
    private TextView titleText;
    private TextView rightText;
    private OnTitleBarClickListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        leftImage = (ImageView) findViewById(R.id.titleBar_left);
        titleText = (TextView) findViewById(R.id.titleBar_title);
        rightText = (TextView) findViewById(R.id.titleBar_right);
        leftImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    public void setLeftImage(@DrawableRes int resId) {
        leftImage.setImageResource(resId);
        // Setting an image also makes the icon visible.
        leftImage.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Empty or null text hides the right item, so it takes no space and cannot be clicked.
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are ignored.
        if (listener == null) {
            return;
        }
        if (v == leftImage) {
            listener.onLeftClick();
        } else if (v == rightText) {
            listener.onRightClick();
        }
    }

    public interface OnTitleBarClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
