/*
 * A labelled check item that inflates its own layout, takes its label from the mine_checkbox_text
 * XML attribute and keeps its checked state in the public flag field. check() flips between the
 * two states and cancelCheck() only clears. Each of them swaps the icon and the label colour
 * together, so the look stays in step with flag.
 */
package com.cn.peltenor.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.peltenor.R;

public class CheckBoxView extends RelativeLayout{

    private TextView title;
    private ImageView icon;
    /**
     * 0 means unchecked and 1 means checked. Any other value makes both methods do nothing, since
     * neither branch matches it.
     */
    public int flag = 0;

    private String value;
    public CheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.checkbox, this, true);
        title = (TextView) findViewById(R.id.checkbox_text);
        icon = (ImageView) findViewById(R.id.checkbox_icon);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.mine_checkbox_title);
        value = array.getString(R.styleable.mine_checkbox_title_mine_checkbox_text);
        array.recycle();
        title.setText(value);
    }

    public void check() {
        if (this.flag == 0) {
            icon.setImageResource(R.drawable.check);
            title.setTextColor(getResources().getColor(R.color.mine_text_blue));
            this.flag = 1;
        } else if (1 == this.flag) {
            icon.setImageResource(R.drawable.no_confirm);
            title.setTextColor(getResources().getColor(R.color.mine_text_color));
            this.flag = 0;
        }
    }

    /**
     * Unlike check(), calling this on an unchecked item leaves it as it is.
     */
    public void cancelCheck() {
        if (1 == this.flag) {
            icon.setImageResource(R.drawable.no_confirm);
            title.setTextColor(getResources().getColor(R.color.mine_text_color));
            this.flag = 0;
        }
    }
}
