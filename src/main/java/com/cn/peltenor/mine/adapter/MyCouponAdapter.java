/*
 * Lists a user's vouchers in an AdapterView, each row showing amount, title, expiry date and
 * count. Data only grows: addData appends to the end and does not notify the view.
 */
package com.cn.peltenor.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.bean.mine.MyCoupon;
import com.cn.peltenor.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 代金券adapter
 */
public class MyCouponAdapter extends BaseAdapter {
    private Context context;
    private List<MyCoupon.DataBean.UserToRedeemsBean> list = new ArrayList<>();

    public MyCouponAdapter(Context context) {
        this.context = context;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mine_coupon, viewGroup, false);
        }
        // No holder is kept on the recycled view, so the four views are looked up again on each
        // call. getRedeemCode() is read twice and must not return null.
        MyCoupon.DataBean.UserToRedeemsBean coupon = list.get(position);
        ((TextView) view.findViewById(R.id.coupon_money)).setText(coupon.getRedeemCode().getRedeemCodeMoney() + "元");
        ((TextView) view.findViewById(R.id.coupon_title)).setText(coupon.getRedeemCode().getRedeemCodeTitle());
        ((TextView) view.findViewById(R.id.coupon_time)).setText("有效期至 " + DateUtil.dateToString(new Date(coupon.getEndTime())));
        ((TextView) view.findViewById(R.id.coupon_num)).setText("x" + coupon.getNum());
        return view;
    }

    public void addData(List<MyCoupon.DataBean.UserToRedeemsBean> temp) {
        list.addAll(temp);
    }
}
