/*
 * Butter Knife binding for UserProfileActivity. It writes six views into the activity's fields and
 * gives the head-image and nickname layouts debouncing click listeners that both call
 * onViewClicked, which switches on the clicked view's id. The two layouts are kept in private
 * fields so that unbind can remove their listeners. Every lookup is required, so a missing id
 * fails at bind time.
 */
package com.cn.peltenor.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
    private UserProfileActivity target;

    @UiThread
    public UserProfileActivity_ViewBinding(UserProfileActivity target) {
        // The decor view is searched, so views anywhere in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        this.target = target;

        target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_headImage, "field 'ivHeadImage'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNameIdentifyState = Utils.findRequiredViewAsType(source, R.id.tv_name_identify_state, "field 'tvNameIdentifyState'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.layout_identify_state = Utils.findRequiredView(source, R.id.layout_identify_state, "field 'layout_identify_state'");
        // One local variable is reused for both clickable layouts; the fields hold the references
        // that unbind needs.
        View view;
        view = Utils.findRequiredView(source, R.id.layout_headImage, "method 'onViewClicked'");
        // Kept so that unbind can detach this listener later.
        headImageLayout = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not open two
        // dialogs or two editors.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_nickname, "method 'onViewClicked'");
        nicknameLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileActivity target = this.target;
        // target is nulled first, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadImage = null;
        target.tvNickname = null;
        target.tvName = null;
        target.tvNameIdentifyState = null;
        target.tvPhone = null;
        target.layout_identify_state = null;

        // Removing the listeners drops the anonymous listeners, which still hold the activity even
        // after its fields have been nulled.
        headImageLayout.setOnClickListener(null);
        headImageLayout = null;
        nicknameLayout.setOnClickListener(null);
        nicknameLayout = null;
    }

    /**
     * Declared here but assigned in the constructor, and read again only by unbind.
     */
    private View headImageLayout;
    private View nicknameLayout;
}
