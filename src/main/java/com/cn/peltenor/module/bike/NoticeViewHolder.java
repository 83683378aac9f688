/*
 * Holder for a notice row. Its @BindView fields are filled from the row view by
 * NoticeViewHolder_ViewBinding and stay null until that binding runs.
 */
package com.cn.peltenor.module.bike;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.dorlaria.adapter.BaseViewHolder;

public class NoticeViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.layout_notice)
    LinearLayout layoutNotice;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    public NoticeViewHolder(View itemView) {
        super(itemView);
    }
}
