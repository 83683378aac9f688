/*
 * Declares the Retrofit endpoints for login and account calls, each posting a JSON body to the
 * same apiv2.action path. LoginRepositoryImpl builds every body with an operation name, so the
 * shared path alone does not pick the call; the method here mainly fixes the response type.
 */
package com.cn.peltenor.module.login.model;

import com.cn.peltenor.module.feedback.bean.FeedbackType;
import com.cn.peltenor.module.message.bean.Activity;
import com.cn.peltenor.module.user.bean.LoginResult;
import com.cn.peltenor.module.user.bean.UserEntity;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface LoginApi {

  /**
   * 登录注册
   *
   * @return 返回用户信息和token
   */
  @POST("apiv2.action")
  Observable<HttpResult<LoginResult>> register(@Body RequestBody body);

  /**
   * 实人认证
   */
  @POST("apiv2.action")
  Observable<HttpResult> certifyRealName(@Body RequestBody body);

  /**
   * 设置昵称
   */
  @POST("apiv2.action")
  Observable<HttpResult> updateNickName(@Body RequestBody body);

  /**
   * Typed as HttpResult of UserEntity so the repository can unwrap the user directly.
   */
  @POST("apiv2.action")
  Observable<HttpResult<UserEntity>> getUserInfo(@Body RequestBody body);

  @POST("apiv2.action")
  Observable<HttpResult> uploadPhoto(@Body RequestBody body);

  @POST("apiv2.action")
  Observable<HttpResult<List<FeedbackType>>> getFeedbackTypes(@Body RequestBody body);

  @POST("apiv2.action")
  Observable<HttpResult> reportFeedback(@Body RequestBody body);

  @POST("apiv2.action")
  Observable<HttpResult<List<Activity>>> getMessages(@Body RequestBody body);

  /**
   * 发送验证码
   */
  @Headers("flag:android")
  @POST("apiv2.action")
  Observable<HttpResult> sendVerificationCode(@Body RequestBody body);

  /**
   * 绑定微信
   */
  @POST("apiv2.action")
  Observable<HttpResult> bindWechat(@Body RequestBody body);

  /**
   * 解绑微信
   */
  @POST("apiv2.action")
  Observable<HttpResult> unbindWechat(@Body RequestBody body);
}
