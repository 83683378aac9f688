// Stand-in for the Aliyun OSS Android SDK (not served here): the credentials an OSSClient signs with.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {

    String getSecurityToken();
}
