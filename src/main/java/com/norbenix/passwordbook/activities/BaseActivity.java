/*
 * Base for the app's activities. On creation it applies the stored theme and hides the action bar.
 * When an activity comes back after the user left it, it sends the user to LoginActivity. The
 * isLeave and first flags carry that state between onUserLeaveHint and onResume, and subclasses
 * reset them through the setters after in-app round trips.
 */
package com.norbenix.passwordbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.util.DBUtil;

/**
 * 基类。
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set when the user left the activity; onResume consumes it by launching the login screen and
     * clearing it.
     */
    private boolean isLeave=false;
    /**
     * Turned off while onResume starts LoginActivity, so that leaving for the login screen does
     * not itself set isLeave; the next onResume turns it back on.
     */
    private boolean first=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the subclass calls setContentView, which a theme needs in order to apply to
        // the inflated views. The stored value must be a decimal resource id; an empty setting
        // falls back to AppTheme.
        String theme = DBUtil.getSetting(this, DBUtil.APP_THEME);
        if (theme.length() > 0) {
            setTheme(Integer.parseInt(theme));
        } else {
            setTheme(R.style.AppTheme);
        }

        ActionBar actionBar=getSupportActionBar();
        if(actionBar!=null){
            actionBar.hide();
        }
        isLeave=false;
        first=true;
    }

    @Override
    protected void onUserLeaveHint(){
        super.onUserLeaveHint();
        if(!isLeave&&first){//点击了Home键
            isLeave=true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: Home sets isLeave. On return, first is reset and then cleared, login starts and
        // isLeave clears. The hint raised by starting login is ignored, and the following resume
        // shows no second login.
        first=true;
        if(isLeave){
            first=false;
            Intent intent=new Intent(this,LoginActivity.class);
            intent.putExtra("type",0);
            startActivity(intent);
            isLeave=false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause records result code 200 for whichever activity started this one.
        setResult(200);
    }

    public void setIsLeave(boolean isLeave){
        this.isLeave=isLeave;
    }
    public void setFirst(boolean first){
        this.first=first;
    }
}
