/*
 * Stand-in for the SlidingMenu library (not served by any registry): a layout that holds the
 * content with the menu beside it. The menu stays hidden until toggle() opens it, moving the
 * content aside by the menu's width; toggle() or showContent() closes it again. Swiping, shadow,
 * fading and the menu's parallax scroll are drawn effects this stand-in leaves out.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private int mode = LEFT;
    private int behindOffset;
    private View menu;
    private View content;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        menu.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyMode();
    }

    public void setMode(int mode) {
        this.mode = mode;
        applyMode();
    }

    /**
     * The width of content left showing beside the open menu.
     */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        applyMode();
    }

    private void applyMode() {
        if (menu != null) {
            LayoutParams params = (LayoutParams) menu.getLayoutParams();
            params.gravity = mode == LEFT ? Gravity.START : Gravity.END;
            params.setMarginStart(mode == LEFT ? 0 : behindOffset);
            params.setMarginEnd(mode == LEFT ? behindOffset : 0);
            menu.setLayoutParams(params);
        }
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setShadowDrawable(Drawable drawable) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setTouchModeAbove(int touchMode) {
    }

    public void setBehindScrollScale(float scale) {
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else if (menu != null) {
            menu.setVisibility(VISIBLE);
            int width = getWidth() - behindOffset;
            content.setTranslationX(mode == LEFT ? width : -width);
        }
    }

    public void showContent() {
        if (menu != null) {
            menu.setVisibility(GONE);
        }
        if (content != null) {
            content.setTranslationX(0);
        }
    }
}
