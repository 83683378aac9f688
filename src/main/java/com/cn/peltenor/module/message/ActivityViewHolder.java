/*
 * Holds the notice container, icon and text views of one list row; ActivityViewHolder_ViewBinding
 * fills these fields from the matching view ids.
 */
package com.cn.peltenor.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.dorlaria.adapter.BaseViewHolder;

public class ActivityViewHolder extends BaseViewHolder {

    @BindView(R.id.layout_notice)
    View layout_notice;

    @BindView(R.id.iv_notice)
    ImageView ic_notice;

    @BindView(R.id.tv_notice)
    TextView tv_notice;

    public ActivityViewHolder(View view) {
        super(view);
    }
}
