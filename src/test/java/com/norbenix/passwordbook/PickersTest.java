/*
 * Tests the pickers that hand a choice back to the screen that opened them. These are the category
 * picker used by the account forms, the icon grid used by the category forms, and the category
 * picker shown on deleting a category. Each pick opens the child with next, taps a row or grid
 * cell and returns the finished child's result with returnTo. Rows show their edit and delete
 * buttons only after a leftward swipe. Results are checked both on screen and through DBUtil.
 */
package com.norbenix.passwordbook;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenix.passwordbook.activities.AddActivity;
import com.norbenix.passwordbook.activities.AddClassifiesActivity;
import com.norbenix.passwordbook.activities.AddListActivity;
import com.norbenix.passwordbook.activities.ClassifyEditActivity;
import com.norbenix.passwordbook.activities.ListEditActivity;
import com.norbenix.passwordbook.activities.SelectClassActivity;
import com.norbenix.passwordbook.activities.SelectClassifyActivity;
import com.norbenix.passwordbook.activities.SelectImgActivity;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.util.DBUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PickersTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static String number(ListView types, int position) {
        // Reads the account count shown in a category row.
        return ((TextView) row(types, position).findViewById(R.id.classify_number)).getText().toString();
    }

    /**
     * Opens the category picker from screen, taps the category at position and hands it back.
     */
    private static void pickClass(Activity screen, int position) {
        tap(screen, R.id.select_class);
        SelectClassActivity select = next(screen, SelectClassActivity.class);
        // Tapping a row must finish the picker, since returnTo requires a finishing child.
        tapRow(list(select, R.id.select_list), position);
        returnTo(screen, select);
    }

    private static void pickIcon(Activity screen, int position) {
        tap(screen, R.id.rl_con);
        SelectImgActivity select = next(screen, SelectImgActivity.class);
        GridView grid = (GridView) select.findViewById(R.id.select_grid);
        // Grid cell index equals position only while the grid shows from its first cell.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        returnTo(screen, select);
    }

    @Test
    public void accountAddedFromTheAccountsTabGoesIntoThePickedCategory() {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.text_list);
        tap(main, R.id.rela_add);
        AddListActivity add = next(main, AddListActivity.class);
        // Saving without a category is refused with a toast.
        tap(add, R.id.image_done);
        assertEquals("请选择分类！", toast());

        tap(add, R.id.select_class);
        SelectClassActivity select = next(add, SelectClassActivity.class);
        // Backing out of the picker still delivers a result, yet the form has no category
        // afterwards.
        tap(select, R.id.image_back);
        returnTo(add, select);
        tap(add, R.id.image_done);
        assertEquals("请选择分类！", toast());

        pickClass(add, 1);
        assertEquals("网站论坛", text(add, R.id.text_class));
        type(add, R.id.edits_title, "Forum");
        tap(add, R.id.image_done);
        // A title alone is not enough; account and password are also required.
        assertEquals("请将信息补充完整!", toast());
        type(add, R.id.edits_account, "me");
        type(add, R.id.edits_password, "pw");
        tap(add, R.id.image_done);
        // Saving finishes the form, and the main screen's account list shows the new row once the
        // result is handed back.
        returnTo(main, add);
        assertEquals(1, list(main, R.id.mlistview).getCount());
        // Position 1 in the picker stores category id 2.
        assertEquals("Forum", DBUtil.requestAccount(app, 2).get(0).getAccountName());
    }

    @Test
    public void editedAccountMovesToAnotherCategory() {
        DBUtil.insertAccount(app, new Account(1, "Card", "6222", "pw", ""));
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.text_list);
        // A leftward 300-pixel swipe reveals the row's hidden buttons, which find can only reach
        // once they are visible.
        swipe(list(main, R.id.mlistview), 0, -300);
        tap(find(row(list(main, R.id.mlistview), 0), "编辑"));
        ListEditActivity edit = next(main, ListEditActivity.class);
        assertEquals("银行账户", text(edit, R.id.text_class));
        // Position 2 in the picker is category id 3, as the stored account shows after saving.
        pickClass(edit, 2);
        assertEquals("电子邮箱", text(edit, R.id.text_class));
        tap(edit, R.id.image_done);
        returnTo(main, edit);
        assertEquals(3, DBUtil.requestAccount(app).get(0).getTypeId());
    }

    @Test
    public void addFormShowsTheIconPickedForIt() {
        AddActivity add = launch(AddActivity.class);
        assertEquals("添加", text(add, R.id.text_title));
        pickIcon(add, 3);
        ImageView icon = (ImageView) add.findViewById(R.id.image_icon);
        // Grid cell 3 carries the chat icon.
        assertEquals(R.mipmap.img_chat, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void categoryAddedFromTheSideMenuNeedsANameAndAnIcon() {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.left_add_type);
        AddClassifiesActivity add = next(main, AddClassifiesActivity.class);
        type(add, R.id.et_title, "Work");
        tap(add, R.id.image_done);
        assertEquals("请将信息补充完整", toast());
        pickIcon(add, 2);
        tap(add, R.id.image_done);
        List<Type> types = DBUtil.requestType(app);
        // The new category follows the eight built-in ones, with the icon of grid cell 2.
        assertEquals(9, types.size());
        assertEquals("Work", types.get(8).getClassName());
        assertEquals(R.mipmap.img_email, types.get(8).getImageName());
    }

    @Test
    public void categoryEditChangesItsNameAndIcon() {
        MainActivity main = launch(MainActivity.class);
        ListView types = list(main, R.id.listView);
        swipe(types, 0, -300);
        tap(find(row(types, 0), "编辑"));
        ClassifyEditActivity edit = next(main, ClassifyEditActivity.class);
        type(edit, R.id.et_title, "Cards");
        pickIcon(edit, 7);
        // Grid cell 7 sets the first category (id 1) to the "other" icon.
        tap(edit, R.id.image_done);
        returnTo(main, edit);
        assertEquals("Cards", ((TextView) row(types, 0).findViewById(R.id.classify_name)).getText().toString());
        assertEquals(R.mipmap.img_other, DBUtil.getTypeIcon(app, 1));
    }

    @Test
    public void deletedCategoryMovesItsAccountsOrTakesThemAlong() {
        DBUtil.insertAccount(app, new Account(1, "Card", "6222", "pw", ""));
        DBUtil.insertAccount(app, new Account(3, "Mail", "me", "pw", ""));
        MainActivity main = launch(MainActivity.class);
        ListView types = list(main, R.id.listView);

        swipe(types, 0, -300);
        tap(find(row(types, 0), "删除"));
        // Confirming the delete asks where the accounts go; the list of seven leaves out the
        // category being deleted.
        tapDialog(R.id.text_sure);
        SelectClassifyActivity select = next(main, SelectClassifyActivity.class);
        assertEquals(7, list(select, R.id.select_list).getCount());
        // The accounts move to the first remaining category, whose row then counts one; no account
        // is lost.
        tapRow(list(select, R.id.select_list), 0);
        returnTo(main, select);
        assertEquals(7, types.getCount());
        assertEquals("1", number(types, 0));
        assertEquals(2, DBUtil.requestAccount(app).size());

        // 电子邮箱 now stands second; cancel deletes it with its account.
        swipe(types, 1, -300);
        tap(find(row(types, 1), "删除"));
        // Cancel in this dialog deletes the category together with its account instead of moving
        // it.
        tapDialog(R.id.text_cancel);
        assertEquals(6, types.getCount());
        assertEquals(1, DBUtil.requestAccount(app).size());
    }
}
