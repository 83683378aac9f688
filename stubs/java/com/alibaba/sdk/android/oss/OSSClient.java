// Stand-in for the Aliyun OSS Android SDK (not served here): small working replacement that PUTs the file with OkHttp to endPoint/bucket/key.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private final String endPoint;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endPoint, OSSCredentialProvider credentialProvider) {
        this.endPoint = endPoint.endsWith("/") ? endPoint.substring(0, endPoint.length() - 1) : endPoint;
        this.credentialProvider = credentialProvider;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        Request.Builder builder = new Request.Builder()
                .url(endPoint + "/" + request.getBucketName() + "/" + request.getObjectKey())
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), new File(request.getUploadFilePath())));
        String token = credentialProvider.getSecurityToken();
        if (token != null) {
            builder.header("x-oss-security-token", token);
        }
        // Sends one unsigned PUT with no retry, carrying only the security-token header, whereas
        // the real OSS SDK signs each request with an Authorization header and retries failures.
        try (Response response = HTTP.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ServiceException(response.code(), response.message());
            }
            return new PutObjectResult(response.header("ETag"));
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }
}
