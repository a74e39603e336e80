/*
 * Sizes and positions children on a grid whose columns each get width / cellsize pixels. onMeasure
 * forces that width on every child and adds up the row heights, and onLayout reuses the measured
 * sizes to place each child by its index alone. setCellsize reruns both passes through
 * requestLayout.
 */
package com.fendedex.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

// Places its children left to right in rows of cellsize cells, each cell an equal share of the width.
public class FlowLayout extends ViewGroup {
	private int cellsize = 1;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCellsize(int cellsize) {
		this.cellsize = cellsize;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int cellSpec = MeasureSpec.makeMeasureSpec(width / cellsize, MeasureSpec.EXACTLY);
		int height = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(cellSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			// A row closes after every cellsize-th child or at the last child, so a short final
			// row still counts: cellsize 3 with heights 40, 60, 50, 20 gives rows of 60 and 20, a
			// height of 80.
			if (i % cellsize == cellsize - 1 || i == getChildCount() - 1) {
				height += rowHeight;
				rowHeight = 0;
			}
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cell = (r - l) / cellsize;
		int top = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = (i % cellsize) * cell;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			if (i % cellsize == cellsize - 1) {
				top += rowHeight;
				rowHeight = 0;
			}
		}
	}
}
