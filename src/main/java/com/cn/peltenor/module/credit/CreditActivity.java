/*
 * Screen listing the user's credit score records as a paged list. BaseListActivity takes its
 * presenter and adapter from the two factory methods below. The title bar's right-hand text opens
 * a web page with the scoring rules.
 */
package com.cn.peltenor.module.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;

import com.cn.peltenor.R;
import com.cn.peltenor.common.Constants;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.credit.bean.CreditRecord;
import com.dorlaria.ItemCollection;
import com.dorlaria.base.BaseListActivity;
import com.dorlaria.base.PagingPresenter;

/**
 * 信用分详情
 */

public class CreditActivity extends BaseListActivity<CreditRecord> {
    public static void start(Context context){
        context.startActivity(new Intent(context, CreditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.credit);
        // Draws a horizontal divider line between the vertically stacked rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        getTitleBar().setRightText("规则解读");
    }

    @Override
    public PagingPresenter createPresenter() {
        // setEmptyText supplies the empty-state handler the presenter reports to, with the message
        // shown when there are no credit records.
        return new CreditRecordPresenter(this,setEmptyText("暂无信用记录"));
    }

    @Override
    public ItemCollection<CreditRecord> createAdapter() {
        // true turns on loading more, so later pages can be requested.
        return new CreditRecordAdapter(true);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Opens the rules page in the in-app web view after the base handling runs.
        WebViewActivity.startWithUrl(this, Constants.Url.CREDIT_SCORE_RULE_URL);
    }
}
