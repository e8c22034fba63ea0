/*
 * Builds the side menu panel and turns taps on its rows into activity launches. findViews wires
 * five views to this fragment as their click listener, and onClick maps each view id to one
 * activity. Each activity is started with request code 100. switchFragment forwards a fragment and
 * title to the hosting MainActivity, and does nothing when the fragment is detached or hosted
 * elsewhere.
 */
package com.norbenix.passwordbook.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norbenix.passwordbook.MainActivity;
import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.activities.AddClassifiesActivity;
import com.norbenix.passwordbook.activities.ChangeSkinActivity;
import com.norbenix.passwordbook.activities.MarkerActivity;
import com.norbenix.passwordbook.activities.SettingActivity;
import com.norbenix.passwordbook.activities.ShareActivity;

public class LeftFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout mApplication;// 应用
    private RelativeLayout mChange;// 换肤
    private LinearLayout mSetting;// 设置
    private ImageView mDaShang; //打赏

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null parent means the layout's root is inflated without a container, so its own
        // layout_* attributes are not applied from one.
        View view = inflater.inflate(R.layout.layout_menu, null);
        findViews(view);
        return view;
    }

    /**
     * All five ids must exist in layout_menu. A missing one makes findViewById return null, and
     * the setOnClickListener call below then throws.
     */
    public void findViews(View view) {
        mApplication = (RelativeLayout) view.findViewById(R.id.rela_item);
        mChange = (RelativeLayout) view.findViewById(R.id.rela_change);
        mSetting = (LinearLayout) view.findViewById(R.id.lin_setting);
        mDaShang = (ImageView) view.findViewById(R.id.left_dashang);

        // Kept as a local, because only its click listener is needed after setup.
        RelativeLayout addTypeView = (RelativeLayout) view.findViewById(R.id.left_add_type);

        mApplication.setOnClickListener(this);
        mChange.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mDaShang.setOnClickListener(this);
        addTypeView.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 各项点击监听，打开对应的页面
     */
    @Override
    public void onClick(View v) {
        // Defaults for the fragment-switch path at the end; no case below changes them, so
        // isAction stays false after the switch.
        Fragment newContent = null;
        String title = null;
        boolean isAction = false;

        // Dispatches on the tapped view's id; an id not listed falls through to default and starts
        // nothing.
        switch (v.getId()) {
            case R.id.rela_item:// 应用
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.rela_change:// 换肤
                Intent change = new Intent(getActivity(), ChangeSkinActivity.class);
                startActivityForResult(change, 100);
                break;
            // The add-category row opens AddClassifiesActivity, which is a different screen from
            // the AddListActivity that ClassifyFragment's add button opens.
            case R.id.left_add_type:
                Intent typeIntennt = new Intent(getActivity(), AddClassifiesActivity.class);
                startActivityForResult(typeIntennt, 100);
                break;
            case R.id.left_dashang:
                // Same request code 100 as every other entry; the intent is built inline instead
                // of in a local.
                startActivityForResult(new Intent(getActivity(), MarkerActivity.class), 100);
                break;

            case R.id.lin_setting:// 设置
                Intent setting = new Intent(getActivity(), SettingActivity.class);
                startActivityForResult(setting, 100);
                break;
            default:
                break;
        }
        if (isAction) {
            switchFragment(newContent, title);
        }
    }

    private void switchFragment(Fragment fragment, String title) {
        // getActivity returns null once the fragment is detached, so nothing is forwarded then.
        if (getActivity() == null) {
            return;
        }
        // Only a MainActivity host can switch content; under any other host the call is dropped
        // silently.
        if (getActivity() instanceof MainActivity) {
            MainActivity fca = (MainActivity) getActivity();
            fca.switchConent(fragment, title);
        }
    }
}
