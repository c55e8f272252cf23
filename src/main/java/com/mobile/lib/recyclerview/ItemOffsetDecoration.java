package com.mobile.lib.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a fixed offset around every item of a RecyclerView.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * The same offset in pixels on all four sides.
     */
    public ItemOffsetDecoration(int offsetPx) {
        this.left = offsetPx;
        this.top = offsetPx;
        this.right = offsetPx;
        this.bottom = offsetPx;
    }

    /**
     * Each side from a dimen resource, read once here in pixels.
     */
    public ItemOffsetDecoration(Context context, @DimenRes int leftDimenRes, @DimenRes int topDimenRes,
                                @DimenRes int rightDimenRes, @DimenRes int bottomDimenRes) {
        this.left = context.getResources().getDimensionPixelSize(leftDimenRes);
        this.top = context.getResources().getDimensionPixelSize(topDimenRes);
        this.right = context.getResources().getDimensionPixelSize(rightDimenRes);
        this.bottom = context.getResources().getDimensionPixelSize(bottomDimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(left, top, right, bottom);
    }
}
