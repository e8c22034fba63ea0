/*
 * Holds the Alipay order parameters that a payment server returns, nested under alipaypPrams; that
 * spelling must stay as it is, because the field name is the key.
 */
package com.norbenix.passwordbook.entities;

/**
 * 支付服务器为支付宝订单返回的参数，字段名即 JSON 的键
 */
public class ZhiFuBaoEntity {
    private AlipaypPramsEntity alipaypPrams;

    public AlipaypPramsEntity getAlipaypPrams() {
        return alipaypPrams;
    }

    public static class AlipaypPramsEntity {
        private String out_trade_no;
        /**
         * The leading underscore is part of the key, which is why the getter is named
         * get_input_charset.
         */
        private String _input_charset;
        private String return_url;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String get_input_charset() {
            return _input_charset;
        }

        public String getReturn_url() {
            return return_url;
        }
    }
}
