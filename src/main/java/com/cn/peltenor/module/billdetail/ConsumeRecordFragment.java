/*
 * Paged list screen for consumption records that supplies a presenter and an adapter to the base
 * list fragment.
 */
package com.cn.peltenor.module.billdetail;

import com.cn.peltenor.module.wallet.bean.ConsumeRecord;
import com.dorlaria.ItemCollection;
import com.dorlaria.base.BaseListFragment;
import com.dorlaria.base.PagingPresenter;

public class ConsumeRecordFragment extends BaseListFragment<ConsumeRecord> {

    public static ConsumeRecordFragment newInstance() {
        return new ConsumeRecordFragment();
    }

    @Override public PagingPresenter createPresenter() {
        // The fragment itself acts as the list display, and the presenter receives the handler
        // that setEmptyText returns for an empty list.
        return new ConsumeRecordPresenter(this, setEmptyText("暂无消费明细"));
    }

    @Override public ItemCollection<ConsumeRecord> createAdapter() {
        return new ConsumeRecordAdapter(true);
    }
}
