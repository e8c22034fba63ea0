/*
 * Builds an Alipay mobile order string and signs it with the merchant's RSA key. getOrderInfo
 * writes the partner, seller and order fields as key="value" pairs joined by &. sign turns that
 * string into a Base64 SHA1withRSA signature. getSignType supplies the matching sign_type pair.
 * Only sign uses the key, and no state is kept between calls.
 */
package com.norbenix.passwordbook.util.zfbutil;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单：拼接订单信息并用商户私钥签名
 */
public class ZFBUtil {
    // 商户PID、收款账号和商户私钥
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    public static final String SELLER = "YOUR_ALIPAY_SELLER_ID";
    public static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

    /**
     * The order is built and signed without the activity, which only the SDK's PayTask needs.
     */
    public ZFBUtil(Activity activity) {
    }

    /**
     * 创建订单信息
     */
    public String getOrderInfo(String subject, String body, String price) {
        // out_trade_no is the current time in milliseconds and is the only value that changes
        // between orders; price goes in exactly as given, and formartMoney can give it two
        // decimals.
        return "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + System.currentTimeMillis() + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
    }

    /**
     * 金额保留两位小数
     */
    public String formartMoney(String money) {
        // Rounds half up to two places: "12.345" gives "12.35" and "5" gives "5.00". toPlainString
        // avoids exponent forms such as 1E+3. A non-numeric string throws NumberFormatException.
        return new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * SHA1withRSA signature in Base64; where the private key cannot be read, the order goes out
     * unsigned ("").
     */
    public String sign(String content) {
        try {
            // RSA_PRIVATE must be a Base64-encoded PKCS#8 key; anything else throws here and ends
            // in the catch below.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line with no line breaks, so it can sit inside
            // the order string.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("ZFBUtil", "sign: " + e);
            return "";
        }
    }

    public String getSignType() {
        // Returned as a quoted key="value" pair, in the same form as the fields from getOrderInfo.
        return "sign_type=\"RSA\"";
    }
}
