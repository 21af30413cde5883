/*
 * Runs an Alipay payment for a caller-supplied order string and reports a single true or false
 * outcome to a listener. pay checks the string, then starts a background thread that calls
 * PayTask.payV2 and posts the result map to mHandler. The handler wraps the map in PayResult and
 * turns its status into success or failure. Logging at each step depends on the constructor flag.
 */
package com.pelterel.joloalipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 * 客户端传入支付的订单信息即可
 * 返回给客户端支付是否成功
 */

public class Jolo_Alipay {
    /**
     * 上下文对象
     */
    private Activity mActivity;

    /**
     * 是否打开日志
     */
    private boolean isOpenLog = false;

    /**
     * 回调监听
     */
    private JoloAliPayListener mListener;

    /**
     * 支付宝日志 TAG
     */
    private static final String TAG = "Jolo_Alipay_SDK";

    /**
     * 请求handler
     */
    private static final int RQF_PAY = 1;

    /**
     * Keeps the activity used to build PayTask, the listener (which may be null, in which case no
     * outcome is reported) and the logging flag.
     */
    public Jolo_Alipay(Activity activity,JoloAliPayListener listener,boolean isOpenLog) {
        this.mActivity = activity;
        this.mListener = listener;
        this.isOpenLog = isOpenLog;
    }
    /**
     * 支付，info为商户用来下单的订单信息
     * 客户端传订单信息，返回支付是否成功
     * @param info  订单信息
     */
    public void pay(final String info)
    {
        // A null or empty order fails at once on the calling thread, without starting a thread or
        // calling the SDK.
        if (TextUtils.isEmpty(info)) {
            if(isOpenLog) {
                Log.e(TAG,"传给支付宝的订单为空");
            }
            if(mListener != null) {
                mListener.payNotify(false);
            }
            return;
        }
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if(isOpenLog) {
                    Log.i(TAG, "正在调用支付宝支付");
                }
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);

                // 获取支付宝SDK版本
                String alipayVersion = alipay.getVersion();
                if(isOpenLog) {
                    Log.d(TAG,"alipayVersion:"+alipayVersion);
                }
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(info, true);
                if(isOpenLog) {
                    Log.d(TAG,"alipay_result:"+result.toString());
                }
                // The result map travels as msg.obj, and handleMessage casts it back, so both
                // sides must agree on Map<String, String>.
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        // payV2 blocks until the payment finishes, so it runs on a new thread rather than on the
        // caller's.
        payThread.start();
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so
     * Jolo_Alipay must be built on a thread with a Looper, and listener callbacks run on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                   String resultStatus = payResult.getResultStatus();
                   String resultInfo = payResult.getResult();
                    if(isOpenLog) {
                        Log.i(TAG,"resultStatus = " + resultStatus);
                        Log.i(TAG,"resultInfo = " + resultInfo);
                    }
                    if(mListener == null) {
                        break;
                    }
                    // Only "9000" or "8000" count as success; any other status, including null,
                    // reports false.
                    if (TextUtils.equals(resultStatus, "9000")
                            || TextUtils.equals(resultStatus, "8000")) {
                        mListener.payNotify(true);
                    } else {
                        // resultStatus 既非“9000”也非“8000”，视为支付失败
                       mListener.payNotify(false);
                    }
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
