/*
 * Hosts the app's main screen: a left sliding menu, plus a content area that switches between a
 * classification fragment and an account list fragment. A search bar filters whichever of the two
 * is current through DBUtil queries as the user types. onCreate must apply the stored theme and
 * window feature before setContentView, and only then build the menu, window, views and default
 * fragment. A static leave flag, set in onUserLeaveHint and checked in onResume, sends the user to
 * LoginActivity as a lock screen after the app is left and resumed.
 */
package com.norbenix.passwordbook;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenix.passwordbook.activities.LoginActivity;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.fragments.ClassifyFragment;
import com.norbenix.passwordbook.fragments.LeftFragment;
import com.norbenix.passwordbook.fragments.ListFragment;
import com.norbenix.passwordbook.util.DBUtil;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.List;

public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener,
        TextWatcher {

    private static final String TAG = "MainActivity";
    private ImageView mSlidingMenu, mImageSearch;
    private RadioButton mClassify, mList;
    private RelativeLayout mSearchBg, mRelaTitle;
    private TextView mCancle;
    private Fragment mContent;
    private EditText searchContentView;
    private int classifyTitleColor;
    private int listTitleColor;
    private SystemBarTintManager tintManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 设置主题
         */
        String theme = DBUtil.getSetting(this, DBUtil.APP_THEME);
        // The theme is stored as text holding a style resource id; an empty value falls back to
        // AppTheme, and a non-numeric value would make parseInt throw NumberFormatException.
        if (theme.length() > 0) {
            setTheme(Integer.parseInt(theme));
        } else {
            setTheme(R.style.AppTheme);
        }

        /** 设置没有标题 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);


        // The extra defaults to true, so the lock flags are reset unless a caller explicitly
        // passes false, which leaves a pending lock in place.
        boolean back = getIntent().getBooleanExtra("back", true);
        if (back) {
            isLeave = false;
            first = true;
        }

        initSlidingMenu(savedInstanceState);
        initWindow();
        initView();
        setDefaultFragment();
    }

    /**
     * 初始化组件，并添加监听事件
     */
    private void initView() {
        // One TypedValue is reused for both lookups; for a color attribute, data holds the
        // resolved ARGB value.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.classifyTitleColor, typedValue, true);
        classifyTitleColor = typedValue.data;
        getTheme().resolveAttribute(R.attr.listTitleColor, typedValue, true);
        listTitleColor = typedValue.data;

        mSlidingMenu = (ImageView) findViewById(R.id.image_sliding_menu);
        mClassify = (RadioButton) findViewById(R.id.text_classify);
        mList = (RadioButton) findViewById(R.id.text_list);
        mRelaTitle = (RelativeLayout) findViewById(R.id.relative_title);
        mSearchBg = (RelativeLayout) findViewById(R.id.rl_search);
        mCancle = (TextView) findViewById(R.id.text_cancel);
        mImageSearch = (ImageView) findViewById(R.id.image_search);

        searchContentView = (EditText) findViewById(R.id.edit_content);
        // The activity is its own TextWatcher, so every edit runs afterTextChanged and re-queries
        // the database.
        searchContentView.addTextChangedListener(this);

        mSlidingMenu.setOnClickListener(this);
        mClassify.setOnClickListener(this);
        mList.setOnClickListener(this);
        mImageSearch.setOnClickListener(this);
        mCancle.setOnClickListener(this);

        setDefaultFragment();
    }

    /**
     * On API 19 and above, the status and navigation bars become translucent so the layout draws
     * behind them. The tint manager then paints opaque black (0xff000000) behind the status bar.
     * On older devices tintManager stays null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWindow() {
        // 设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(0xff000000);
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    /**
     * After a tab click, creating one of these fragments nulls the other; afterTextChanged picks
     * its query by whether classifyFragment is null.
     */
    private ClassifyFragment classifyFragment;
    private ListFragment listFragment;

    /**
     * Each call builds a new ClassifyFragment, keeps it so searches go to type queries, and
     * replaces whatever add_fragment holds.
     */
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        classifyFragment = new ClassifyFragment();
        transaction.replace(R.id.add_fragment, classifyFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (view.getId()) {
            // Clearing the text fires afterTextChanged once more, so the current fragment is
            // re-queried with an empty search.
            case R.id.text_cancel:
                mSearchBg.setVisibility(View.GONE);
                mCancle.setVisibility(View.GONE);
                mRelaTitle.setVisibility(View.VISIBLE);
                searchContentView.setText("");
                break;
            case R.id.image_sliding_menu:
                this.toggle();
                break;
            // A ClassifyFragment is reused only if it still exists. For example, classify, then
            // list, then classify: the list click nulled classifyFragment, so a new one is built
            // and listFragment is nulled.
            case R.id.text_classify:
                search = true;
                if (classifyFragment == null) {
                    classifyFragment = new ClassifyFragment();
                    listFragment = null;
                }
                transaction.replace(R.id.add_fragment, classifyFragment);
                break;
            case R.id.text_list:
                search = false;
                if (listFragment == null) {
                    listFragment = new ListFragment();
                    classifyFragment = null;
                }
                transaction.replace(R.id.add_fragment, listFragment);
                break;
            case R.id.image_search:
                // INVISIBLE keeps the title's layout space, while the search bar is shown over it.
                mRelaTitle.setVisibility(View.INVISIBLE);
                mCancle.setVisibility(View.VISIBLE);
                mSearchBg.setVisibility(View.VISIBLE);
                break;
        }
        transaction.commit();
    }

    /**
     * 设置 slidingMenu
     */
    private void initSlidingMenu(Bundle savedInstanceState) {
        setBehindContentView(R.layout.menu_frame_left);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.menu_frame, new LeftFragment())
                .commit();
        // customize the SlidingMenu
        SlidingMenu sm = getSlidingMenu();
        sm.setMode(SlidingMenu.LEFT);
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(null);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        sm.setBehindScrollScale(0.0f);
    }

    /**
     * Replaces content_frame with the given fragment, remembers it in mContent, and closes the
     * menu so the new content is visible.
     */
    public void switchConent(Fragment fragment, String title) {
        mContent = fragment;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
        getSlidingMenu().showContent();
    }

    /**
     * 以下 TextWatcher 监听，进行搜索事件处理
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String contents = editable.toString();
        Log.d(TAG, "onTextChanged: 搜索的内容" + contents);
        if (classifyFragment != null) {
            List<Type> typeList = DBUtil.queryType(this, contents);
            classifyFragment.updateList(typeList);
            Log.d(TAG, "onTextChanged: 查询到的账户数：" + typeList.size());
        } else {
            List<Account> typeList = DBUtil.querySearch(this, contents);
            listFragment.updateList(typeList);
            Log.d(TAG, "onTextChanged: 查询到的账户数：" + typeList.size());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        /**
         * 设置主题
         */
        String theme = DBUtil.getSetting(this, DBUtil.APP_THEME);
        // Same theme lookup as onCreate, so a theme saved while the activity was running takes
        // effect.
        if (theme.length() > 0) {
            setTheme(Integer.parseInt(theme));
        } else {
            setTheme(R.style.AppTheme);
        }
        // The shown views keep the old theme, so the screen is built again under the new one.
        recreate();
    }

    /**
     * Static, so a pending lock survives recreate() and new instances of this activity; first is
     * per instance.
     */
    private static boolean isLeave;
    private boolean first = true;
    boolean search = true;


    /**
     * When a leave was recorded, the lock screen opens with type 0 and the flag is cleared. first
     * is set to false beforehand so the onUserLeaveHint caused by this launch does not set the
     * flag again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        first = true;
        if (isLeave) {
            first = false;
            Intent lockIntent = new Intent(this, LoginActivity.class);
            lockIntent.putExtra("type", 0);
            startActivity(lockIntent);
            isLeave = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.d(TAG, "onUserLeaveHint: ");
        if (!isLeave && first) {
            isLeave = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isLeave = false;
        first = true;
    }
}
