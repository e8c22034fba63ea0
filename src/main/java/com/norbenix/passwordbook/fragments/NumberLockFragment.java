/*
 * Shows a four-digit numeric PIN pad whose behaviour depends on an integer "type" argument: 0 and
 * 2 check the stored PIN, 1 sets a new PIN with a confirmation entry, 3 checks the PIN and then
 * asks the host to switch panels, and 4 checks the old PIN before setting a new one. Each digit
 * press appends to mNumber and fills the next dot in mDotLayout. Once four digits are in,
 * getNumber compares them against the value DBUtil stores under NUMBER_PASSWORD, or saves a new
 * one. It then clears the input, moves to the next step, finishes the activity, or opens
 * MainActivity or SecurityQuestionActivity. The flags isCancel and isNewPassword decide whether
 * the delete button erases a digit or closes the screen.
 */
package com.norbenix.passwordbook.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.passwordbook.MainActivity;
import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.activities.SecurityQuestionActivity;
import com.norbenix.passwordbook.util.DBUtil;

public class NumberLockFragment extends Fragment {

    private static final String TAG="Login";
    private Activity mActivity;


    /**
     * First entry of a new PIN in types 1 and 4; while it is empty, the next four digits are taken
     * as that first entry rather than as the confirmation.
     */
    private String setPassword = "";
    private String verifyPassword = "";
    private String oldPassword = "";
    private boolean verifyOldPassword = false;
    private boolean forgetPassword = false;
    /**
     * Digits typed so far; its length also picks which dot updateDotState changes, so the buffer
     * and the dot row must stay in step.
     */
    private StringBuffer mNumber;
    private int type;

    /**
     * While true, the delete button is labelled as cancel and pressing it finishes the activity
     * instead of removing a digit.
     */
    private boolean isCancel;
    /**
     * Lets delNumber turn the delete button back into cancel once the input is emptied again.
     */
    private boolean isNewPassword;

    @Bind(R.id.number_login_del_cancel_button) public Button mDeleteCancelView;
    @Bind(R.id.number_login_dot_layout) public LinearLayout mDotLayout;
    @Bind(R.id.number_login_title) public TextView mTitleView;
    @Bind(R.id.number_login_forget_button) public Button mForgetView;
    @Bind(R.id.number_back)
    public ImageButton backView;


    public interface FragmentControl{
        void changePanel();
    }

