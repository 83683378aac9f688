package com.cn.peltenor.module.wallet.bean;

/**
 * Holds only a description, which is null when absent.
 */
public class ReturnDepositResult {
    private String description;

    public String getDescription() {
        return description;
    }
}
