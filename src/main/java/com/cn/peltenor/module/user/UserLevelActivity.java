/*
 * Shows the user's level as "Lv" text and slides a bike icon along a seven-segment progress bar to
 * the middle of that level's segment. start() puts the level into the "userLevel" extra, and
 * onCreate reads it back, defaulting to 0. The animation is posted to the progress layout so that
 * it runs after layout, once the measured widths it depends on are known. onDestroy cancels it.
 */
package com.cn.peltenor.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.dorlaria.base.BaseActivity;

/**
 * 用户等级
 *
 */
public class UserLevelActivity extends BaseActivity {

    @BindView(R.id.iv_bike)
    ImageView ivBike;
    @BindView(R.id.layout_progress)
    View layoutProgress;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;

    /**
     * Kept as a field only so that onDestroy can cancel an animation that is still running.
     */
    private TranslateAnimation bikeAnimation;

    public static void start(Context context, int userLevel) {
        Intent starter = new Intent(context, UserLevelActivity.class);
        starter.putExtra("userLevel", userLevel);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_level);
        setTitle(R.string.user_level);
        final int level = getIntent().getIntExtra("userLevel", 0);
        tvUserLevel.setText("Lv" + level);
        // getMeasuredWidth returns 0 until the views have been laid out, so computing the offset
        // directly in onCreate would place the bike as if both widths were zero.
        layoutProgress.post(new Runnable() {
            @Override
            public void run() {
                playLevelAnimation(level);
            }
        });
    }

    private void playLevelAnimation(int level) {
        // 进度条分为 7 段，车图标移动到对应等级段的中间
        float segment = layoutProgress.getMeasuredWidth() / 7f;
        float bikeWidth = ivBike.getMeasuredWidth();
        float bikeCenterX = segment / 2f;
        // Example: a bar 700 wide gives segment 100; with a bike 40 wide, level 3 moves it 200 +
        // (50 - 20) = 230. Level 0 gives -70, which is to the left of the start.
        float toX = segment * (level - 1) + (bikeCenterX - bikeWidth / 2f);
        bikeAnimation = new TranslateAnimation(0, toX, 0, 0);
        // One second per level, so higher levels animate longer; level 0 gives a zero-length
        // animation.
        bikeAnimation.setDuration(level * 1000);
        // Without fill-after, the icon would jump back to its laid-out position when the animation
        // ends.
        bikeAnimation.setFillAfter(true);
        ivBike.startAnimation(bikeAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bikeAnimation != null) {
            bikeAnimation.cancel();
        }
    }
}
