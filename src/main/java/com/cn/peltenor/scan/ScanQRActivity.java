/*
 * Shows the zxing CaptureFragment and, when it reports a decode result, sends it back to the
 * calling activity and closes. Both success and failure return RESULT_OK with result_type and
 * result_string in the extras.
 */
package com.cn.peltenor.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cn.peltenor.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫描二维码，结果放在 result_type（1 成功，2 失败）和 result_string 里返回
 */
public class ScanQRActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);
        CaptureFragment captureFragment = new CaptureFragment();
        // analyzeCallback is a field set during construction, so it is already non-null when
        // onCreate runs.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // The scanner fragment fills fl_my_container from activity_scan_qr.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            back(1, result);
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed scan returns an empty result string.
            back(2, "");
        }
    };

    private void back(int type, String result) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", type);
        bundle.putString("result_string", result);
        resultIntent.putExtras(bundle);
        // RESULT_OK is used for failure too, so the caller must read result_type to tell a scan
        // from a failure.
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
