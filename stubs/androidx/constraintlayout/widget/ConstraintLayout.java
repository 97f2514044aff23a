// Stand-in for androidx.constraintlayout's ConstraintLayout (an AAR that Maven can't use here): places each child
// by the constraints that the app sets on its LayoutParams (its left, right, top or bottom tied to the parent's or
// to a sibling's edge, plus margins; a size of 0 fills the space between two constraints, a child tied on both
// sides is centred), resolved in one pass in child order, so a child may only refer to siblings added before it.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    private static final int NONE = Integer.MIN_VALUE;

    public ConstraintLayout(Context context) {
        super(context);
    }

    // The edge (0 left, 1 top, 2 right, 3 bottom) of the parent or of the placed sibling with this id.
    private int edge(int id, int side, int width, int height) {
        if (id == LayoutParams.UNSET) {
            return NONE;
        }
        if (id == LayoutParams.PARENT_ID) {
            switch (side) {
                case 0: return getPaddingLeft();
                case 1: return getPaddingTop();
                case 2: return width < 0 ? NONE : width - getPaddingRight();
                default: return height < 0 ? NONE : height - getPaddingBottom();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View sibling = getChildAt(i);
            LayoutParams lp = (LayoutParams) sibling.getLayoutParams();
            if (sibling.getId() == id && lp.placed) {
                return side == 0 ? lp.left : side == 1 ? lp.top : side == 2 ? lp.left + sibling.getMeasuredWidth()
                        : lp.top + sibling.getMeasuredHeight();
            }
        }
        return NONE;
    }

    private static int spec(int size, int start, int end, int available) {
        if (size == 0 && start != NONE && end != NONE) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, end - start), MeasureSpec.EXACTLY);
        }
        if (size > 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT && available >= 0) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        }
        return available < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
    }

    private static int place(int start, int end, int size, int fallback) {
        if (start != NONE && end != NONE) {
            // Always centres between two constraints, whereas the real ConstraintLayout places the
            // child by its bias, 0.5 by default, which this stub has no field for.
            return start + (end - start - size) / 2;
        }
        if (start != NONE) {
            return start;
        }
        return end != NONE ? end - size : fallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1 : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : -1;
        int maxRight = 0;
        int maxBottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).placed = false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = edge(lp.leftToLeft, 0, width, height);
            int right = lp.rightToRight != LayoutParams.UNSET ? edge(lp.rightToRight, 2, width, height)
                    : edge(lp.rightToLeft, 0, width, height);
            int top = lp.topToTop != LayoutParams.UNSET ? edge(lp.topToTop, 1, width, height)
                    : edge(lp.topToBottom, 3, width, height);
            int bottom = edge(lp.bottomToBottom, 3, width, height);
            left = left == NONE ? NONE : left + lp.leftMargin;
            right = right == NONE ? NONE : right - lp.rightMargin;
            top = top == NONE ? NONE : top + lp.topMargin;
            bottom = bottom == NONE ? NONE : bottom - lp.bottomMargin;
            int availableWidth = width < 0 ? -1 : Math.max(0, width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin);
            int availableHeight = height < 0 ? -1 : Math.max(0, height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin);
            child.measure(spec(lp.width, left, right, availableWidth), spec(lp.height, top, bottom, availableHeight));
            lp.left = place(left, right, child.getMeasuredWidth(), getPaddingLeft() + lp.leftMargin);
            lp.top = place(top, bottom, child.getMeasuredHeight(), getPaddingTop() + lp.topMargin);
            lp.placed = true;
            maxRight = Math.max(maxRight, lp.left + child.getMeasuredWidth() + lp.rightMargin);
            maxBottom = Math.max(maxBottom, lp.top + child.getMeasuredHeight() + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(maxRight + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxBottom + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE) {
                child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Drops the margins of a MarginLayoutParams, unlike the real class, which keeps them when
        // converting.
        return new LayoutParams(p.width, p.height);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;

        /**
         * Only these six constraint kinds exist here. The real LayoutParams also has leftToRight,
         * bottomToTop, baselines, start and end sides, chains and more, all missing from this
         * stub.
         */
        public int leftToLeft = UNSET;
        public int rightToRight = UNSET;
        public int rightToLeft = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToBottom = UNSET;

        int left;
        int top;
        boolean placed;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
