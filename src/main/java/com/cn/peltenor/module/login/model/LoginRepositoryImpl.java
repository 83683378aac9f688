/*
 * Implements the account operations by building JSON request bodies tagged with an operation name
 * and sending them through LoginApi. Calls whose payload the caller needs go through
 * ApiMainTransformer, which turns HttpResult of T into T; the rest keep the raw HttpResult and use
 * MainSchedulerTransformer. register saves the token and then chains into getUserInfo. The avatar
 * and feedback calls first upload an image through CommonRepositoryImpl and then post its URL.
 */
package com.cn.peltenor.module.login.model;

import android.text.TextUtils;

import com.cn.peltenor.module.common.bean.City;
import com.cn.peltenor.module.common.bean.UploadResult;
import com.cn.peltenor.module.feedback.bean.FeedbackType;
import com.cn.peltenor.module.message.bean.Activity;
import com.cn.peltenor.module.user.bean.LoginResult;
import com.cn.peltenor.module.user.bean.UserEntity;
import com.cn.peltenor.utils.CityHelper;
import com.cn.peltenor.utils.UserUtils;
import com.cn.peltenor.module.common.repository.CommonRepositoryImpl;
import com.cn.peltenor.network.ApiClient;
import com.cn.peltenor.network.JsonRequestBody;
import com.cn.peltenor.network.JsonRequestBody.JsonBuilder;
import com.dorlaria.netlibrary.APiException;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;
import com.dorlaria.netlibrary.scheduler.MainSchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

public class LoginRepositoryImpl implements LoginRepository {

  /**
   * One LoginApi proxy per repository instance, created from ApiClient's instance.
   */
  private LoginApi api = ApiClient.getInstance().create(LoginApi.class);

  @Override
  public Observable<HttpResult> sendVerificationCode(String phone) {
    JsonRequestBody body = new JsonBuilder().addString("phone", phone)
        .build("user.info.verificationCode");
    return api.sendVerificationCode(body).compose(new MainSchedulerTransformer<>());
  }

  @Override
  public Observable<UserEntity> register(String phone, String code) {
    // The city fields are added only when CityHelper returns a city; otherwise the request goes
    // without them.
    City city = CityHelper.getCity();
    JsonBuilder builder = new JsonBuilder().addString("phone", phone).addString("code", code);
    if (city != null) {
      builder.addString("cityName", city.getCityName()).addString("cityCode", city.getCityCode());
    }
    JsonRequestBody requestBody = builder.build("user.info.register");
    // The token is saved in doOnNext, so it is stored before getUserInfo is subscribed in the
    // flatMap step.
    return api.register(requestBody).doOnNext(new Consumer<HttpResult<LoginResult>>() {
      @Override
      public void accept(HttpResult<LoginResult> result) throws Exception {
        if (result.isSuccess()) {
          UserUtils.saveToken(result.getResult().getToken());
        }
      }
    }).flatMap(new Function<HttpResult<LoginResult>, ObservableSource<UserEntity>>() {
      @Override
      public ObservableSource<UserEntity> apply(HttpResult<LoginResult> result) throws Exception {
        // A failed result becomes an APiException carrying the server code and message, so
        // subscribers get it in onError instead of as a value.
        return result.isSuccess() ? getUserInfo()
            : Observable.error(new APiException(result.getCode(), result.getMessage()));
      }
    }).compose(new MainSchedulerTransformer<>());
  }

  @Override
  public Observable<HttpResult> certifyRealName(String realName, String idCard) {
    JsonRequestBody requestBody =
        new JsonBuilder().addString("personcard", idCard).addString("realname",
            realName).build("user.info.certification");
    return api.certifyRealName(requestBody).compose(new MainSchedulerTransformer<>());
  }

  @Override
  public Observable<HttpResult> updateNickName(String nickName) {
    JsonRequestBody requestBody =
        new JsonBuilder().addString("nickName", nickName).build("user.msg.updateNicName");
    return api.updateNickName(requestBody).compose(new MainSchedulerTransformer<>());
  }

  @Override
  public Observable<UserEntity> getUserInfo() {
    // The request carries nothing but the operation name.
    JsonRequestBody body = new JsonBuilder().build("user.info.personal.center");
    return api.getUserInfo(body).compose(new ApiMainTransformer<>());
  }

  @Override public Observable<HttpResult> uploadAvatar(File file) {
    // A new CommonRepositoryImpl is made per call and only supplies the upload step.
    final CommonRepositoryImpl repository = new CommonRepositoryImpl();
    return repository.uploadImage(file).flatMap(new Function<UploadResult, ObservableSource<HttpResult>>() {
      @Override public ObservableSource<HttpResult> apply(UploadResult uploadResult)
          throws Exception {
        String imgUrl = uploadResult.getUrl();
        // A null or empty URL ends the chain with error code 100 before the photo update is sent.
        if (TextUtils.isEmpty(imgUrl)) {
          return Observable.error(new APiException(100, "头像修改失败"));
        }
        JsonRequestBody body =
            new JsonBuilder().addString("photo", imgUrl).build("user.msg.uploadFile");
        return api.uploadPhoto(body).compose(new MainSchedulerTransformer<>());
      }
    });
  }

  @Override public Observable<List<FeedbackType>> getFeedbackTypes() {
    JsonRequestBody body = new JsonBuilder().build("sys.config.feedbackItem");
    return api.getFeedbackTypes(body).compose(new ApiMainTransformer<>());
  }

  @Override public Observable<List<Activity>> getMessages(int page) {
    JsonRequestBody body = new JsonBuilder().buildPaged("user.msg.list", page);
    return api.getMessages(body).compose(new ApiMainTransformer<>());
  }

  @Override public Observable<HttpResult> submitFeedback(final String bikeCode, final int feedbackTypeId,
      final String feedbackContent, File file) {
    final CommonRepositoryImpl repository = new CommonRepositoryImpl();
    return repository.uploadImage(file,true).flatMap(new Function<UploadResult, ObservableSource<HttpResult>>() {
      @Override
      public ObservableSource<HttpResult> apply(UploadResult uploadResult) throws Exception {
        // The URL is used as returned, with no emptiness check, unlike uploadAvatar.
        String imgUrl = uploadResult.getUrl();
        JsonBuilder jsonBuilder = new JsonBuilder().addString("photo", imgUrl)
            .addString("bikeCode", bikeCode)
            .addNumber("feedbackTypeId", Integer.valueOf(feedbackTypeId));
        // feedbackContent is sent only when non-empty; photo, bikeCode and the type id are always
        // added.
        if(!TextUtils.isEmpty(feedbackContent)){
          jsonBuilder = jsonBuilder.addString("feedbackContent",feedbackContent);
        }
        JsonRequestBody body = jsonBuilder.build(
            "customer.feedback.report");
        return api.reportFeedback(body).compose(new MainSchedulerTransformer<>());
      }
    }).compose(new MainSchedulerTransformer<>());
  }

  @Override public Observable<HttpResult> bindWechat(String openId, String wechatName) {
    // The WeChat name is sent under the key nicName.
    JsonRequestBody body = new JsonBuilder().addString("openId",openId).addString("nicName",wechatName).
        build("account.redPacket.bindWechat");
    return api.bindWechat(body).compose(new MainSchedulerTransformer<>());
  }

  @Override public Observable<HttpResult> unbindWechat() {
    // No account id is sent, only the operation name.
    JsonRequestBody body = new JsonBuilder().build("account.redPacket.unBindWechat");
    return api.unbindWechat(body).compose(new MainSchedulerTransformer<>());
  }
}
