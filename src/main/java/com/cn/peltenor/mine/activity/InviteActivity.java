/*
 * Shows the invite code from the static Config.inviteCode, copies it to the clipboard and shares
 * the app page through QQ, WeChat or Weibo. All four buttons route to onClick, which picks the
 * action by view id; the three share buttons call share with a platform, which builds a Umeng web
 * link with the code in its description and reports the outcome in a toast.
 */
package com.cn.peltenor.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 邀请好友: shows the invite code kept in Config.inviteCode by the profile and account screens,
 * copies it, and shares the app page with it.
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mine_account_top)
    TopBarView mineAccountTop;
    @BindView(R.id.mine_voucher)
    ImageView mineVoucher;
    @BindView(R.id.mine_code)
    ImageView mineCode;
    @BindView(R.id.mine_number)
    TextView mineNumber;
    @BindView(R.id.mine_copy)
    TextView mineCopy;
    @BindView(R.id.mine_qq)
    ImageView mineQq;
    @BindView(R.id.mine_wx)
    ImageView mineWx;
    @BindView(R.id.mine_wb)
    ImageView mineWb;

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_invite;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mineAccountTop.setTitle("邀请好友");
        mineAccountTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });
        // Read once here; a later change to Config.inviteCode does not show until the screen is
        // reopened.
        mineNumber.setText(Config.inviteCode);
        mineCopy.setOnClickListener(this);
        mineQq.setOnClickListener(this);
        mineWx.setOnClickListener(this);
        mineWb.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By now super.onCreate has set the layout, bound the views and run initView.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in initView reach this switch.
        switch (v.getId()) {
            case R.id.mine_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the current Config.inviteCode, which may differ from the shown text if it
                // changed after initView.
                clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", Config.inviteCode));
                ToastUtils.showShort("邀请码已复制");
                break;
            case R.id.mine_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.mine_wx:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mine_wb:
                // SINA is Umeng's id for Weibo.
                share(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * 分享下载页和邀请码
     */
    private void share(SHARE_MEDIA platform) {
        // The shared link is Config.AppNewurl; the invite code travels only in the description
        // text.
        UMWeb web = new UMWeb(Config.AppNewurl);
        web.setTitle("邀请你一起骑单车");
        // For example, a code of ABC123 gives "注册时填写我的邀请码 ABC123 即可领取代金券".
        web.setDescription("注册时填写我的邀请码 " + Config.inviteCode + " 即可领取代金券");
        // Share results come back through this callback; onStart does nothing, and each of the
        // other three toasts one outcome.
        new ShareAction(this).withMedia(web).setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享取消");
            }
        }).share();
    }
}
