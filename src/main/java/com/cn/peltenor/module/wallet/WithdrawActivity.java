/*
 * Drives the withdrawal screen from one server snapshot. loadWithdrawInfo fetches a WithdrawInfo,
 * fills the labels, stores it for sharing and sets the withdraw, red-packet and WeChat click
 * handlers from its values. Withdrawal and red-packet transfer show a progress state with onShow
 * and onHide; on success they close this screen and open WalletActivity. Binding runs in a fixed
 * chain: OAuth verify, then a profile lookup, then the server bind, then a reload. Unbinding
 * deletes the OAuth grant before the server unbind and reload. shareApi is created in onCreate and
 * released in onDestroy, and activity results are forwarded to UMShareAPI.
 */
package com.cn.peltenor.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.common.Constants;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.login.model.LoginRepositoryImpl;
import com.cn.peltenor.module.share.ShareDialog;
import com.cn.peltenor.module.wallet.model.WalletDataSource;
import com.cn.peltenor.module.wallet.model.WalletRepository;
import com.cn.peltenor.module.wallet.bean.WithdrawInfo;
import com.cn.peltenor.utils.MoneyFormatter;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.dialog.CommonDialog;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.util.ScreenUtils;
import com.dorlaria.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Withdrawal screen. It shows the red-packet and withdrawable balances, binds or unbinds WeChat,
 * withdraws, turns red packets into balance and shares an invitation. The share dialog calls back
 * share with the chosen platform.
 */
public class WithdrawActivity extends BaseActivity implements ShareDialog.ShareListener{

    /**
     * Routes the three buttons that ButterKnife binds. One opens the red-packet rules page in a
     * WebView, one shows the share dialog, and one opens the invitation record list.
     */
    @OnClick({R.id.btn_common_problem, R.id.btn_invite_friend, R.id.btn_invite_friend_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_common_problem:
                WebViewActivity.startWithUrl(this, "http://static.cycling.example/app/red-packet-rule");
                break;
            case R.id.btn_invite_friend:
                showShareDialog();
                break;
            case R.id.btn_invite_friend_num:
                InviteFriendRecordActivity.start(this);
                break;
        }
    }

