/*
 * Popup dialog that shows the cover image of one activity. The public constructor stores the
 * activity, and onCreate inflates the layout, binds the views and loads the image. Tapping either
 * the image or the close button dismisses the dialog; tapping the image first opens the activity
 * link when one exists.
 */
package com.cn.peltenor.module.message;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.message.bean.Activity;
import com.dorlaria.image.ImageLoader;

public class PopupAdDialog extends Dialog {

    public PopupAdDialog(@NonNull Context context, @NonNull Activity activity) {
        this(context, R.style.dialog_popup);
        // Set after the chained constructor returns, which is still before onCreate reads it when
        // the dialog is first shown.
        this.activity = activity;
    }

    private PopupAdDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @BindView(R.id.iv_image)
    ImageView ivImage;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_popup_activity);
        // Must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        ImageLoader.loadImage(getContext(), activity.getActivityCoverImage(), ivImage);
    }

    @OnClick({R.id.iv_image, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                if (!TextUtils.isEmpty(activity.getActivityLink())) {
                    WebViewActivity.startWithActivity(getContext(), activity);
                }
                break;
            default:
                break;
        }
        dismiss();
    }
}
