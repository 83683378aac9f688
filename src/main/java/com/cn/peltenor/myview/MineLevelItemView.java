/*
 * A labelled row with a title, a value text and a hook image, whose child views are filled in by
 * the ButterKnife binding rather than by findViewById. The value and the hook share one slot, and
 * setHookVisible shows exactly one of them at a time.
 */
package com.cn.peltenor.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;

public class MineLevelItemView extends RelativeLayout{

    @BindView(R.id.mine_level_title)
    TextView mineLevelTitle;
    @BindView(R.id.mine_level_value)
    TextView mineLevelValue;
    @BindView(R.id.mine_level_hook)
    ImageView mineLevelHook;

    public MineLevelItemView(Context context) {
        super(context);
    }

    public MineLevelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mine_level_item, this, true);
        // Binding must follow the inflate, because the binding looks up the child views inside
        // this view.
        ButterKnife.bind(this);
        // The row starts with the value showing and the hook hidden.
        mineLevelHook.setVisibility(View.GONE);
    }

    public void setTitle(String title){
        mineLevelTitle.setText(title);
    }

    public void setValue(String value){
        mineLevelValue.setText(value);
    }

    /**
     * true swaps the value text for the hook image, false shows the value text again.
     */
    public void setHookVisible(boolean visible){
        mineLevelHook.setVisibility(visible ? View.VISIBLE : View.GONE);
        mineLevelValue.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
