/*
 * Shows the stored categories in a slide-and-drag list, where swiping a row reveals delete and
 * edit buttons, and tapping a row opens its detail. typeList is loaded once in initView and handed
 * by reference to the adapter and to the list view's drag listener. Every later refresh therefore
 * clears and refills that same list in place rather than replacing it. The list reloads in
 * onResume, when the fragment becomes visible, and when an activity started here returns with
 * RESULT_CODE. Dropping a dragged row renumbers and saves every row.
 */
package com.norbenix.passwordbook.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenix.passwordbook.MyApplication;
import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.activities.AddListActivity;
import com.norbenix.passwordbook.activities.ClassifyEditActivity;
import com.norbenix.passwordbook.activities.DetailActivity;
import com.norbenix.passwordbook.activities.SelectClassifyActivity;
import com.norbenix.passwordbook.adapters.ClassificationAdapter;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.util.DBUtil;
import com.norbenix.passwordbook.util.GetResourceUtils;
import com.norbenix.passwordbook.view.DragListView;
import com.norbenix.passwordbook.view.Menu;
import com.norbenix.passwordbook.view.MenuItem;
import com.norbenix.passwordbook.view.SlideAndDragListView;

import java.util.List;

public class ClassifyFragment extends Fragment implements View.OnClickListener, SlideAndDragListView.OnListItemLongClickListener, DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnListItemClickListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener {

    private RelativeLayout rlAdd;
    /**
     * Raw SlideAndDragListView from findViewById is assigned here, so the Type parameter is not
     * checked at runtime.
     */
    private SlideAndDragListView<Type> mListView;
    private ClassificationAdapter adapter;
    private List<Type> typeList;
    private Menu mMenu;
    /**
     * Every activity started here uses REQUEST_CODE, and onActivityResult reloads only when the
     * result code also equals RESULT_CODE.
     */
    private final static int REQUEST_CODE = 100;
    private final static int RESULT_CODE = 102;
    public static final String TAG = "ClassifyFragment";

    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_classify, container, false);

        // initView must run first: initUiListener passes mMenu, adapter and typeList to the list
        // view, and all three are still null before initView.
        initView();
        initUiListener();
        rlAdd = (RelativeLayout) view.findViewById(R.id.rl_add);
        rlAdd.setOnClickListener(this);
        return view;
    }

    private void initView() {
        // This list instance is shared with the adapter and the drag listener, so later code
        // mutates it rather than reassigning the field.
        typeList = DBUtil.requestType(getActivity());
        adapter = new ClassificationAdapter(getActivity(), typeList);

        mMenu = new Menu(true, true);
        // Items are added in order, so button position 0 is delete and 1 is edit, which is what
        // onMenuItemClick switches on. Both use direction -1, and each is the dimension resource's
        // width plus 30 pixels.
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
    public void onResume() {
        super.onResume();
        List<Type> list = DBUtil.requestType(getActivity());
        // An empty query result leaves the rows already on screen untouched. updateList, by
        // contrast, clears even for an empty list.
        if (list.size() > 0) {
            // Refilling in place keeps the adapter and the drag listener pointing at the same
            // data; assigning a new list would leave them showing the old one.
            typeList.clear();
            typeList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add:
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
        // Both codes must match. A result from another request, or a cancelled AddListActivity,
        // leaves the list as it is.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            updateList(DBUtil.requestType(getActivity()));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible to the user, for example as a pager page, it reloads
        // unconditionally through updateList.
        if (isVisibleToUser) {
            updateList(DBUtil.requestType(getActivity()));
        }
    }

    /**
     * Replaces the shared list's contents with the given rows, even when there are none, then
     * redraws.
     */
    public void updateList(List<Type> list) {
        typeList.clear();
        typeList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDragViewStart(int position) {
        Log.d(TAG, "onDragViewStart: position:" + position);
        // Only logs the grabbed row's name; the ordering itself is saved in onDragViewDown.
        Type t = typeList.get(position);
        String name = t.getClassName();
        Log.d(TAG, "onDragViewStart: name:" + name);
    }

    @Override
    public void onDragViewMoving(int position) {

    }

    /**
     * Renumbers every row by its place in the list and saves it, so the rows the dragged one
     * passed, above or below the drop position, keep their new order too.
     */
    @Override
    public void onDragViewDown(int position) {
        for (int i = 0; i < typeList.size(); i++) {
            Type t = typeList.get(i);
            t.setSequenceId(i);
            // One database update per row, so a drop in a 20-row list issues 20 writes even if
            // only two rows moved.
            DBUtil.updateType(getActivity(), t);
        }
    }

    @Override
    public void onItemDelete(View view, int position) {

    }

    @Override
    public void onListItemClick(View v, int position) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        Type t = typeList.get(position);
        // Passes the whole Type as a Serializable extra, using the same "type" key as the edit
        // path below.
        intent.putExtra("type", t);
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
                        // A category whose classNumber is above 0 gets this fragment's dialog,
                        // which offers SelectClassifyActivity; otherwise the application object's
                        // ticketDialogs is called with the same arguments.
                        if (typeList.get(itemPosition).getClassNumber() > 0) {
                            ticketDialog(itemPosition, typeList, typeList.get(itemPosition).getClassId(), adapter);
                            return 1;
                        } else {
                            MyApplication.getInstance().ticketDialogs(getActivity(), itemPosition, typeList, typeList.get(itemPosition).getClassId(), adapter);
                            return 1;
                        }

                    case 1:
                        Intent intent = new Intent(getActivity(), ClassifyEditActivity.class);

                        // The edit screen gets the whole Type and is started with REQUEST_CODE, so
                        // a RESULT_CODE reply reloads the list.
                        Type type = typeList.get(itemPosition);
                        intent.putExtra("type", type);

                        startActivityForResult(intent, REQUEST_CODE);

                        return 1;
                }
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
        mListView = (SlideAndDragListView) view.findViewById(R.id.listView);

        mListView.setMenu(mMenu);
        mListView.setAdapter(adapter);
        mListView.setOnListItemLongClickListener(this);
        // The drag listener receives typeList itself, the same instance that onDragViewDown walks
        // to renumber rows.
        mListView.setOnDragListener(this, typeList);
        mListView.setOnListItemClickListener(this);
        mListView.setOnSlideListener(this);
        mListView.setOnMenuItemClickListener(this);
        mListView.setOnItemDeleteListener(this);
    }

    /**
     * The adapter parameter shadows the field of the same name. position and id are fixed when the
     * dialog is built, and list is expected to be the shared typeList.
     */
    public void ticketDialog(final int position, final List<Type> list, final int id, final ClassificationAdapter adapter) {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.bind_dialog);
        dialog.setCanceledOnTouchOutside(true);
        TextView mCancel = (TextView) window.findViewById(R.id.text_cancel);
        TextView mSure = (TextView) window.findViewById(R.id.text_sure);

        // The text_cancel view deletes the category: it removes it from the database and the list,
        // then redraws.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the list before remove, because after removal that position
                // holds the next row or is out of range.
                DBUtil.deleteType(getContext(), list.get(position).getClassId());
                list.remove(position);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text_sure view hands the category id to SelectClassifyActivity. Its result
                // comes back to onActivityResult under REQUEST_CODE.
                Intent intent = new Intent(getContext(), SelectClassifyActivity.class);
                intent.putExtra("typeId", id);
                startActivityForResult(intent, REQUEST_CODE);
                dialog.dismiss();
            }
        });
    }
}
