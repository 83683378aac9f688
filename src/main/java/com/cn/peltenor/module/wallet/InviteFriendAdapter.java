/*
 * Adapter rows for invite records. createItemViewHolder always inflates item_invitefriend into an
 * InviteRecordVH, and bindItem casts each holder back and fills it from the InviteRecord at that
 * position. Because every item type gets the same holder, the holder cast holds for any type
 * value.
 */
package com.cn.peltenor.module.wallet;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.wallet.bean.InviteRecord;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

public class InviteFriendAdapter extends HeaderFooterAdapter {

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        bindInviteRecord((InviteRecordVH) holder, position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int type) {
        return createInviteRecordViewHolder(parent, type);
    }

    public void bindInviteRecord(InviteRecordVH holder, int position) {
        // Assumes the item at this position is an InviteRecord; any other type throws
        // ClassCastException.
        InviteRecord item = (InviteRecord) get(position);
        holder.tvTitle.setText(item.getPhone());
        // The invite time is shown as given after a fixed label, with no formatting.
        holder.tvSubTitle.setText("邀请时间：" + item.getInviteTime());
    }

    public InviteRecordVH createInviteRecordViewHolder(ViewGroup parent, int type) {
        return new InviteRecordVH(R.layout.item_invitefriend, parent);
    }

    static class InviteRecordVH extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subTitle)
        TextView tvSubTitle;
        @BindView(R.id.tv_state)
        TextView tvState;

        InviteRecordVH(int id, ViewGroup group) {
            super(id, group);
        }
    }
}
