/*
 * A RecyclerView adapter that lists schools by name. Every item holder it creates is a
 * SchoolViewHolder inflated from item_school. Binding reads the item at the position as a School
 * and shows its name.
 */
package com.cn.peltenor.module.student;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.student.bean.School;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

class SchoolAdapter extends HeaderFooterAdapter {
    @Override
    public void bindItem(BaseViewHolder itemViewHolder, int position) {
        // The cast holds because createItemViewHolder only ever returns SchoolViewHolder.
        SchoolViewHolder holder = (SchoolViewHolder) itemViewHolder;
        bindSchoolHolder(holder, position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createSchoolHolder(parent, viewType);
    }

    public void bindSchoolHolder(SchoolViewHolder holder, int position) {
        // get returns Object, so this assumes the adapter's list was filled with School items, as
        // SchoolActivity does.
        School school = (School) get(position);
        holder.tvSchoolName.setText(school.getSchoolName());
    }

    public SchoolViewHolder createSchoolHolder(ViewGroup parent, int viewType) {
        return new SchoolViewHolder(R.layout.item_school, parent);
    }

    /**
     * Its tvSchoolName field is assigned by SchoolAdapter$SchoolViewHolder_ViewBinding.
     */
    static class SchoolViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_school_name)
        TextView tvSchoolName;

        SchoolViewHolder(@LayoutRes int resId, ViewGroup parent){
            super(resId,parent);
        }
    }
}
