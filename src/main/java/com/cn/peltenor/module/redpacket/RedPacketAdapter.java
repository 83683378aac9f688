/*
 * List adapter for red-packet records. createItemViewHolder inflates the row layout into a
 * RedPacketVH. bindItem then copies a record's description, time and amount into that row's three
 * text views.
 */
package com.cn.peltenor.module.redpacket;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.redpacket.bean.RedPacketRecord;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

public class RedPacketAdapter extends HeaderFooterAdapter<RedPacketRecord, RedPacketAdapter.RedPacketVH> {

    @Override
    public void bindItem(RedPacketVH holder, int position) {
        RedPacketRecord record = get(position);
        holder.tvRedPacketTitle.setText(record.getRedPacketDesc());
        holder.tvRedPacketTime.setText(record.getRedPacketTime());
        holder.tvRedPacketMoney.setText(record.getRedPacketMoney());

    }

    @Override
    public RedPacketVH createItemViewHolder(ViewGroup parent, int viewType) {
        return new RedPacketVH(R.layout.item_red_packet, parent);
    }

    /**
     * Row holder whose three fields RedPacketAdapter$RedPacketVH_ViewBinding assigns. They are
     * package-private so that class, in the same package, can write them directly.
     */
    public static class RedPacketVH extends BaseViewHolder {
        @BindView(R.id.tv_red_packet_title)
        TextView tvRedPacketTitle;
        @BindView(R.id.tv_red_packet_time)
        TextView tvRedPacketTime;
        @BindView(R.id.tv_red_packet_money)
        TextView tvRedPacketMoney;

        public RedPacketVH(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }
    }
}
