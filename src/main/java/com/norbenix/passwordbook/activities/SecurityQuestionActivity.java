/*
 * Sets up or checks the security question used to recover the number password. Without a "type"
 * extra, it stores the chosen spinner position and the trimmed answer as settings, then opens the
 * main screen. With type 3, it locks the spinner to the stored question and compares the typed
 * answer with the stored one. On a match it clears the number password and opens LoginActivity
 * with type 1. Both paths go through the same DBUtil settings, so the index saved by setup is the
 * one type 3 later reads back.
 */
package com.norbenix.passwordbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenix.passwordbook.MainActivity;
import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.util.DBUtil;

/**
 * 密保问题：无 type 时选择问题并设置答案；type 3（忘记密码）时回答已存的问题，答对后重新设置数字密码
 */
public class SecurityQuestionActivity extends BaseActivity implements View.OnClickListener {
    private Spinner mQuestion;
    private EditText mAnswer;
    /**
     * The "type" extra, 0 when it is absent; only 3 changes the behaviour here.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        ((TextView) findViewById(R.id.text_title)).setText("密保问题");
        findViewById(R.id.image_done).setVisibility(View.GONE);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.security_sure).setOnClickListener(this);
        mQuestion = (Spinner) findViewById(R.id.security_question);
        mAnswer = (EditText) findViewById(R.id.security_answer);

        type = getIntent().getIntExtra("type", 0);
        if (type == 3) {
            // Only the stored question can be answered.
            mQuestion.setSelection(Integer.parseInt(DBUtil.getSetting(this, DBUtil.SECURITY_TYPE)));
            mQuestion.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.security_sure:
                // Trimmed, so an answer of only spaces counts as empty and surrounding spaces need
                // not be retyped when recovering.
                String answer = mAnswer.getText().toString().trim();
                if (TextUtils.isEmpty(answer)) {
                    Toast.makeText(this, "请将信息补充完整", Toast.LENGTH_SHORT).show();
                } else if (type == 3) {
                    // This is an exact, case-sensitive match against the answer the setup branch
                    // stored.
                    if (answer.equals(DBUtil.getSetting(this, DBUtil.SECURITY_ANSWER))) {
                        // The old password is cleared, so the lock screen sets a new one.
                        DBUtil.saveSetting(this, DBUtil.NUMBER_PASSWORD, "");
                        startActivity(new Intent(this, LoginActivity.class).putExtra("type", 1));
                        finish();
                    } else {
                        Toast.makeText(this, "答案错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The position is stored rather than the question text, because type 3 feeds
                    // it straight back into setSelection.
                    DBUtil.saveSetting(this, DBUtil.SECURITY_TYPE, String.valueOf(mQuestion.getSelectedItemPosition()));
                    DBUtil.saveSetting(this, DBUtil.SECURITY_ANSWER, answer);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
        }
    }
}
