/*
 * Holds the WeChat order parameters that a payment server returns, nested under weixinParams. The
 * fields have only getters and no setters or constructors. They can therefore be filled only by
 * reflection from the JSON, which is why renaming a field would break its mapping.
 */
package com.norbenix.passwordbook.entities;

/**
 * 支付服务器为微信订单返回的参数，字段名即 JSON 的键
 */
public class WeiXinEntity {
    private WeixinParamsEntity weixinParams;

    public WeixinParamsEntity getWeixinParams() {
        return weixinParams;
    }

    /**
     * Static, so it can be created on its own without an enclosing WeiXinEntity.
     */
    public static class WeixinParamsEntity {
        private String out_trade_no;
        private String nonce_str;
        private String notify_url;
        private String appid;
        private String appsecret;
        private String trade_type;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getAppid() {
            return appid;
        }

        public String getAppsecret() {
            return appsecret;
        }

        public String getTrade_type() {
            return trade_type;
        }
    }
}
