/*
 * A paged list screen of invite records. It supplies BaseListActivity with an
 * InviteRecordPresenter, built from this screen and its empty helper, and an InviteFriendAdapter.
 * onCreate adds only a title and row spacing.
 */
package com.cn.peltenor.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cn.peltenor.module.wallet.bean.InviteRecord;
import com.dorlaria.ItemCollection;
import com.dorlaria.SpaceItemDecoration;
import com.dorlaria.base.BaseListActivity;
import com.dorlaria.base.PagingPresenter;
import com.dorlaria.util.ScreenUtils;

public class InviteFriendRecordActivity extends BaseListActivity<InviteRecord> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteFriendRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showInfo("邀请好友列表");

        // recyclerView comes from the base class and is used right after super.onCreate. The
        // spacing is 10dp converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(this, 10.0F)));
    }

    @Override
    public PagingPresenter createPresenter() {
        return new InviteRecordPresenter(this, getEmptyHelper());
    }

    @Override
    public ItemCollection<InviteRecord> createAdapter() {
        return new InviteFriendAdapter();
    }
}
