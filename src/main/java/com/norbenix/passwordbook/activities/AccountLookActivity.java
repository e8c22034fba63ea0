/*
 * Shows one stored account read-only. The six values the caller put into the launching intent are
 * copied into the bound views once, at creation, and the back control closes the screen.
 */
package com.norbenix.passwordbook.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.passwordbook.R;

public class AccountLookActivity extends BaseActivity {

    @Bind(R.id.image_back)
    LinearLayout imageGoback;
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.image_done)
    ImageView imageOhter;
    @Bind(R.id.imgs_classify)
    ImageView imgsClassify;
    @Bind(R.id.look_select_class)
    TextView lookSelectClass;
    @Bind(R.id.look_img)
    ImageView lookImg;
    @Bind(R.id.look_edits_title)
    TextView lookEditsTitle;
    @Bind(R.id.look_edits_account)
    TextView lookEditsAccount;
    @Bind(R.id.look_edits_password)
    TextView lookEditsPassword;
    @Bind(R.id.look_msg)
    TextView lookMsg;
    @Bind(R.id.title_layout)
    RelativeLayout relaLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_look);
        // Binding must come after the layout is inflated, and addContent must come after binding,
        // because it writes into the injected fields.
        ButterKnife.bind(this);
        addContent();
    }

    private void addContent() {
        // The done icon in the shared title bar has no use on a view-only screen, so it is removed
        // from the layout rather than just hidden.
        imageOhter.setVisibility(View.GONE);
        textTitle.setText("详情");
        // Each value comes from an intent extra. An absent string extra yields null, which the
        // TextView shows as empty text.
        lookSelectClass.setText(getIntent().getStringExtra("entity"));
        // The icon extra is a drawable resource id, and it defaults to 0 when the caller did not
        // pass one.
        lookImg.setImageResource(getIntent().getIntExtra("icon", 0));
        lookEditsTitle.setText(getIntent().getStringExtra("title"));
        lookEditsAccount.setText(getIntent().getStringExtra("account"));
        lookEditsPassword.setText(getIntent().getStringExtra("pwd"));
        lookMsg.setText(getIntent().getStringExtra("msg"));
    }

    @OnClick({R.id.image_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
