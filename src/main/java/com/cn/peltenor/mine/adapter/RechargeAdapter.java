/*
 * Renders recharge plans as tappable tiles in an AdapterView and keeps track of one chosen tile.
 * The chosen position lives in selected. A click stores that position, writes the plan's amount to
 * the shared Config value and redraws every row so the old tile loses its highlight. Because the
 * constructor empties that shared value, the adapter must be built before the screen reads it.
 */
package com.cn.peltenor.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.bean.mine.PayBalanceType;
import com.cn.peltenor.utils.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值方案adapter. A tap selects one plan and puts its amount in Config.balancePayMoney, which
 * RechargeActivity pays; no plan is selected when the screen opens.
 */
public class RechargeAdapter extends BaseAdapter {
    private Activity context;
    private List<PayBalanceType.DataBean.RechargePlanListBean> list = new ArrayList<>();
    /**
     * -1 matches no position, so every tile starts in its unselected style.
     */
    private int selected = -1;

    public RechargeAdapter(Activity context) {
        this.context = context;
        Config.balancePayMoney = "";
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.recharge_item, viewGroup, false);
        }
        PayBalanceType.DataBean.RechargePlanListBean plan = list.get(position);
        TextView rmb = (TextView) view.findViewById(R.id.recharge_rmb);
        TextView money = (TextView) view.findViewById(R.id.recharge_money);
        TextView text = (TextView) view.findViewById(R.id.recharge_text);
        money.setText(moneyText(plan.getRpStartmoney()));
        text.setText(plan.getRpTitle());
        // Colours and background are set on both branches every time, so a recycled view never
        // keeps the highlight of the tile it showed before.
        int color = context.getResources().getColor(position == selected ? R.color.real_white : R.color.mine_text_color);
        rmb.setTextColor(color);
        money.setTextColor(color);
        text.setTextColor(color);
        view.setBackgroundResource(position == selected ? R.drawable.textview_recharge_yes : R.drawable.textview_recharge_no);
        // A new listener is set on each bind; it captures position, which is why the parameter is
        // final.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                Config.balancePayMoney = moneyText(list.get(position).getRpStartmoney());
                // Redraws every row so only the new position gets the selected style.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Whole amounts drop the decimal: 50.0 gives "50" and 49.9 gives "49.9". The same text is used
     * for display and for the pay amount.
     */
    private String moneyText(double money) {
        return money == (long) money ? String.valueOf((long) money) : String.valueOf(money);
    }

    /**
     * Appends without notifying. selected is a position, so adding items does not reset it.
     */
    public void addData(List<PayBalanceType.DataBean.RechargePlanListBean> temp) {
        list.addAll(temp);
    }
}
