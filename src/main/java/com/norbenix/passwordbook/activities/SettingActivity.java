/*
 * Manages three settings: whether passwords are shown, whether the gesture lock is on, and
 * changing the password. The switches are refreshed from DBUtil in onResume, so after
 * LoginActivity returns they show what was actually stored, not what was tapped. Toggling
 * show-password writes immediately, and so does turning the gesture switch off. Turning the
 * gesture switch on only launches LoginActivity with type 3 and leaves the stored flag alone. Both
 * LoginActivity launches share request code 100, and every result resets the base activity's
 * state.
 */
package com.norbenix.passwordbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.util.DBUtil;

/**
 * 设置：显示密码、手势密码开关和修改密码
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by both LoginActivity launches; onActivityResult does not tell them apart.
     */
    private static final int REQUEST_CODE = 100;
    private Switch mShowPassword;
    private Switch mGesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.text_title)).setText("设置");
        findViewById(R.id.image_done).setVisibility(View.GONE);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.setting_change_password).setOnClickListener(this);
        mShowPassword = (Switch) findViewById(R.id.setting_show_password);
        mGesture = (Switch) findViewById(R.id.setting_gesture);
        mShowPassword.setOnClickListener(this);
        mGesture.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onActivityResult, so a gesture switch that was turned on but never
        // completed flips back off here.
        mShowPassword.setChecked(DBUtil.getIsLock(this, DBUtil.SHOW_PASSWORD));
        mGesture.setChecked(DBUtil.getIsLock(this, DBUtil.GESTURE_LOCK_OPEN));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.setting_show_password:
                // A Switch toggles before the click listener runs, so isChecked already holds the
                // new state to store.
                DBUtil.saveSetting(this, DBUtil.SHOW_PASSWORD, mShowPassword.isChecked());
                break;
            case R.id.setting_gesture:
                if (mGesture.isChecked()) {
                    // The number password is verified first, then the gesture is drawn; the lock
                    // opens only once it is stored.
                    startActivityForResult(new Intent(this, LoginActivity.class).putExtra("type", 3), REQUEST_CODE);
                } else {
                    DBUtil.saveSetting(this, DBUtil.GESTURE_LOCK_OPEN, false);
                }
                break;
            case R.id.setting_change_password:
                startActivityForResult(new Intent(this, LoginActivity.class).putExtra("type", 4), REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so a cancelled LoginActivity is handled the same way as
        // a completed one.
        setFirst(true);
        setIsLeave(false);
    }
}
