package com.norbenix.passwordbook.view;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons that a row of SlideAndDragListView shows when it is slid open.
 */
public class Menu {
    /**
     * The dragged row turns half transparent while it is moved.
     */
    final boolean transparentWhileDragging;
    /**
     * A tap on any row while one row is open only closes that row.
     */
    final boolean closeOnTap;
    final List<MenuItem> items = new ArrayList<>();

    public Menu(boolean transparentWhileDragging, boolean closeOnTap) {
        this.transparentWhileDragging = transparentWhileDragging;
        this.closeOnTap = closeOnTap;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    /**
     * The items of one side, in the order they were added.
     */
    List<MenuItem> getItems(int direction) {
        List<MenuItem> side = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.direction == direction) {
                side.add(item);
            }
        }
        return side;
    }

    int getWidth(int direction) {
        int width = 0;
        for (MenuItem item : getItems(direction)) {
            width += item.width;
        }
        return width;
    }
}
