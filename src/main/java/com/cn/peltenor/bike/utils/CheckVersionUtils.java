/*
 * Reads version flags from the activity's launching intent. When a newer version is reported, it
 * shows a dialog whose confirm button opens Config.AppNewurl with ACTION_VIEW.
 */
package com.cn.peltenor.bike.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.cn.peltenor.R;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.GetResourcesUtils;

public class CheckVersionUtils {
//判断是否v有新版本   url是更新的地址   1 为有新版本  0为没有新版本
    public static void CheckVersion(final Activity act){
        Intent intent = act.getIntent();
        // Defaults to -1 when the extra is absent, so only an explicit 1 shows the dialog.
        final int isNew = intent.getIntExtra("isNew",-1);
        final int isUpdate = intent.getIntExtra("isUpdate",0); //是否要强制升级
        final String content = intent.getStringExtra("content");
        if(isNew==1){
            AlertDialog.Builder dialog = new AlertDialog.Builder(act);
            // With isUpdate 1 the dialog cannot be dismissed by back or by an outside touch, and
            // with no "later" button only the confirm button remains.
            if(1==isUpdate){
                dialog.setCancelable(false);
            }else {
                dialog.setCancelable(true);
            }
            dialog.setTitle("有新的版本");
            dialog.setMessage(content);
            dialog.setPositiveButton(GetResourcesUtils.getResourcesString(R.string.ok_tv), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(Config.AppNewurl);
                    intent.setData(content_url);
                    act.startActivity(intent);
                    dialog.dismiss();
                }
            });
            // The "later" button is added only for 0; a value such as 2 gives a cancelable dialog
            // with just the confirm button.
            if(isUpdate==0){
                dialog.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.create();
            dialog.show();
        }
    }
}
