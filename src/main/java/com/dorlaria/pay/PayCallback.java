/*
 * Receives a payment's outcome, tagged with the platform reporting it.
 */
package com.dorlaria.pay;

public interface PayCallback {

    void onSuccess(PayPlatform platform);

    void onFailure(PayPlatform platform, PayException e);

    void onCancel(PayPlatform platform);
}
