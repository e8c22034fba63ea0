/*
 * Lets the user change the name, account code, password and remark of an account passed in the
 * intent, and writes the change back through DBUtil. addContent fills the bound fields from that
 * account after ButterKnife has bound them. The confirm click copies the trimmed text back into
 * the same object before updating it.
 */
package com.norbenix.passwordbook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.util.DBUtil;

/**
 * 编辑账号界面
 */
public class DetailEditActivity extends BaseActivity {
    //跳转参数
    private static final int RESULT_CODE = 102;
    //控件绑定
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.child_title)
    EditText childTitle;
    @Bind(R.id.child_account)
    EditText childAccount;
    @Bind(R.id.child_password)
    EditText childPassword;
    @Bind(R.id.child_msg)
    EditText childMsg;
    //账号实体类
    private Account mAccount;
    /**
     * Set to this activity in onCreate and passed to DBUtil when updating.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_edit);
        ButterKnife.bind(DetailEditActivity.this);
        context = DetailEditActivity.this;
        addContent();
    }

    private void addContent() {
        textTitle.setText("修改");
        // The same object is edited and saved, so any field not shown here, such as its type id,
        // goes back to the database unchanged.
        mAccount = (Account) getIntent().getSerializableExtra("account");
        childTitle.setText(mAccount.getAccountName());
        childAccount.setText(mAccount.getAccountCode());
        childPassword.setText(mAccount.getPassWord());
        childMsg.setText(mAccount.getRemark());

    }

    @OnClick({R.id.image_back, R.id.image_done})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回按钮监听
            case R.id.image_back:
                finish();
                break;
            //完成按钮
            case R.id.image_done:
                // No field is checked for emptiness here, so cleared fields are saved as empty
                // strings.
                String username = childTitle.getText().toString().trim();
                String code = childAccount.getText().toString().trim();
                String password = childPassword.getText().toString().trim();
                String msg = childMsg.getText().toString().trim();
                mAccount.setAccountName(username);
                mAccount.setAccountCode(code);
                mAccount.setPassWord(password);
                mAccount.setRemark(msg);
                DBUtil.updateAccount(context, mAccount);
                // The caller gets 102 with an empty "addlist" extra whether or not updateAccount
                // reported success.
                setResult(RESULT_CODE, new Intent().putExtra("addlist", ""));
                finish();
                break;
            default:
                break;
        }

    }
}
