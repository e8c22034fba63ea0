/*
 * Tests the main screen: the launcher entry, switching tabs with search filtering, the side menu's
 * entries and the theme picker. The theme choice is stored and applied to screens opened later.
 */
package com.norbenix.passwordbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.norbenix.passwordbook.activities.AddClassifiesActivity;
import com.norbenix.passwordbook.activities.ChangeSkinActivity;
import com.norbenix.passwordbook.activities.LoginActivity;
import com.norbenix.passwordbook.activities.MarkerActivity;
import com.norbenix.passwordbook.activities.SettingActivity;
import com.norbenix.passwordbook.activities.ShareActivity;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.util.DBUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class MainScreenTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensTheLockScreenThatAsksToSetAPassword() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry must be the lock screen, and on a fresh start it asks for a new
        // password.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = launch(LoginActivity.class, launch);
        assertEquals(app.getString(R.string.set_password), text(login, R.id.number_login_title));
    }

    @Test
    public void tabsSwitchAndSearchFiltersTheShownTab() {
        DBUtil.insertAccount(app, new Account(1, "Gmail", "me@example.com", "pw1", ""));
        DBUtil.insertAccount(app, new Account(2, "Forum", "6222", "pw2", ""));
        MainActivity main = launch(MainActivity.class);
        ListView types = (ListView) main.findViewById(R.id.listView);
        // A fresh install lists eight categories.
        assertEquals(8, types.getCount());

        tap(main, R.id.image_search);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_search).getVisibility());
        // Searching by a category name narrows the category tab to one row.
        type(main, R.id.edit_content, "邮箱");
        assertEquals(1, types.getCount());
        // The database stats list is empty, so no database connection stays open after the search.
        assertEquals(0, SQLiteDebug.getDatabaseInfo().dbStats.size());
        // Cancel hides the search bar and restores the whole list.
        tap(main, R.id.text_cancel);
        assertEquals(View.GONE, main.findViewById(R.id.rl_search).getVisibility());
        assertEquals(8, types.getCount());

        tap(main, R.id.text_list);
        ListView accounts = (ListView) main.findViewById(R.id.mlistview);
        assertEquals(2, accounts.getCount());
        tap(main, R.id.image_search);
        // Each typed text replaces the last, so the account search matches the account number
        // alone, and then the title, with different case ("gmail" finds "Gmail").
        type(main, R.id.edit_content, "6222");
        assertEquals(1, accounts.getCount());
        type(main, R.id.edit_content, "gmail");
        assertEquals(1, accounts.getCount());
        tap(main, R.id.text_cancel);
        assertEquals(2, accounts.getCount());

        tap(main, R.id.text_classify);
        // After switching back, the category list is looked up again by id and shows all eight.
        assertEquals(8, ((ListView) main.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void menuIconOpensTheSideMenuWhoseEntriesOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class);
        View menu = main.findViewById(R.id.menu_frame);
        // The side menu starts hidden.
        assertEquals(View.GONE, menu.getVisibility());
        tap(main, R.id.image_sliding_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());

        int[] entries = {R.id.rela_item, R.id.rela_change, R.id.left_add_type, R.id.left_dashang, R.id.lin_setting};
        Class<?>[] screens = {ShareActivity.class, ChangeSkinActivity.class, AddClassifiesActivity.class,
                MarkerActivity.class, SettingActivity.class};
        // Each entry must start its own screen; next takes that intent, so the following turn sees
        // only the following entry's start. asSubclass is needed because the array holds Class<?>.
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            next(main, screens[i].asSubclass(Activity.class));
        }
        // The same icon closes the menu again.
        tap(main, R.id.image_sliding_menu);
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void chosenThemeIsUsedByTheScreensOpenedAfterAndChecked() {
        int blue = app.getResources().getColor(R.color.colorBlue);
        ChangeSkinActivity skin = launch(ChangeSkinActivity.class);
        // Picking the first theme starts the main screen, whose title bar background (on the
        // title's parent) is blue.
        tap(skin, R.id.image_theme1);
        MainActivity main = next(skin, MainActivity.class);
        assertEquals(blue, ((ColorDrawable) ((View) main.findViewById(R.id.relative_title).getParent()).getBackground()).getColor());
        SettingActivity setting = launch(SettingActivity.class);
        // A settings screen opened afterwards reads the same stored theme.
        assertEquals(blue, ((ColorDrawable) setting.findViewById(R.id.title_layout).getBackground()).getColor());

        ChangeSkinActivity again = launch(ChangeSkinActivity.class);
        // The check mark shows on the chosen theme only; choosing the default hides it in a new
        // picker.
        assertEquals(View.VISIBLE, again.findViewById(R.id.image_checked).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.image_checked_two).getVisibility());
        tap(again, R.id.text_default);
        assertEquals(View.GONE, launch(ChangeSkinActivity.class).findViewById(R.id.image_checked).getVisibility());
    }
}
