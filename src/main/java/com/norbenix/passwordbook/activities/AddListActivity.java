/*
 * Form for adding an account under a category picked in SelectClassActivity. onActivityResult
 * stores the returned category id in typeId and shows the category's icon and name. The done
 * handler then checks the category and the trimmed title, account and password, builds an Account
 * and stores it through DBUtil.insertAccount. On success the screen closes with result code 102 so
 * the caller can react; every failed check or insert shows a toast and keeps the form.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.util.DBUtil;

public class AddListActivity extends BaseActivity {

    /**
     * Drawable id of the chosen category's icon, used only to show it in imgsClassify.
     */
    private int datas;
    @Bind(R.id.image_back)
    LinearLayout imageGoback;
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.image_done)
    ImageView imageOhter;
    @Bind(R.id.title_layout)
    RelativeLayout relaLay;
    @Bind(R.id.imgs_classify)
    ImageView imgsClassify;
    @Bind(R.id.text_class)
    TextView textClass;
    @Bind(R.id.select_class)
    RelativeLayout selectClass;
    @Bind(R.id.edits_title)
    EditText editsTitle;
    @Bind(R.id.edits_account)
    EditText editsAccount;
    @Bind(R.id.edits_password)
    EditText editsPassword;
    @Bind(R.id._texts_bz)
    EditText TextsBz;
    /**
     * Id of the chosen category. 0 means none has been picked, and the done handler refuses to
     * save until SelectClassActivity has returned a non-zero id.
     */
    private int typeId;
    /**
     * Request code for the category chooser; the chooser must answer with RESULT_CODE 102 for its
     * reply to be used.
     */
    private static final int REQUEST_CODE = 100;
    private static final int RESULT_CODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_list);
        // Must follow setContentView, because the binder looks the fields up in the inflated
        // layout.
        ButterKnife.bind(this);
        textTitle.setText("添加");

    }


    @OnClick({R.id.image_back, R.id.select_class,R.id.image_done, R.id.title_layout})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.select_class:
                intent = new Intent(this, SelectClassActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.image_done: //添加
                // The category is checked first, so with no category chosen the user is told to
                // pick one even if the text fields are also empty.
                if (typeId !=0){

                    // Title, account and password are required; the remark may be empty. Example:
                    // a password of " abc " passes and is stored as "abc", because the trimmed
                    // text is what goes into the Account.
                    if(!TextUtils.isEmpty(editsTitle.getText().toString().trim())
                            &&!TextUtils.isEmpty(editsAccount.getText().toString().trim())
                            &&!TextUtils.isEmpty(editsPassword.getText().toString().trim())){
                        String accountName = editsTitle.getText().toString().trim();
                        String accountCode = editsAccount.getText().toString().trim();
                        String password = editsPassword.getText().toString().trim();
                        String remark = TextsBz.getText().toString().trim();

                        // The category id comes first, followed by the four trimmed strings.
                        Account account = new Account(typeId,accountName,accountCode,password,remark);
                        boolean isSuccess = DBUtil.insertAccount(this, account);
                        // Only a stored account closes the screen with the result; a failed insert
                        // keeps the entered data on screen.
                        if (isSuccess){
                            Toast.makeText(AddListActivity.this, "恭喜你，添加成功！", Toast.LENGTH_SHORT).show();
                            // The extra holds an empty string; the caller learns of the new
                            // account from the result code.
                            setResult(RESULT_CODE, new Intent().putExtra("addlist",""));
                            finish();
                        }else{
                            Toast.makeText(AddListActivity.this, "添加失败！", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(AddListActivity.this, "请将信息补充完整!", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(AddListActivity.this, "请选择分类！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the chooser resets the flags before BaseActivity.onResume runs, so this
        // in-app round trip does not start the lock screen.
        setIsLeave(false);
        setFirst(true);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            // The chooser's reply carries three extras: image, classname and typeId. A missing int
            // extra falls back to 0, which leaves the form without a usable category.
            datas = data.getIntExtra("image", 0);
            imgsClassify.setImageResource(datas);
            textClass.setText(data.getStringExtra("classname"));
            typeId = data.getIntExtra("typeId", 0);
        }
    }
}
