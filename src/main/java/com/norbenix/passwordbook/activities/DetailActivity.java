/*
 * Shows the accounts of one category, passed in as the serializable "type" extra, in a swipeable
 * list whose two menu buttons delete or edit a row. A single List instance is shared by the
 * adapter and the list view's drag listener. Every reload therefore clears and refills that list
 * in place and then notifies the adapter, instead of assigning a new list. Adding, opening and
 * editing an account go to child screens under REQUEST_CODE, and a RESULT_CODE reply reloads the
 * category from the database. Typing in the search box replaces the rows with
 * DBUtil.queryTypeAccount results for that text.
 */
package com.norbenix.passwordbook.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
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
import com.norbenix.passwordbook.adapters.DetailAdapter;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.util.DBUtil;
import com.norbenix.passwordbook.util.GetResourceUtils;
import com.norbenix.passwordbook.view.DragListView;
import com.norbenix.passwordbook.view.Menu;
import com.norbenix.passwordbook.view.MenuItem;
import com.norbenix.passwordbook.view.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别的详情密码列表
 */
public class DetailActivity extends BaseActivity implements
        SlideAndDragListView.OnListItemLongClickListener,
        DragListView.OnDragListener, SlideAndDragListView.OnSlideListener,
        SlideAndDragListView.OnListItemClickListener,
        SlideAndDragListView.OnMenuItemClickListener,
        SlideAndDragListView.OnItemDeleteListener, TextWatcher {
    private static final int REQUEST_CODE = 100;
    private static final int RESULT_CODE = 102;
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.image_done)
    ImageView imageOther;
    @Bind(R.id.swipe_listview)
    SlideAndDragListView<Account> mListView;
    @Bind(R.id.rl_search)
    RelativeLayout searchLayout;
    @Bind(R.id.text_cancel)
    TextView cancelButton;
    @Bind(R.id.image_back)
    LinearLayout backView;
    @Bind(R.id.edit_content)
    EditText searchView;
    @Bind(R.id.image_search)
    ImageView searchIconView;
    Context context;
    List<Account> list;
    DetailAdapter adapter;
    private Type mType;
    /**
     * Built once in addContent and attached by initUiListener; the order of its buttons is what
     * onMenuItemClick switches on.
     */
    private Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        context = this;
        // addContent must run before initUiListener, which attaches the menu, adapter and list it
        // creates. It must also run before the text listener is added, because that listener's
        // callback reads mType and list.
        addContent();
        searchView.addTextChangedListener(this);
        initUiListener();
    }

    private void addContent() {
        mType = (Type) getIntent().getSerializableExtra("type");
        // Accounts are fetched only when the category reports a positive count. For zero, list
        // stays null and the check below gives it an empty ArrayList; the same check covers
        // requestAccount returning null.
        int total = mType.getClassNumber();

        if (total > 0) {
            list = DBUtil.requestAccount(this, mType.getClassId());
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter = new DetailAdapter(this, list);

        textTitle.setText(mType.getClassName());
        imageOther.setVisibility(View.GONE);
        searchIconView.setVisibility(View.VISIBLE);

        mMenu = new Menu(true, true);
        // Each button is the standard button width plus 30 pixels. Both use direction -1, the
        // value onMenuItemClick matches. Their add order makes delete index 0 and edit index 1.
        mMenu.addItem(new MenuItem.Builder()
                .setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width) + 30)
                .setBackground(GetResourceUtils.getDrawable(this, R.drawable.delete_bg))
                .setText("删除").setTextSize(18)
                .setTextColor(Color.WHITE).setDirection(-1)
                .build());
        mMenu.addItem(new MenuItem.Builder()
                .setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width) + 30)
                .setBackground(GetResourceUtils.getDrawable(this, R.drawable.edit_bg))
                .setText("编辑").setTextSize(18)
                .setTextColor(Color.WHITE).setDirection(-1).build());
    }


    @OnClick({R.id.rl_add, R.id.text_cancel, R.id.image_search, R.id.image_back, R.id.image_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                Intent intent = new Intent(this, DetailChildActivity.class);
                intent.putExtra("class", mType);
                // Type 1 opens DetailChildActivity to add a new account to mType and sends no
                // account extra; onListItemClick uses type 2 and sends the tapped account.
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.text_cancel:
                // Clearing the text fires afterTextChanged with an empty string, which reruns the
                // query before the search bar is hidden.
                searchView.setText("");
                cancelButton.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                searchIconView.setVisibility(View.VISIBLE);
                textTitle.setVisibility(View.VISIBLE);
                backView.setVisibility(View.VISIBLE);
                break;
            case R.id.image_search:
                searchLayout.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                searchIconView.setVisibility(View.GONE);
                textTitle.setVisibility(View.GONE);
                backView.setVisibility(View.GONE);
                break;
            case R.id.image_back:
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These base-class calls run on every return from a child screen, before the codes are
        // checked.
        this.setFirst(true);
        this.setIsLeave(false);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            List<Account> accounts = DBUtil.requestAccount(this, mType.getClassId());
            // An empty reload leaves the current rows in place; only a non-empty result replaces
            // them.
            if (accounts.size() > 0) {
                list.clear();
                list.addAll(accounts);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * The drag, delete, long-click and slide callbacks add no handling of their own here.
     */
    @Override
    public void onDragViewStart(int position) {

    }

    @Override
    public void onDragViewMoving(int position) {

    }

    @Override
    public void onDragViewDown(int position) {

    }

    @Override
    public void onItemDelete(View view, int position) {

    }

    @Override
    public void onListItemClick(View v, int position) {
        Intent intent = new Intent(this, DetailChildActivity.class);
        intent.putExtra("class", mType);
        intent.putExtra("type", 2);
        intent.putExtra("account", list.get(position));
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onListItemLongClick(View view, int position) {

    }

    @Override
    public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
        switch (direction) {
            case -1:
                switch (buttonPosition) {
                    case 0:
                        showAlert(itemPosition);
                        return 0;
                    case 1:
                        Intent intent = new Intent(context, DetailEditActivity.class);
                        Account account = list.get(itemPosition);
                        intent.putExtra("account", account);
                        startActivityForResult(intent, REQUEST_CODE);
                        return 1;
                    default:
                        break;
                }
                break;
        }
        return 0;
    }

    @Override
    public void onSlideOpen(View view, View parentView, int position,
                            int direction) {

    }

    @Override
    public void onSlideClose(View view, View parentView, int position,
                             int direction) {

    }

    /**
     * This activity serves every listener role. The list passed to setOnDragListener is the same
     * object the adapter holds.
     */
    public void initUiListener() {
        mListView.setMenu(mMenu);
        mListView.setAdapter(adapter);
        mListView.setOnListItemLongClickListener(this);
        mListView.setOnDragListener(this, list);
        mListView.setOnListItemClickListener(this);
        mListView.setOnSlideListener(this);
        mListView.setOnMenuItemClickListener(this);
        mListView.setOnItemDeleteListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each keystroke runs a database query scoped to this category's id and swaps the whole
        // list contents.
        String content = s.toString();
        List<Account> accounts = DBUtil.queryTypeAccount(this, content, mType.getClassId());
        list.clear();
        list.addAll(accounts);
        adapter.notifyDataSetChanged();
    }


    private void showAlert(final int position) {
        // show() comes before setContentView, so the dialog is already laid out when its window
        // content is replaced by bind_dialog. That layout's views are then looked up through the
        // window.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.bind_dialog);
        dialog.setCanceledOnTouchOutside(true);

        TextView mCancel = (TextView) window.findViewById(R.id.text_cancel);
        TextView mSure = (TextView) window.findViewById(R.id.text_sure);
        TextView textTitle = (TextView) window.findViewById(R.id._text_title);
        textTitle.setText("删除后不可恢复，确认要删除吗？");

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was fixed when the swipe menu was tapped. The row is removed from the
                // list whether or not deleteAccount reports success; only the toast depends on
                // that result.
                int accountId = list.get(position).getAccountId();
                boolean isSuccess = DBUtil.deleteAccount(DetailActivity.this, accountId);
                if (isSuccess) {
                    Toast.makeText(DetailActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
                }

                list.remove(position);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }
}
