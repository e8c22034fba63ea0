/*
 * Shows the stored accounts in a slide-and-drag list: tapping a row opens a read-only view, and
 * swiping reveals delete and edit buttons. accountsList is loaded in initView and shared by
 * reference with the adapter and the drag listener, so reloads clear and refill it in place. Both
 * the tap and the edit paths look up the account's category Type through DBUtil to pass its icon
 * and name along. Delete goes through a confirmation dialog before the row is removed from the
 * database and the list. Dropping a dragged row renumbers and saves every account.
 */
package com.norbenix.passwordbook.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.activities.AccountLookActivity;
import com.norbenix.passwordbook.activities.AddListActivity;
import com.norbenix.passwordbook.activities.ListEditActivity;
import com.norbenix.passwordbook.adapters.ListsAdapter;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.util.DBUtil;
import com.norbenix.passwordbook.util.GetResourceUtils;
import com.norbenix.passwordbook.view.DragListView;
import com.norbenix.passwordbook.view.Menu;
import com.norbenix.passwordbook.view.MenuItem;
import com.norbenix.passwordbook.view.SlideAndDragListView;

import java.util.List;

public class ListFragment extends Fragment implements View.OnClickListener, SlideAndDragListView.OnListItemLongClickListener, DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnListItemClickListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener {

    private RelativeLayout relaAdd;
    private SlideAndDragListView<Account> mListView;
    private ListsAdapter adapter;
    private Menu mMenu;
    /**
     * Shared by every activity started here; only a reply carrying RESULT_CODE as well triggers a
     * reload.
     */
    private final static int REQUEST_CODE = 100;
    private final static int RESULT_CODE = 102;
    /**
     * Holds the category from the most recent tap or edit lookup, and is overwritten on each one.
     */
    private Type entity;

