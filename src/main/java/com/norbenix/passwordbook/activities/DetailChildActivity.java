/*
 * Shows one account either as an empty form for adding it to a category or as a read-only view of
 * an existing account, as the launching intent chooses. onCreate inflates the layout, binds the
 * views and then fills them in addContent. addContent must run after the bind because it writes to
 * the bound fields. In add mode the confirm click checks the required fields, builds an Account
 * tied to the category passed in, and inserts it through DBUtil.
 */
package com.norbenix.passwordbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.util.DBUtil;

/**
 * 二级账户界面
 * 包括添加新界面和已有界面
 */
public class DetailChildActivity extends BaseActivity {
    //标准分类栏目
    private Type mClassify;
    //跳转参数
    private static final int RESULT_CODE = 102;
    //控件绑定
    @Bind(R.id.goback_con)
    TextView gobackCon;
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.image_done)
    ImageView imageDone;
    @Bind(R.id.child_title)
    EditText childTitle;
    @Bind(R.id.child_account)
    EditText childAccount;
    @Bind(R.id.child_password)
    EditText childPassword;
    @Bind(R.id.child_msg)
    EditText childMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_child);
        ButterKnife.bind(DetailChildActivity.this);
        addContent();
    }
    //添加界内容
    private void addContent(){
        Intent intent=getIntent();
        // The launcher must put a Type under "class". Its name labels the back control, and its id
        // later becomes the new account's type id.
        mClassify=(Type)intent.getSerializableExtra("class");
        gobackCon.setText(mClassify.getClassName());
        String title="添加";
        // Any value other than 2 leaves the screen as an empty add form, including the default 1
        // when the extra is absent.
        int types=intent.getIntExtra("type",1);
        if(types==2){
            //账号详情界面
            title="详情";
            Account account=(Account)intent.getSerializableExtra("account");
            // With focusability removed, the keyboard does not open, so detail mode shows the
            // saved values without letting them be edited.
            childTitle.setFocusable(false);
            childAccount.setFocusable(false);
            childPassword.setFocusable(false);
            childMsg.setFocusable(false);
            childTitle.setText(account.getAccountName());
            childAccount.setText(account.getAccountCode());
            childPassword.setText(account.getPassWord());
            String msg=account.getRemark();
            // The remark is optional and may be null; in that case the field keeps its empty text.
            if(msg!=null){
                childMsg.setText(msg);
            }
            //隐藏掉导航栏的“√”
            imageDone.setVisibility(View.GONE);
        }
        //设置标题内容
        textTitle.setText(title);

    }

    @OnClick({R.id.image_back, R.id.image_done})
    public void onClick(View view){
        switch (view.getId()){
            //返回按钮监听
            case R.id.image_back:
                finish();
                break;
            //完成按钮监听
            case R.id.image_done:
                // Title, account and password are required after trimming, while the remark may be
                // empty. For example, a password of three spaces trims to an empty string and only
                // shows the toast. Detail mode hides the confirm image, so this path is reached
                // from the add form.
                if(TextUtils.isEmpty(childTitle.getText().toString().trim())||(TextUtils.isEmpty(childAccount.getText().toString().trim())|| TextUtils.isEmpty(childPassword.getText().toString().trim()))){
                    Toast.makeText(DetailChildActivity.this,"请将信息补充完整",Toast.LENGTH_SHORT).show();
                }else {
                    // A fresh Account is built from the trimmed text, and the category received in
                    // the intent supplies its type id.
                    Account account=new Account();
                    account.setAccountCode(childAccount.getText().toString().trim());
                    account.setAccountName(childTitle.getText().toString().trim());
                    account.setPassWord(childPassword.getText().toString().trim());
                    account.setRemark(childMsg.getText().toString().trim());
                    account.setTypeId(mClassify.getClassId());

                    boolean isSuccess=DBUtil.insertAccount(DetailChildActivity.this,account);
                    // The caller gets 102 and the screen closes only when the account is stored; a
                    // failed insert keeps the entered data on screen.
                    if(isSuccess){
                        Toast.makeText(DetailChildActivity.this,"恭喜你，添加成功！",Toast.LENGTH_SHORT).show();
                        setResult(RESULT_CODE);
                        finish();
                    }else{
                        Toast.makeText(DetailChildActivity.this,"添加失败！",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }
}
