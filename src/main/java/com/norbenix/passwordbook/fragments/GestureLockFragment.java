/*
 * Drives a LockPatternView in one of two flows, chosen by the "type" argument. Type 6 records a
 * new gesture; any other value checks a drawing against the stored one. Each finished drawing
 * reaches onPatternDone, which turns the points into a string through DBUtil.getGesture. That
 * string is compared with either the first drawing or the stored GESTURE_PASSWORD setting.
 * Recording a gesture is a loop held in firstGesture: draw, then confirm, and on a mismatch start
 * over. Only a confirmed match stores the gesture and turns the lock on.
 */
package com.norbenix.passwordbook.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenix.passwordbook.MainActivity;
import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.util.DBUtil;
import com.norbenix.passwordbook.view.LockPatternView;

/**
 * 手势密码：type 6 设置手势（绘制两次一致后保存并开启手势锁），type 8 用手势解锁
 */
public class GestureLockFragment extends Fragment implements LockPatternView.OnPatternListener {

    private Activity mActivity;
    private int type;
    private TextView mTitleView;
    private LockPatternView mPatternView;
    /**
     * The first drawing while a gesture is set, empty until then.
     */
    private String firstGesture = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_gesture_lock, container, false);
        mTitleView = (TextView) view.findViewById(R.id.gesture_title);
        mPatternView = (LockPatternView) view.findViewById(R.id.gesture_pattern);
        mPatternView.setOnPatternListener(this);
        // Read once before any drawing arrives; a missing key reads as 0, which takes the checking
        // path.
        type = getArguments().getInt("type");
        mTitleView.setText(type == 6 ? R.string.draw_gesture : R.string.input_gesture);
        return view;
    }

    @Override
    public void onPatternDone(int[] points) {
        String gesture = DBUtil.getGesture(points);
        if (type == 6) {
            // An empty firstGesture means this is the first of the two drawings.
            if (firstGesture.length() == 0) {
                firstGesture = gesture;
                mTitleView.setText(R.string.verify_gesture);
            } else if (firstGesture.equals(gesture)) {
                DBUtil.saveSetting(mActivity, DBUtil.GESTURE_PASSWORD, gesture);
                DBUtil.saveSetting(mActivity, DBUtil.GESTURE_LOCK_OPEN, true);
                Toast.makeText(mActivity, "手势密码设置成功！", Toast.LENGTH_SHORT).show();
                mActivity.finish();
            } else {
                // Resetting to empty sends the next drawing back to the first step, so both
                // drawings must be done again.
                firstGesture = "";
                mTitleView.setText(R.string.draw_gesture);
                Toast.makeText(mActivity, "两次手势不一致，请重新绘制！", Toast.LENGTH_SHORT).show();
            }
            // Cleared after every setup step so the next drawing starts on a blank grid, even
            // after success, just before the activity closes.
            mPatternView.clear();
        } else if (gesture.equals(DBUtil.getSetting(mActivity, DBUtil.GESTURE_PASSWORD))) {
            // The lock that opened the app goes on to the main screen; the one that came up on a
            // return (type 0) uncovers the screen beneath.
            if (mActivity.getIntent().getIntExtra("type", 1) != 0) {
                startActivity(new Intent(mActivity, MainActivity.class));
            }
            mActivity.finish();
        } else {
            Toast.makeText(mActivity, "手势密码错误", Toast.LENGTH_SHORT).show();
            // A wrong gesture clears the grid and leaves the activity open for another try.
            mPatternView.clear();
        }
    }
}
