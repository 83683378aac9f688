// Stand-in for the Aliyun OSS Android SDK (not served here): the storage server refused the upload.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    private int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
