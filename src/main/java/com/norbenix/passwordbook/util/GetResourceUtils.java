/*
 * Wraps ContextCompat.getDrawable, so callers can get a drawable by resource id on any API level
 * without writing version checks.
 */
package com.norbenix.passwordbook.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 读取资源文件
 */
public class GetResourceUtils {

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
