/*
 * Registers MainActivity with Beta as a screen for upgrade prompts and turns off Beta's hotfix
 * support.
 */
package com.cn.peltenor.config;

import com.cn.peltenor.module.bike.MainActivity;
import com.tencent.bugly.beta.Beta;

public class UpgradeHelper {
    public static void configureUpgrade() {
        Beta.canShowUpgradeActs.add(MainActivity.class);
        //关闭热更新能力
        Beta.enableHotfix = false;
    }
}
