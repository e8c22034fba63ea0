/*
 * Base class for the Robolectric screen tests. It builds activities through their whole lifecycle
 * and feeds them taps, typed text, touch gestures and results. After each action it runs the main
 * looper, so posted work is done before the next assertion. Navigation follows the shadow's record
 * of started intents: next takes the next started intent, checks its target and launches it.
 * returnTo hands a finished child's result code and intent to its parent. The list helpers find
 * rows by adapter position and turn that into a child index, so they only reach rows that are laid
 * out.
 */
package com.norbenix.passwordbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens as a user would: taps, typing, swipes and drags, and the activities
 * each screen starts, with their results handed back as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static <T extends Activity> T launch(Class<T> cls) {
        // Builds an explicit intent for cls from the application context, as a plain in-app start
        // would.
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() drives create, start, resume and makes the window visible; the idle after it
        // runs work posted during those steps.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs the tasks due on the main looper at the current clock; tasks delayed past it stay
        // queued, which is why drag advances time itself.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The screen that the last action on from started, which must be of class cls.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each start can be followed once
        // and the next call sees the start after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The started intent itself is used, so its extras reach the launched screen.
        return launch(cls, intent);
    }

    /**
     * Hands the finished child's result back to the screen that started it.
     */
    protected static void returnTo(Activity parent, Activity child) {
        // Only a finishing child has a result to deliver; this catches a test that hands back
        // before the screen was closed.
        assertEquals(true, child.isFinishing());
        // The child's intent serves as the request intent, so the parent must have started exactly
        // that intent for a result for its request code to be found.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        idle();
    }

    protected static void tap(View view) {
        // A null here means the id or text is not on the current screen; failing now gives a
        // clearer message than a later NullPointerException.
        assertNotNull(view);
        // performClick calls the click listener directly, without touch dispatch, so it works
        // whatever the view's size or position.
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(Activity activity, String text) {
        // The search starts at the decor view, so title bars and content are both covered; the
        // first match in depth-first order wins.
        tap(find(activity.getWindow().getDecorView(), text));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // setText fires text watchers at once; idle then runs whatever they post.
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Gives the latest toast's text, or null if none was shown; an earlier toast stays latest
        // until a new one replaces it.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps a button of the dialog shown last.
     */
    protected static void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is looked up in that dialog's own window, not in the activity's.
        tap(dialog.getWindow().findViewById(id));
    }

    /**
     * The shown view whose text is text, below root.
     */
    protected static View find(View root, String text) {
        // A hidden subtree is skipped with all its children, so buttons kept hidden until a row is
        // swiped cannot be matched before the swipe.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly and case matters; buttons are TextViews, so their
        // labels match too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View row(ListView list, int position) {
        // A ListView holds only laid-out rows as children, so the child index is position minus
        // the first visible position: with rows 3 onward shown, position 5 is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    protected static void tapRow(ListView list, int position) {
        // The position is also passed as the row id.
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    private static MotionEvent event(long downTime, int action, float x, float y) {
        // All events of one gesture share downTime, which is how views tie the moves and the lift
        // to the same touch.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /**
     * Swipes the row sideways by dx pixels.
     */
    protected static void swipe(ListView list, int position, float dx) {
        View row = row(list, position);
        // Starting at three quarters of the width leaves room for a leftward swipe: with width
        // 1000 and dx -300 the finger goes from 750 to 450.
        float x = list.getWidth() * 0.75f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, x, y));
        // Five steps of dx/5: for dx -300 the moves land at 690, 630, 570, 510 and 450, so the
        // slop is crossed gradually.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, x + dx * i / 5, y));
        }
        list.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, x + dx, y));
        idle();
    }

    /**
     * Presses the row long, moves it over the row at position to, and lets go.
     */
    protected static void drag(ListView list, int from, int to) {
        // The finger stays one third across, so only its height changes.
        float x = list.getWidth() / 3f;
        float y = row(list, from).getTop() + row(list, from).getHeight() / 2f;
        float toY = row(list, to).getTop() + row(list, to).getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, x, y));
        // Advancing the clock past the long-press timeout (a 500 ms timeout gives 600 ms) lets the
        // pending long-press fire while the finger is still down.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Ten equal steps toward the target row's centre, with an idle after each so the list can
        // react before the next move.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, x, y + (toY - y) * i / 10));
            idle();
        }
        list.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, x, toY));
        idle();
    }
}
