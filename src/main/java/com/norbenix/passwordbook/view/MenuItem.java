/*
 * Holds the look and side of one slide-menu button. The Builder collects values, and build()
 * copies them into final fields, so setting the builder again afterwards leaves an item already
 * built unchanged.
 */
package com.norbenix.passwordbook.view;

import android.graphics.drawable.Drawable;

/**
 * One button of a Menu. direction -1 puts it at the row's right end, shown when the row slides
 * left; 1 puts it at the left end.
 */
public class MenuItem {
    /**
     * This is the button's width in pixels. Menu.getWidth sums these widths into the distance a
     * row slides open; 0 adds nothing.
     */
    final int width;
    final Drawable background;
    final String text;
    /**
     * Applied in scaled pixels (sp) to the button's text.
     */
    final int textSize;
    final int textColor;
    final int direction;

    private MenuItem(Builder builder) {
        width = builder.width;
        background = builder.background;
        text = builder.text;
        textSize = builder.textSize;
        textColor = builder.textColor;
        direction = builder.direction;
    }

    public static class Builder {
        private int width;
        private Drawable background;
        private String text;
        private int textSize;
        private int textColor;
        /**
         * Only -1 and 1 match a side that SlideAndDragListView builds buttons for; an item with
         * any other value is never shown.
         */
        private int direction = -1;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
