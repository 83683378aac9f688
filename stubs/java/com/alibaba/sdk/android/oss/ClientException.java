// Stand-in for the Aliyun OSS Android SDK (not served here): the upload could not be sent.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(Throwable cause) {
        super(cause);
    }
}
