/*
 * Starts a payment on the chosen platform by asking PayRepository for a server-side order and
 * handing on the result. For Alipay and WeChat, the order data goes back to the view through
 * startAlipayOrder or startWechatPay. For balance payments, the server response alone decides
 * success or failure, which is reported to the payListener inherited from BasePaymentPresenter.
 * Each subscription is registered through addDisposable from the base presenter.
 */
package com.cn.peltenor.module.pay;

import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.common.MyApp;
import com.cn.peltenor.module.pay.api.PayRepository;
import com.cn.peltenor.module.pay.bean.AliPayInfo;
import com.cn.peltenor.module.pay.bean.PayParam;
import com.cn.peltenor.module.pay.bean.WeChatPayReq;
import com.cn.peltenor.module.pay.contract.BasePaymentPresenter;
import com.cn.peltenor.module.pay.contract.PaymentContract;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.pay.PayException;
import com.dorlaria.pay.PayPlatform;
import com.dorlaria.pay.wechat.WeChatManager;
import com.dorlaria.util.ToastUtils;

/**
 * 支付实现
 */

public class PayPresenterImpl extends BasePaymentPresenter<PaymentContract.PaymentView> implements PayContract.PayPresenter {
    private PayRepository payRepository = new PayRepository();
    public PayPresenterImpl(PaymentContract.PaymentView view) {
        super(view);
    }

    @Override
    public void pay(final PayParam payParam, PayPlatform payType) {
        // WeChat is checked first, so no order is requested when the WeChat client is not
        // installed; the user sees a toast instead.
        if (payType == PayPlatform.WECHAT && !WeChatManager.getInstance(MyApp.getInstance()).isAppInstalled()) {
            ToastUtils.show("请先安装微信客户端");
            return;
        }
        // Any platform other than these three does nothing.
        switch (payType) {
            case ALIPAY:
                // Errors on this path go only to ErrorHandler, and the pay listener is not told,
                // unlike in the balance case.
                addDisposable(
                        payRepository.payByAli(payParam).subscribe(new io.reactivex.functions.Consumer<AliPayInfo>() {
                            @Override
                            public void accept(AliPayInfo aliPayInfo) throws Exception {
                                // Only the order info string is forwarded to the view.
                                getView().startAlipayOrder(aliPayInfo.getOrderInfo());
                            }
                        },new ErrorHandler())
                );
                break;
            case WECHAT:
                addDisposable(
                        payRepository.payByWeChat(payParam).subscribe(new io.reactivex.functions.Consumer<WeChatPayReq>() {
                            @Override
                            public void accept(WeChatPayReq weChatPayReq) throws Exception {
                                // The response bean is converted to the SDK's PayReq before it
                                // reaches the view.
                                getView().startWechatPay(weChatPayReq.toPayReq());
                            }
                        },new ErrorHandler())
                );
                break;
            case BALANCE:
                addDisposable(
                        payRepository.payByBalance(payParam).subscribe(new io.reactivex.functions.Consumer<HttpResult>() {
                            @Override
                            public void accept(HttpResult httpResult) throws Exception {
                                // The listener is optional; without setPayListener, a balance
                                // result is consumed with no callback.
                                if(null!=payListener) {
                                    // A response that arrives but reports no success becomes a
                                    // failure with a new PayException.
                                    if (httpResult.isSuccess()) {
                                        payListener.onSuccess(PayPlatform.BALANCE);
                                    } else {
                                        payListener.onFailure(PayPlatform.BALANCE, new PayException());
                                    }
                                }
                            }
                        }, new ErrorHandler(){
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // The shared ErrorHandler runs first, and then failure is
                                // reported. A network error and a rejected balance payment
                                // therefore look the same to the listener.
                                super.accept(e);
                                if(null!=payListener){
                                    payListener.onFailure(PayPlatform.BALANCE,new PayException());
                                }
                            }
                        })
                );
                break;
        }
    }
}