    /**
     * The list instance shared with the adapter and the drag listener; it is null until initView
     * runs.
     */
    List<Account> accountsList;

    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Account> list = DBUtil.requestAccount(getActivity());
        // The null check skips the refresh when initView has not loaded the list yet. An empty
        // query result leaves the current rows in place.
        if (list.size() > 0 && accountsList != null) {
            accountsList.clear();
            accountsList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list, container, false);
        // initView must run first, because initUiListener hands mMenu, adapter and accountsList to
        // the list view.
        initView();
        initUiListener();
        return view;
    }

    private void initView() {
        relaAdd = (RelativeLayout) view.findViewById(R.id.rela_add);
        relaAdd.setOnClickListener(this);

        accountsList = DBUtil.requestAccount(getActivity());
        adapter = new ListsAdapter(getActivity(), accountsList);

        mMenu = new Menu(true, true);
        // Added in order, so button position 0 is delete and 1 is edit in onMenuItemClick. Both
        // use direction -1 and are the dimension resource's width plus 30 pixels.
        mMenu.addItem(new MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width) + 30)
                .setBackground(GetResourceUtils.getDrawable(getActivity(), R.drawable.delete_bg))
                .setText("删除")
                .setTextSize(18)
                .setTextColor(Color.WHITE)
                .setDirection(-1)
                .build());
        mMenu.addItem(new MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width) + 30)
                .setBackground(GetResourceUtils.getDrawable(getActivity(), R.drawable.edit_bg))
                .setText("编辑")
                .setTextSize(18)
                .setTextColor(Color.WHITE)
                .setDirection(-1)
                .build());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rela_add:
                Intent intent = new Intent(getActivity(), AddListActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            List<Account> list = DBUtil.requestAccount(getActivity());
            // As in onResume, an empty reload keeps the old rows; updateList is the path that
            // clears even for an empty list.
            if (list.size() > 0) {
                accountsList.clear();
                accountsList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the shared list's contents unconditionally and redraws.
     */
    public void updateList(List<Account> accounts) {
        accountsList.clear();
        accountsList.addAll(accounts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDragViewStart(int position) {

    }

    @Override
    public void onDragViewMoving(int position) {

    }

    @Override
    public void onDragViewDown(int position) {
        // Renumbers every account by its place in the list and saves it, so the rows the dragged
        // one passed keep their new order too.
        for (int i = 0; i < accountsList.size(); i++) {
            Account t = accountsList.get(i);
            t.setSequenceId(i);
            // One database write per account, so a list of n rows costs n updates for any drop.
            DBUtil.updateAccount(getActivity(), t);
        }
    }

    @Override
    public void onItemDelete(View view, int position) {

    }

    @Override
    public void onListItemClick(View v, int position) {
        // Looks up the account's category by typeId so its name can be sent as the "entity" extra.
        entity = DBUtil.getTypeEntity(getActivity(), accountsList.get(position).getTypeId());

        Intent intent = new Intent(getActivity(), AccountLookActivity.class);
        // Sends separate fields rather than the Account. Here "account" is the account code, while
        // the edit path uses the same key for the whole Account object.
        intent.putExtra("icon",DBUtil.getTypeIcon(getActivity(), accountsList.get(position).getTypeId()));
        intent.putExtra("title",accountsList.get(position).getAccountName());
        intent.putExtra("account",accountsList.get(position).getAccountCode());
        intent.putExtra("pwd",accountsList.get(position).getPassWord());
        intent.putExtra("msg",accountsList.get(position).getRemark());
        intent.putExtra("entity",entity.getClassName());

        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onListItemLongClick(View view, int position) {

    }

    @Override
    public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
        // Only direction -1 is handled, and 1 is returned on every path.
        switch (direction) {
            case -1:
                switch (buttonPosition) {
                    case 0:
                        // Only opens the confirmation; the row stays until the dialog's confirm
                        // view is tapped.
                        showDialog(itemPosition);
                        break;
                    case 1:
                        Account l = accountsList.get(itemPosition);
                        entity = DBUtil.getTypeEntity(getActivity(), l.getTypeId());
                        Intent intent = new Intent(getActivity(), ListEditActivity.class);

                        // The icon travels as the category's int imageName, next to the Account
                        // itself, which putExtra accepts only as Serializable or Parcelable.
                        intent.putExtra("typeIcon", entity.getImageName());
                        intent.putExtra("account", l);
                        intent.putExtra("typeName", entity.getClassName());
                        startActivityForResult(intent, REQUEST_CODE);
                        break;
                }
                return 1;
        }
        return 1;
    }

    @Override
    public void onSlideOpen(View view, View parentView, int position, int direction) {

    }

    @Override
    public void onSlideClose(View view, View parentView, int position, int direction) {

    }

    public void initUiListener() {
        mListView = (SlideAndDragListView) view.findViewById(R.id.mlistview);
        mListView.setMenu(mMenu);
        mListView.setAdapter(adapter);
        mListView.setOnListItemLongClickListener(this);
        // The drag listener gets accountsList itself, the instance that onDragViewDown renumbers.
        mListView.setOnDragListener(this, accountsList);
        mListView.setOnListItemClickListener(this);
        mListView.setOnSlideListener(this);
        mListView.setOnMenuItemClickListener(this);
        mListView.setOnItemDeleteListener(this);
    }

    /**
     * Reuses ClassifyFragment's bind_dialog layout but replaces its title. Here text_cancel only
     * dismisses and text_sure deletes, the reverse of ticketDialog's button roles.
     */
    private void showDialog(final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.bind_dialog);
        dialog.setCanceledOnTouchOutside(true);
        TextView mCancel = (TextView) window.findViewById(R.id.text_cancel);
        TextView mSure = (TextView) window.findViewById(R.id.text_sure);
        TextView deleteMsg = (TextView) window.findViewById(R.id._text_title);
        deleteMsg.setText("删除后不可恢复，确认要删除吗？");

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read before remove, because afterwards position points at the next row
                // or past the end.
                int id = accountsList.get(position).getAccountId();
                boolean isSuccess = DBUtil.deleteAccount(getActivity(), id);
                // The toast depends on deleteAccount returning true; the list removal below runs
                // either way.
                if (isSuccess) {
                    Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();
                }
                // position was fixed when the dialog opened. Removing shifts later rows up by one,
                // so deleting position 2 of 5 makes old row 3 the new row 2.
                accountsList.remove(position);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

}
