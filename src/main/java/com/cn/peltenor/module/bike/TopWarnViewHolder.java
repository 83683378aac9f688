/*
 * Holder for the warning banner. bind copies an Action's description into the message text and its
 * action name into the button label.
 */
package com.cn.peltenor.module.bike;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.bike.bean.Action;
import com.dorlaria.adapter.BaseViewHolder;

public class TopWarnViewHolder extends BaseViewHolder{

    @BindView(R.id.layout_warn)
    View layout_warn;
    @BindView(R.id.tv_warn)
    TextView tv_warn;
    @BindView(R.id.btn_warn)
    TextView btn_warn;

    public TopWarnViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Action action) {
        tv_warn.setText(action.getActionDesc());
        btn_warn.setText(action.getActionName());
    }
}
