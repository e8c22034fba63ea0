/*
 * Edits a stored account, including moving it to another category. addContent fills the bound
 * views from the account, category name and icon in the intent. Tapping the category row starts
 * the picker for a result, and onActivityResult shows the chosen category and sets its id on the
 * in-memory account. The confirm click copies the trimmed text into that same account, updates it
 * through DBUtil and returns 102 to the caller. A new category is therefore saved only when
 * confirm is pressed.
 */
package com.norbenix.passwordbook.activities;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * 编辑账号布局界面
 */
public class ListEditActivity extends BaseActivity {
    //控件绑定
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
    //账号实体类
    private Account mAccount;
    //跳转参数
    private static final int REQUEST_CODE = 100;
    /**
     * 102 is both the result this screen expects back from the category picker and the one it
     * returns to its own caller.
     */
    private static final int RESULT_CODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_list);
        ButterKnife.bind(ListEditActivity.this);
        addContent();
    }

    //添加界面内容
    private void addContent() {
        textTitle.setText("修改");
        Intent intent = getIntent();
        mAccount = (Account) intent.getSerializableExtra("account");
        textClass.setText(intent.getStringExtra("typeName"));
        // Without a "typeIcon" extra the generic img_other icon is shown.
        imgsClassify.setImageResource(intent.getIntExtra("typeIcon", R.mipmap.img_other));
        editsTitle.setText(mAccount.getAccountName());
        editsAccount.setText(mAccount.getAccountCode());
        editsPassword.setText(mAccount.getPassWord());
        TextsBz.setText(mAccount.getRemark());
    }

    @OnClick({R.id.image_back, R.id.title_layout, R.id.select_class, R.id.edits_title, R.id.edits_account, R.id.edits_password, R.id._texts_bz, R.id.image_done})
    public void onClick(View view) {
        switch (view.getId()) {
            //选择类型布局按钮监听
            case R.id.select_class:
                Intent intent = new Intent(ListEditActivity.this, SelectClassActivity.class);
                // Request code 100 lets onActivityResult tell the picker's reply apart from any
                // other.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            //导航栏返回按钮监听
            case R.id.image_back:
                finish();
                break;
            case R.id.image_done:
                //完成按钮
                String title = editsTitle.getText().toString().trim();
                String pw = editsPassword.getText().toString().trim();
                String msg = TextsBz.getText().toString().trim();
                String code = editsAccount.getText().toString().trim();

                // The object from the intent is changed in place, so it keeps any type id chosen
                // in onActivityResult. No field is checked for emptiness.
                mAccount.setAccountName(title);
                mAccount.setAccountCode(code);
                mAccount.setRemark(msg);
                mAccount.setPassWord(pw);
                //更新数据库的账号信息
                boolean isSuccess = DBUtil.updateAccount(ListEditActivity.this, mAccount);
                // Only success shows a toast, but the screen returns 102 and closes in either
                // case.
                if (isSuccess) {
                    Toast.makeText(ListEditActivity.this, "恭喜你，修改成功！", Toast.LENGTH_SHORT).show();
                }

                setResult(RESULT_CODE, new Intent().putExtra("addlist", ""));
                finish();
                break;
            // The title bar and the four edit fields are clickable, but their cases do nothing.
            case R.id.title_layout:
                break;
            //编辑框的监听事件
            case R.id.edits_title:
                break;
            case R.id.edits_account:
                break;
            case R.id.edits_password:
                break;
            case R.id._texts_bz:
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //设置返回不用重新验证，由于现在验证中断，需要手动更新一下
        setFirst(true);
        setIsLeave(false);
        // Any other reply leaves the account and the layout as they were, such as leaving the
        // picker with back, which gives a cancelled result. This check also keeps data from being
        // read when no reply intent came back. Missing extras give 0 for both icon and type id.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            //接收到的分类图表
            int image = data.getIntExtra("image", 0);
            //接收到的分类名字
            String typeName = data.getStringExtra("classname");
            //接收到的分类ID
            int typeId = data.getIntExtra("typeId", 0);
            //设置结果更新布局内容
            mAccount.setTypeId(typeId);
            imgsClassify.setImageResource(image);
            textClass.setText(typeName);
        }
    }
}
