/*
 * Checks the network and location services before map features run. A missing or disconnected
 * network only shows a toast and the check goes on; when both GPS and network location are off, a
 * dialog offers the system location settings or can be closed with "下次再说".
 */
package com.cn.peltenor.bike.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.cn.peltenor.R;
import com.cn.peltenor.utils.ToastUtils;

public class CheckLbsNetUtils {
//检查定位服务和网络  定位服务关闭时提示去设置里打开
    public static void check(final Activity act) {
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which the next test covers.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtils.showShort(act.getResources().getString(R.string.net_error));
        }
        LocationManager lm = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
        // Either provider suffices; the dialog shows only when both are disabled.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(act);
            dialog.setTitle("定位服务未开启");
            dialog.setMessage("请打开定位服务，以便查找附近的车辆");
            dialog.setPositiveButton(R.string.ok_tv, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    act.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    // Dismissed so it is not still open when the user comes back from settings.
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("下次再说", null);
            dialog.show();
        }
    }
}
