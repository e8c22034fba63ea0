/*
 * Lists every category from DBUtil.requestType and hands the tapped one back to the caller. One
 * list instance backs both the adapter and the click handler, so a ListView position maps straight
 * to a Type. The result uses result code 102 and carries the icon resource id as "image", the name
 * as "classname" and the id as "typeId". The back arrow closes the screen without setting any
 * result.
 */
package com.norbenix.passwordbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.adapters.ClassificationAdapter;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.util.DBUtil;

import java.util.List;

/**
 * 选择账户的分类：点中的分类以 102 返回它的图标、名字和 id
 */
public class SelectClassActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Callers check for this result code instead of RESULT_OK.
     */
    private static final int RESULT_CODE = 102;
    private List<Type> mTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_class);
        ((TextView) findViewById(R.id.text_title)).setText("选择分类");
        findViewById(R.id.image_done).setVisibility(View.GONE);
        findViewById(R.id.image_back).setOnClickListener(this);

        mTypes = DBUtil.requestType(this);
        ListView listView = (ListView) findViewById(R.id.select_list);
        listView.setAdapter(new ClassificationAdapter(this, mTypes));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so any click closes the screen with the
        // default RESULT_CANCELED.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mTypes directly, because the adapter shows that same list in order
        // with no header rows.
        Type type = mTypes.get(position);
        Intent intent = new Intent();
        intent.putExtra("image", type.getImageName());
        intent.putExtra("classname", type.getClassName());
        intent.putExtra("typeId", type.getClassId());
        setResult(RESULT_CODE, intent);
        finish();
    }
}
