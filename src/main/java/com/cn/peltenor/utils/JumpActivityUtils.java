/*
 * Starts activities on behalf of a calling activity, gated on an "islogin" boolean kept through
 * SpUtils. When that flag is false, none of the gated methods start anything: they send a
 * LOGIN_BROADCAST broadcast for some listener to handle. The target is passed as an Activity
 * instance, but only its class is used to build an explicit Intent. JudgeFlag and LoginJudgeFlag
 * map a stage string "0" to "4" onto fixed login-flow screens, and only stage "4" reaches the
 * requested target or the map screen.
 */
package com.cn.peltenor.utils;

import android.app.Activity;
import android.content.Intent;

import com.cn.peltenor.common.MyApp;
import com.cn.peltenor.bike.BikeMapActivity;
import com.cn.peltenor.login.NameIdentifyActivity;
import com.cn.peltenor.login.PayDepositActivity;
import com.cn.peltenor.login.PhoneConfirmActivity;
import com.cn.peltenor.login.RegistFinishActivity;
import com.cn.peltenor.scan.ScanQRActivity;

public class JumpActivityUtils {

    /**
     * Opens toAct's class with an empty Intent when logged in; otherwise only broadcasts the login
     * request.
     */
    public static void JumpActivity(Activity fromAct, Activity toAct) {
        // A missing key reads as false, so a fresh install counts as logged out.
        boolean islogin = SpUtils.getBoolean(MyApp.getInstance(), "islogin", false);
        if(islogin){
            Intent loginIntent = new Intent();
            loginIntent.setClass(fromAct, toAct.getClass());
            fromAct.startActivity(loginIntent);

        }else {
            fromAct.sendBroadcast(new Intent(Config.LOGIN_BROADCAST));
        }

    }
    //不首先判断登录，直接跳转
    public static void simpleJump(Activity fromAct, Activity toAct) {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(fromAct, toAct.getClass());
                    fromAct.startActivity(loginIntent);

    }

    /**
     * Same login gate as JumpActivity, but the Intent carries userPic under the extra key "pic".
     */
    public static void JumpActivityPic(Activity fromAct, Activity toAct,String userPic) {
        boolean islogin = SpUtils.getBoolean(MyApp.getInstance(), "islogin", false);
        if(islogin){
            Intent loginIntent = new Intent();
            loginIntent.putExtra("pic",userPic);
            loginIntent.setClass(fromAct, toAct.getClass());
            fromAct.startActivity(loginIntent);

        }else {
            fromAct.sendBroadcast(new Intent(Config.LOGIN_BROADCAST));
        }

    }



    /**
     * When logged in, the saved "jumpflag" stage can send the user to an earlier flow screen
     * instead of toAct.
     */
    public static void JumpActivityFromFlag(Activity fromAct, Activity toAct) {
        boolean islogin = SpUtils.getBoolean(MyApp.getInstance(), "islogin", false);
        if(islogin){
            JudgeFlag(fromAct,toAct);

        }else {
            fromAct.sendBroadcast(new Intent(Config.LOGIN_BROADCAST));
        }

    }
    /**
     * Picks the screen from the saved stage: for example, "2" opens NameIdentifyActivity whatever
     * toAct is, and only "4" opens toAct itself. Any other value, including the "" default, starts
     * nothing. This method does not check login state itself.
     */
    public static void JudgeFlag(Activity fromAct, Activity toAct){
        String flag = SpUtils.getString(fromAct, "jumpflag", "");
        Intent loginIntent = new Intent();
        if (flag.equals("0")) {
            loginIntent.setClass(fromAct, PhoneConfirmActivity.class);
            fromAct.startActivity(loginIntent);
        } else if (flag.equals("1")) {
            loginIntent.setClass(fromAct, PayDepositActivity.class);
            fromAct.startActivity(loginIntent);
        } else if (flag.equals("2")) {
            loginIntent.setClass(fromAct, NameIdentifyActivity.class);
            fromAct.startActivity(loginIntent);
        } else if (flag.equals("3")) {
            loginIntent.setClass(fromAct, RegistFinishActivity.class);
            fromAct.startActivity(loginIntent);
        } else if (flag.equals("4")) {
            // Class.toString gives "class " plus the fully qualified name, so this matches only
            // when toAct is exactly a ScanQRActivity.
            if(toAct.getClass().toString().equals(ScanQRActivity.class.toString())){
                loginIntent.setClass(fromAct, toAct.getClass());
                // The scanner is started for a result, so the caller's onActivityResult receives
                // request code 111.
                fromAct.startActivityForResult(loginIntent, 111);
            }else{
                loginIntent.setClass(fromAct, toAct.getClass());
                fromAct.startActivity(loginIntent);
            }
        }
    }
    /**
     * Same stage mapping as JudgeFlag, but the caller supplies the flag, so a null flag throws at
     * flag.equals; unknown values start nothing.
     */
    public static void LoginJudgeFlag(Activity fromAct, String flag){
        Intent loginIntent = new Intent();
        if (flag.equals("0")) {
            loginIntent.setClass(fromAct, PhoneConfirmActivity.class);
            fromAct.startActivity(loginIntent);
        } else if (flag.equals("1")) {
            loginIntent.setClass(fromAct, PayDepositActivity.class);
            fromAct.startActivity(loginIntent);
        } else if (flag.equals("2")) {
            loginIntent.setClass(fromAct, NameIdentifyActivity.class);
            fromAct.startActivity(loginIntent);
        } else if (flag.equals("3")) {
            loginIntent.setClass(fromAct, RegistFinishActivity.class);
            fromAct.startActivity(loginIntent);
        } else if (flag.equals("4")) {
            loginIntent.setClass(fromAct, BikeMapActivity.class);
            fromAct.startActivity(loginIntent);
            // Finishing the caller removes it from the back stack, so Back from the map screen
            // does not return here.
            fromAct.finish();
        }
    }
}
