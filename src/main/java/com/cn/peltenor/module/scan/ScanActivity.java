/*
 * Shows a camera QR scanner in a fragment and returns the decoded text to the caller as an
 * activity result. start launches it with request code 100. A successful decode sets result code 1
 * with the text under "result_string", a failure sets code 2 with an empty string, and both finish
 * the screen. A checkbox toggles the flash light, and a button switches to manual id entry.
 * parseBikeId extracts the bike number from such a result Intent.
 */
package com.cn.peltenor.module.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.crash.CrashReporter;
import com.cn.peltenor.crash.ErrorCodes;
import com.dorlaria.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private CaptureFragment captureFragment;
    private FlashLightViewHolder flashLightViewHolder;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setTitle(R.string.bike_scan_openLock);
        ButterKnife.bind(this);
        // Without camera permission the screen is closed, so permission has to be granted before
        // start is called.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            finish();
        }

        flashLightViewHolder = new FlashLightViewHolder(getWindow().getDecorView());
        flashLightViewHolder.btnFlashLight.setOnCheckedChangeListener(this);

        // On first creation a new scanner fragment is added; after recreation the FragmentManager
        // restores it, so only the callback, which lives in this activity instance, is attached
        // again.
        if (savedInstanceState == null) {
            captureFragment = new CaptureFragment();
            CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_scan);
            captureFragment.setAnalyzeCallback(resultListener);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_contain, captureFragment).commit();
        } else {
            captureFragment = (CaptureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_contain);
            captureFragment.setAnalyzeCallback(resultListener);
        }
    }

    CodeUtils.AnalyzeCallback resultListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent intent = new Intent();
            intent.putExtra("result_string", result);
            ScanActivity.this.setResult(1, intent);
            ScanActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent intent = new Intent();
            intent.putExtra("result_string", "");
            intent.putExtras(intent);
            ScanActivity.this.setResult(2, intent);
            ScanActivity.this.finish();
        }
    };

    @OnClick(R.id.btn_input)
    public void onViewClicked() {
        InputBikeIdActivity.start(this);
        finish();
    }

    /**
     * Returns "" unless the text contains both "rental" and "bike="; otherwise it returns what
     * lies after the first "bike=", up to any second one. For example, "rental?bike=A1" gives
     * "A1".
     */
    public static String parseBikeId(Intent data) {
        //二维码内容中 bike= 之后为车辆编号
        String result = data.getStringExtra("result_string");
        if (result == null || !result.contains("rental")) {
            return "";
        }
        String[] tmp = result.split("bike=");
        if (tmp.length > 1) {
            return tmp[1];
        }
        return "";
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Flash errors are reported with the flash-light scene code instead of crashing the scan
        // screen, and the label changes only if the switch succeeded.
        try {
            CodeUtils.isLightEnable(isChecked);
            flashLightViewHolder.btnFlashLight.setText(isChecked ? R.string.scan_closeFlash : R.string.scan_openFlash);
        } catch (Exception e) {
            CrashReporter.reportWithScene(e, ErrorCodes.SCENE_FLASH_LIGHT);
        }
    }
}
