/*
 * A launch screen. It starts BackgroundService, then checks the storage and phone-state
 * permissions. With them granted, it runs a four-second countdown on the skip label and loads a
 * banner, and the countdown's end closes the screen and opens MainActivity. Without them it asks
 * for them under code 100. A grant reruns init through @AfterPermissionGranted(100), and a denial
 * closes the screen. A banner can swap in its own image, add a tap-through link and make skip
 * usable. Back and home key presses are consumed.
 */
package com.cn.peltenor.module;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cn.peltenor.R;
import com.cn.peltenor.module.bike.MainActivity;
import com.cn.peltenor.module.common.BackgroundService;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.common.repository.CommonRepositoryImpl;
import com.cn.peltenor.module.common.bean.Banner;
import com.dorlaria.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.btn_skip)
    TextView btn_skip; //跳过按钮

    @BindView(R.id.iv_image)
    ImageView ivImage;

    /**
     * This one list is used both for the check in hasPermissions and for the request in init.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Stays null until init runs with permissions granted, which is why onDestroy checks for null.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarEnabled(false);
        setContentView(R.layout.activity_splash);

        // A failure to start the service is only printed, so the splash flow still goes on.
        try {
            BackgroundService.start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
    }

    /**
     * 加载操作
     */
    @AfterPermissionGranted(100)
    private void init() {

        if (hasPermissions()) {
            btn_skip.setText(String.format(" %d %s", 3, "跳过"));

            // The timer runs 4000 ms with 1000 ms ticks. onTick divides by 1000 using integers, so
            // 3999 ms left shows "3".
            countDownTimer = new CountDownTimer(1000 * 4, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btn_skip.setText(String.format(" %d %s", millisUntilFinished / 1000, "跳过"));
                }

                @Override
                public void onFinish() {
                    btn_skip.setText(String.format(" %d %s", 0, "跳过"));
                    finish();
                    MainActivity.start(SplashActivity.this);
                }
            };

            countDownTimer.start();

            // The banner loads while the countdown runs. A null banner or an error leaves the
            // default image, and the countdown still moves on to MainActivity.
            addDisposable(new CommonRepositoryImpl().getBanner().subscribe(new Consumer<Banner>() {
                @Override
                public void accept(Banner banner) throws Exception {
                    if (banner != null)
                        showBanner(banner);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }));
        } else {

            // Code 100 matches @AfterPermissionGranted(100), so once every permission is granted
            // init runs again.
            EasyPermissions.requestPermissions(this, "要允许app通过网络或者GPS对您的手机定位", 100, permissions);
        }
    }

    /**
     * Any denial closes the splash without opening MainActivity.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);

        finish();
    }

    private void showBanner(Banner banner) {
        if (hasPermissions()) {
            btn_skip.setVisibility(View.VISIBLE);
            // Resets the label to 3, and the next tick overwrites it.
            btn_skip.setText(" " + 3 + " " + "跳过");
        }
        String image = banner.getActivityCoverImage();
        final String link = banner.getActivityLink();

        // The splash drawable serves both as the placeholder while loading and as the fallback if
        // loading fails.
        Glide.with(this)
                .load(image)
                .placeholder(R.drawable.ic_splash)
                .error(R.drawable.ic_splash)
                .into(ivImage);

        // The tap-through is attached only when permissions are held and the link is non-empty.
        if (hasPermissions() && !TextUtils.isEmpty(link)) {
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The timer is cancelled so its onFinish does not also open MainActivity.
                    countDownTimer.cancel();
                    Intent link_intent = new Intent(SplashActivity.this, WebViewActivity.class);
                    link_intent.putExtra("normal_html", link);

                    // MainActivity is placed under WebViewActivity, so leaving the web page lands
                    // on the main screen.
                    startActivities(new Intent[]{new Intent(SplashActivity.this, MainActivity.class), link_intent});
                    finish();
                }
            });
        }

        // The skip click listener is attached here, once a banner has arrived.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is cancelled so MainActivity is opened only once.
                countDownTimer.cancel();
                finish();
                MainActivity.start(SplashActivity.this);
            }
        });
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, permissions);
    }

    // 禁掉Keycode_back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed, and every other key returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
