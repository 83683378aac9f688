/*
 * Menu fragment with six entries: account, trips, messages, invites, level and credit.
 * onCreateView inflates the layout, binds the six menu views and registers the fragment as the
 * click listener of each one. onClick maps the clicked view's id to one target activity. It passes
 * a fresh instance of that activity, together with the host activity, to JumpActivityUtils. The
 * binding must happen before any listener is set.
 */
package com.cn.peltenor.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.mine.activity.AccountActivity;
import com.cn.peltenor.mine.activity.CreditActivity;
import com.cn.peltenor.mine.activity.InviteActivity;
import com.cn.peltenor.mine.activity.LevelActivity;
import com.cn.peltenor.mine.activity.MyMessageActivity;
import com.cn.peltenor.mine.activity.TripActivity;
import com.cn.peltenor.myview.MineMenuView;
import com.cn.peltenor.utils.JumpActivityUtils;

/**
 * 中心管理页面
 */
public class CenterFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.mine_center_account)
    MineMenuView mineCenterAccount;
    @BindView(R.id.mine_center_bike)
    MineMenuView mineCenterBike;
    @BindView(R.id.mine_center_news)
    MineMenuView mineCenterNews;
    @BindView(R.id.mine_center_invite)
    MineMenuView mineCenterInvite;
    @BindView(R.id.mine_center_level)
    MineMenuView mineCenterLevel;
    @BindView(R.id.mine_center_credit)
    MineMenuView mineCenterCredit;

    /**
     * Holds the root view from the latest onCreateView. It is set and returned there and read
     * nowhere else in this class.
     */
    private View view;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mine_center, container, false);
        // Fills the six fields. Before this call they are null, so the listener calls below depend
        // on it. The returned Unbinder is not kept, so the fields stay set after the view is
        // destroyed.
        ButterKnife.bind(this, view);
        mineCenterAccount.setOnClickListener(this);
        mineCenterBike.setOnClickListener(this);
        mineCenterNews.setOnClickListener(this);
        mineCenterInvite.setOnClickListener(this);
        mineCenterLevel.setOnClickListener(this);
        mineCenterCredit.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // All six entries share one listener, so the view id is the only way to tell which one was
        // pressed. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.mine_center_account:
                JumpActivityUtils.JumpActivity(getActivity(), new AccountActivity());
                break;
            case R.id.mine_center_bike:
                // The bike entry opens the trip screen, not a separate bike screen.
                JumpActivityUtils.JumpActivity(getActivity(), new TripActivity());
                break;
            case R.id.mine_center_news:
                JumpActivityUtils.JumpActivity(getActivity(), new MyMessageActivity());
                break;
            case R.id.mine_center_invite:
                JumpActivityUtils.JumpActivity(getActivity(), new InviteActivity());
                break;
            case R.id.mine_center_level:
                JumpActivityUtils.JumpActivity(getActivity(), new LevelActivity());
                break;
            case R.id.mine_center_credit:
                JumpActivityUtils.JumpActivity(getActivity(), new CreditActivity());
                break;
        }
    }
}
