/*
 * Edits an existing category passed in as the serializable "type" extra. The name field and icon
 * start from that Type, and tapping the icon row opens SelectImgActivity to pick a new icon. The
 * done button writes the changed Type through DBUtil.updateType and returns to the caller.
 * REQUEST_CODE pairs the picker's reply with this screen, and RESULT_CODE is both the code
 * expected back from the picker and the code this screen gives its own caller.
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

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.util.DBUtil;

/**
 * 编辑界面
 */
public class ClassifyEditActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CODE = 100;
    private static final int RESULT_CODE = 102;
    private EditText mTypeName;
    private LinearLayout goBack;
    private TextView mTitle;
    private ImageView mSure;
    private ImageView mIcon;
    private RelativeLayout mSelect;
    private Type mType;
    /**
     * Last icon resource id chosen in the picker; it is also copied into mType, which is the
     * object that gets saved.
     */
    int datas;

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
        mTitle.setText("修改");
        mSure.setOnClickListener(this);
        mSelect.setOnClickListener(this);
        mType = (Type) getIntent().getSerializableExtra("type");
        if (mType != null) {
            mIcon.setImageResource(mType.getImageName());
            mTypeName.setText(mType.getClassName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_con:
                Intent intentS = new Intent(this, SelectImgActivity.class);
                startActivityForResult(intentS, REQUEST_CODE);
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.image_done:
                String name = mTypeName.getText().toString().trim();
                // A blank or whitespace-only entry keeps the old name; the update still runs, so a
                // new icon on its own is saved.
                if (name.length() > 0) {
                    mType.setClassName(name);
                }
                DBUtil.updateType(this, mType);
                // The caller only learns that an edit happened; the position extra is an empty
                // string.
                setResult(RESULT_CODE, new Intent().putExtra("position", ""));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These two base-class calls run on every return, whatever the request or result code.
        this.setFirst(true);
        this.setIsLeave(false);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            // If the picker sends no position extra, R.mipmap.img_other is used as the icon.
            datas = data.getIntExtra("position", R.mipmap.img_other);
            mType.setImageName(datas);
            mIcon.setImageResource(datas);
            mIcon.setVisibility(View.VISIBLE);
        }
    }
}
