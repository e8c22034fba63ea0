/*
 * Helpers for paying with WeChat: registering the WeChat API, building signed order parameters as
 * XML, posting them, reading the XML reply and sending the final PayReq. regWX must run before
 * sendReq, because it fills the static wxApi that sendReq uses; that field is shared by every
 * instance. genPackageSign and genAppSign both go through sign, which sorts a copy of the
 * parameters, appends the API key and returns an upper-case MD5. toXml builds the request body,
 * decodeXml reads the reply, and httpPost between them returns the raw bytes.
 */
package com.norbenix.passwordbook.util.wxutil;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.NameValuePair;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 微信支付：注册 API、生成签名和请求 XML
 */
public class WXUtils {
    /**
     * Static, so one registered instance serves every WXUtils object; it stays null until regWX
     * runs.
     */
    public static IWXAPI wxApi;
    public static String APP_ID = "YOUR_WEIXIN_APP_ID";
    // 商户平台设置的 API 密钥
    private static final String API_KEY = "YOUR_WEIXIN_API_KEY";

    private Context mContext;

    public WXUtils(Context context) {
        mContext = context;
    }

    public void regWX() {
        wxApi = WXAPIFactory.createWXAPI(mContext, APP_ID);
        wxApi.registerApp(APP_ID);
    }

    /**
     * Returns seconds, not milliseconds; for example, 12345 ms gives 12.
     */
    public static long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    public String genNonceStr() {
        // A random number below 10000 followed by the nanosecond clock, hashed to 32 lowercase hex
        // characters.
        return md5(String.valueOf(new Random().nextInt(10000)) + System.nanoTime());
    }

    /**
     * POSTs body to url; an empty answer where the request fails.
     */
    public static byte[] httpPost(String url, String body) {
        try {
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), body)).build();
            // execute blocks until the reply arrives, so this must be called off the main thread;
            // a new client is created for each call.
            return new OkHttpClient().newCall(request).execute().body().bytes();
        } catch (Exception e) {
            Log.e("WXUtils", "httpPost: " + e);
            // Returns an empty array rather than null, so callers can build a String from the
            // result without a null check.
            return new byte[0];
        }
    }

    /**
     * The text of each element under the root, by element name.
     */
    public Map<String, String> decodeXml(String content) {
        Map<String, String> xml = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            // Walks parser events to the end of the document, keeping every element except the
            // root <xml>.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    // nextText reads the element's text and moves past its end tag. A repeated
                    // name keeps its last value. A nested element makes nextText throw, which
                    // stops parsing with whatever was read so far.
                    xml.put(parser.getName(), parser.nextText());
                }
            }
        } catch (Exception e) {
            // Errors are logged and the partial map is returned, so a key that was never read
            // comes back as null from get.
            Log.e("WXUtils", "decodeXml: " + e);
        }
        return xml;
    }

    /**
     * Identical to genAppSign; both delegate to sign.
     */
    public String genPackageSign(List<NameValuePair> params) {
        return sign(params);
    }

    public String genAppSign(List<NameValuePair> params) {
        return sign(params);
    }

    /**
     * WeChat Pay's signature: the parameters sorted by name as k=v joined by &, then &key=API_KEY,
     * MD5 in upper case.
     */
    private String sign(List<NameValuePair> params) {
        // Sorts a copy, so the caller's list keeps its own order for toXml.
        List<NameValuePair> sorted = new ArrayList<>(params);
        Collections.sort(sorted, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair a, NameValuePair b) {
                // String.compareTo is ordinal, so "appid" sorts before "body", which sorts before
                // "nonce_str"; any uppercase letter sorts before every lowercase one.
                return a.getName().compareTo(b.getName());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : sorted) {
            // Each pair ends with &, so the key can be appended directly; for example, a=1 and b=2
            // give "a=1&b=2&key=" followed by the key.
            sb.append(pair.getName()).append('=').append(pair.getValue()).append('&');
        }
        sb.append("key=").append(API_KEY);
        return md5(sb.toString()).toUpperCase();
    }

    public String toXml(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (NameValuePair pair : params) {
            // Each pair becomes <name>value</name> in list order; for example, appid=x gives
            // "<xml><appid>x</appid></xml>".
            sb.append('<').append(pair.getName()).append('>').append(pair.getValue())
                    .append("</").append(pair.getName()).append('>');
        }
        return sb.append("</xml>").toString();
    }

    public void sendReq(PayReq req) {
        wxApi.sendReq(req);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Hashes the UTF-8 bytes; each byte becomes two lowercase hex digits, with 0x0f giving
            // "0f" and -1 giving "ff", so the result is always 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must support MD5 and UTF-8, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
