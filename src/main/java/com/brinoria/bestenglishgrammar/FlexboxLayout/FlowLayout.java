/*
 * Arranges child views left to right and starts a new row whenever the next child, with its
 * horizontal margins, would pass the width, leaving rowSpacing pixels between rows. onMeasure and
 * onLayout walk the children in the same order with the same wrap test, so the measured height
 * matches the rows that get placed. onLayout also records availableWidth and the child count of
 * each row in lineChildCounts. On request, wrapToLines reorders the children so each row is packed
 * by a knapsack over their widths, and justify inserts SpacerView children between the members of
 * each full row to spread its leftover width. Both read measured widths and availableWidth, so
 * they run through post after a layout pass.
 */
package com.brinoria.bestenglishgrammar.FlexboxLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brinoria.bestenglishgrammar.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Vertical gap in pixels added between rows, read from the rowSpacing styleable attribute; it
     * is 0 when the attribute is absent.
     */
    private int rowSpacing = 0;
    /**
     * Output buffer of partitionLines, filled one packed row after another; wrapToLines reads it
     * and then clears it.
     */
    List<View> orderedViews = new ArrayList();
    /**
     * Rebuilt on every onLayout with one entry per row, the last row included, so it holds a
     * single 0 when there are no visible children.
     */
    List<Integer> lineChildCounts = new ArrayList();
    private Context context;
    /**
     * Width minus left and right padding, set only in onLayout; it is 0 until the first layout, so
     * partitionLines and justify depend on a layout having run.
     */
    private int availableWidth;

    public FlowLayout(Context context) {
        this(context, (AttributeSet)null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // attrs may be null from the shorter constructors; the TypedArray must be recycled once
        // the value has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        this.rowSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_rowSpacing, 0);
        a.recycle();
    }

    // Fills one line with a 0/1 knapsack over the widths, then recurses on the views left over.
    private void partitionLines(View[] nodes, int[] sizes) {
        int n = nodes.length;
        // m[i][j] is the largest total width reachable with some of the first i views inside
        // capacity j, so the table grows with view count times available pixels.
        int[][] m = new int[n + 1][this.availableWidth + 1];
        boolean[] visited = new boolean[n];

        int i;
        int j;
        for(i = 0; i <= n; ++i) {
            for(j = 0; j < this.availableWidth; ++j) {
                m[i][j] = 0;
            }
        }

        for(i = 0; i < n; ++i) {
            visited[i] = false;
        }

        // Each capacity at least as wide as view i keeps the larger of "skip view i" and "take
        // view i"; on a tie the view is taken. Example: capacity 10 and sizes 6, 5, 4 end with
        // m[3][10] = 10, from 6 + 4.
        for(i = 1; i <= n; ++i) {
            for(j = sizes[i - 1]; j <= this.availableWidth; ++j) {
                m[i][j] = (m[i - 1][j] > m[i - 1][j - sizes[i - 1]] + sizes[i - 1] ? 1 : 0) != 0 ? m[i - 1][j] : m[i - 1][j - sizes[i - 1]] + sizes[i - 1];
            }
        }

        // Backtracking starts from full capacity; with sizes 6, 5, 4 it marks the 4 (j falls to
        // 6), rejects the 5 because m[2][6] = 6 is not 0 + 5, then marks the 6.
        j = this.availableWidth;

        // Walks back from full capacity and marks a view when including it accounts for the table
        // value. A view that is wider than the capacity still left is skipped.
        for(i = n; i > 0; --i) {
            if (j < sizes[i - 1]) {
                continue;
            }
            if (m[i][j] == m[i - 1][j - sizes[i - 1]] + sizes[i - 1]) {
                visited[i - 1] = true;
                j -= sizes[i - 1];
            }
        }

        // Chosen views are appended in their original relative order, and n is counted down to the
        // number of views still left for later rows.
        for(i = 0; i < visited.length; ++i) {
            if (visited[i]) {
                this.orderedViews.add(nodes[i]);
                --n;
            }
        }

        // Each call packs exactly one row and recurses on the rest; callers clamp each size to
        // availableWidth, so some view fits every time and the remainder shrinks.
        if (n != 0) {
            View[] newNodes = new View[n];
            int[] newSizes = new int[n];
            j = 0;

            for(i = 0; i < visited.length; ++i) {
                if (!visited[i]) {
                    newNodes[j] = nodes[i];
                    newSizes[j] = sizes[i];
                    ++j;
                }
            }

            this.partitionLines(newNodes, newSizes);
        }
    }

    // Puts spacer views between the children of each full line so the line spans the available width.
    private void justify() {
        int n = this.getChildCount();
        if (n != 0) {
            int count = 0;

            int i;
            int sum;
            // Spacers from an earlier justify are left out of the count and are not re-added, so
            // repeated calls rebuild the gaps rather than piling them up.
            for(i = 0; i < n; ++i) {
                if (this.getChildAt(i) instanceof FlowLayout.SpacerView) {
                } else {
                    ++count;
                }
            }

            View[] views = new View[count];
            int[] widths = new int[count];
            sum = 0;

            for(i = 0; i < n; ++i) {
                View child = this.getChildAt(i);
                if (!(child instanceof FlowLayout.SpacerView)) {
                    views[sum] = child;
                    LayoutParams lp = child.getLayoutParams();
                    int childWidth = child.getMeasuredWidth();
                    if (lp instanceof MarginLayoutParams) {
                        MarginLayoutParams mlp = (MarginLayoutParams)lp;
                        // Row widths include horizontal margins, matching the wrap test in
                        // onLayout.
                        widths[sum] = childWidth + mlp.leftMargin + mlp.rightMargin;
                    } else {
                        widths[sum] = childWidth;
                    }

                    ++sum;
                }
            }

            // All children, spacers included, are detached, then re-added in the same order with
            // new spacers between them.
            this.removeAllViews();
            int x = 0;
            int lineStart = 0;

            int next;
            for(i = 0; i < count; ++i) {
                // When view i does not fit, the row is lineStart to i - 1 and freeSpace is the
                // width those views leave unused.
                if (widths[i] + x > this.availableWidth) {
                    int freeSpace = this.availableWidth - x;
                    int lineEnd = i - 1;
                    int numViews = lineEnd - lineStart;
                    // A negative count means view i is the first of its row and is wider than the
                    // row alone: it is added by itself and the next row begins at i + 1.
                    if (numViews < 0) {
                        this.addView(views[i]);
                        next = i;
                        ++i;
                        x = 0;
                        lineStart = i;
                        i = next;
                    } else {
                        // numViews is the gap count, one less than the views in the row. Example:
                        // available 100 with widths 30, 30, 20 leaves 20 free over 2 gaps, so each
                        // spacer is 10 wide; integer division drops any remainder.
                        if (numViews > 0) {
                            next = freeSpace / numViews;
                            MarginLayoutParams lp = new MarginLayoutParams(next, 0);

                            for(next = lineStart; next < i - 1; ++next) {
                                this.addView(views[next]);
                                this.addView(new FlowLayout.SpacerView(this.context), lp);
                            }
                        }

                        this.addView(views[lineEnd]);
                        x = 0;
                        lineStart = i;
                        // Resetting i to lineEnd lets the loop increment come back to the view
                        // that did not fit, which then starts the next row with x at 0.
                        i = lineEnd;
                    }
                } else {
                    x += widths[i];
                }
            }

            // The last row is added without spacers, so it stays left-aligned.
            for(next = lineStart; next < count; ++next) {
                this.addView(views[next]);
            }

        }
    }

    /**
     * Reorders the non-spacer children into knapsack-packed rows: margin-inclusive widths are
     * gathered, each size is clamped to availableWidth so an oversized view still gets a row of
     * its own, and the views are re-added in the order partitionLines produced, with spacers
     * dropped.
     */
    private void wrapToLines() {
        int n = this.getChildCount();
        if (n != 0) {
            int count = 0;

            int i;
            for(i = 0; i < n; ++i) {
                if (this.getChildAt(i) instanceof FlowLayout.SpacerView) {
                } else {
                    ++count;
                }
            }

            View[] views = new View[count];
            int[] widths = new int[count];
            int x = 0;

            for(i = 0; i < n; ++i) {
                View child = this.getChildAt(i);
                if (!(child instanceof FlowLayout.SpacerView)) {
                    views[x] = child;
                    LayoutParams lp = child.getLayoutParams();
                    int childWidth = child.getMeasuredWidth();
                    if (lp instanceof MarginLayoutParams) {
                        MarginLayoutParams mlp = (MarginLayoutParams)lp;
                        widths[x] = childWidth + mlp.leftMargin + mlp.rightMargin;
                    } else {
                        widths[x] = childWidth;
                    }

                    ++x;
                }
            }

            int[] sizes = new int[count];

            for(i = 0; i < count; ++i) {
                // Example: with availableWidth 300 a 350-pixel view counts as 300 and fills a row
                // alone.
                sizes[i] = widths[i] > this.availableWidth ? this.availableWidth : widths[i];
            }

            this.partitionLines(views, sizes);
            this.removeAllViews();
            Iterator iterator = this.orderedViews.iterator();

            while(iterator.hasNext()) {
                View view = (View)iterator.next();
                this.addView(view);
            }

            // Clearing here leaves the buffer empty for the next call, since partitionLines only
            // appends.
            this.orderedViews.clear();
        }
    }

    /** Nothing to set up beyond what the constructor reads. */
    public void init() {
    }

    /** Lays the children out again, after they have been replaced. */
    public void refresh() {
        this.requestLayout();
    }

    /**
     * Posting defers the work until after the current pass, when measured widths and
     * availableWidth are set.
     */
    public void postJustify() {
        this.post(new Runnable() {
            @Override
            public void run() {
                FlowLayout.this.justify();
            }
        });
    }

    /**
     * Wrapping runs first so that justify spaces the final order; wrapToLines drops spacers, and
     * justify then inserts new ones.
     */
    public void postWrapAndJustify() {
        this.post(new Runnable() {
            @Override
            public void run() {
                FlowLayout.this.wrapToLines();
                FlowLayout.this.justify();
            }
        });
    }

    /**
     * These three overrides give every child MarginLayoutParams, so the margin branches apply both
     * to views from XML and to views added without params.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(this.getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingTop = this.getPaddingTop();
        int width = r - l;
        // availableWidth is refreshed here on each layout, before the posted wrap and justify
        // steps read it.
        this.availableWidth = width - paddingLeft - paddingRight;
        int x = paddingLeft;
        int y = paddingTop;
        int lineViewCount = 0;
        int totalPadding = paddingLeft + paddingRight;
        int lineWidth = totalPadding;
        int lineHeight = 0;
        this.lineChildCounts.clear();

        for(int i = 0; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            // 8 is View.GONE; gone children take no space and are not counted in any row.
            if (child.getVisibility() != 8) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int lWidth = 0;
                int lHeight = 0;
                LayoutParams lp = child.getLayoutParams();
                int childLeft;
                int childTop;
                int childRight;
                int childBottom;
                if (lp instanceof MarginLayoutParams) {
                    MarginLayoutParams mlp = (MarginLayoutParams)lp;
                    lWidth = mlp.leftMargin;
                    lWidth += mlp.rightMargin;
                    lHeight = mlp.topMargin;
                    lHeight += mlp.bottomMargin;
                    childLeft = x + mlp.leftMargin;
                    childTop = y + mlp.topMargin;
                    childBottom = y + mlp.topMargin + childHeight;
                    childRight = x + mlp.leftMargin + childWidth;
                } else {
                    childLeft = x;
                    childTop = y;
                    childRight = x + childWidth;
                    childBottom = y + childHeight;
                }

                // lineWidth starts at the total padding, so this compares against the full width,
                // the same test onMeasure uses.
                if (lineWidth + childWidth + lWidth > width) {
                    this.lineChildCounts.add(lineViewCount);
                    // The new row starts below the tallest child of the previous row, margins
                    // included, plus rowSpacing.
                    y = y + lineHeight + this.rowSpacing;
                    if (lp instanceof MarginLayoutParams) {
                        MarginLayoutParams mlp = (MarginLayoutParams)lp;
                        childLeft = paddingLeft + mlp.leftMargin;
                        childTop = y + mlp.topMargin;
                        childBottom = y + mlp.topMargin + childHeight;
                        childRight = paddingLeft + mlp.leftMargin + childWidth;
                    } else {
                        childLeft = paddingLeft;
                        childTop = y;
                        childRight = paddingLeft + childWidth;
                        childBottom = y + childHeight;
                    }

                    x = paddingLeft;
                    lineWidth = totalPadding;
                    lineViewCount = 0;
                    lineHeight = 0;
                }

                child.layout(childLeft, childTop, childRight, childBottom);
                ++lineViewCount;
                if (lHeight + childHeight > lineHeight) {
                    lineHeight = lHeight + childHeight;
                }

                x += childWidth + lWidth;
                lineWidth += childWidth + lWidth;
            }
        }

        // The row still open when the loop ends is recorded here.
        this.lineChildCounts.add(lineViewCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int y = paddingTop;
        int totalPadding = paddingLeft + paddingRight;
        int x = totalPadding;
        int lineHeight = 0;
        int maxHeight = 0;

        for(int i = 0; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != 8) {
                LayoutParams lp = child.getLayoutParams();
                int childWidth = 0;
                int childHeight = 0;
                int lWidth = 0;
                int lHeight = 0;
                if (lp instanceof MarginLayoutParams) {
                    // heightUsed is the current y, so children on later rows are measured against
                    // less remaining height.
                    this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, y);
                    MarginLayoutParams mlp = (MarginLayoutParams)lp;
                    lWidth = mlp.leftMargin;
                    lWidth += mlp.rightMargin;
                    lHeight = mlp.topMargin;
                    lHeight += mlp.bottomMargin;
                } else {
                    this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }

                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                if (x + childWidth + lWidth > selfWidth) {
                    y = y + lineHeight + this.rowSpacing;
                    x = totalPadding;
                    lineHeight = 0;
                }

                if (lHeight + childHeight > lineHeight) {
                    lineHeight = lHeight + childHeight;
                }

                x += childWidth + lWidth;
            }
        }

        // An EXACTLY height is kept as given; otherwise the height is the last row's top plus its
        // height plus bottom padding, while the width is always the spec size.
        if (heightMode == MeasureSpec.EXACTLY) {
            maxHeight = selfHeight;
        } else {
            maxHeight = y + lineHeight + paddingBottom;
        }

        this.setMeasuredDimension(selfWidth, maxHeight);
    }

    /**
     * Marker type that lets justify and wrapToLines tell inserted gaps apart from real children
     * and leave them out.
     */
    class SpacerView extends View {
        public SpacerView(Context context) {
            super(context);
        }
    }
}
