package com.pelterel.joloalipay;

/**
 * 支付结果回调，由客户端传入
 */

public interface JoloAliPayListener {
    /**
     * @param isPaySuccess 支付是否成功
     */
    void payNotify(boolean isPaySuccess);
}
