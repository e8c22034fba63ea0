/*
 * Screen for entering a new account with an icon picked from SelectImgActivity. initView looks up
 * the title bar and form views and points their clicks at the activity's single onClick. Tapping
 * the icon row opens the picker for a result, and the back control closes the screen. When the
 * picker returns with code 102, the chosen drawable id is shown on the icon view.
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

public class AddActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout goBack;
    private ImageView mIcon, mSure;
    private TextView mTitle;
    private RelativeLayout mSelect;
    private EditText mTitleName, mAccount, mPwd, mMessage;
    /**
     * Request code passed to startActivityForResult so that onActivityResult can recognise the
     * picker's reply; the picker must answer with RESULT_CODE for the reply to be used.
     */
    private static final int REQUEST_CODE = 101;
    private static final int RESULT_CODE = 102;

    private void initView() {
        goBack = (LinearLayout) findViewById(R.id.image_back);
        mTitle = (TextView) findViewById(R.id.text_title);
        mTitle.setText("添加");

        mSure = (ImageView) findViewById(R.id.image_done);
        // rl_con is the icon row, and clicking it starts the picker.
        mSelect = (RelativeLayout) findViewById(R.id.rl_con);
        mIcon = (ImageView) findViewById(R.id.image_icon);
        mTitleName = (EditText) findViewById(R.id.edit_title);
        mAccount = (EditText) findViewById(R.id.edit_account);
        mPwd = (EditText) findViewById(R.id.edit_password);
        mMessage = (EditText) findViewById(R.id._text_bz);

        // All seven listeners go to this activity, so onClick dispatches on the view id.
        goBack.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mSelect.setOnClickListener(this);
        mTitleName.setOnClickListener(this);
        mAccount.setOnClickListener(this);
        mPwd.setOnClickListener(this);
        mMessage.setOnClickListener(this);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        initView();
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
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // As in AddClassifiesActivity: the return from the picker must not bring up the lock.
        setFirst(true);
        setIsLeave(false);
        // Both codes must match. On any other outcome, such as the user backing out of the picker,
        // data is not read and the current icon stays. On a match the picker must return a
        // non-null intent.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            // position holds a drawable resource id, not an index; 0 is used if the extra is
            // absent.
            mIcon.setImageResource(data.getIntExtra("position", 0));
        }
    }
}
