/*
 * Wraps the map returned by PayTask.payV2, keeping only its resultStatus and result entries for
 * callers to read through the getters.
 */
package com.pelterel.joloalipay;

import java.util.Map;

/**
 * 支付宝支付结果
 * 读取 PayTask.payV2 返回的结果
 */

public class PayResult {
    /**
     * 结果状态码
     */
    private String resultStatus;

    /**
     * 结果信息
     */
    private String result;

    /**
     * A key missing from the map leaves its field null, and a null map throws
     * NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        this.resultStatus = rawResult.get("resultStatus");
        this.result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
