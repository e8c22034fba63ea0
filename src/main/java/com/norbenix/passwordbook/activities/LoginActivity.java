/*
 * Starts the unlock flow. It applies the saved theme, hides the action bar and places either a
 * number or a gesture lock fragment in the lock_fragment container, passing a type code in the
 * fragment's arguments. showLock derives that code from the intent's "type" extra and the stored
 * lock settings. changePanel, the FragmentControl callback, swaps in a gesture fragment with code
 * 6.
 */
package com.norbenix.passwordbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.fragments.GestureLockFragment;
import com.norbenix.passwordbook.fragments.NumberLockFragment;
import com.norbenix.passwordbook.util.DBUtil;

/**
 * 登陆界面
 */
public class LoginActivity extends AppCompatActivity implements NumberLockFragment.FragmentControl {
    //日志事件
    private static final String TAG = "login";
    //密码
    private String mPassword;
    //验证方式
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置主题
        String themeStyle = DBUtil.getSetting(LoginActivity.this, DBUtil.APP_THEME);
        //判断样式码
        if (themeStyle.length() > 0) {
            int theme = Integer.parseInt(themeStyle);
            setTheme(theme);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_login);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // After a recreation the fragment manager restores the lock fragment already shown.
        if (savedInstanceState == null) {
            showLock();
        }
        Log.d(TAG, "onCreate: 登录页面");
    }

    //展示选择内容
    private void showLock() {
        Intent intent = getIntent();
        intent.getBooleanExtra("forgetPassword", false);
        // A missing "type" extra defaults to 1.
        type = intent.getIntExtra("type", 1);
        mPassword = DBUtil.getSetting(LoginActivity.this, DBUtil.NUMBER_PASSWORD);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //指纹开关
        DBUtil.getIsLock(LoginActivity.this, DBUtil.FINGERPRINT_LOCK_OPEN);
        //手势开关
        boolean gesturePassword = DBUtil.getIsLock(LoginActivity.this, DBUtil.GESTURE_LOCK_OPEN);
        // For type 1 the stored locks decide the code. With the gesture lock on it becomes 8;
        // otherwise a four-character number password makes it 2, and any other password leaves it
        // at 1. Other incoming types keep their value.
        if (type == 1) {
            if (gesturePassword) {
                type = 8;
            } else {
                if (mPassword.length() == 4) {
                    type = 2;
                }
            }
        }
        Fragment fragment;
        Bundle bundle = new Bundle();
        // Codes above 4 get the gesture fragment and the rest get the number fragment. For
        // example, 8 picks GestureLockFragment, while 1 or 2 pick NumberLockFragment.
        if (type > 4) {
            fragment = new GestureLockFragment();
        } else {
            fragment = new NumberLockFragment();
        }
        //添加界面
        if (type == 0) {
            if (gesturePassword) {
                type = 8;
                fragment = new GestureLockFragment();
            } else {
                fragment = new NumberLockFragment();
            }
        }
        //传递类型
        bundle.putInt("type", type);
        //设置跳转参数
        fragment.setArguments(bundle);
        //添加界面
        ft.add(R.id.lock_fragment, fragment);
        ft.commit();
    }
    //设置不同界面的跳转

    @Override
    public void changePanel() {
        // replace removes whatever fragment is in the container, so only the new gesture fragment
        // with type 6 remains there.
        type = 6;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Fragment fragment = new GestureLockFragment();
        fragment.setArguments(bundle);
        ft.replace(R.id.lock_fragment, fragment);
        ft.commit();
    }

    //设置页面全屏
    public void setFullscreen() {
        Window window = getWindow();
        // Passing the same flag as both value and mask turns fullscreen on without changing other
        // window flags.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
