/*
 * Turns a touch gesture into an ordered list of distinct points on a three-by-three grid and draws
 * that list. A press clears the old pattern. Each touch sample then adds the point whose circle it
 * lands in, unless that point is already chosen. Lifting the finger passes a copy of the points to
 * the listener. The touch handler, isChosen and onDraw all share mPoints and mCount, and only the
 * first mCount slots hold points.
 */
package com.norbenix.passwordbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * The gesture pad: nine points in three rows, numbered 0 to 8 row by row. A finger drawn across
 * them chooses the points it passes, in order; lifting it hands them on.
 */
public class LockPatternView extends View {

    public interface OnPatternListener {
        /**
         * @param points the chosen points in order, the unused slots -1 (as DBUtil.getGesture reads them)
         */
        void onPatternDone(int[] points);
    }

    /**
     * There are never more than nine entries, because isChosen rejects repeats; slots from mCount
     * on stay -1.
     */
    private final int[] mPoints = new int[9];
    private int mCount;
    private OnPatternListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    public void clear() {
        Arrays.fill(mPoints, -1);
        mCount = 0;
        invalidate();
    }

    private float centerX(int point) {
        // The column is point % 3, and its centre sits at 1/6, 3/6 or 5/6 of the width. For point
        // 5 on a 600 px view, column 2 gives 600 * 5 / 6 = 500.
        return getWidth() * (point % 3 * 2 + 1) / 6f;
    }

    private float centerY(int point) {
        return getHeight() * (point / 3 * 2 + 1) / 6f;
    }

    private float radius() {
        // A tenth of the shorter side keeps each circle narrower than the third-of-a-side spacing
        // between centres, so one sample lies in at most one circle.
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clear();
                // falls through: the point under the finger is chosen at once
            case MotionEvent.ACTION_MOVE:
                for (int point = 0; point < 9; point++) {
                    if (Math.hypot(event.getX() - centerX(point), event.getY() - centerY(point)) <= radius()
                            && !isChosen(point)) {
                        mPoints[mCount++] = point;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCount > 0 && mListener != null) {
                    // The listener gets a copy, so the next press, which refills mPoints with -1,
                    // cannot change the array it was given.
                    mListener.onPatternDone(mPoints.clone());
                }
                break;
        }
        return true;
    }

    private boolean isChosen(int point) {
        for (int i = 0; i < mCount; i++) {
            if (mPoints[i] == point) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStrokeWidth(radius() / 4);
        mPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        // Lines join each consecutive pair of chosen points and are drawn before the circles, so
        // the circles cover the line ends.
        for (int i = 1; i < mCount; i++) {
            canvas.drawLine(centerX(mPoints[i - 1]), centerY(mPoints[i - 1]),
                    centerX(mPoints[i]), centerY(mPoints[i]), mPaint);
        }
        for (int point = 0; point < 9; point++) {
            mPaint.setColor(isChosen(point) ? Color.rgb(0x21, 0x96, 0xF3) : Color.GRAY);
            canvas.drawCircle(centerX(point), centerY(point), radius(), mPaint);
        }
    }
}
