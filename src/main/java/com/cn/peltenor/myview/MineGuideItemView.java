/*
 * A row view that inflates mine_guide_item into itself and sets its title once from the
 * mine_guide_item_title XML attribute. The second text view then serves as a value that callers
 * can set, restyle with the yellow text style or read back as a String. Callers can also hide the
 * trailing icon.
 */
package com.cn.peltenor.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.peltenor.R;

/**
 * 现实选项文本的信息
 */

public class MineGuideItemView extends RelativeLayout{
    private TextView title;
    private ImageView icon;
    private String text;
    private TextView value;

    public MineGuideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mine_guide_item, this, true);

        title = (TextView) findViewById(R.id.mine_guide_item_text);
        value = (TextView) findViewById(R.id.mine_guide_item_text_value);
        icon = (ImageView) findViewById(R.id.mine_guide_item_icon);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.mine_guide_item);
        text = array.getString(R.styleable.mine_guide_item_mine_guide_item_title);
        title.setText(text);
    }

    public void setValue(String text) {
        this.value.setText(text);
    }

    public void changeText() {
        this.value.setTextAppearance(getContext(), R.style.mine_guide_item_text_yellow);
    }

    public void goneIcon() {
        icon.setVisibility(View.GONE);
    }

    /**
     * Appending an empty string turns the CharSequence into a String, so an empty value comes back
     * as an empty string.
     */
    public String getValue() {
        return value.getText() + "";
    }
}
