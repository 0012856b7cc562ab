/*
 * Reserves room after each child of a RecyclerView and paints a filled strip of mDividerHeight
 * pixels in it, so the rows or columns are split by a line of one colour. getItemOffsets and
 * onDraw must agree. The first widens each child's bounds on the bottom or the right, and the
 * second paints exactly that strip on the same side, chosen by the same orientation test.
 */
package cn.com.mitezo.ienv.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of the given height and colour between the rows of a list. HORIZONTAL (0) draws
 * a horizontal line under each row, VERTICAL a vertical line right of each column.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Only compared with LinearLayoutManager.HORIZONTAL, so any other value takes the
     * vertical-line branch in both methods.
     */
    private final int mOrientation;
    /**
     * Thickness in pixels, used both as the reserved inset and as the painted strip's size.
     */
    private final int mDividerHeight;
    private final Paint mPaint;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                int top = child.getBottom();
                // The line runs across the list's width inside its left and right padding,
                // starting at the child's bottom edge where getItemOffsets left room.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
