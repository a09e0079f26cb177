/*
 * Wraps children into rows in two passes that must agree. onMeasure walks the children to find the
 * widest row and the summed row heights, and onLayout walks them again with the same wrap test to
 * place each one. Both passes skip GONE children and count margins as part of a child's width and
 * height. The layout-params overrides make every child carry MarginLayoutParams, which both passes
 * cast to.
 */
package com.brinoria.bestenglishgrammar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A flow layout for the word-picking questions (MR, IW): children are placed left to right in the
 * order they were added, and a new row starts when the next child would not fit in the width.
 * Children keep their own measured size; horizontal and vertical gaps between them are fixed
 * (4dp). Padding and children's margins are respected.
 */
public class PredicateLayoutUser extends ViewGroup {

    private static final int SPACING_DP = 4;

    private final int horizontalSpacing;
    private final int verticalSpacing;

    public PredicateLayoutUser(Context context) {
        this(context, null);
    }

    public PredicateLayoutUser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PredicateLayoutUser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4dp turned into pixels and rounded to the nearest: at density 2.625 that is 10.5 + 0.5 =
        // 11 px, used for both gaps.
        int spacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        horizontalSpacing = spacing;
        verticalSpacing = spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Without a width limit everything goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int totalHeight = 0;
        boolean firstInLine = true;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // The first child of a row needs no gap, and it is placed even when it is wider than
            // maxLineWidth, so a single oversized child gets a row of its own. Example: limit 300,
            // row at 200, gap 11, child 100 gives 311 > 300, so the child wraps.
            int needed = firstInLine ? childW : lineWidth + horizontalSpacing + childW;
            if (!firstInLine && needed > maxLineWidth) {
                // Close the current row and start a new one with this child.
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = childW;
                lineHeight = childH;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childH);
            }
            firstInLine = false;
        }
        // Adds the last open row; with no visible children both sums stay 0 and only padding is
        // measured.
        if (!firstInLine) {
            widest = Math.max(widest, lineWidth);
            totalHeight += lineHeight;
        }

        int wantedW = widest + getPaddingLeft() + getPaddingRight();
        int wantedH = totalHeight + getPaddingTop() + getPaddingBottom();
        wantedW = Math.max(wantedW, getSuggestedMinimumWidth());
        wantedH = Math.max(wantedH, getSuggestedMinimumHeight());
        // resolveSize caps the wanted size at an AT_MOST limit and takes the spec size outright
        // under EXACTLY.
        setMeasuredDimension(resolveSize(wantedW, widthMeasureSpec),
                resolveSize(wantedH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // onLayout gets bounds relative to the parent, so r - l is this view's own width and right
        // is the inner content edge.
        int right = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean firstInLine = true;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            if (!firstInLine) {
                // This must stay the same test as in onMeasure, or rows would be laid out
                // differently from how they were measured; the first child in a row is never
                // wrapped.
                if (x + horizontalSpacing + childW > right) {
                    x = left;
                    y += lineHeight + verticalSpacing;
                    lineHeight = 0;
                } else {
                    x += horizontalSpacing;
                }
            }

            // Margins offset the child inside its slot, and x then moves on by the full width
            // including margins.
            int childLeft = x + lp.leftMargin;
            int childTop = y + lp.topMargin;
            child.layout(childLeft, childTop,
                    childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());

            x += childW;
            lineHeight = Math.max(lineHeight, childH);
            firstInLine = false;
        }
    }

    /**
     * Rejecting plain LayoutParams makes addView convert them through generateLayoutParams, so the
     * MarginLayoutParams casts in both passes hold.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Other params keep only their width and height, with zero margins.
        return new MarginLayoutParams(p);
    }
}
