/*
 * Wraps the caller's adapter so each row becomes an ItemLayout, whose content view slides over
 * hidden button strips. It also sorts gestures into taps, slides and long-press drags.
 * dispatchTouchEvent records every press and times the long press. startsSlide, called from
 * interception or onTouchEvent, decides when a horizontal move becomes a slide, and onTouchEvent
 * then moves the row and, on release, opens or closes it. The touch code, getView (which restores
 * offsets on recycled rows) and the data observer (which forgets the open row on any change) share
 * mSlidePosition, mOpenPosition and mOpenDirection. Only one row is recorded as open at a time.
 */
package com.norbenix.passwordbook.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A DragListView whose rows slide sideways to show the buttons of a Menu. A row swiped toward the
 * side its buttons are built for opens; a tapped button reports its row and index, and a returned
 * 1 slides the row closed again. A long press picks the row up for dragging.
 */
public class SlideAndDragListView<T> extends DragListView<T> {

    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }

    public interface OnListItemLongClickListener {
        void onListItemLongClick(View view, int position);
    }

    public interface OnSlideListener {
        void onSlideOpen(View view, View parentView, int position, int direction);

        void onSlideClose(View view, View parentView, int position, int direction);
    }

    public interface OnMenuItemClickListener {
        /**
         * @return 1 slides the row closed, 0 leaves it open
         */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }

    /**
     * This default has no items, so until setMenu is called, every side has zero width and no
     * slide can start.
     */
    private Menu mMenu = new Menu(false, false);
    private ItemAdapter mItemAdapter;
    private OnListItemClickListener mItemClickListener;
    private OnListItemLongClickListener mItemLongClickListener;
    private OnSlideListener mSlideListener;
    private OnMenuItemClickListener mMenuItemClickListener;
    private OnItemDeleteListener mItemDeleteListener;

    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * The row under the last press (slid, or picked up by a long press), and the open row with
     * the side it opened to.
     */
    private int mSlidePosition = INVALID_POSITION;
    private boolean mSliding;
    private int mOpenPosition = INVALID_POSITION;
    private int mOpenDirection;

    public SlideAndDragListView(Context context) {
        this(context, null);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With closeOnTap false, a tap still reaches the item listener while a row stands
                // open.
                if (mOpenPosition != INVALID_POSITION && mMenu.closeOnTap) {
                    closeOpenRow();
                } else if (mItemClickListener != null) {
                    mItemClickListener.onListItemClick(view, position);
                }
            }
        });
    }

    /**
     * A press held for the long-press timeout without moving calls onListItemLongClick and picks
     * the row up.
     */
    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            // Any open row is closed before the pick-up, so no row stands open while one is
            // dragged.
            closeOpenRow();
            if (mItemLongClickListener != null) {
                // getRow can return null here, and the listener then receives null as the view.
                mItemLongClickListener.onListItemLongClick(getRow(mSlidePosition), mSlidePosition);
            }
            startDrag(mSlidePosition);
        }
    };

    public void setMenu(Menu menu) {
        mMenu = menu;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mItemAdapter = new ItemAdapter(adapter);
        super.setAdapter(mItemAdapter);
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnListItemLongClickListener(OnListItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mSlideListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    /**
     * Kept for the callers' sake: no action of this list removes a row by itself (the menu's
     * callers delete from their data and tell the adapter), so it is never called.
     */
    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mItemDeleteListener = listener;
    }

    @Override
    protected void notifyInnerAdapter() {
        // For a BaseAdapter, its own notify runs; the observer registered in ItemAdapter then
        // drops the open row and refreshes this list.
        if (mItemAdapter != null && mItemAdapter.mInner instanceof BaseAdapter) {
            ((BaseAdapter) mItemAdapter.mInner).notifyDataSetChanged();
        } else {
            super.notifyInnerAdapter();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                mSlidePosition = pointToPosition((int) mDownX, (int) mDownY);
                if (mSlidePosition != INVALID_POSITION) {
                    // Only a press on a row posts the long press; a press on empty space below the
                    // rows posts nothing.
                    postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Any move past the slop cancels the long press, measured straight from the press
                // point. A slide, which needs a horizontal move past the slop, therefore always
                // cancels it first.
                if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    removeCallbacks(mLongPress);
                }
                break;
            default:
                // Lift, cancel and any other action, such as a second finger, also drop a pending
                // long press.
                removeCallbacks(mLongPress);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a slide starts, true takes the rest of the gesture from the row's children, which
        // get a cancel, so the slid content cannot also register a tap.
        return startsSlide(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // startsSlide is tried here too, for gestures that arrive without interception. Drags and
        // non-slides go to the DragListView handling.
        if (isDragging() || !(mSliding || startsSlide(ev))) {
            return super.onTouchEvent(ev);
        }
        ItemLayout row = getRow(mSlidePosition);
        if (row == null) {
            mSliding = false;
            return true;
        }
        // An open row moves on from where it stands. For a row open to the right end with 400 px
        // of buttons, a 150 px move right gives -400 + 150 = -250.
        float base = mSlidePosition == mOpenPosition ? openOffset(mOpenDirection) : 0;
        float offset = base + ev.getX() - mDownX;
        // The offset stays between minus the right side's width and the left side's width. With no
        // left buttons, a 500 px move right from -400 stops at 0.
        offset = Math.max(-mMenu.getWidth(-1), Math.min(mMenu.getWidth(1), offset));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                row.setOffset(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSliding = false;
                int direction = offset < 0 ? -1 : 1;
                // A row opens when at least half its side is uncovered. With 400 px of buttons,
                // -250 gives 500 >= 400 and opens, while -150 gives 300 and does not. The offset
                // != 0 test stops a zero-width side from opening, since 0 * 2 >= 0.
                if (offset != 0 && Math.abs(offset) * 2 >= mMenu.getWidth(direction)) {
                    if (mOpenPosition != mSlidePosition) {
                        closeOpenRow();
                    }
                    row.setOffset(openOffset(direction));
                    mOpenPosition = mSlidePosition;
                    mOpenDirection = direction;
                    if (mSlideListener != null) {
                        // This fires on every release past the threshold, even when the row was
                        // already open to that side.
                        mSlideListener.onSlideOpen(row, this, mSlidePosition, direction);
                    }
                } else if (mOpenPosition == mSlidePosition) {
                    closeOpenRow();
                } else {
                    // A row that was not open just returns to its place, with no callback.
                    row.setOffset(0);
                }
                break;
        }
        return true;
    }

    /**
     * A move wider than the touch slop and wider than high, over a row with buttons, starts a
     * slide; the list's own press and long-press handling is cancelled.
     */
    private boolean startsSlide(MotionEvent ev) {
        if (mSliding || isDragging() || ev.getActionMasked() != MotionEvent.ACTION_MOVE
                || mSlidePosition == INVALID_POSITION) {
            // For an event that cannot start a slide, the answer is whether one is already
            // running.
            return mSliding;
        }
        float dx = ev.getX() - mDownX;
        // The last test groups as (no buttons on that side && this row is not the open one). The
        // open row may therefore still slide toward a side without buttons, which is how it is
        // pushed back shut.
        if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(ev.getY() - mDownY)
                || mMenu.getWidth(dx < 0 ? -1 : 1) == 0 && mOpenPosition != mSlidePosition) {
            return false;
        }
        mSliding = true;
        // The list itself gets a copied cancel, so its pressed state and pending click are
        // dropped; the copy is recycled after use.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    /**
     * An open row stands moved by its buttons' width: left for direction -1, right for 1.
     */
    private int openOffset(int direction) {
        return direction * mMenu.getWidth(direction);
    }

    private ItemLayout getRow(int position) {
        // Children exist only for visible rows, so a position scrolled off, or INVALID_POSITION,
        // gives a null child.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof ItemLayout ? (ItemLayout) child : null;
    }

    private void closeOpenRow() {
        if (mOpenPosition == INVALID_POSITION) {
            return;
        }
        int position = mOpenPosition;
        int direction = mOpenDirection;
        // The position is cleared before the callback, so a call made from inside onSlideClose
        // finds nothing open and returns.
        mOpenPosition = INVALID_POSITION;
        ItemLayout row = getRow(position);
        // A row that is off screen needs no reset: its next bind in getView sets offset 0, because
        // nothing is open any more.
        if (row != null) {
            row.setOffset(0);
        }
        if (mSlideListener != null) {
            mSlideListener.onSlideClose(row, this, position, direction);
        }
    }

    private void onButtonClick(View button, int position, int buttonPosition, int direction) {
        if (mMenuItemClickListener != null
                && mMenuItemClickListener.onMenuItemClick(button, position, buttonPosition, direction) == 1) {
            closeOpenRow();
        }
    }

    /**
     * Puts each row of the caller's adapter into an ItemLayout, over its buttons.
     */
    private class ItemAdapter extends BaseAdapter {
        final ListAdapter mInner;

        ItemAdapter(ListAdapter inner) {
            mInner = inner;
            // Any change to the caller's data forgets the open row without firing onSlideClose,
            // and the rebind then lays every row out closed.
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    mOpenPosition = INVALID_POSITION;
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    mOpenPosition = INVALID_POSITION;
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mInner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mInner.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemLayout row = convertView instanceof ItemLayout ? (ItemLayout) convertView
                    : new ItemLayout(SlideAndDragListView.this);
            // The inner adapter gets the row's old content as its convertView, and bind swaps in a
            // view only if a different one comes back.
            row.bind(position, mInner.getView(position, row.mContent, row));
            // The offset is set on every bind, because a recycled ItemLayout still carries the
            // offset of the row it showed before.
            row.setOffset(position == mOpenPosition ? openOffset(mOpenDirection) : 0);
            row.mContent.setAlpha(isDragging() && position == getDragPosition()
                    && mMenu.transparentWhileDragging ? 0.5f : 1f);
            return row;
        }
    }

    /**
     * One row: the buttons of both sides under the caller's row view, which slides over them.
     */
    private static class ItemLayout extends FrameLayout {
        private final SlideAndDragListView<?> mList;
        private final LinearLayout mLeft, mRight;
        private View mContent;
        private int mPosition;

        ItemLayout(SlideAndDragListView<?> list) {
            super(list.getContext());
            mList = list;
            // The content is added later, in bind, so the FrameLayout draws it above both strips.
            mLeft = addButtons(1, Gravity.START);
            mRight = addButtons(-1, Gravity.END);
        }

        private LinearLayout addButtons(final int direction, int gravity) {
            LinearLayout buttons = new LinearLayout(getContext());
            // Buttons are built once per ItemLayout, from the menu set at that moment.
            List<MenuItem> items = mList.mMenu.getItems(direction);
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.text);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                button.setTextColor(item.textColor);
                button.setBackground(item.background);
                button.setGravity(Gravity.CENTER);
                final int buttonPosition = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mPosition is read at click time, so a recycled row reports its current
                        // position; buttonPosition counts only within its own side.
                        mList.onButtonClick(v, mPosition, buttonPosition, direction);
                    }
                });
                buttons.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            buttons.setVisibility(INVISIBLE);
            addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
            return buttons;
        }

        void bind(int position, View content) {
            mPosition = position;
            // The first bind finds mContent null. A later bind keeps the view when the inner
            // adapter reused it, and setOffset relies on bind having run first.
            if (content != mContent) {
                if (mContent != null) {
                    removeView(mContent);
                }
                mContent = content;
                addView(content);
            }
        }

        /**
         * Moves the row view by offset pixels and shows the buttons it uncovers.
         */
        void setOffset(float offset) {
            mContent.setTranslationX(offset);
            // A positive offset shows the left strip, a negative one the right strip, and 0 hides
            // both.
            mLeft.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            mRight.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
