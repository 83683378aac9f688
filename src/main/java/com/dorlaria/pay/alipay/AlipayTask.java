/*
 * Runs an Alipay payment off the main thread. execute receives the signed order string, and
 * doInBackground passes it to the SDK's PayTask.pay. onPostExecute then runs on the UI thread,
 * parses the returned string with AlipayResult, and maps its status to the PayCallback. Set the
 * callback before the task finishes, because a null callback drops the outcome silently.
 */
package com.dorlaria.pay.alipay;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.dorlaria.pay.PayCallback;
import com.dorlaria.pay.PayException;
import com.dorlaria.pay.PayPlatform;

/**
 * AlipayTask
 * <p>
 * 支付宝支付流程
 */
public class AlipayTask extends AsyncTask<String, Void, String> {

    private Activity activity;
    private PayCallback callback;

    public AlipayTask(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        return pay2(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    protected String pay2(String... params) {
        // If the task was cancelled before starting, AsyncTask sends the empty string to
        // onCancelled instead of onPostExecute, so no callback fires.
        if (isCancelled()) {
            return "";
        }

        // Only params[0] is read, so execute must be given at least one argument or this throws
        // ArrayIndexOutOfBoundsException.
        PayTask task = new PayTask(activity);
        //参数为orderInfo ,即支付订单生成加签内容
        return task.pay(params[0], true);
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        Log.e("AliPayAsyncTask", result);
        AlipayResult resultInfo = new AlipayResult(result);
        String resultStatus = resultInfo.getResultStatus();
        if (callback != null) {
            // Status "9000" maps to onSuccess and "6001" to onCancel. Every other status,
            // including an empty one, maps to onFailure with a PayException that carries no
            // details.
            switch (resultStatus) {
                case "9000":
                    callback.onSuccess(PayPlatform.ALIPAY);
                    break;
                case "6001":
                    callback.onCancel(PayPlatform.ALIPAY);
                    break;
                default:
                    callback.onFailure(PayPlatform.ALIPAY, new PayException());
                    break;
            }
        }
    }

}
