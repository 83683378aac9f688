/*
 * Shows the rules screen, which sets its title bar text and closes when the bar's back button is
 * pressed.
 */
package com.cn.peltenor.mine.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.myview.TopBarView;

public class RuleActivity extends BaseActivity {

    @BindView(R.id.rule_top)
    TopBarView ruleTop;

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_rule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ruleTop.setTitle("规则明细");

        // The back click ends this activity and returns to the screen below it.
        ruleTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(RuleActivity.this);
    }
}
