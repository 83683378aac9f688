/*
 * Paged list screen of red-packet records. It supplies the base list activity with a
 * RedPacketRecordPresenter for loading pages and a RedPacketAdapter for drawing rows. It also adds
 * its title and a vertical divider between rows.
 */
package com.cn.peltenor.module.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;

import com.cn.peltenor.module.redpacket.bean.RedPacketRecord;
import com.dorlaria.ItemCollection;
import com.dorlaria.base.BaseListActivity;
import com.dorlaria.base.PagingPresenter;

public class RedPacketRecordActivity extends BaseListActivity<RedPacketRecord> {

    public static void start(Context context) {
        Intent intent = new Intent(context, RedPacketRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInfo("红包明细");
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public PagingPresenter createPresenter() {
        // This activity serves as the presenter's ListDisplay, together with the base class's
        // empty-state helper.
        return new RedPacketRecordPresenter(this, getEmptyHelper());
    }

    @Override
    public ItemCollection<RedPacketRecord> createAdapter() {
        return new RedPacketAdapter();
    }
}
