/*
 * Paged list screen for recharge records that supplies a presenter and an adapter to the base list
 * fragment.
 */
package com.cn.peltenor.module.billdetail;

import com.cn.peltenor.module.wallet.bean.ReChargeRecord;
import com.dorlaria.ItemCollection;
import com.dorlaria.base.BaseListFragment;
import com.dorlaria.base.PagingPresenter;

public class ReChargeRecordFragment extends BaseListFragment<ReChargeRecord> {

    public static ReChargeRecordFragment newInstance() {
        return new ReChargeRecordFragment();
    }

    @Override
    public PagingPresenter createPresenter() {
        // The fragment itself acts as the list display, and the presenter receives the handler
        // that setEmptyText returns for an empty list.
        return new ReChargeRecordPresenter(this, setEmptyText("暂无充值明细"));
    }

    @Override
    public ItemCollection<ReChargeRecord> createAdapter() {
        return new ReChargeRecordAdapter(true);
    }
}