    /**
     * Passes no extras, so everything shown comes from the loadWithdrawInfo request.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    /**
     * These views are assigned by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.tv_red_packet_balance)
    TextView tvRedPacketBalance;
    @BindView(R.id.tv_weChatId)
    TextView tvWeChatId;
    @BindView(R.id.layout_bind_weChat)
    LinearLayout layoutBindWeChat;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.btn_balance)
    TextView btnBalance;
    @BindView(R.id.btn_withdraw)
    TextView btnWithdraw;
    @BindView(R.id.tv_can_withdraw_num)
    TextView tv_can_withdraw_num;
    @BindView(R.id.btn_invite_friend_num)
    TextView btn_invite_friend_num;
    @BindView(R.id.tv_has_withdraw_num)
    TextView tv_has_withdraw_num;
    /**
     * Bind-WeChat dialog. Its buttons dismiss it through this field, and onDestroy dismisses it if
     * it is still showing.
     */
    private AlertDialog dialog;
    /**
     * Unbind confirmation dialog, kept so onDestroy can dismiss it.
     */
    private CommonDialog cancelBindDialog;
    private WalletDataSource walletService = new WalletRepository();
    /**
     * Assigned at the end of onCreate. Used for the WeChat OAuth calls and released in onDestroy.
     */
    private UMShareAPI shareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        showInfo("提现");
        loadWithdrawInfo();
        shareApi = UMShareAPI.get(this);
    }

    /**
     * Fetches the wallet snapshot and rebuilds the screen from it. It runs again after a
     * successful bind or unbind, and each run replaces the click listeners. Those listeners
     * capture this snapshot's amounts and bind state.
     */
    private void loadWithdrawInfo(){
        addDisposable(walletService.getWithdrawInfo().subscribe(new Consumer<WithdrawInfo>() {
            @Override
            public void accept(WithdrawInfo info) throws Exception {
                final boolean bindWeChat = info.isBindWeChat();
                // Stored for share(), which returns early until this first response has arrived.
                withdrawInfo = info;
                final int withdrawnMoney = info.getWithdrawnMoney(); //直接提现
                final String redPacketMoney = info.getRedPacketMoney();// 红包
                final int remainWithdrawTimes = info.getRemainWithdrawTimes();

                tv_can_withdraw_num.setText("剩余可提现" + remainWithdrawTimes + "次");
                btn_invite_friend_num.setText("已成功邀请" + info.getTotalWithdrawTimes() + "人");
                tv_has_withdraw_num.setText("已提现" + info.getWithdrawTimes()+ "次");
                tvRedPacketBalance.setText(redPacketMoney + "元");
                tvAvailableBalance.setText(withdrawnMoney + "元");
                // redPacketMoney is a decimal string. For example, "0.00" parses to 0 and disables
                // the button, while "1.50" enables it.
                btnBalance.setEnabled(Double.parseDouble(redPacketMoney) > 0);
                tvWeChatId.setText(bindWeChat ? "已绑定" : "未绑定");

                // A withdrawal in progress overrides every other condition and keeps the button
                // disabled.
                if (info.isWithdrawing()) {
                    btnWithdraw.setText("正在提现中");
                    btnWithdraw.setEnabled(false);
                } else {
                    // Withdrawal needs WeChat bound, at least one remaining attempt and at least
                    // 20 in withdrawnMoney. For example, bound with 2 attempts left and 25 enables
                    // the button; 19 or 0 attempts keeps it disabled.
                    boolean canWithdraw = bindWeChat && remainWithdrawTimes > 0 && withdrawnMoney >= 20;
                    btnWithdraw.setText("立即提现");
                    btnWithdraw.setEnabled(canWithdraw);
                }
                // Sends the whole withdrawable amount, fixed at this response, as a string; for
                // example, 25 becomes "25".
                btnWithdraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        withdraw(String.valueOf(withdrawnMoney));
                    }
                });

                // Transfers the full red-packet amount exactly as the server returned it.
                btnBalance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        transferRedPacket(redPacketMoney);
                    }
                });

                // Chooses between the unbind confirmation and the bind prompt using the bind state
                // from this response.
                layoutBindWeChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bindWeChat) {
                            showCancelBindDialog();
                        } else {
                            showBindWeChatDialog();
                        }
                    }
                });
            }
        }, new ErrorHandler()));
    }

    /**
     * Deletes the local WeChat authorization first and calls the server unbind only when that
     * completes. On error or cancel the flow stops with no message and the binding stays.
     */
    private void removeWeChatOauth() {
        shareApi.deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                unbindWeChat();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }


    /**
     * Reloads only when the server reports success, so the label and row click switch to the
     * unbound state. A failed result is ignored without a toast.
     */
    private void unbindWeChat() {
        addDisposable(
                new LoginRepositoryImpl().unbindWechat()
                        .subscribe(new Consumer<HttpResult>() {
                            @Override
                            public void accept(HttpResult r) throws Exception {
                                if (r.isSuccess()) {
                                    loadWithdrawInfo();
                                }
                            }
                        }, new ErrorHandler())
        );
    }


    /**
     * Receives the OAuth result started from the bind dialog. It continues to the profile lookup
     * only when the map holds a value under Constants.OPENID_KEY; otherwise the flow ends
     * silently.
     */
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (map != null && map.containsKey(Constants.OPENID_KEY)) {
                String openId = map.get(Constants.OPENID_KEY);
                fetchWeChatInfo(openId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    /**
     * Reads the WeChat profile for a display name and then binds with the openId from the OAuth
     * step. A null map, an error or a cancel skips binding.
     */
    private void fetchWeChatInfo(final String openId) {
        shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (map != null) {
                    // A missing name key binds with an empty nickname. A present name is trimmed,
                    // so " name " is sent as "name".
                    String screenName = map.containsKey(Constants.SCREEN_NAME_KEY) ? map.get(Constants.SCREEN_NAME_KEY).trim() : "";
                    bindWeChat(openId, screenName);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }


    /**
     * Inflates the prompt with layoutBindWeChat as the parent only for layout params, without
     * attaching it. Confirm dismisses the prompt and starts WeChat OAuth with authListener; cancel
     * only dismisses.
     */
    private void showBindWeChatDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_bind_wechat,
                layoutBindWeChat,
                false);
        v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareApi.doOauthVerify(WithdrawActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            }
        });

        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // show() returns the built dialog, so the field is set before either button can be tapped.
        dialog = new AlertDialog.Builder(this,
                R.style.dialog_common)
                .setView(v)
                .show();

        // The width is set after show(), once the window exists. For example, a 1080-pixel-wide
        // screen gives an 810-pixel dialog whose height wraps its content.
        Window window = dialog.getWindow();
        if(window != null){
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (ScreenUtils.getDisplayInfo(getApplicationContext()).getScreenWidth() * 0.75);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Only the cancel button gets a listener: it carries the unbind text and starts
     * removeWeChatOauth. No confirm listener is set.
     */
    private void showCancelBindDialog() {
        cancelBindDialog = new CommonDialog.Builder(this)
                .setTitle("取消绑定")
                .setMessage("确定取消绑定微信?")
                .setConfirmText("不了")
                .setCancelText("取消绑定")
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeWeChatOauth();
                    }
                })
                .buildAndShow();
    }

    /**
     * Shows the progress state, then submits the amount; onHide runs after a success, a failed
     * result or an error. On success this screen finishes and WalletActivity opens. A failed
     * result only shows a toast and stays here.
     */
    private void withdraw(String money) {
        onShow();
        addDisposable(walletService.withdrawRedPacket(money)
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult r) throws Exception {
                        onHide();
                        if (r.isSuccess()) {
                            ToastUtils.show("提现金额将打到您绑定的微信账户中，1-7个工作日到账");
                            finish();
                            WalletActivity.start(WithdrawActivity.this);
                        }else
                            ToastUtils.show("提现失败");
                    }
                }, new ErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        onHide();
                    }
                }));
    }

    /**
     * Converts the red-packet amount into balance. Progress, success and failure handling match
     * withdraw.
     */
    private void transferRedPacket(final String money) {
        onShow();
        addDisposable(walletService.payRedPacket(money)
                .subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult r) throws Exception {
                onHide();
                if(r.isSuccess()){
                    ToastUtils.show("红包转余额成功");
                    finish();
                    WalletActivity.start(WithdrawActivity.this);
                }else
                    ToastUtils.show("红包转余额失败");
            }
        }, new ErrorHandler(){
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                onHide();
            }
        }));
    }

    /**
     * Final step of the bind chain. On success it reloads, so the label reads bound and the row
     * click opens the unbind dialog; a failed result shows a toast. Errors go only to
     * ErrorHandler.
     */
    private void bindWeChat(String openId, String nickName) {
        addDisposable(
                new LoginRepositoryImpl().bindWechat(openId, nickName)
                        .subscribe(new Consumer<HttpResult>() {
                            @Override
                            public void accept(HttpResult r) throws Exception {
                                if (r.isSuccess()) {
                                    ToastUtils.show("绑定微信成功");
                                    loadWithdrawInfo();
                                }else
                                    ToastUtils.show("绑定微信失败");
                            }
                        }, new ErrorHandler())
        );
    }


    ///分享
    private WithdrawInfo withdrawInfo;
    /**
     * Shows the platform picker under the fragment tag "shareDialog"; the platform chosen there
     * comes back through share().
     */
    private void showShareDialog(){
        ShareDialog.newInstance().show(getSupportFragmentManager(), "shareDialog");
    }


    /**
     * Builds the invitation link from the stored snapshot. Nothing is shared before the first
     * wallet response sets withdrawInfo.
     */
    @Override
    public void share(SHARE_MEDIA shareMedia) {
        if(withdrawInfo == null)
            return;
        String str = "http://static.cycling.example/activity/check-in-invitation";
        // The base URL passes through MoneyFormatter.buildUrlWithParams, and the register gift
        // amount is then added with "&" as one more query parameter.
        UMWeb web = new UMWeb(MoneyFormatter.buildUrlWithParams(str) + "&registerGiftAmt=" + withdrawInfo.getRegisterGiftAmt());
        // The same gift amount appears in the title, so the link and the title always match.
        web.setTitle("送你" + withdrawInfo.getRegisterGiftAmt() +  "元现金红包，速来领取" );
        // The thumbnail bitmap is decoded from the drawable resource on every share.
        web.setThumb(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_share)));
        web.setDescription("点击即可提现");
        // The callback shows a toast on success and on error; start and cancel are ignored.
        new ShareAction(this)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.show("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.show("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .setPlatform(shareMedia)
                .share();
    }




    /**
     * Forwards every activity result to UMShareAPI, so the UMeng auth and share flows started here
     * can receive their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the share API, then dismisses whichever dialog is still showing and clears its
     * field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        shareApi.release();
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }

        if( cancelBindDialog != null && cancelBindDialog.isShowing()){
            cancelBindDialog.dismiss();
            cancelBindDialog = null;
        }
    }
}
