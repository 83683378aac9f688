/*
 * A selectable recharge amount tile that inflates recharge_item into itself and toggles between a
 * selected and an unselected look when the amount text is tapped. The private flag records the
 * state. check() reads it and switches all three text colours and the background together.
 */
package com.cn.peltenor.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.peltenor.R;

public class RechargeItemView extends RelativeLayout implements View.OnClickListener {

    private TextView rmb;
    private TextView text;
    private TextView money;
    private View view;
    private int flag = 0;

    public RechargeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot set to true returns the root, so view is this item and the
        // background changes in check() apply to the whole tile.
        view = LayoutInflater.from(context).inflate(R.layout.recharge_item, this, true);
        rmb = (TextView) findViewById(R.id.recharge_rmb);
        money = (TextView) findViewById(R.id.recharge_money);
        text = (TextView) findViewById(R.id.recharge_text);

        // Only the amount text listens for taps, so tapping elsewhere in the tile does not toggle
        // it.
        money.setOnClickListener(this);
    }

    //改变控件内容的颜色
    public void check() {
        if (this.flag == 0) {
            rmb.setTextColor(getResources().getColor(R.color.real_white));
            money.setTextColor(getResources().getColor(R.color.real_white));
            text.setTextColor(getResources().getColor(R.color.real_white));
            view.setBackgroundResource(R.drawable.textview_recharge_yes);
            this.flag = 1;
        } else if (1 == this.flag) {
            rmb.setTextColor(getResources().getColor(R.color.mine_text_color));
            money.setTextColor(getResources().getColor(R.color.mine_text_color));
            text.setTextColor(getResources().getColor(R.color.mine_text_color));
            view.setBackgroundResource(R.drawable.textview_recharge_no);
            this.flag = 0;
        }
    }

    //点击金额时切换选中状态
    @Override
    public void onClick(View v) {
        check();
    }
}
