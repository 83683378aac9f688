/*
 * Shows system messages in a RecyclerView, one inflated item_sys_notice row per entry, filling in
 * the title, the formatted creation time and the content from the backing list. Callers fill the
 * list with addAllData and empty it with clear, and the item count always follows the list's
 * current size.
 */
package com.cn.peltenor.bike.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.bean.system.SystemMessage;
import com.cn.peltenor.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SysAdapter extends RecyclerView.Adapter<SysAdapter.SysViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until addAllData is called.
     */
    private List<SystemMessage.DataBean.SysMsgListBean> list = new ArrayList<>();

    public SysAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SysViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sys_notice, parent, false);
        return new SysViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SysViewHolder holder, int position) {
        // The creation time is passed to Date(long), so it is read as milliseconds since the epoch
        // before DateUtil formats it.
        holder.sysTime.setText(DateUtil.dateToString(new Date(list.get(position).getSysMsgCreatetime())));
        holder.sysTitle.setText(list.get(position).getSysMsgTitle());
        holder.textContent.setText(list.get(position).getSysMsgContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAllData(List<SystemMessage.DataBean.SysMsgListBean> temp) {
        // Appends after the existing entries; this method sends no change notification to the
        // RecyclerView.
        list.addAll(temp);
    }

    public void clear() {
        list.clear();
    }


    class SysViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sys_title)
        TextView sysTitle;
        @BindView(R.id.sys_time)
        TextView sysTime;
        @BindView(R.id.text_content)
        TextView textContent;

        public SysViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
