/*
 * Splits the raw result string from the Alipay SDK into resultStatus, memo and result, each
 * staying "" when its part is absent. The string is cut on "};". In each part, the key is the text
 * before "={" and the value is the text after it; unknown keys are ignored. toString joins the
 * three back in the same shape.
 */
package com.norbenix.passwordbook.util.zfbutil;

/**
 * 支付宝 SDK 的支付结果：resultStatus={…};memo={…};result={…}
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(String rawResult) {
        // For example, "resultStatus={1};memo={m};result={r}" splits into "resultStatus={1",
        // "memo={m" and "result={r}".
        String[] parts = rawResult.split("\\};");
        for (int i = 0; i < parts.length; i++) {
            int start = parts[i].indexOf("={");
            // Parts without "={" are skipped, so stray text between fields is dropped.
            if (start < 0) {
                continue;
            }
            String key = parts[i].substring(0, start);
            String value = parts[i].substring(start + 2);
            // The split leaves the closing brace on the last part only.
            if (i == parts.length - 1 && value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            } else if (key.equals("memo")) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
