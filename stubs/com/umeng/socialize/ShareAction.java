/*
 * Stand-in for the Umeng share SDK's ShareAction (not served by any registry). No platform app is
 * on this device, so a share of a platform with a registered key answers onError that its app is
 * not installed; one without a key answers that it is not configured.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onError(platform, new Throwable(PlatformConfig.hasKey(platform)
                ? platform + " 客户端未安装" : platform + " 未配置"));
    }
}
