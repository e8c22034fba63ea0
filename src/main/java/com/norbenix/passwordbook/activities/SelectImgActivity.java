/*
 * Shows a fixed grid of category icons and returns the one tapped. The static ICONS array is the
 * only data source: the anonymous adapter draws it in order, and onItemClick reads the same index.
 * As a result, what is shown and what is returned always agree. The result uses code 102 and
 * carries the drawable resource id itself under the key "position", not the grid index.
 */
package com.norbenix.passwordbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenix.passwordbook.R;

/**
 * 选择分类图标：点中的图标以 102 返回它的资源 id（"position"）
 */
public class SelectImgActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private static final int RESULT_CODE = 102;
    /**
     * The order here is the grid order; adding an icon only needs a new entry, because getCount
     * reads the array length.
     */
    private static final int[] ICONS = {R.mipmap.img_bank, R.mipmap.img_luntan, R.mipmap.img_email,
            R.mipmap.img_chat, R.mipmap.img_game, R.mipmap.img_qq, R.mipmap.img_wechat, R.mipmap.img_other};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_img);
        ((TextView) findViewById(R.id.text_title)).setText("选择图标");
        findViewById(R.id.image_done).setVisibility(View.GONE);
        findViewById(R.id.image_back).setOnClickListener(this);

        GridView gridView = (GridView) findViewById(R.id.select_grid);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return ICONS.length;
            }

            @Override
            public Object getItem(int position) {
                return ICONS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every cell this adapter creates is an ImageView, so a recycled convertView can
                // be cast back and only needs its image swapped.
                ImageView icon = convertView == null ? new ImageView(SelectImgActivity.this) : (ImageView) convertView;
                icon.setImageResource(ICONS[position]);
                return icon;
            }
        });
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow uses this listener, so any click closes the screen without a result.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Callers receive the resource id; for example, tapping the third cell returns
        // R.mipmap.img_email, not 2.
        setResult(RESULT_CODE, new Intent().putExtra("position", ICONS[position]));
        finish();
    }
}
