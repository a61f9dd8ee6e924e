/*
 * Arranges child views in a single row or column with a fixed pixel gap between them. When the
 * main axis is bounded, each visible child either takes a percentage of the main-axis space or
 * shares what is left equally with the others. onMeasure sizes every visible child, stores the
 * main-axis slot it was given in its BoundedLinearLayoutParams.slotSize, and records the total
 * content extent in contentWidth and contentHeight. onLayout then reads those values to place the
 * whole block by the container gravity and each child inside its slot by its own gravity, so it
 * depends on onMeasure having run for the current children.
 */
package com.dralerex.quiz.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.IntPair;
import com.google.android.gms.internal.ads.yj1;

import app.main.BoundedLinearLayoutAttrs;

import app.views.BoundedLinearLayoutParams;

public class BoundedLinearLayout extends ViewGroup {
    /**
     * Only the value 1 selects the vertical code paths in onMeasure and onLayout; any other value,
     * not just 0, is laid out horizontally.
     */
    public final int orientation;
    /**
     * Pixels added between consecutive visible children, both when summing the content size in
     * onMeasure and when advancing the position in onLayout.
     */
    public int gap;
    /**
     * The main-axis part of this gravity shifts the whole block of children. The cross-axis part
     * is the default gravity for children whose own gravity is negative.
     */
    public int gravity;
    /**
     * Written by onMeasure and read by onLayout to offset the block. In vertical mode it is the
     * sum of slots and gaps; in horizontal mode it is the tallest child.
     */
    public int contentHeight;
    /**
     * Written by onMeasure and read by onLayout. In vertical mode it is the widest child; in
     * horizontal mode it is the sum of slots and gaps.
     */
    public int contentWidth;

    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // With no matching attributes, the defaults below give a vertical layout with no gap and
        // Gravity.TOP.
        final TypedArray attrsStream = context.obtainStyledAttributes(attrs, BoundedLinearLayoutAttrs.BOUNDED_LINEAR_LAYOUT);
        // 1 = vertical, 0 = horizontal
        orientation = attrsStream.getInt(1, 1);
        gap = attrsStream.getDimensionPixelSize(2, 0);
        gravity = attrsStream.getInt(0, Gravity.TOP);
        // The TypedArray must not be read after recycle, so all values are copied into fields
        // first.
        attrsStream.recycle();
    }

    /**
     * Layouts built this way are always horizontal, because orientation is final and set to 0
     * here.
     */
    public BoundedLinearLayout(Context context, IntPair settings) {
        super(context);
        orientation = 0;
        gap = settings.a;
        gravity = settings.b;
    }

    /** Measures a child, subtracting the given padding from the width spec only. */
    public static void measureChildPaddedWidth(View child, int widthMeasureSpec, int heightMeasureSpec, int horizontalPadding) {
        final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        // Only the cross axis loses padding here, because callers build the main-axis spec
        // themselves from space that already has padding and gaps removed.
        child.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding, layoutParams.width),
                getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height));
    }

    /** Measures a child, subtracting the given padding from the height spec only. */
    public static void measureChildPaddedHeight(View child, int widthMeasureSpec, int heightMeasureSpec, int verticalPadding) {
        final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        // Mirror of measureChildPaddedWidth for horizontal mode: the main-axis width spec comes in
        // already sized and only the height loses padding.
        child.measure(getChildMeasureSpec(widthMeasureSpec, 0, layoutParams.width),
                getChildMeasureSpec(heightMeasureSpec, verticalPadding, layoutParams.height));
    }

    /**
     * onMeasure and onLayout cast every child's params to BoundedLinearLayoutParams without
     * checking, so rejecting other types here makes ViewGroup convert them through
     * generateLayoutParams when a child is added.
     */
    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof BoundedLinearLayoutParams;
    }

    /**
     * Children added without params fill the parent on both axes.
     */
    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new BoundedLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Params of the same type keep their size percentage, gravity, forced size and cross
        // ratio.
        if (layoutParams instanceof BoundedLinearLayoutParams) {
            final var src = (BoundedLinearLayoutParams) layoutParams;
            final var boundedLp = new BoundedLinearLayoutParams(src);
            boundedLp.gravity = -1;
            boundedLp.maxSizePct = src.maxSizePct;
            boundedLp.gravity = src.gravity;
            boundedLp.forceMaxSize = src.forceMaxSize;
            boundedLp.crossRatio = src.crossRatio;

            return boundedLp;
        }

        final var boundedLp = new BoundedLinearLayoutParams(layoutParams);
        // Foreign params get gravity -1, which onLayout reads as "use the container's default
        // cross-axis gravity".
        boundedLp.gravity = -1;
        return boundedLp;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        final Context context = getContext();
        // Used when inflating children from XML.
        final var boundedLp = new BoundedLinearLayoutParams(context, attrs);
        boundedLp.gravity = -1;

        final TypedArray attrsStream = context.obtainStyledAttributes(
                attrs,
                BoundedLinearLayoutAttrs.LAYOUT_PARAMS
        );
        // The defaults give a child that shares leftover space (percentage 0), uses the container
        // gravity (-1), takes only its measured size (false) and has no cross ratio (0).
        boundedLp.maxSizePct = attrsStream.getInt(3, 0);
        boundedLp.gravity = attrsStream.getInt(0, -1);
        boundedLp.forceMaxSize = attrsStream.getBoolean(2, false);
        boundedLp.crossRatio = attrsStream.getFloat(1, 0.0F);
        attrsStream.recycle();
        return boundedLp;
    }

    /**
     * Walks children in order along the main axis, starting at the padding edge moved by the
     * container gravity, and advances by each child's slot plus gap. The child's own gravity then
     * positions it on the cross axis and, when its slot is larger than the child, inside the slot.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (orientation == 1) {
            // vertical: children stacked from top to bottom
            final int childCount = getChildCount();
            int childTop = getPaddingTop();
            final int contentBottom = b - t - getPaddingBottom();
            final int contentLeft = getPaddingLeft();
            final int contentRight = r - l - getPaddingRight();
            final int availableWidth = contentRight - contentLeft;
            final int availableHeight = contentBottom - childTop;
            final int gravity = this.gravity;
            // The horizontal bits of the container gravity become the default for children; the
            // vertical bits move the block as a whole.
            final int defaultChildGravity = gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
            final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (verticalGravity == Gravity.CENTER_VERTICAL) {
                childTop = yj1.x(availableHeight, contentHeight, 2, childTop);
            } else if (verticalGravity == Gravity.BOTTOM) {
                // With BOTTOM the block ends at the content bottom, e.g. contentBottom 900 and
                // contentHeight 600 give childTop 300. If contentHeight is larger than the space,
                // childTop falls above the top padding.
                childTop = contentBottom - contentHeight;
            }

            for (int i = 0; i < childCount; i += 1) {
                final View child = getChildAt(i);

                // GONE children take no slot and no gap, matching onMeasure, which counts only
                // visible children when adding gaps.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                final var layoutParams = (BoundedLinearLayoutParams) child.getLayoutParams();
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                int slotHeight = childHeight;
                if (layoutParams.forceMaxSize) {
                    // This is the slot size chosen in onMeasure. Children without forceMaxSize
                    // take only their measured height.
                    slotHeight = layoutParams.slotSize;
                }

                int gravityToApply = layoutParams.gravity;
                // A negative child gravity means "not set", so the container's horizontal gravity
                // is used.
                if (gravityToApply < 0) {
                    gravityToApply = defaultChildGravity;
                }
                // Converts START and END into LEFT and RIGHT for the current layout direction, so
                // the checks below only need to compare against absolute values.
                final int absoluteGravity = Gravity.getAbsoluteGravity(gravityToApply, getLayoutDirection());

                int horizontalPlacement = contentLeft;
                int verticalPlacement = childTop;

                if (absoluteGravity != Gravity.NO_GRAVITY) {
                    final int horizontalGravity = absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                    // A child as wide as the content area stays at contentLeft; LEFT and any other
                    // horizontal value also leave it there.
                    if (horizontalGravity != Gravity.NO_GRAVITY && childWidth != availableWidth) {
                        if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                            horizontalPlacement = yj1.x(availableWidth, childWidth, 2, contentLeft);
                        } else if (horizontalGravity == Gravity.RIGHT) {
                            horizontalPlacement = contentRight - childWidth;
                        }
                    }

                    final int childVerticalGravity = absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK;
                    // A child can only move within its slot when the slot differs from its height,
                    // which happens with forceMaxSize. For example, with a slot of 300 and a child
                    // of 200, BOTTOM places it 100 below the slot top.
                    if (childVerticalGravity != Gravity.NO_GRAVITY && slotHeight != childHeight) {
                        if (childVerticalGravity == Gravity.CENTER_VERTICAL) {
                            verticalPlacement = yj1.x(slotHeight, childHeight, 2, childTop);
                        } else if (childVerticalGravity == Gravity.BOTTOM) {
                            verticalPlacement = childTop + slotHeight - childHeight;
                        }
                    }
                }

                child.layout(horizontalPlacement, verticalPlacement, childWidth + horizontalPlacement, childHeight + verticalPlacement);
                // The next child starts after the full slot, not the child's own height, so forced
                // slots keep their size even when the child is smaller.
                childTop = slotHeight + gap + childTop;
            }
        } else {
            // horizontal: children placed side by side, reversed in RTL
            final int childCount = getChildCount();
            final int contentTop = getPaddingTop();
            final int contentBottom = b - t - getPaddingBottom();
            int childLeft = getPaddingLeft();
            final int contentRight = r - l - getPaddingRight();
            final int availableWidth = contentRight - childLeft;
            final int availableHeight = contentBottom - contentTop;
            final int gravity = this.gravity;
            // In horizontal mode the vertical bits of the container gravity become the default for
            // children.
            final int defaultChildGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            final int layoutDirection = getLayoutDirection();
            // In RTL the children are visited from last to first while positions still grow from
            // the left, so the first child ends up at the right edge.
            final boolean isRtl = layoutDirection == LAYOUT_DIRECTION_RTL;
            final int horizontalGravity = Gravity.getAbsoluteGravity(gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK, layoutDirection);
            if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                childLeft = yj1.x(availableWidth, contentWidth, 2, childLeft);
            } else if (horizontalGravity == Gravity.RIGHT) {
                // With RIGHT the block ends at the content right edge, e.g. contentRight 800 and
                // contentWidth 500 give childLeft 300.
                childLeft = contentRight - contentWidth;
            }

            for (int i = 0; i < childCount; i += 1) {
                final View child = getChildAt(isRtl ? (childCount - 1 - i) : i);

                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                final var layoutParams = (BoundedLinearLayoutParams) child.getLayoutParams();
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                int slotWidth = childWidth;
                if (layoutParams.forceMaxSize) {
                    slotWidth = layoutParams.slotSize;
                }

                int gravityToApply = layoutParams.gravity;
                if (gravityToApply < 0) {
                    gravityToApply = defaultChildGravity;
                }

                int horizontalPlacement = childLeft;
                int verticalPlacement = contentTop;

                // Here the relative gravity is checked, and resolution to absolute values happens
                // per axis inside the branch.
                if (gravityToApply != Gravity.NO_GRAVITY) {
                    final int childHorizontalGravity = gravityToApply & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
                    if (childHorizontalGravity != Gravity.NO_GRAVITY && slotWidth != childWidth) {
                        // START and END are resolved against the layout direction before the
                        // comparison, so END moves a child to the right of its slot in LTR and to
                        // the left in RTL.
                        final int absoluteGravity = Gravity.getAbsoluteGravity(childHorizontalGravity, layoutDirection);
                        if (absoluteGravity == Gravity.CENTER_HORIZONTAL) {
                            horizontalPlacement = yj1.x(slotWidth, childWidth, 2, childLeft);
                        } else if (absoluteGravity == Gravity.RIGHT) {
                            horizontalPlacement = childLeft + slotWidth - childWidth;
                        }
                    }

                    final int verticalGravity = gravityToApply & Gravity.VERTICAL_GRAVITY_MASK;
                    // Cross-axis placement uses the whole content height, not a slot.
                    if (verticalGravity != Gravity.NO_GRAVITY && childHeight != availableHeight) {
                        if (verticalGravity == Gravity.CENTER_VERTICAL) {
                            verticalPlacement = yj1.x(availableHeight, childHeight, 2, contentTop);
                        } else if (verticalGravity == Gravity.BOTTOM) {
                            verticalPlacement = contentBottom - childHeight;
                        }
                    }
                }

                child.layout(horizontalPlacement, verticalPlacement, childWidth + horizontalPlacement, childHeight + verticalPlacement);
                // Advances by the slot width plus gap, as in the vertical branch.
                childLeft = slotWidth + gap + childLeft;
            }
        }
    }

    /**
     * Divides main-axis space in two passes: percentage children first, then an equal share for
     * the rest. It writes each child's slotSize for onLayout, and reports padding plus content,
     * raised to the suggested minimum and resolved against the specs with the children's combined
     * measured states.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the default ViewGroup measuring is used, and contentWidth and
        // contentHeight keep their old values.
        if (getChildCount() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (orientation == 1) {
            final int count = getChildCount();
            final int verticalPadding = getPaddingTop() + getPaddingBottom();
            final int horizontalPadding = getPaddingLeft() + getPaddingRight();
            final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            // Visible children are counted first only to know how many gaps to reserve.
            int visibleCount = 0;
            for (int i = 0; i < count; i += 1) {
                final View child = getChildAt(i);
                if (child != null && child.getVisibility() != View.GONE) {
                    visibleCount += 1;
                }
            }

            int totalHeight;
            if (visibleCount > 0) {
                // For example, 4 visible children with gap 16 reserve 48 pixels.
                totalHeight = (visibleCount - 1) * gap;
            } else {
                totalHeight = 0;
            }

            // Space for children is the spec size minus padding and all gaps between visible
            // children, clamped at 0.
            final int availableSpace = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - verticalPadding - totalHeight);
            int maxChildWidth = 0;
            int childState = 0;
            // With no height bound there is nothing to divide, so every child is measured with the
            // parent's spec and heights simply add up. maxSizePct, forceMaxSize and crossRatio are
            // ignored here, and each slot is the child's own height.
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                for (int i = 0; i < count; i += 1) {
                    final View child = getChildAt(i);
                    if (child != null && child.getVisibility() != View.GONE) {
                        measureChildPaddedWidth(child, widthMeasureSpec, heightMeasureSpec, horizontalPadding);
                        maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                        ((BoundedLinearLayoutParams) child.getLayoutParams()).slotSize = child.getMeasuredHeight();
                        totalHeight = child.getMeasuredHeight() + totalHeight;
                        childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                    }
                }
            } else {
                // Shrinks as percentage children take space; whatever remains is shared in the
                // second pass.
                int spaceLeft = availableSpace;
                int childWeightCount = 0;

                // first pass: children with a percentage size
                for (int i = 0; i < count; i += 1) {
                    final View child = getChildAt(i);
                    if (child != null && child.getVisibility() != View.GONE) {
                        final var layoutParams = (BoundedLinearLayoutParams) child.getLayoutParams();
                        final int sizePct = layoutParams.maxSizePct;
                        if (sizePct > 0) {
                            // The percentage is taken of the full available space, then capped at
                            // what is still left. With 912 available, 50% takes 456; a following
                            // 60% would be 547 but is capped at the remaining 456.
                            int childSize = Math.min(spaceLeft, sizePct * availableSpace / 100);
                            measureChildPaddedWidth(child, widthMeasureSpec,
                                    MeasureSpec.makeMeasureSpec(childSize,
                                            layoutParams.forceMaxSize ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST), horizontalPadding);
                            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                            if (!layoutParams.forceMaxSize) {
                                // Without forceMaxSize, the slot shrinks to the measured height,
                                // so unused pixels stay in spaceLeft for the shared children.
                                childSize = child.getMeasuredHeight();
                            }
                            layoutParams.slotSize = childSize;
                            totalHeight += childSize;
                            // Clamped at 0 so later percentages and the shared size never go
                            // negative.
                            spaceLeft = Math.max(0, spaceLeft - childSize);
                            childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                        } else {
                            // Children with no positive percentage are measured in the second
                            // pass.
                            childWeightCount += 1;
                        }
                    }
                }

                // second pass: the rest share the space left equally
                if (childWeightCount > 0) {
                    // Integer division, so up to childWeightCount - 1 pixels stay unused. For
                    // example, 1000 shared by 3 gives 333 each and leaves 1 pixel.
                    final int sharedSize = spaceLeft / childWeightCount;
                    final int sharedSpec = MeasureSpec.makeMeasureSpec(sharedSize, MeasureSpec.EXACTLY);
                    for (int i = 0; i < count; i += 1) {
                        final View child = getChildAt(i);
                        if (child != null && child.getVisibility() != View.GONE) {
                            final var layoutParams = (BoundedLinearLayoutParams) child.getLayoutParams();
                            if (layoutParams.maxSizePct <= 0) {
                                final float crossRatio = layoutParams.crossRatio;
                                // With a cross ratio and a bounded width, the child's height is
                                // the content width times the ratio, capped at the shared size.
                                // For example, width 400, padding 40 and ratio 0.5 give 180; with
                                // a shared size of 250 the child is 180 high.
                                if (crossRatio > 0.0F && widthSize > horizontalPadding && widthMode != MeasureSpec.UNSPECIFIED) {
                                    measureChildPaddedWidth(child, widthMeasureSpec,
                                            MeasureSpec.makeMeasureSpec(Math.min(sharedSize, (int) ((widthSize - horizontalPadding) * crossRatio)),
                                                    MeasureSpec.EXACTLY), horizontalPadding);
                                } else {
                                    measureChildPaddedWidth(child, widthMeasureSpec, sharedSpec, horizontalPadding);
                                }
                                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                                // The slot is always the full share, even when the cross ratio
                                // made the child shorter; onLayout uses it only with forceMaxSize.
                                layoutParams.slotSize = sharedSize;
                                // Only forced children count their full share in the content
                                // height; others count their measured height.
                                totalHeight += layoutParams.forceMaxSize ? sharedSize : child.getMeasuredHeight();
                                childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                            }
                        }
                    }
                }
            }

            // Saved for onLayout, which offsets the block by these values when the container
            // gravity centers or end-aligns it.
            contentHeight = totalHeight;
            contentWidth = maxChildWidth;
            final int measuredHeight = Math.max(totalHeight + verticalPadding, getSuggestedMinimumHeight());
            // Height states are shifted into the height bit range so that a child too small in
            // height is reported on the height half of the result.
            setMeasuredDimension(resolveSizeAndState(Math.max(maxChildWidth + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec, childState),
                    resolveSizeAndState(measuredHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
            return;
        }

        // Horizontal mode mirrors the vertical branch with the axes swapped: width is divided
        // among children and the tallest child sets the height.
        final int count = getChildCount();
        final int verticalPadding = getPaddingTop() + getPaddingBottom();
        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int visibleCount = 0;
        for (int i = 0; i < count; i += 1) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE) {
                visibleCount += 1;
            }
        }

        int totalWidth;
        if (visibleCount > 0) {
            totalWidth = gap * (visibleCount - 1);
        } else {
            totalWidth = 0;
        }

        // Width left for children after padding and all gaps, clamped at 0.
        final int availableSpace = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding - totalWidth);
        int maxChildHeight = 0;
        int childState = 0;
        // With unbounded width each child takes its own width, and percentages, forced sizes and
        // cross ratios are ignored.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            for (int i = 0; i < count; i += 1) {
                final View child = getChildAt(i);
                if (child != null && child.getVisibility() != View.GONE) {
                    measureChildPaddedHeight(child, widthMeasureSpec, heightMeasureSpec, verticalPadding);
                    maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
                    ((BoundedLinearLayoutParams) child.getLayoutParams()).slotSize = child.getMeasuredWidth();
                    totalWidth = child.getMeasuredWidth() + totalWidth;
                    childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                }
            }
        } else {
            int spaceLeft = availableSpace;
            int childWeightCount = 0;

            // first pass: children with a percentage size
            for (int i = 0; i < count; i += 1) {
                final View child = getChildAt(i);
                if (child != null && child.getVisibility() != View.GONE) {
                    final var layoutParams = (BoundedLinearLayoutParams) child.getLayoutParams();
                    final int sizePct = layoutParams.maxSizePct;
                    if (sizePct > 0) {
                        // Percentage of the full available width, capped at the width still left,
                        // as in the vertical pass.
                        int childSize = Math.min(spaceLeft, sizePct * availableSpace / 100);
                        measureChildPaddedHeight(child,
                                MeasureSpec.makeMeasureSpec(childSize, layoutParams.forceMaxSize ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST),
                                heightMeasureSpec, verticalPadding);
                        maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
                        if (!layoutParams.forceMaxSize) {
                            // Unforced children give back their unused width to spaceLeft.
                            childSize = child.getMeasuredWidth();
                        }
                        layoutParams.slotSize = childSize;
                        totalWidth += childSize;
                        spaceLeft = Math.max(0, spaceLeft - childSize);
                        childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                    } else {
                        childWeightCount += 1;
                    }
                }
            }

            // second pass: the rest share the space left equally
            if (childWeightCount > 0) {
                // The remainder of the integer division is left unused.
                final int sharedSize = spaceLeft / childWeightCount;
                final int sharedSpec = MeasureSpec.makeMeasureSpec(sharedSize, MeasureSpec.EXACTLY);
                for (int i = 0; i < count; i += 1) {
                    final View child = getChildAt(i);
                    if (child != null && child.getVisibility() != View.GONE) {
                        final var layoutParams = (BoundedLinearLayoutParams) child.getLayoutParams();
                        if (layoutParams.maxSizePct <= 0) {
                            final float crossRatio = layoutParams.crossRatio;
                            // A cross ratio sets the child's width from the content height, capped
                            // at the shared width, and applies only when the height is bounded and
                            // larger than the padding.
                            if (crossRatio > 0.0F && heightSize > verticalPadding && heightMode != MeasureSpec.UNSPECIFIED) {
                                measureChildPaddedHeight(child,
                                        MeasureSpec.makeMeasureSpec(Math.min(sharedSize, (int) ((heightSize - verticalPadding) * crossRatio)),
                                                MeasureSpec.EXACTLY), heightMeasureSpec, verticalPadding);
                            } else {
                                measureChildPaddedHeight(child, sharedSpec, heightMeasureSpec, verticalPadding);
                            }
                            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
                            // The slot keeps the full share regardless of how wide the child was
                            // measured.
                            layoutParams.slotSize = sharedSize;
                            totalWidth += layoutParams.forceMaxSize ? sharedSize : child.getMeasuredWidth();
                            childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                        }
                    }
                }
            }
        }

        // In horizontal mode, content height is the tallest child and content width the sum of
        // slots and gaps.
        contentHeight = maxChildHeight;
        contentWidth = totalWidth;
        final int measuredHeight = Math.max(maxChildHeight + verticalPadding, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSizeAndState(Math.max(totalWidth + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec, childState),
                resolveSizeAndState(measuredHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    public void setGap(int gap) {
        // Skips requestLayout when the value is unchanged; a new gap changes both measured size
        // and positions, so both passes must run again.
        if (this.gap != gap) {
            this.gap = gap;
            requestLayout();
        }
    }

    public void setGravity(int gravity) {
        // Only onLayout reads gravity, but requestLayout is the call that makes it run again.
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }
}
