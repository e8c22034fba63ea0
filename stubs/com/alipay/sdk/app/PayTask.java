/*
 * Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt here): pay() answers
 * unpaid, user cancelled (resultStatus 6001), unless a test's own call sets another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";
    private static String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo, boolean showLoading) {
        return answer;
    }

    /**
     * For tests only; null restores the unpaid answer.
     */
    public static void setAnswer(String result) {
        answer = result == null ? UNPAID : result;
    }
}
