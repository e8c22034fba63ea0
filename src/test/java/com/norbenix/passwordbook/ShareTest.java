/*
 * Opens the share screen from the side menu and checks the failure toast of each of its three
 * platform buttons.
 */
package com.norbenix.passwordbook;

import com.norbenix.passwordbook.activities.ShareActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ShareTest extends AppTest {

    @Test
    public void eachPlatformTellsItsShareResult() {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.rela_item);
        ShareActivity share = next(main, ShareActivity.class);
        // Each tap replaces the latest toast, so each assertion sees only the button just tapped.
        tap(share, R.id.share_weixin);
        assertEquals("分享失败：WEIXIN 客户端未安装", toast());
        tap(share, R.id.share_sina);
        assertEquals("分享失败：SINA 客户端未安装", toast());
        tap(share, R.id.share_qq);
        assertEquals("分享失败：QQ 客户端未安装", toast());
    }
}
