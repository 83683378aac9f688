/*
 * Holds the temporary upload credentials and target returned by the STS request. It has only
 * getters: uploadImage uses the key id, secret and token for OSS credentials, the end point for
 * the client and the URL, and the bucket plus folder for the object key.
 */
package com.cn.peltenor.module.common.bean;

public class AliYunSecureCode {

    private String securityToken;
    private String accessKeySecret;
    private String accessKeyId;
    private String expiration;
    private String status;
    private String folder;
    private String bucket;
    private String endPoint;


    public String getSecurityToken() {
        return securityToken;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getStatus() {
        return status;
    }

    public String getFolder() {
        return folder;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
