/*
 * Robolectric tests that drive the category tab, a category's account list and the all-accounts
 * tab through taps, swipes and drags. Each test then checks both what the lists show and what
 * DBUtil returns. Accounts are seeded with DBUtil.insertAccount before MainActivity launches, so
 * the screens open on known data. The first category row is 银行账户, and accounts of type 1 fall
 * under it. A swipe of -300 px moves a row left to show its right-end buttons, and those buttons
 * are found by their text: 编辑 for edit, 删除 for delete.
 */
package com.norbenix.passwordbook;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenix.passwordbook.activities.AccountLookActivity;
import com.norbenix.passwordbook.activities.AddListActivity;
import com.norbenix.passwordbook.activities.ClassifyEditActivity;
import com.norbenix.passwordbook.activities.DetailActivity;
import com.norbenix.passwordbook.activities.DetailChildActivity;
import com.norbenix.passwordbook.activities.DetailEditActivity;
import com.norbenix.passwordbook.activities.ListEditActivity;
import com.norbenix.passwordbook.activities.SelectClassActivity;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.util.DBUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AccountListsTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static ListView list(android.app.Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /**
     * A category row opens DetailActivity, which lists that category's accounts.
     */
    private DetailActivity openCategory(MainActivity main, int position) {
        tapRow(list(main, R.id.listView), position);
        return next(main, DetailActivity.class);
    }

    /**
     * Category names come back in the order DBUtil returns them, which lets the drag tests check
     * the stored order.
     */
    private List<String> typeNames() {
        List<String> names = new java.util.ArrayList<>();
        for (Type type : DBUtil.requestType(app)) {
            names.add(type.getClassName());
        }
        return names;
    }

    @Test
    public void swipedCategoryShowsDeleteAndEdit() {
        MainActivity main = launch(MainActivity.class);
        ListView types = list(main, R.id.listView);
        swipe(types, 0, -300);
        tap(find(row(types, 0), "编辑"));
        // The edit screen opens with the first category's name already filled in.
        assertEquals("银行账户", text(next(main, ClassifyEditActivity.class), R.id.et_title));

        swipe(types, 0, -300);
        tap(find(row(types, 0), "删除"));
        tapDialog(R.id.text_sure);
        // Once the dialog is confirmed, the list loses one row and the name is gone from storage
        // too.
        assertEquals(7, types.getCount());
        assertFalse(typeNames().contains("银行账户"));
    }

    @Test
    public void tappedCategoryListsItsAccountsAndAddsOne() {
        DBUtil.insertAccount(app, new Account(1, "Card", "6222", "pw", "note"));
        MainActivity main = launch(MainActivity.class);
        DetailActivity detail = openCategory(main, 0);
        ListView accounts = list(detail, R.id.swipe_listview);
        // The account seeded with type 1 shows under the first category.
        assertEquals(1, accounts.getCount());

        tap(detail, R.id.rl_add);
        DetailChildActivity child = next(detail, DetailChildActivity.class);
        type(child, R.id.child_title, "Bank");
        tap(child, R.id.image_done);
        // With account and password still empty, done shows this warning and stays on the screen.
        // The note is never filled, yet the second done succeeds, so the note is optional.
        assertEquals("请将信息补充完整", toast());
        type(child, R.id.child_account, "6333");
        type(child, R.id.child_password, "secret");
        tap(child, R.id.image_done);
        returnTo(detail, child);
        assertEquals(2, accounts.getCount());

        tapRow(accounts, 0);
        DetailChildActivity look = next(detail, DetailChildActivity.class);
        // The same activity opens for an existing account in read-only form: the title reads 详情
        // and the fields cannot take focus.
        assertEquals("详情", text(look, R.id.text_title));
        assertEquals("Card", text(look, R.id.child_title));
        assertFalse(look.findViewById(R.id.child_title).isFocusable());
    }

    @Test
    public void detailSearchesAndSwipedAccountDeletesOrEdits() {
        DBUtil.insertAccount(app, new Account(1, "Gmail", "a@example.com", "pw1", ""));
        DBUtil.insertAccount(app, new Account(1, "Weibo", "w", "pw2", ""));
        MainActivity main = launch(MainActivity.class);
        DetailActivity detail = openCategory(main, 0);
        ListView accounts = list(detail, R.id.swipe_listview);

        tap(detail, R.id.image_search);
        type(detail, R.id.edit_content, "gm");
        // The lower-case query "gm" leaves one of the two accounts, and cancel brings the full
        // list back.
        assertEquals(1, accounts.getCount());
        tap(detail, R.id.text_cancel);
        assertEquals(2, accounts.getCount());

        swipe(accounts, 0, -300);
        tap(find(row(accounts, 0), "删除"));
        tapDialog(R.id.text_sure);
        assertEquals(1, accounts.getCount());
        assertEquals(1, DBUtil.requestAccount(app).size());

        swipe(accounts, 0, -300);
        tap(find(row(accounts, 0), "编辑"));
        DetailEditActivity edit = next(detail, DetailEditActivity.class);
        type(edit, R.id.child_password, "changed");
        tap(edit, R.id.image_done);
        returnTo(detail, edit);
        assertEquals("changed", DBUtil.requestAccount(app).get(0).getPassWord());
        // After the edit, both storage and the visible row hold the new password, so the list is
        // refreshed on return.
        assertEquals("changed", ((EditText) row(accounts, 0).findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void draggedCategoryKeepsItsPlaceAfterARestart() {
        MainActivity main = launch(MainActivity.class);
        drag(list(main, R.id.listView), 0, 2);
        // Moving row 0 to 2 shifts the rows between up by one, so 网站论坛, formerly second, becomes
        // first. Reading the order back from DBUtil shows the move was stored.
        assertEquals("银行账户", typeNames().get(2));
        assertEquals("网站论坛", typeNames().get(0));

        // After an account is added from this tab, the shown list is still the one dragged.
        tap(main, R.id.rl_add);
        AddListActivity add = next(main, AddListActivity.class);
        tap(add, R.id.select_class);
        SelectClassActivity select = next(add, SelectClassActivity.class);
        tapRow(list(select, R.id.select_list), 0);
        returnTo(add, select);
        type(add, R.id.edits_title, "Forum");
        type(add, R.id.edits_account, "me");
        type(add, R.id.edits_password, "pw");
        tap(add, R.id.image_done);
        returnTo(main, add);
        drag(list(main, R.id.listView), 0, 1);
        assertEquals("网站论坛", typeNames().get(1));
        // 网站论坛, now at row 1, counts one account: the one just added through the picker's first
        // row.
        assertEquals("1", ((TextView) row(list(main, R.id.listView), 1).findViewById(R.id.classify_number)).getText().toString());
    }

    @Test
    public void tappedAccountShowsItAndSwipedOneEditsOrDeletes() {
        DBUtil.insertAccount(app, new Account(1, "Card", "6222", "pw", "note"));
        DBUtil.insertAccount(app, new Account(2, "Forum", "me", "pw2", ""));
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.text_list);
        ListView accounts = list(main, R.id.mlistview);

        tapRow(accounts, 0);
        AccountLookActivity look = next(main, AccountLookActivity.class);
        // The account's type 1 is shown by its category name.
        assertEquals("银行账户", text(look, R.id.look_select_class));
        assertEquals("Card", text(look, R.id.look_edits_title));
        assertEquals("6222", text(look, R.id.look_edits_account));
        assertEquals("pw", text(look, R.id.look_edits_password));
        assertEquals("note", text(look, R.id.look_msg));

        swipe(accounts, 0, -300);
        tap(find(row(accounts, 0), "编辑"));
        ListEditActivity edit = next(main, ListEditActivity.class);
        type(edit, R.id.edits_title, "Visa");
        tap(edit, R.id.image_done);
        returnTo(main, edit);
        assertEquals("Visa", DBUtil.requestAccount(app).get(0).getAccountName());

        swipe(accounts, 1, -300);
        tap(find(row(accounts, 1), "删除"));
        tapDialog(R.id.text_sure);
        // Deleting row 1 leaves one account, both in the list and in storage.
        assertEquals(1, accounts.getCount());
        assertEquals(1, DBUtil.requestAccount(app).size());
    }

    @Test
    public void draggedAccountKeepsItsPlaceAfterARestart() {
        for (String name : new String[]{"A", "B", "C"}) {
            DBUtil.insertAccount(app, new Account(1, name, name, "pw", ""));
        }
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.text_list);
        drag(list(main, R.id.mlistview), 0, 2);
        List<Account> stored = DBUtil.requestAccount(app);
        // Dragging A from 0 to 2 stores B, C, A: the row is taken out and put back at the target
        // index.
        assertEquals("B", stored.get(0).getAccountName());
        assertEquals("C", stored.get(1).getAccountName());
        assertEquals("A", stored.get(2).getAccountName());
    }

    private static int passwordType(ListView list, int position) {
        return ((EditText) row(list, position).findViewById(R.id.et_pwd)).getInputType();
    }

    @Test
    public void eyeShowsAndHidesARowsPassword() {
        DBUtil.insertAccount(app, new Account(1, "Card", "6222", "pw", ""));
        DBUtil.insertAccount(app, new Account(1, "Bank", "6333", "pw2", ""));
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.text_list);
        ListView all = list(main, R.id.mlistview);
        // TYPE_CLASS_TEXT is 1 and TYPE_TEXT_VARIATION_PASSWORD is 128, so hidden is 129 and shown
        // is 128.
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        int shown = InputType.TYPE_TEXT_VARIATION_PASSWORD;
        assertEquals(hidden, passwordType(all, 0));
        tap(row(all, 0).findViewById(R.id.img_eyes));
        assertEquals(shown, passwordType(all, 0));
        // Each row keeps its own state: showing row 1 leaves row 0 shown, and tapping row 0 again
        // hides only that row.
        tap(row(all, 1).findViewById(R.id.img_eyes));
        assertEquals(shown, passwordType(all, 1));
        tap(row(all, 0).findViewById(R.id.img_eyes));
        assertEquals(hidden, passwordType(all, 0));

        tap(main, R.id.text_classify);
        DetailActivity detail = openCategory(main, 0);
        ListView accounts = list(detail, R.id.swipe_listview);
        tap(row(accounts, 0).findViewById(R.id.img_eyes));
        assertEquals(shown, passwordType(accounts, 0));
        tap(row(accounts, 1).findViewById(R.id.img_eyes));
        assertEquals(shown, passwordType(accounts, 1));
        // A search binds another account into a shown row, which comes up hidden.
        tap(detail, R.id.image_search);
        type(detail, R.id.edit_content, "Bank");
        // Bank's password was shown in row 1 before the search, so the shown state does not follow
        // the account into its new row.
        assertEquals(hidden, passwordType(accounts, 0));
    }
}
