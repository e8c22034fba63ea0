/*
 * Used when a category is deleted: it lists the other categories, and tapping one moves the
 * deleted category's accounts there. The category being deleted arrives as the "typeId" extra and
 * is removed from the list before display, so accounts cannot be moved onto their own category.
 * The move itself is a single DBUtil.translateType call, after which the screen returns result
 * code 102 with no data.
 */
package com.norbenix.passwordbook.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.adapters.ClassificationAdapter;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.util.DBUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 删除分类时选择转入账户的分类：账户转入点中的分类，旧分类随之删除
 */
public class SelectClassifyActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private static final int RESULT_CODE = 102;
    private List<Type> mTypes;
    /**
     * The category being deleted, whose accounts move.
     */
    private int mTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_class);
        ((TextView) findViewById(R.id.text_title)).setText("转移到分类");
        findViewById(R.id.image_done).setVisibility(View.GONE);
        findViewById(R.id.image_back).setOnClickListener(this);

        // Reads as 0 when the extra is missing; then a category is filtered out only if its id is
        // 0.
        mTypeId = getIntent().getIntExtra("typeId", 0);
        mTypes = DBUtil.requestType(this);
        // Removal goes through the iterator, because removing inside a for-each loop would throw
        // ConcurrentModificationException; every matching entry is dropped, not only the first.
        for (Iterator<Type> it = mTypes.iterator(); it.hasNext(); ) {
            if (it.next().getClassId() == mTypeId) {
                it.remove();
            }
        }
        ListView listView = (ListView) findViewById(R.id.select_list);
        listView.setAdapter(new ClassificationAdapter(this, mTypes));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the filtered list the adapter shows, so it never points at the
        // category being deleted.
        DBUtil.translateType(this, mTypeId, mTypes.get(position).getClassId());
        // No Intent is attached, so the caller learns only that a move happened, not which
        // category received the accounts.
        setResult(RESULT_CODE);
        finish();
    }
}
