/*
 * Turns WeChat payment responses into PayCallback calls. Requests are ignored, and only responses
 * of type COMMAND_PAY_BY_WX are handled. ERR_USER_CANCEL maps to onCancel and ERR_OK to onSuccess.
 * Any other error code maps to onFailure with a PayException that carries no details.
 */
package com.dorlaria.pay.wechat;

import com.dorlaria.pay.PayCallback;
import com.dorlaria.pay.PayException;
import com.dorlaria.pay.PayPlatform;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WeChatRespHandler implements IWXAPIEventHandler {

    private PayCallback callback;

    public WeChatRespHandler(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Non-payment responses and a missing callback both return without doing anything.
            if (callback == null) {
                return;
            }
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    callback.onCancel(PayPlatform.WECHAT);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    callback.onSuccess(PayPlatform.WECHAT);
                    break;
                default:
                    callback.onFailure(PayPlatform.WECHAT, new PayException());
                    break;
            }
        }
    }
}
