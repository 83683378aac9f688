/*
 * Implements CommonRepository with CommonApi requests whose JSON bodies name an operation string,
 * and adds the Aliyun OSS SDK for image uploads. uploadImage first fetches STS credentials and
 * builds an OSS client from them. It can compress the image into the external cache dir, then
 * uploads it under a random UUID name and emits the result with a URL. The other three methods
 * each send one request and pass the reply through ApiMainTransformer. The upload path checks
 * isSuccess itself and applies MainSchedulerTransformer instead.
 */
package com.cn.peltenor.module.common.repository;

import android.text.format.Formatter;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.cn.peltenor.common.MyApp;
import com.cn.peltenor.module.common.bean.AliYunSecureCode;
import com.cn.peltenor.module.common.bean.Banner;
import com.cn.peltenor.module.common.bean.City;
import com.cn.peltenor.module.common.bean.SystemConfig;
import com.cn.peltenor.module.common.bean.Update;
import com.cn.peltenor.module.common.bean.UploadResult;
import com.cn.peltenor.network.ApiClient;
import com.cn.peltenor.network.JsonRequestBody;
import com.cn.peltenor.utils.CityHelper;
import com.jiongbull.jlog.JLog;
import com.dorlaria.netlibrary.APiException;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;
import com.dorlaria.netlibrary.scheduler.MainSchedulerTransformer;
import com.dorlaria.util.AppContext;
import com.dorlaria.util.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.UUID;

public class CommonRepositoryImpl implements CommonRepository {

    /**
     * One CommonApi proxy per repository instance, created when the object is constructed.
     */
    private CommonApi api = ApiClient.getInstance().create(CommonApi.class);

    @Override
    public Observable<UploadResult> uploadImage(File file) {
        // Delegates with compress false, so the file is uploaded as it is.
        return uploadImage(file, false);
    }

    /**
     * 上传图片接口
     *
     * @param file     文件
     * @param compress 是否先压缩
     * @return 返回新文件命名
     */
    @Override
    public Observable<UploadResult> uploadImage(final File file, final boolean compress) {
        // The STS request carries only the operation name. The credentials it returns feed
        // everything after it, so nothing is uploaded unless this reply succeeds.
        return api.fetchSecureCode(new JsonRequestBody.JsonBuilder().build("newbike.image.sts"))
                .flatMap(new Function<HttpResult<AliYunSecureCode>, ObservableSource<UploadResult>>() {
                    @Override
                    public ObservableSource<UploadResult> apply(HttpResult<AliYunSecureCode> result) throws Exception {
                        Observable<UploadResult> observable;
                        if (result.isSuccess()) {
                            AliYunSecureCode secureCode = result.getResult();
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(secureCode.getAccessKeyId(), secureCode.getAccessKeySecret(), secureCode.getSecurityToken());
                            // A new OSSClient is built on every call, tied to the credentials just
                            // fetched and the end point the server returned.
                            final OSS oss = new OSSClient(MyApp.getInstance(), secureCode.getEndPoint(), credentialProvider);
                            String compressPath = null;
                            if (compress) {
                                // The compressed copy goes into the external cache dir, named by
                                // the current time in milliseconds plus .jpg.
                                compressPath = MyApp.getInstance().getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                                boolean compressImage = ImageUtils.compressImage(file.getAbsolutePath(), compressPath);
                                // Logs whether compression worked, then the size of the file that
                                // will be uploaded: the compressed copy on success, the original
                                // otherwise.
                                JLog.e("压缩", compressImage + "--->>" + Formatter.formatFileSize(AppContext.getContext(), compressImage ? new File(compressPath).length() : file.length()));
                                // A failed compression uploads the original file.
                                if (!compressImage) {
                                    compressPath = file.getAbsolutePath();
                                }
                            }
                            // The stored name is a random UUID with .jpg appended, whatever the
                            // source file's extension.
                            final String fileName = UUID.randomUUID().toString() + ".jpg";
                            // The object key is the server's folder prefix followed by the file
                            // name, with no separator added. For example, folder "img/" and name
                            // "ab.jpg" give "img/ab.jpg".
                            final PutObjectRequest request = new PutObjectRequest(secureCode.getBucket(),
                                    secureCode.getFolder() + fileName, compress ? compressPath : file.getAbsolutePath());
                            // The upload is deferred: putObject runs only when this inner
                            // observable is subscribed. If it throws, Observable.create passes the
                            // exception on as an error, and nothing is emitted.
                            observable = Observable.create(new ObservableOnSubscribe<UploadResult>() {
                                @Override
                                public void subscribe(ObservableEmitter<UploadResult> e) throws Exception {
                                    oss.putObject(request);
                                    // The result keeps the original File even when a compressed
                                    // copy was the one uploaded.
                                    UploadResult uploadResult = new UploadResult(file, fileName);
                                    // End point, bucket and object key are joined by slashes. For
                                    // example, end point E, bucket B and key img/ab.jpg give
                                    // E/B/img/ab.jpg.
                                    uploadResult.setUrl(secureCode.getEndPoint() + "/" + secureCode.getBucket() + "/" + request.getObjectKey());
                                    e.onNext(uploadResult);
                                    e.onComplete();
                                }
                            });
                        } else {
                            // A failed STS reply turns its code and message into an APiException,
                            // so the subscriber gets an error and no upload happens.
                            observable = Observable.error(new APiException(result.getCode(), result.getMessage()));
                        }
                        return observable;
                    }
                }).compose(new MainSchedulerTransformer<UploadResult>());
    }

    @Override
    public Observable<Update> getUpdate() {
        // Sends appFlag set to android along with the version operation name.
        return api.fetchUpdate(new JsonRequestBody.JsonBuilder()
                .addString("appFlag", "android")
                .build("newbike.version.version"))
                .compose(new ApiMainTransformer<Update>());
    }

    @Override
    public Observable<Banner> getBanner() {
        JsonRequestBody.JsonBuilder builder = new JsonRequestBody.JsonBuilder();
        // cityCode is optional: with no current city, the request carries only the operation name.
        City city = CityHelper.getCurrentCity();
        if (city != null) builder.addString("cityCode", city.getCityCode());
        return api.fetchBanner(builder.build("activity.info.homeAdvertisement"))
                .compose(new ApiMainTransformer<Banner>());
    }

    @Override
    public Observable<SystemConfig> getSystemConfig() {
        // No parameters beyond the operation name.
        return api.fetchSystemConfig(new JsonRequestBody.JsonBuilder().build("sys.config.load"))
                .compose(new ApiMainTransformer<SystemConfig>());
    }
}
