/*
 * Lets the user pick one of three app themes and stores the choice in two places. The theme style
 * id goes to the settings store through DBUtil, and a marker string under the preference key "is"
 * decides which checkmark is shown. onCreate reads the marker to restore the checkmark. onClick
 * writes both stores, and saveTheme then opens MainActivity and finishes this screen.
 */
package com.norbenix.passwordbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.passwordbook.MainActivity;
import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.util.DBUtil;
import com.norbenix.passwordbook.util.SPUtil;

/**
 * 更换主题界面
 */
public class ChangeSkinActivity extends BaseActivity {
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.image_done)
    ImageView imageOhter;
    @Bind(R.id.image_checked)
    ImageView imageChecked;
    @Bind(R.id.image_checked_two)
    ImageView imageCheckedTwo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_skin);
        ButterKnife.bind(this);
        textTitle.setText("更换主题");
        imageOhter.setVisibility(View.GONE);

        // Marker values: "is" shows the first swatch's check and "iss" the second; an empty value,
        // which the default choice writes, shows neither.
        if (!TextUtils.isEmpty(SPUtil.getData(ChangeSkinActivity.this,"is",""))){
            if (SPUtil.getData(ChangeSkinActivity.this,"is","").equals("is")){
                imageChecked.setVisibility(View.VISIBLE);
            }else if(SPUtil.getData(ChangeSkinActivity.this,"is","").equals("iss")){
                imageCheckedTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.image_back, R.id.text_default, R.id.image_theme1, R.id.image_theme2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_default:
                // saveTheme already calls finish(), but finish() returns normally, so the
                // preference write below still runs; the same holds in the two theme cases.
                saveTheme(R.style.AppTheme);
                SPUtil.saveData(ChangeSkinActivity.this,"is","");
                break;
            case R.id.image_theme1:
                saveTheme(R.style.ThemeBlue);
                imageChecked.setVisibility(View.VISIBLE);
                imageCheckedTwo.setVisibility(View.GONE);

               SPUtil.saveData(ChangeSkinActivity.this,"is","is");
                break;
            case R.id.image_theme2:
                saveTheme(R.style.ThemeGreen);
                imageCheckedTwo.setVisibility(View.VISIBLE);
                imageChecked.setVisibility(View.GONE);
                SPUtil.saveData(ChangeSkinActivity.this,"is","iss");
                break;
        }
    }

    /**
     * The style id is stored as its decimal string form under DBUtil.APP_THEME; then a new
     * MainActivity is started and this screen is closed.
     */
    private void saveTheme(int theme) {
        DBUtil.saveSetting(this, DBUtil.APP_THEME, String.valueOf(theme));
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
