/*
 * Tests the number and gesture lock. It covers first-start setup, unlocking, the
 * forgotten-password path through the security question and the lock shown on returning to the
 * app. It also covers password changes and the lock options in the settings. Settings are written
 * and read through DBUtil directly. Digits are entered by tapping keypad buttons found by their
 * text, and gestures by touch paths across the pattern pad.
 */
package com.norbenix.passwordbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.norbenix.passwordbook.activities.DetailActivity;
import com.norbenix.passwordbook.activities.LoginActivity;
import com.norbenix.passwordbook.activities.SecurityQuestionActivity;
import com.norbenix.passwordbook.activities.SettingActivity;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.util.DBUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LockTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private void setUpPassword() {
        // With a number password, a question type and an answer stored, the lock opens in asking
        // mode instead of setup mode.
        DBUtil.saveSetting(app, DBUtil.NUMBER_PASSWORD, "1234");
        DBUtil.saveSetting(app, DBUtil.SECURITY_TYPE, "1");
        DBUtil.saveSetting(app, DBUtil.SECURITY_ANSWER, "cat");
    }

    private LoginActivity startApp() {
        // Uses the package's launch intent, so the lock sees the same start a launcher would give
        // it.
        return launch(LoginActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static void enter(Activity lock, String digits) {
        // Each digit is tapped on the keypad button whose text is exactly that digit.
        for (char digit : digits.toCharArray()) {
            tap(lock, String.valueOf(digit));
        }
    }

    private static int dots(Activity lock) {
        // Each entered digit marks one dot as selected, so counting selected children gives the
        // length of the input so far.
        ViewGroup layout = (ViewGroup) lock.findViewById(R.id.number_login_dot_layout);
        int filled = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            filled += layout.getChildAt(i).isSelected() ? 1 : 0;
        }
        return filled;
    }

    /**
     * Draws a finger across the pad's points in order.
     */
    private static void draw(Activity lock, int... points) {
        View pad = lock.findViewById(R.id.gesture_pattern);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Points 0 to 8 run row by row over a 3×3 grid: column p%3, row p/3, centre at
            // (2k+1)/6 of the size. Point 5 gives column 2, row 1: x = width·5/6, y = height·3/6.
            float x = pad.getWidth() * (points[i] % 3 * 2 + 1) / 6f;
            float y = pad.getHeight() * (points[i] / 3 * 2 + 1) / 6f;
            // The first point presses down and the rest move, all at the same event time.
            pad.dispatchTouchEvent(MotionEvent.obtain(down, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                // Lifting at the last point ends the pattern; a one-point path gives just a press
                // and a lift.
                pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }

    @Test
    public void firstStartSetsThePasswordThenTheSecurityQuestion() {
        // With no setting stored, the lock starts in setup mode.
        LoginActivity lock = startApp();
        enter(lock, "1234");
        assertEquals(app.getString(R.string.verify_password), text(lock, R.id.number_login_title));
        // A mismatch shows a toast but keeps the first entry, so the next matching four digits
        // finish setup.
        enter(lock, "1243");
        assertEquals("密码不一致，请重新输入！", toast());
        enter(lock, "1234");
        assertTrue(lock.isFinishing());
        SecurityQuestionActivity question = next(lock, SecurityQuestionActivity.class);

        // An empty answer is refused with a toast and no screen is started.
        tap(question, R.id.security_sure);
        assertEquals("请将信息补充完整", toast());
        type(question, R.id.security_answer, "cat");
        tap(question, R.id.security_sure);
        next(question, MainActivity.class);
        assertEquals("1234", DBUtil.getSetting(app, DBUtil.NUMBER_PASSWORD));
        assertEquals("cat", DBUtil.getSetting(app, DBUtil.SECURITY_ANSWER));
    }

    @Test
    public void laterStartAsksForThePassword() {
        setUpPassword();
        LoginActivity lock = startApp();
        assertEquals(app.getString(R.string.input_password), text(lock, R.id.number_login_title));
        // A wrong code shows a toast and clears all dots.
        enter(lock, "1111");
        assertEquals("输入密码错误", toast());
        assertEquals(0, dots(lock));
        enter(lock, "129");
        // After 1, 2, 9 the delete button drops the 9, leaving two dots; then 3 and 4 complete
        // 1234.
        tap(lock, R.id.number_login_del_cancel_button);
        assertEquals(2, dots(lock));
        enter(lock, "34");
        next(lock, MainActivity.class);

        // Recreating with the same intent acts like a rotation; exactly one fragment afterwards
        // means the restored fragment is not joined by a second one.
        LoginActivity rotated = Robolectric.buildActivity(LoginActivity.class, lock.getIntent())
                .setup().recreate().get();
        assertEquals(1, rotated.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void forgottenPasswordIsSetAgainAfterTheRightAnswer() {
        setUpPassword();
        LoginActivity lock = startApp();
        tap(lock, R.id.number_login_forget_button);
        SecurityQuestionActivity question = next(lock, SecurityQuestionActivity.class);
        type(question, R.id.security_answer, "dog");
        tap(question, R.id.security_sure);
        assertEquals("答案错误", toast());
        type(question, R.id.security_answer, "cat");
        tap(question, R.id.security_sure);

        LoginActivity reset = next(question, LoginActivity.class);
        assertEquals(app.getString(R.string.set_password), text(reset, R.id.number_login_title));
        enter(reset, "5678");
        enter(reset, "5678");
        next(reset, MainActivity.class);

        LoginActivity later = startApp();
        enter(later, "5678");
        next(later, MainActivity.class);
    }

    @Test
    public void returningToTheAppAsksForThePasswordAndUncoversTheSameScreen() {
        setUpPassword();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Leaving and coming back through the full stop and restart cycle is what makes the main
        // screen start the lock.
        main.userLeaving().pause().stop().restart().start().resume();
        idle();
        Intent lockIntent = shadowOf(main.get()).getNextStartedActivity();
        // The default of 1 means a missing extra fails; a return is marked with type 0.
        assertEquals(0, lockIntent.getIntExtra("type", 1));
        LoginActivity lock = launch(LoginActivity.class, lockIntent);
        enter(lock, "1234");
        assertTrue(lock.isFinishing());
        // Unlocking after a return only finishes the lock, uncovering the main screen below
        // instead of starting a new one.
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void gestureLockIsSetInTheSettingsAndAskedForUntilTurnedOff() {
        setUpPassword();
        SettingActivity setting = launch(SettingActivity.class);
        // Turning the gesture lock on first asks for the number password on the lock screen.
        tap(setting, R.id.setting_gesture);
        LoginActivity verify = next(setting, LoginActivity.class);
        enter(verify, "1234");
        draw(verify, 0, 1, 2, 5);
        // A differing second drawing is refused; the pattern is then drawn twice alike and stored
        // as its point digits, "0125".
        draw(verify, 0, 3, 6);
        assertEquals("两次手势不一致，请重新绘制！", toast());
        draw(verify, 0, 1, 2, 5);
        draw(verify, 0, 1, 2, 5);
        assertTrue(verify.isFinishing());
        assertEquals("0125", DBUtil.getSetting(app, DBUtil.GESTURE_PASSWORD));
        // A newly built settings screen reads the stored pattern, so its switch shows as on.
        assertTrue(((Switch) launch(SettingActivity.class).findViewById(R.id.setting_gesture)).isChecked());

        LoginActivity lock = startApp();
        // A prefix of the pattern is rejected.
        draw(lock, 0, 1, 2);
        assertEquals("手势密码错误", toast());
        draw(lock, 0, 1, 2, 5);
        next(lock, MainActivity.class);

        LoginActivity onReturn = launch(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("type", 0));
        draw(onReturn, 0, 1, 2, 5);
        assertTrue(onReturn.isFinishing());
        assertNull(shadowOf(onReturn).getNextStartedActivity());

        SettingActivity off = launch(SettingActivity.class);
        // A second tap turns the gesture lock off, and the start lock asks for digits again.
        tap(off, R.id.setting_gesture);
        assertEquals(app.getString(R.string.input_password), text(startApp(), R.id.number_login_title));
    }

    @Test
    public void changedPasswordNeedsTheOldOneAndTheNewTwice() {
        setUpPassword();
        SettingActivity setting = launch(SettingActivity.class);
        tap(setting, R.id.setting_change_password);
        LoginActivity change = next(setting, LoginActivity.class);
        assertEquals(app.getString(R.string.input_old_password), text(change, R.id.number_login_title));
        // A wrong old password shows a toast and keeps the change on its first step.
        enter(change, "1111");
        assertEquals("密码输入错误！", toast());
        enter(change, "1234");
        assertEquals(app.getString(R.string.input_new_password), text(change, R.id.number_login_title));
        // The new password must be entered twice alike before it is stored.
        enter(change, "5678");
        enter(change, "5678");
        assertEquals("密码设置成功！", toast());
        assertTrue(change.isFinishing());
        assertEquals("5678", DBUtil.getSetting(app, DBUtil.NUMBER_PASSWORD));
    }

    @Test
    public void showPasswordShowsThemInBothAccountLists() {
        DBUtil.insertAccount(app, new Account(1, "Card", "6222", "pw", ""));
        SettingActivity setting = launch(SettingActivity.class);
        tap(setting, R.id.setting_show_password);
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.text_list);
        ListView accounts = (ListView) main.findViewById(R.id.mlistview);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EditText) row(accounts, 0).findViewById(R.id.et_pwd)).getInputType());

        // The same row must also show in the category's detail list, reached from the first row of
        // the category tab.
        tap(main, R.id.text_classify);
        tapRow((ListView) main.findViewById(R.id.listView), 0);
        DetailActivity detail = next(main, DetailActivity.class);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EditText) row((ListView) detail.findViewById(R.id.swipe_listview), 0).findViewById(R.id.et_pwd)).getInputType());
    }
}