    private FragmentControl mControl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentControl, or this cast throws a
        // ClassCastException when the fragment attaches.
        mControl=(FragmentControl)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_number_lock,container,false);
        ButterKnife.bind(this,view);

        mNumber = new StringBuffer();

        init();

        return view;
    }

    /**
     * 接收传入的信息，根据类型设置界面
     */
    private void init(){
        // A missing "type" key reads as 0 from the Bundle, which gives the plain unlock mode; type
        // 1 has no case here, so it keeps the layout's own title and forget-button state.
        type= getArguments().getInt("type");
        switch (type){
            case 0:

                mTitleView.setText(R.string.input_password);
                mForgetView.setVisibility(View.VISIBLE);
                break;

            case 2:
                mTitleView.setText(R.string.input_password);
                mForgetView.setVisibility(View.VISIBLE);
                break;

            // Type 3 starts in cancel mode, so an immediate press of the delete button leaves
            // without checking a PIN.
            case 3:
                mForgetView.setVisibility(View.VISIBLE);
                mTitleView.setText(R.string.input_password);
                mDeleteCancelView.setText(R.string.cancel_password);
                isCancel = true;
                isNewPassword = true;
                break;

            case 4:     //修改密码
                mForgetView.setVisibility(View.VISIBLE);
                mTitleView.setText(R.string.input_old_password);
                break;
        }
    }

    @OnClick({R.id.number_0, R.id.number_1, R.id.number_2,
            R.id.number_3, R.id.number_4, R.id.number_5,
            R.id.number_6, R.id.number_7, R.id.number_8,
            R.id.number_9, R.id.number_login_del_cancel_button,
            R.id.number_login_forget_button, R.id.number_back})

    public void onClick(View view) {
        // Every id that is not back, delete or forget is one of the ten digit keys, so the default
        // branch can treat the view as a Button with a digit label.
        switch (view.getId()) {
            case R.id.number_back:
                mActivity.finish();
                break;
            case R.id.number_login_del_cancel_button:
                delNumber(view);
                break;
            case R.id.number_login_forget_button:
                forgetPassword();
                break;
            default:
                getNumber(view);
        }
    }

    /**
     * 获取用户在数字键盘输入的数字，更新界面上的密码圆点显示，判断密码是否合法
     * @param view          被按下的数字Button
     */
    private void getNumber(View view) {
        Button buttonNumber = (Button) view;
        String str = buttonNumber.getText().toString();
        mNumber.append(str);
        // The dot is updated after the append, so its index is the new length minus one: the third
        // digit makes the length 3 and fills dot 2.
        updateDotState(true);

        if (isCancel) {
            mDeleteCancelView.setText(R.string.delete);
            isCancel = false;
        }

        // Each mode acts only once the fourth digit arrives.
        if (mNumber.length() >= 4) {
            String newPassword = mNumber.toString();
            boolean setSuccess;
            switch(type) {
                case 1:     //设置新密码，并进行确认
                    // On the first pass the four digits become setPassword and the title asks for
                    // confirmation. On the second pass the digits must match setPassword before
                    // they are saved.
                    if (setPassword.length() > 0) {
                        verifyPassword = mNumber.toString();
                        if (verifyPassword.equals(setPassword)) {
                            setSuccess = DBUtil.saveSetting(mActivity, DBUtil.NUMBER_PASSWORD, verifyPassword);
                            Log.d(TAG, "getNumber: 存储密码：" + setSuccess);
                            String answer = DBUtil.getSetting(mActivity, DBUtil.SECURITY_ANSWER);
                            // An empty stored security answer sends the user to
                            // SecurityQuestionActivity to set one, instead of MainActivity.
                            if (answer.length() > 0) {
                                startActivity(new Intent(mActivity, MainActivity.class));
                            } else {
                                startActivity(new Intent(mActivity, SecurityQuestionActivity.class));
                            }
                            mActivity.finish();
                        } else {
                            // On a mismatch setPassword is kept, so the next four digits are again
                            // checked against that first entry.
                            verifyPassword = "";
                            Toast.makeText(mActivity, "密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        setPassword = mNumber.toString();
                        mTitleView.setText(R.string.verify_password);
                    }
                    clearInput();
                    break;
                case 0:     //需要输入已有密码
                    String savedPassword0 = DBUtil.getSetting(mActivity, DBUtil.NUMBER_PASSWORD);
                    if (savedPassword0.equals(newPassword)) {
                        mActivity.finish();

                    } else{
                        Toast.makeText(mActivity, "输入密码错误", Toast.LENGTH_SHORT).show();
                        clearInput();
                    }
                    break;


                case 2:     //需要输入已有密码
                    String savedPassword2 = DBUtil.getSetting(mActivity, DBUtil.NUMBER_PASSWORD);
                    if (savedPassword2.equals(newPassword)) {
                        String question = DBUtil.getSetting(mActivity, DBUtil.SECURITY_ANSWER);
                        if (question.length() > 0){
                            Intent intent1 = new Intent(mActivity, MainActivity.class);
                            startActivity(intent1);
                        } else{
                            Intent intent2 = new Intent(mActivity, SecurityQuestionActivity.class);
                            startActivity(intent2);
                        }
                        mActivity.finish();
                    } else{
                        Toast.makeText(mActivity, "输入密码错误", Toast.LENGTH_SHORT).show();
                        clearInput();
                    }
                    break;

                case 3:     //验证已有密码后切换面板
                    String savedPassword = DBUtil.getSetting(mActivity, DBUtil.NUMBER_PASSWORD);
                    if(savedPassword.equals(newPassword)){
                        // On a match the input is not cleared here; the host's changePanel handles
                        // what comes next.
                        mControl.changePanel();
                    }else {
                        Toast.makeText(mActivity, "输入密码错误", Toast.LENGTH_SHORT).show();
                        clearInput();
                    }
                    break;
                case 4:     //修改密码
                    // The first stage checks the old PIN. On a match it switches the screen to
                    // new-PIN entry with the delete button in cancel mode, and later digits go to
                    // the else branch.
                    if (!verifyOldPassword) {
                        oldPassword = mNumber.toString();
                        String savedPassword1 = DBUtil.getSetting(mActivity, DBUtil.NUMBER_PASSWORD);
                        if (oldPassword.equals(savedPassword1)) {
                            mTitleView.setText(R.string.input_new_password);
                            mForgetView.setVisibility(View.GONE);
                            mDeleteCancelView.setText(R.string.cancel_password);
                            isCancel = true;
                            isNewPassword = true;
                            verifyOldPassword = true;
                        } else {
                            Toast.makeText(mActivity, "密码输入错误！", Toast.LENGTH_SHORT).show();
                        }
                        // The input is cleared whether or not the old PIN matched, so the next
                        // four digits start from an empty dot row.
                        clearInput();
                    } else {  //输入新密码，并进行确认
                        if (setPassword.length() > 0) {
                            verifyPassword = mNumber.toString();
                            if (verifyPassword.equals(setPassword)) {
                                setSuccess = DBUtil.saveSetting(mActivity, DBUtil.NUMBER_PASSWORD, verifyPassword);
                                Log.d(TAG, "getNumber: 存储密码：" + setSuccess);
                                Toast.makeText(mActivity, "密码设置成功！", Toast.LENGTH_SHORT).show();
                                mActivity.finish();
                            } else {
                                // A failed confirmation keeps setPassword and asks again for the
                                // confirmation only, not for a new first entry.
                                clearInput();
                                mTitleView.setText(R.string.verify_new_password);
                            }

                        } else {
                            setPassword = mNumber.toString();
                            clearInput();
                            mTitleView.setText(R.string.verify_new_password);
                        }
                    }
                    break;
            }
        }
    }

    private void clearInput() {
        // This relies on mNumber holding exactly four digits. Each pass unfills the dot at length
        // minus one and then deletes that character: dot 3 and char 3, then 2, 1 and 0.
        for (int i = 3; i >= 0; i--) {
            updateDotState(false);
            mNumber.deleteCharAt(i);
        }
    }

    private void delNumber(View view) {
        if (isCancel) {
            mActivity.finish();
        } else {
            int length = mNumber.length();
            // The range check keeps an empty buffer from being shortened and the dot index from
            // going out of range.
            if (length > 0 && length < 5) {
                updateDotState(false);
                mNumber.deleteCharAt(length - 1);
                // Deleting the last digit in a mode that allows cancelling turns the button back
                // into cancel.
                if (mNumber.length() == 0 && isNewPassword) {
                    mDeleteCancelView.setText(R.string.cancel_password);
                    isCancel = true;
                }
            }
        }
    }

    /**
     * 用户输入密码后更新下方圆点显示
     * @param isFilled          密码圆点状态  false表示清空，true表示填充
     */
    private void updateDotState(boolean isFilled) {
        // This must be called right after a digit is appended, or right before one is removed, so
        // that position points at the last typed digit's dot.
        int position = mNumber.length() - 1;
        View view = mDotLayout.getChildAt(position);
        view.setSelected(isFilled);
    }

    /**
     * 若用户选择忘记数字密码，则启动问题回答界面
     */
    private void forgetPassword(){
        Intent intent2 = new Intent(mActivity, SecurityQuestionActivity.class);
        // Type 3 tells SecurityQuestionActivity that it was opened from the forgotten-PIN path;
        // this screen itself stays open.
        intent2.putExtra("type",3);
        startActivity(intent2);

    }

}
