/*
 * Lets the user pick a tip amount and a payment channel (WeChat or Alipay), asks the app's own
 * server for an order, hands that order to the matching payment SDK, and reports success back to
 * the server. The flow is asynchronous throughout. Button clicks set moneys and pay_type. A form
 * POST to submit_URL runs on an OkHttp worker thread and stores the parsed server reply in fields.
 * Those fields then feed a signed WeChat unified order or an Alipay PayTask on further background
 * threads. Alipay results come back to the main thread through the handler.
 */
package com.norbenix.passwordbook.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.alipay.sdk.app.PayTask;
import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.entities.WeiXinEntity;
import com.norbenix.passwordbook.entities.ZhiFuBaoEntity;
import com.norbenix.passwordbook.util.DBUtil;
import com.norbenix.passwordbook.util.wxutil.WXUtils;
import com.norbenix.passwordbook.util.zfbutil.PayResult;
import com.norbenix.passwordbook.util.zfbutil.ZFBUtil;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MarkerActivity extends BaseActivity implements View.OnClickListener{
    LinearLayout mBack;
    TextView mTitle;
    LinearLayout mZhifubao;
    LinearLayout mWeixin;
    RadioButton mYiYuan;  //1元
    RadioButton mWuYuan; //5元
    RadioButton mShiYuan; //10元
    RadioButton mShiWuYuan; //15元
    RadioButton mErShiWuyuan; //25元
    RadioButton mSanShiyuan; //30元
    ImageView mZhiFuImg; //选择支付宝
    ImageView mWeiXinImg; //选择微信
    Button mDaShang; //点击打赏

    private ZFBUtil zfbUtils;
    private ZhiFuBaoEntity zhiFuBaoEntity;
    /**
     * Amount in yuan taken from the selected radio button; starts at 1 to match the button that
     * findView marks as selected.
     */
    int moneys = 1;
    /**
     * Selected channel, compared against WEIXIN (1) and ZHIFUBAO (2); the default of 2 means
     * Alipay is used if the user never taps a channel.
     */
    int pay_type = 2;
    Gson gson = new Gson();

    private static  final  int  WEIXIN = 1;
    private static  final  int ZHIFUBAO = 2;

    /**
     * One static client shared by every request in this class, including the static callback path
     * used without an activity instance.
     */
    static OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Default order endpoint; onCreate replaces it when a pay server is stored in settings.
     */
    String submit_URL = "http://203.0.113.10:8080/mmbadmin/phsys/submitPay.action";

    //回调
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The handler is built with no explicit looper while the activity is constructed, so
            // this runs on the main thread and may show toasts. The two BaseActivity flags are
            // reset for every message before the code is dispatched.
            setIsLeave(false);
            setFirst(true);
            switch (msg.what) {
                //支付宝支付的回调
                case 4:
                    // Code 4 is only sent by the Alipay pay runnable in ZhiFuBao, and msg.obj is
                    // the raw string returned by PayTask.pay.
                    PayResult payResult = new PayResult((String) msg.obj);
                    Log.d("TAG","ZFB返回的数据"+payResult);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as paid, and only that branch reports the order
                    // back to the server; "8000", "4000" and every other status just show a toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MarkerActivity.this, "谢谢打赏，我们会继续努力", Toast.LENGTH_SHORT).show();
                        //回调，把支付信息传回服务器
                        succeessZFBFunction();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                        Log.d("TAG", "支付宝返回结果" + resultStatus);
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(MarkerActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else if(TextUtils.equals(resultStatus, "4000")) {
                            Toast.makeText(MarkerActivity.this, "请安装支付宝", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(MarkerActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static so that succeessWeiXinFunction can reach the last WeChat order without an instance;
     * it stays null until a WeChat order response has been parsed.
     */
    private static WeiXinEntity weiXinEntity;
    /**
     * Static and also rewritten by onCreate, so a stored server setting changes the target of
     * later static callbacks as well.
     */
    static String callBack_URL = "http://203.0.113.10:8080/mmbadmin/";

    public static void succeessWeiXinFunction() {
        try {
            // Precondition: a WeChat order must already have been fetched; otherwise weiXinEntity
            // is null and this line throws a NullPointerException before any request is made.
            postKeyValues(weiXinEntity.getWeixinParams().getOut_trade_no() , callBack_URL);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the server that the given order was paid by posting a single form field. enqueue
     * returns at once, so the callers' catch blocks only see errors raised while the request is
     * built; the network outcome arrives in the callback.
     */
    private static void postKeyValues(String out_trade_no , String url) throws HttpException, IOException {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        // The form key keeps its trailing underscore exactly as written here.
        formEncodingBuilder.add("out_trade_no_", out_trade_no);
        Log.e("TAG", out_trade_no);
        RequestBody formBody = formEncodingBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e("TAG", "联网失败");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // This runs on an OkHttp worker thread; a non-success status is thrown from the
                // callback instead of being returned, and a transport failure is only logged in
                // onFailure.
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    Log.e("TAG", "修改成功");
                }

            }
        });
    }

    /**
     * 支付宝回调服务器
     */
    private void succeessZFBFunction() {
        try {
            // zhiFuBaoEntity is set before ZhiFuBao is ever reached, so by the time a "9000"
            // result arrives it holds the order that was just paid.
            postKeyValues(zhiFuBaoEntity.getAlipaypPrams().getOut_trade_no() , callBack_URL);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker);
        String server = DBUtil.getSetting(this, DBUtil.PAY_SERVER);
        if (server.length() > 0) {
            submit_URL = server + "mmbadmin/phsys/submitPay.action";
            callBack_URL = server + "mmbadmin/";
        }
        findView();
        setOnClick();
        mTitle.setText("欢迎打赏");
        // Both helpers must exist before any click, because the pay branches of onClick and the
        // network callbacks use them.
        zfbUtils = new ZFBUtil(MarkerActivity.this);
        wxUtils = new WXUtils(this);
    }

    private void findView() {
        mBack = (LinearLayout) findViewById(R.id.ll_goback);
        mTitle = (TextView) findViewById(R.id.text_title);
        mZhifubao = (LinearLayout) findViewById(R.id.ll_zhifubao);
        mWeixin = (LinearLayout) findViewById(R.id.ll_weixin);
        mYiYuan = (RadioButton) findViewById(R.id.btn_yiyuan);
        mWuYuan = (RadioButton) findViewById(R.id.btn_wuyuan);
        mShiYuan = (RadioButton) findViewById(R.id.btn_shiyuan);
        mShiWuYuan = (RadioButton) findViewById(R.id.btn_shiwuyuan);
        mErShiWuyuan = (RadioButton) findViewById(R.id.btn_ershiwuyuan);
        mSanShiyuan = (RadioButton) findViewById(R.id.btn_sanshiyuan);
        mZhiFuImg = (ImageView) findViewById(R.id.img_zhifubao_pay);
        mWeiXinImg = (ImageView) findViewById(R.id.img_weixin_pay);
        mDaShang = (Button) findViewById(R.id.btn_dashang);
        //一元默认是选择的
        mYiYuan.setSelected(true);
        mYiYuan.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    private void setOnClick() {
        mBack.setOnClickListener(this);
        mZhifubao.setOnClickListener(this);
        mWeixin.setOnClickListener(this);
        mYiYuan.setOnClickListener(this);
        mWuYuan.setOnClickListener(this);
        mShiYuan.setOnClickListener(this);
        mShiWuYuan.setOnClickListener(this);
        mErShiWuyuan.setOnClickListener(this);
        mSanShiyuan.setOnClickListener(this);
        mZhiFuImg.setOnClickListener(this);
        mWeiXinImg.setOnClickListener(this);
        mDaShang.setOnClickListener(this);
    }

    /**
     * Toggles a radio button's selected state and text colour. A selected button turns white. An
     * unselected one gets the colour resolved from the theme attribute addClassifyTextColor, whose
     * resolved colour is in value.data.
     */
    public void btnColor(Button btn, boolean isSelect){
        TypedValue value = new TypedValue();
        if (isSelect) {
            btn.setSelected(true);
            btn.setTextColor(getResources().getColor(R.color.colorWhite));
        }else {
            btn.setSelected(false);
            getTheme().resolveAttribute(R.attr.addClassifyTextColor,value,true);
            btn.setTextColor(value.data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each amount case selects its own button and clears the other five, so exactly one
            // amount looks selected and moneys matches it.
            case R.id.btn_yiyuan:
                btnColor(mYiYuan,true);
                btnColor(mWuYuan,false);
                btnColor(mShiYuan,false);
                btnColor(mShiWuYuan,false);
                btnColor(mErShiWuyuan,false);
                btnColor(mSanShiyuan,false);
                moneys = 1;
                break;
            case R.id.btn_wuyuan:
                btnColor(mYiYuan,false);
                btnColor(mWuYuan,true);
                btnColor(mShiYuan,false);
                btnColor(mShiWuYuan,false);
                btnColor(mErShiWuyuan,false);
                btnColor(mSanShiyuan,false);
                moneys = 5;
                break;
            case R.id.btn_shiyuan:
                btnColor(mYiYuan,false);
                btnColor(mWuYuan,false);
                btnColor(mShiYuan,true);
                btnColor(mShiWuYuan,false);
                btnColor(mErShiWuyuan,false);
                btnColor(mSanShiyuan,false);
                moneys = 10;
                break;
            case R.id.btn_shiwuyuan:
                btnColor(mYiYuan,false);
                btnColor(mWuYuan,false);
                btnColor(mShiYuan,false);
                btnColor(mShiWuYuan,true);
                btnColor(mErShiWuyuan,false);
                btnColor(mSanShiyuan,false);
                moneys = 15;
                break;
            case R.id.btn_ershiwuyuan:
                btnColor(mYiYuan,false);
                btnColor(mWuYuan,false);
                btnColor(mShiYuan,false);
                btnColor(mShiWuYuan,false);
                btnColor(mErShiWuyuan,true);
                btnColor(mSanShiyuan,false);
                moneys = 25;
                break;
            case R.id.btn_sanshiyuan:
                btnColor(mYiYuan,false);
                btnColor(mWuYuan,false);
                btnColor(mShiYuan,false);
                btnColor(mShiWuYuan,false);
                btnColor(mErShiWuyuan,false);
                btnColor(mSanShiyuan,true);
                moneys = 30;
                break;
            // The check image and its surrounding row behave the same way: both swap the two check
            // icons and set pay_type.
            case R.id.img_zhifubao_pay: //支付宝
                mZhiFuImg.setBackgroundResource(R.mipmap.querenduigou);
                mWeiXinImg.setBackgroundResource(R.mipmap.zhifufangshiweixuan);
                pay_type = 2;
                break;
            case R.id.ll_zhifubao:
                mZhiFuImg.setBackgroundResource(R.mipmap.querenduigou);
                mWeiXinImg.setBackgroundResource(R.mipmap.zhifufangshiweixuan);
                pay_type = 2;
                break;
            case R.id.img_weixin_pay:  //微信
                mZhiFuImg.setBackgroundResource(R.mipmap.zhifufangshiweixuan);
                mWeiXinImg.setBackgroundResource(R.mipmap.querenduigou);
                pay_type = 1;
                break;
            case R.id.ll_weixin:
                mZhiFuImg.setBackgroundResource(R.mipmap.zhifufangshiweixuan);
                mWeiXinImg.setBackgroundResource(R.mipmap.querenduigou);
                pay_type = 1;
                break;
            // Starts payment with the current moneys and pay_type; nothing else is checked here
            // because both always hold one of the preset values.
            case R.id.btn_dashang:
                switch (pay_type) {
                    case WEIXIN:
                        // The WeChat API object is static in WXUtils and is registered lazily on
                        // first use; the install and API-support checks below both need it.
                        if (WXUtils.wxApi == null) {
                            wxUtils.regWX();
                        }
                        //判断微信是否安装
                        boolean isWXAppInstalled = WXUtils.wxApi.isWXAppInstalled();
                        if (!isWXAppInstalled) {
                            Toast.makeText(this , "您没有安装微信", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //判断是否支持微信支付功能-->判断版本号
                        boolean isWXAppSupportAPI = WXUtils.wxApi.isWXAppSupportAPI();
                        if (!isWXAppSupportAPI) {
                            Toast.makeText(this , "当前版本不支持支付功能", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        netDataWeiXin();
                        break;
                    case ZHIFUBAO:
                        //请求支付宝接口接口
                        netDataZhiFuBao();
                        break;
                }
                break;
            case R.id.ll_goback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     **********************   微信支付 begin  ************************
     */
    private String timeStamp; // 时间戳
    private String out_trade_no;
    private String spbill_create_ip;
    private String trade_type;//交易类型
    private WXUtils wxUtils;//SDK
    private String body = "优密";// 商品或支付单简要描述
    private String nonceStr;
    private String asynchronous_url;

    /**
    网络请求服务器  预付订单
     **/
    private void netDataWeiXin() {
        try {
            // The remark is always empty, and the amount is sent in yuan as an integer.
            postKeyValue_WeiXin(moneys ,WEIXIN, "" ,submit_URL);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the app's server for a WeChat order. On success the JSON reply is parsed into the
     * static weiXinEntity, and the notify URL, app id and trade number are copied into fields
     * before GetPrepayIdTask starts. That task reads those fields, so they must be set first.
     */
    public void postKeyValue_WeiXin(int money ,int pay_type ,String remark ,String url) throws HttpException, IOException {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("money", String.valueOf(money));
        formEncodingBuilder.add("pay_type" ,String.valueOf(pay_type));
        formEncodingBuilder.add("remark" ,remark);
        RequestBody formBody = formEncodingBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e("TAG", "联网失败");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    String result = response.body().string();
                    Log.e("TAG", result);

                    // A body that is not the expected JSON, or that lacks weixinParams, makes the
                    // next line throw on the worker thread, and no task is started.
                    weiXinEntity = gson.fromJson(result, WeiXinEntity.class);
                    Log.e("TAG", weiXinEntity.getWeixinParams().getNonce_str());

                    WeiXinEntity.WeixinParamsEntity weixinParams = weiXinEntity.getWeixinParams();
                    asynchronous_url = weixinParams.getNotify_url();
                    // The app id comes from the server and is written into the static
                    // WXUtils.APP_ID, which genProductArgs and Diao both read later.
                    WXUtils.APP_ID = weixinParams.getAppid();
                    timeStamp = String.valueOf(WXUtils.genTimeStamp());
                    out_trade_no = weixinParams.getOut_trade_no();
                    spbill_create_ip = weixinParams.getAppsecret();
                    trade_type = weixinParams.getTrade_type();
                    nonceStr = wxUtils.genNonceStr();
                    // A new task is created for each reply, since an AsyncTask instance can run
                    // only once.
                    GetPrepayIdTask getPrepayId = new GetPrepayIdTask();
                    getPrepayId.execute();
                }
            }
        });

    }

    /**
     * Runs the WeChat unified order: doInBackground posts the signed XML and decodes the XML reply
     * into a map, and onPostExecute stores that map and calls Diao to open the WeChat payment.
     */
    private class GetPrepayIdTask extends
            AsyncTask<Void, Void, Map<String, String>> {

        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            // resultunifiedorder is set before Diao because Diao reads prepay_id from it.
            resultunifiedorder = result;
            Diao();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {

            String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
            String entity = genProductArgs();

            Log.e("orion", entity);

            // WXUtils.httpPost is given the XML built by genProductArgs; the reply bytes are
            // turned into a string with the platform default charset before decoding.
            byte[] buf = WXUtils.httpPost(url, entity);
            String content = new String(buf);
            Log.e("content", content);
            Map<String, String> xml = wxUtils.decodeXml(content);
            return xml;
        }
    }

    private Map<String, String> resultunifiedorder;

    /**
     * Builds the signed XML body for the unified order. The parameters are listed in ascending key
     * order, and the signature is computed over them before the sign entry is added, so sign is
     * not part of its own input. Any exception is logged and null is returned.
     */
    private String genProductArgs() {
        StringBuffer xml = new StringBuffer();
        try {
            String nonceStr = wxUtils.genNonceStr();
            // The fee is in fen: moneys 5 gives 5.0 * 100 = 500.0, and "%.00f" has zero decimal
            // places, so the string is "500".
            String total_fee = String.format("%.00f", Double.valueOf(moneys) * 100);
            xml.append("</xml>");
            List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
            packageParams.add(new BasicNameValuePair("appid", WXUtils.APP_ID));
            packageParams.add(new BasicNameValuePair("body", body));
            packageParams.add(new BasicNameValuePair("mch_id", "MCH_ID_PLACEHOLDER"));
            packageParams.add(new BasicNameValuePair("nonce_str",nonceStr));
            packageParams.add(new BasicNameValuePair("notify_url", asynchronous_url));
            packageParams.add(new BasicNameValuePair("out_trade_no", out_trade_no));
            packageParams.add(new BasicNameValuePair("total_fee", total_fee));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));
            String sign = wxUtils.genPackageSign(packageParams);
            packageParams.add(new BasicNameValuePair("sign", sign));
            String xmlstring = wxUtils.toXml(packageParams);
            return xmlstring;
        } catch (Exception e) {
            Log.e("TAG", "genProductArgs fail, ex = " + e.getMessage());
            return null;
        }

    }

    private void Diao() {
        PayReq req = new PayReq();
        req.appId = WXUtils.APP_ID;
        req.partnerId = "MCH_ID_PLACEHOLDER";
        req.packageValue = "Sign=WXPay";
        req.timeStamp = String.valueOf(WXUtils.genTimeStamp());
        req.nonceStr = weiXinEntity.getWeixinParams().getNonce_str();
        req.nonceStr = wxUtils.genNonceStr();
        // The prepay id from the unified-order reply; if the reply had no prepay_id key, the
        // request is sent with a null id.
        req.prepayId = resultunifiedorder.get("prepay_id");
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        // The sign list uses the lowercase keys expected by the client-side signature, in
        // ascending order. The nonce and timestamp signed here are the freshly generated values
        // assigned just above.
        req.sign = wxUtils.genAppSign(signParams);
        wxUtils.sendReq(req);
    }
    /**
     ********************   微信支付 end ************************
     */

    /**
     *****************   支付宝支付 begin ***********************
     */

    /**
     网络请求服务器  预付订单
     **/
    private void netDataZhiFuBao() {
        try {
            // Same form as the WeChat order, but with pay type 2 so the server replies with Alipay
            // parameters.
            postKeyValue_Alipay(moneys ,ZHIFUBAO ,"" ,submit_URL);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the app's server for an Alipay order and, on a successful reply, parses it into
     * zhiFuBaoEntity and starts the payment directly from the OkHttp worker thread.
     */
    public void postKeyValue_Alipay(int money, int pay_type, String remark, String url) throws HttpException, IOException {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("money", String.valueOf(money));
        formEncodingBuilder.add("pay_type" ,String.valueOf(pay_type));
        formEncodingBuilder.add("remark" ,remark);
        RequestBody formBody = formEncodingBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e("TAG", "联网失败");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    String result = response.body().string();
                    Log.e("TAG" ,result);

                    // Stored in a field because the main-thread handler later reads its
                    // out_trade_no when the payment succeeds.
                    zhiFuBaoEntity = gson.fromJson(result ,ZhiFuBaoEntity.class);
                    Log.e("TAG" ,zhiFuBaoEntity.getAlipaypPrams().get_input_charset());

                    ZhiFuBaoEntity.AlipaypPramsEntity alipaypPrams = zhiFuBaoEntity.getAlipaypPrams();
                    return_url = alipaypPrams.getReturn_url();
                    ZhiFuBao(alipaypPrams);
                }
            }
        });
    }

    private String return_url;//同步回调地址

    private void ZhiFuBao(ZhiFuBaoEntity.AlipaypPramsEntity alipaypPrams) {

        // The order string is built from a fixed subject, the charset sent by the server and the
        // formatted amount in yuan; this is the text that gets signed next.
        String orderInfo = zfbUtils.getOrderInfo("优密", alipaypPrams.get_input_charset(), zfbUtils.formartMoney(String.valueOf(moneys)));

        // 对订单签名
        String sign = zfbUtils.sign(orderInfo);
        // Only the signature is URL-encoded, and UTF-8 is always available; if encoding failed
        // anyway, the raw signature would be used.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + zfbUtils.getSignType();

        // payInfo is the signed order text, then sign="…", then the sign-type part, joined with
        // "&".
        Log.e("TAG" ,payInfo);

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, which is why it runs on its own
                // thread rather than on the OkHttp callback thread or the main thread.
                PayTask alipay = new PayTask(MarkerActivity.this);
                String result = alipay.pay(payInfo, true);

                // The raw result is passed back as what 4, the only code the handler acts on.
                Message msg = new Message();
                msg.what = 4;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     ************************  支付宝支付 end ************************
     */

}
