/*
 * Lets the user create a category from a name and an icon chosen in SelectImgActivity.
 * onActivityResult keeps the picked drawable id in datas. The done handler needs both a non-blank
 * trimmed name and a non-zero datas before it writes a Type through DBUtil.insertType. A stored
 * category ends the screen with result code 102 for the caller; a failed check or a failed insert
 * only shows a toast and leaves the form as it is.
 */
package com.norbenix.passwordbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.util.DBUtil;

/**
 * 添加分类
 */
public class AddClassifiesActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout goBack;
    private TextView mTitle;
    private ImageView mSure;
    private ImageView mIcon;
    private RelativeLayout mSelect;
    private EditText mTypeName;
    /**
     * Drawable id of the chosen icon. 0 means nothing has been picked yet, and the done handler
     * treats that as incomplete input.
     */
    int datas;
    /**
     * Lets onActivityResult recognise the picker's reply; the picker answers with RESULT_CODE 102.
     */
    private static final int REQUEST_CODE = 100;
    private static final int RESULT_CODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_classifies);
        initView();
    }

    private void initView() {
        goBack = (LinearLayout) findViewById(R.id.image_back);
        mTitle = (TextView) findViewById(R.id.text_title);
        mSure = (ImageView) findViewById(R.id.image_done);
        mIcon = (ImageView) findViewById(R.id.image_icons);
        mSelect = (RelativeLayout) findViewById(R.id.rl_con);
        mTypeName = (EditText) findViewById(R.id.et_title);

        goBack.setOnClickListener(this);
        mTitle.setText("添加");
        mSure.setOnClickListener(this);
        mSelect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_con:
                Intent intent = new Intent(this, SelectImgActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.image_done:
                // Example: a name of "  Mail  " passes as "Mail", while "   " trims to empty and
                // is rejected. Any name entered before an icon is picked is also rejected.
                if (!TextUtils.isEmpty(mTypeName.getText().toString().trim())&&datas!=0){

                    boolean isSuccess = DBUtil.insertType(this, new Type(datas, mTypeName.getText().toString().trim()));
                    // Only a stored category closes the screen with the result; a failed insert keeps
                    // the entered data on screen.
                    if (isSuccess){
                        Toast.makeText(AddClassifiesActivity.this, "恭喜你，添加成功！", Toast.LENGTH_SHORT).show();
                        // The returned extra carries an empty string; the caller gets the signal
                        // from the result code rather than from any data.
                        setResult(RESULT_CODE, new Intent().putExtra("position",""));
                        finish();
                    }else {
                        Toast.makeText(AddClassifiesActivity.this, "添加失败！", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(AddClassifiesActivity.this, "请将信息补充完整", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the picker resets the lock flags, so BaseActivity.onResume, which runs
        // after this callback, does not send the user to LoginActivity.
        setFirst(true);
        setIsLeave(false);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            datas = data.getIntExtra("position", 0);
            // The icon view is made visible only once an icon has actually been chosen.
            mIcon.setImageResource(datas);
            mIcon.setVisibility(View.VISIBLE);
        }
    }
}
