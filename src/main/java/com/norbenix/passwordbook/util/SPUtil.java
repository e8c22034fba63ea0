package com.norbenix.passwordbook.util;

import android.content.Context;

/**
 * 保存界面状态的键值对，与 DBUtil 的设置同在 "setting" 文件中
 */
public class SPUtil {

    /**
     * A missing key gives defValue.
     */
    public static String getData(Context context, String key, String defValue) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean saveData(Context context, String key, String value) {
        return DBUtil.saveSetting(context, key, value);
    }
}
