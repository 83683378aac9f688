/*
 * Defines the account operations the login and user screens use, each returning an RxJava
 * Observable. Some emit unwrapped data such as the user or lists, while others emit the raw
 * HttpResult so callers check success themselves.
 */
package com.cn.peltenor.module.login.model;

import com.cn.peltenor.module.feedback.bean.FeedbackType;
import com.cn.peltenor.module.message.bean.Activity;
import com.cn.peltenor.module.user.bean.UserEntity;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface LoginRepository {

  /**
   * 注册账号
   *
   * @param phone 手机号码
   * @param code  验证码
   * @return 用户信息
   */
  Observable<UserEntity> register(String phone, String code);

  /**
   * 实人认证
   *
   * @param realName 真实名字
   * @param idCard   身份证号码
   */
  Observable<HttpResult> certifyRealName(String realName, String idCard);

  /**
   * 设置昵称
   *
   * @param nickName 设置的昵称
   */
  Observable<HttpResult> updateNickName(String nickName);

  Observable<UserEntity> getUserInfo();

  Observable<HttpResult> uploadAvatar(File file);

  Observable<List<FeedbackType>> getFeedbackTypes();

  /**
   * The bike code, type id and optional content go with one image, which the implementation
   * uploads first.
   */
  Observable<HttpResult> submitFeedback(String bikeCode, int typeID, String content, File file);

  /**
   * page is passed on to a paged request.
   */
  Observable<List<Activity>> getMessages(int page);

  Observable<HttpResult> sendVerificationCode(String phone);

  Observable<HttpResult> bindWechat(String openId,String wechatName);

  Observable<HttpResult> unbindWechat();
}
