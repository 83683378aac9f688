// Stand-in for the Aliyun OSS Android SDK (not served here): small working replacement, only the members the app calls.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {

    PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException;
}
