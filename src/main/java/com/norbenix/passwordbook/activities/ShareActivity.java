/*
 * Shares the fixed share_text string through the UMeng social SDK to WeChat, Sina Weibo or QQ,
 * with one button for each. Every button calls share with its platform. share builds a ShareAction
 * with this activity as the callback, so onResult, onError and onCancel report the outcome as a
 * Toast for every platform alike.
 */
package com.norbenix.passwordbook.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenix.passwordbook.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享应用：微信、新浪微博和 QQ，结果以 Toast 显示
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener, UMShareListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((TextView) findViewById(R.id.text_title)).setText("分享应用");
        findViewById(R.id.image_done).setVisibility(View.GONE);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.share_weixin).setOnClickListener(this);
        findViewById(R.id.share_sina).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_sina:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.share_qq:
                share(SHARE_MEDIA.QQ);
                break;
        }
    }

    /**
     * Builds a fresh ShareAction on each tap, so nothing carries over between shares.
     */
    private void share(SHARE_MEDIA platform) {
        new ShareAction(this).setPlatform(platform)
                .withText(getString(R.string.share_text))
                .setCallback(this)
                .share();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The exception message is concatenated into the Toast, so it reads "null" when the
        // throwable has no message.
        Toast.makeText(this, "分享失败：" + t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
    }
}
