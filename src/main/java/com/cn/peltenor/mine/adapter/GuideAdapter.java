/*
 * Feeds user guide entries to an AdapterView and shows only each entry's title in a row. Callers
 * change the list through clear and addAllData. Neither method notifies the view, so the caller
 * has to call notifyDataSetChanged afterwards.
 */
package com.cn.peltenor.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.bean.mine.UserGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户指南adapter
 */
public class GuideAdapter extends BaseAdapter {
    private Context context;
    private List<UserGuide.DataBean.GuideListBean> list = new ArrayList<>();

    public GuideAdapter(Context context) {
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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only a null view is inflated and recycled rows are reused. The title is set on every
        // call, so a reused row never shows the previous entry.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mine_guide, viewGroup, false);
        }
        TextView title = (TextView) view.findViewById(R.id.guide_item_title);
        title.setText(list.get(position).getTitle());
        return view;
    }

    public void clear() {
        list.clear();
    }

    public void addAllData(List<UserGuide.DataBean.GuideListBean> temp) {
        list.addAll(temp);
    }
}
