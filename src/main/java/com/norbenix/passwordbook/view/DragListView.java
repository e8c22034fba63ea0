package com.norbenix.passwordbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A ListView whose rows can be picked up and moved. While a row is dragged, the list handed to
 * setOnDragListener is reordered in place as the row passes others, and the adapter is told.
 */
public class DragListView<T> extends ListView {

    public interface OnDragListener {
        void onDragViewStart(int position);

        void onDragViewMoving(int position);

        void onDragViewDown(int position);
    }

    private OnDragListener mDragListener;
    private List<T> mDataList;
    private int mDragPosition = INVALID_POSITION;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener, List<T> dataList) {
        mDragListener = listener;
        mDataList = dataList;
    }

    protected boolean isDragging() {
        return mDragPosition != INVALID_POSITION;
    }

    protected int getDragPosition() {
        return mDragPosition;
    }

    /**
     * Picks the row up; nothing happens without a drag listener.
     */
    protected void startDrag(int position) {
        if (mDragListener == null || position == INVALID_POSITION) {
            return;
        }
        // The list's own press handling stops, as the drag takes the touches from here on.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        mDragPosition = position;
        mDragListener.onDragViewStart(position);
        notifyInnerAdapter();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isDragging() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != INVALID_POSITION && target != mDragPosition) {
                    mDataList.add(target, mDataList.remove(mDragPosition));
                    mDragPosition = target;
                    notifyInnerAdapter();
                    mDragListener.onDragViewMoving(target);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int position = mDragPosition;
                mDragPosition = INVALID_POSITION;
                notifyInnerAdapter();
                mDragListener.onDragViewDown(position);
                break;
        }
        return true;
    }

    /**
     * Tells the adapter that the caller handed in, which SlideAndDragListView may wrap.
     */
    protected void notifyInnerAdapter() {
        if (getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }
}
