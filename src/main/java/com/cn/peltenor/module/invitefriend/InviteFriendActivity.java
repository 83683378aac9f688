/*
 * Shows the user's own invite code, accepts a friend's code, and shares an app page to a chosen
 * social platform. onCreate fills a grid with one cell per SharePlatform constant and then loads
 * invite info from the repository. Submitting a code saves it and, on success, reloads the info so
 * the input becomes locked. Each request is passed to addDisposable and wrapped in onShow/onHide.
 * Sharing runs through the Umeng ShareAction, whose outcome arrives in shareListener; UMShareAPI
 * also receives onActivityResult and is released in onDestroy.
 */
package com.cn.peltenor.module.invitefriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.invitefriend.api.InviteRepository;
import com.cn.peltenor.module.invitefriend.api.InviteRepositoryImpl;
import com.cn.peltenor.module.invitefriend.bean.InviteInfo;
import com.dorlaria.OnItemClickListener;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.util.ViewUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

/**
 * 邀请好友界面
 */
public class InviteFriendActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.layout_invite_info)
    View layout_invite_info;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SharePlatformAdapter adapter;
    /**
     * Each repository call returns a stream; its subscription is handed to addDisposable together
     * with a success consumer and an ErrorHandler.
     */
    private InviteRepository inviteService = new InviteRepositoryImpl();

    /**
     * Needs no extras; the screen fetches everything it shows.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);

        setTitle(R.string.invite_friend);

        adapter = new SharePlatformAdapter();
        // One cell per SharePlatform constant, in declaration order.
        List<SharePlatform> platforms = Arrays.asList(SharePlatform.values());
        // The span count equals the item count (5), so every platform fits in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, platforms.size()));
        adapter.replaceAll(platforms);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Runs after the views and adapter are set up, because the callbacks write into those
        // views.
        loadInviteInfo();
    }

    /**
     * Both the success and error paths call onHide, so the loading indicator never stays up
     * after the request ends.
     */
    private void loadInviteInfo() {
        onShow();
        addDisposable(inviteService.getInviteInfo().subscribe(new Consumer<InviteInfo>() {
                    @Override
                    public void accept(InviteInfo inviteInfo) throws Exception {
                        onHide();

                        // Reveals the info panel only once data has arrived.
                        layout_invite_info.setVisibility(View.VISIBLE);
                        String friendInviteCode = inviteInfo.getFriendInviteCode();
                        // TextUtils.isEmpty treats both null and "" as no code. A non-empty friend
                        // code means one is already bound, so it is shown and both the input and
                        // the submit button are disabled. An empty code leaves them enabled.
                        boolean hasCode = !TextUtils.isEmpty(friendInviteCode);
                        etInviteCode.setEnabled(!hasCode);
                        btnSubmit.setEnabled(!hasCode);
                        if (hasCode) {
                            etInviteCode.setText(friendInviteCode);
                        }
                        // The user's own code is shown whether or not a friend code exists.
                        tvInviteCode.setText(inviteInfo.getInviteCode());
                    }
                }, new ErrorHandler() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // The ErrorHandler superclass reports the error first; onHide
                                // still has to run here.
                                super.accept(e);
                                onHide();
                            }
                        }
                )
        );
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The text is trimmed, so whitespace-only input counts as empty and shows the toast
        // without sending a request.
        String inviteCode = ViewUtils.getTrimmedText(etInviteCode);
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.show(R.string.inviteCode_empty);
            return;
        }

        submitInviteCode(inviteCode);
    }

    private void submitInviteCode(String inviteCode) {
        onShow();
        // A failed HttpResult still reaches this consumer, so onHide runs here for both outcomes.
        addDisposable(inviteService.saveInviteInfo(inviteCode).subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult result) throws Exception {
                        onHide();
                        // Only on success is the info reloaded, which shows the saved code and
                        // locks the input. The server message is toasted either way.
                        if (result.isSuccess()) {
                            loadInviteInfo();
                        }
                        ToastUtils.show(result.getMessage());
                    }
                }, new ErrorHandler() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        super.accept(e);
                        onHide();
                    }
                })
        );
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // The adapter holds only the SharePlatform values placed in onCreate, so the cast holds.
        SharePlatform platform = (SharePlatform) adapter.get(position);
        shareToPlatform(platform);
    }

    private void shareToPlatform(SharePlatform platform) {
        // The shared link is built by appending this app's package name as the pkgname query
        // parameter.
        String url = "http://a.app.qq.com/o/simple.jsp?pkgname=" + getPackageName();
        UMWeb web = new UMWeb(url);
        web.setTitle("示例出行");
        // The launcher icon serves as the link thumbnail.
        UMImage thumb = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        web.setThumb(thumb);
        web.setDescription("您的好友邀你一起骑行");

        // Routes the share result for every platform to shareListener.
        ShareAction action = new ShareAction(this).withMedia(web).setCallback(shareListener);

        // Each of the five constants maps to one SHARE_MEDIA target; WECHAT_MONMENT maps to
        // WEIXIN_CIRCLE.
        switch (platform) {
            case WECHAT:
                action.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case QQ:
                action.setPlatform(SHARE_MEDIA.QQ);
                break;
            case WECHAT_MONMENT:
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case WEIBO:
                action.setPlatform(SHARE_MEDIA.SINA);
                break;
            case QQ_ZONE:
                action.setPlatform(SHARE_MEDIA.QZONE);
                break;
        }

        action.share();
    }

    /**
     * Only success and failure show a toast; start and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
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
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which uses them to finish shares that return
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance tied to this activity after the base teardown.
        UMShareAPI.get(this).release();
    }

}
