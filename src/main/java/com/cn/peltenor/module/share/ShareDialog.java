/*
 * A bottom dialog that lets the user pick a share platform. It shows a single grid row with one
 * cell for each SharePlatform value. A tap maps the platform to a Umeng SHARE_MEDIA value, passes
 * it to the host's ShareListener and then closes the dialog. The listener is picked up when the
 * dialog attaches. If the host does not implement ShareListener, taps only close the dialog. Views
 * are bound in onCreateView and released in onDestroyView.
 */
package com.cn.peltenor.module.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cn.peltenor.R;
import com.cn.peltenor.module.invitefriend.SharePlatform;
import com.cn.peltenor.module.invitefriend.SharePlatformAdapter;
import com.dorlaria.OnItemClickListener;
import com.dorlaria.base.BaseBottomDialogFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.List;

public class ShareDialog extends BaseBottomDialogFragment implements OnItemClickListener {

    /**
     * Set only when the host implements ShareListener. Otherwise it stays null and onItemClick
     * shares nothing.
     */
    private ShareListener listener;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the binding created in onCreateView. onDestroyView relies on it being non-null, so the
     * view must have been created first.
     */
    Unbinder unbinder;
    private SharePlatformAdapter adapter;

    public static ShareDialog newInstance() {
        return new ShareDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShareListener) {
            listener = (ShareListener) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This overload assigns the listener from the base class's hostActivity rather than from
        // its argument.
        if (hostActivity instanceof ShareListener) {
            listener = (ShareListener) hostActivity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_share, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new SharePlatformAdapter();
        List<SharePlatform> sharePlatforms = Arrays.asList(SharePlatform.values());
        // The span count equals the number of platforms, so all of them fit in one row. For
        // example, five enum values give five columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getHostContext(), sharePlatforms.size()));
        // The list is filled before the adapter is attached, so the first layout already shows
        // every platform.
        adapter.replaceAll(sharePlatforms);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, int position) {
        if (listener != null) {
            // The adapter returns Object, so the cast assumes the list holds only SharePlatform
            // values, as filled in onCreateView.
            SharePlatform sharePlatform = (SharePlatform) adapter.get(position);
            // Each platform maps to one Umeng target. A SharePlatform value with no case here
            // shares nothing, but the dialog still closes.
            switch (sharePlatform) {
                case WECHAT:
                    listener.share(SHARE_MEDIA.WEIXIN);
                    break;
                case WECHAT_MONMENT:
                    listener.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case QQ:
                    listener.share(SHARE_MEDIA.QQ);
                    break;
                case QQ_ZONE:
                    listener.share(SHARE_MEDIA.QZONE);
                    break;
                case WEIBO:
                    listener.share(SHARE_MEDIA.SINA);
                    break;
            }
        }
        // Runs whether or not a listener exists, so a tap always closes the dialog.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recycler field and the cancel button's click listener, so the destroyed
        // view hierarchy is no longer referenced.
        unbinder.unbind();
    }

    /**
     * Wired by the binding class through a debouncing listener, so rapid repeated taps on cancel
     * do not call dismiss twice.
     */
    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * The host contract. It receives the Umeng platform chosen from the grid.
     */
    public interface ShareListener {
        void share(SHARE_MEDIA share_media);
    }
}
