/*
 * Menu fragment with three entries: feedback, exception handling and the guide. onCreateView
 * inflates the layout, binds the three menu views and makes the fragment their click listener.
 * onClick picks a screen from the clicked view's id. Two entries go through JumpActivityUtils with
 * a new activity instance. The guide entry starts GuideActivity with a plain Intent.
 */
package com.cn.peltenor.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.mine.activity.ExceptionDealWithActivity;
import com.cn.peltenor.mine.activity.FeedbackActivity;
import com.cn.peltenor.mine.activity.GuideActivity;
import com.cn.peltenor.myview.MineMenuView;
import com.cn.peltenor.utils.JumpActivityUtils;

/**
 * 异常板块
 * A simple {@link Fragment} subclass.
 */
public class AbnormalFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.mine_abnormal_feedback)
    MineMenuView mineAbnormalFeedback;
    @BindView(R.id.mine_abnormal_abnormal)
    MineMenuView mineAbnormalAbnormal;
    @BindView(R.id.mine_abnormal_guide)
    MineMenuView mineAbnormalGuide;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_abnormal, container, false);
        // Must run before the setOnClickListener calls, because the fields are null until binding
        // fills them. The returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        mineAbnormalFeedback.setOnClickListener(this);
        mineAbnormalAbnormal.setOnClickListener(this);
        mineAbnormalGuide.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        // An id other than the three listed falls through and does nothing. The Intent created
        // above is used only by the guide case.
        switch (v.getId()) {
            case R.id.mine_abnormal_feedback:
                JumpActivityUtils.JumpActivity(getActivity(),new FeedbackActivity());
                break;
            case R.id.mine_abnormal_abnormal:
                JumpActivityUtils.JumpActivity(getActivity(),new ExceptionDealWithActivity());
                break;
            case R.id.mine_abnormal_guide:
                // getContext comes from the host activity; a click arrives only while the
                // fragment's view is shown.
                intent.setClass(getContext(), GuideActivity.class);
                startActivity(intent);
                break;
        }
    }
}
