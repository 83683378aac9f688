/*
 * Screen with a pager of two bill lists, recharge records and consumption records, titled with the
 * bill detail string.
 */
package com.cn.peltenor.module.billdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cn.peltenor.R;
import com.dorlaria.base.BaseViewpagerActivity;

public class BillDetailActivity extends BaseViewpagerActivity {
    /**
     * Opens the screen from the given Context without any extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BillDetailActivity.class);
        context.startActivity(starter);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.billDetail);
    }

    /**
     * Each fragment is added together with its title resource, recharge records first and
     * consumption records second.
     */
    @Override protected void addFragments() {
        addFragmentById(ReChargeRecordFragment.newInstance(), R.string.billDetail_ReChargeRecord);
        addFragmentById(ConsumeRecordFragment.newInstance(), R.string.billDetail_ConsumeRecord);
    }
}
