/*
 * Starts an Alipay payment for a signed order string and reports the outcome through exactly one
 * of four listener callbacks. The listener is read only when the result arrives, so it may be set
 * at any point before then; if it is null, the result is dropped. Each aliPay call starts its own
 * thread, so two quick calls can both report back.
 */
package com.pridato.ut.app.core.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.pridato.ut.utils.PayResult;

/**
 * 支付宝支付：在工作线程调起支付，结果按状态码在主线程回调
 * （9000 成功，6001 取消，8000 等待确认，其他失败）
 */
public class AlipayHelper {

    private final Activity mActivity;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread builds the
     * helper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlipayListener mListener;

    public AlipayHelper(Activity activity) {
        mActivity = activity;
    }

    public void setAlipayListener(OnAlipayListener listener) {
        mListener = listener;
    }

    /**
     * @param orderInfo 服务器签好名的订单串
     */
    public void aliPay(final String orderInfo) {
        // PayTask.pay blocks until the payment flow returns, so it must run off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(mActivity);
                // The result string comes back on this worker thread and is only parsed once it
                // reaches the main thread.
                final String result = payTask.pay(orderInfo, true);
                // Posting to the main handler lets listeners touch views directly.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyResult(new PayResult(result).getResultStatus());
                    }
                });
            }
        }).start();
    }

    private void notifyResult(String resultStatus) {
        if (mListener == null) {
            return;
        }
        // The literal comes first in each comparison, so a null status reaches the else branch and
        // reports onFail instead of throwing.
        if ("9000".equals(resultStatus)) {
            mListener.onSuccess();
        } else if ("6001".equals(resultStatus)) {
            mListener.onCancel();
        } else if ("8000".equals(resultStatus)) {
            mListener.onWait();
        } else {
            mListener.onFail();
        }
    }

    public interface OnAlipayListener {
        void onSuccess();

        void onCancel();

        void onFail();

        void onWait();
    }
}
