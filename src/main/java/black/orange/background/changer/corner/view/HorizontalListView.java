/*
 * Builds one child per adapter item through populate, which runs on setAdapter and on every change
 * the registered observer reports; each child gets a click listener carrying its index. onMeasure
 * sums the children's widths and margins. onLayout places the children side by side from the left
 * padding and records contentWidth, which bounds every scroll through the overridden scrollTo.
 * Touches reach the children until a sideways move passes the touch slop; the view then takes the
 * gesture, scrolls by finger steps and, on a fast enough release, starts a fling that
 * computeScroll plays out frame by frame.
 */
package black.orange.background.changer.corner.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A row of all the adapter's item views, laid out left to right and scrolled sideways by dragging
 * or flinging. A click on an item view goes to the OnItemClickListener with the item's position.
 * The rows are rebuilt whenever the adapter reports a change.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    /**
     * A single instance, so setAdapter unregisters exactly what it registered.
     */
    public final DataSetObserver observer = new AdapterObserver();
    public OverScroller scroller;
    public VelocityTracker velocityTracker;
    public int touchSlop;
    /**
     * Release speeds in pixels per second: below the minimum no fling starts, and faster releases
     * are capped at the maximum.
     */
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /** Right edge of the last item plus the right padding, from the last layout. */
    public int contentWidth;
    /**
     * downX is where the gesture began, for the slop test; lastX is the last x applied to the
     * scroll, so each move scrolls by the difference.
     */
    public float downX;
    public float lastX;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent, so a drag started in one carries on in the
     * other.
     */
    public boolean dragging;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public class AdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Every change, whatever it is, rebuilds all the child views.
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    }

    /** Reports a click on the item view at position. */
    public class ItemClickListener implements View.OnClickListener {
        public final int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The index is checked against the current count, since the adapter may report fewer
            // items than when the listener was made.
            if (adapter != null && position < adapter.getCount()) {
                performItemClick(view, position, adapter.getItemId(position));
            }
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering stops the old adapter's changes from repopulating this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // The fling is stopped and the scroll returns to the start, so new content is not shown at
        // an old offset.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        populate();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Replaces the children with a fresh view for every adapter item. */
    public void populate() {
        removeAllViewsInLayout();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // getView always receives null as its convertView, so no view is reused between
            // rebuilds.
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            // Each listener captures its own index i.
            child.setOnClickListener(new ItemClickListener(i));
            // Adding in layout skips a layout request per child; a single requestLayout follows
            // the loop.
            addViewInLayout(child, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so the item at position starts at the left edge (as far as the content allows). */
    @Override
    public void setSelection(int position) {
        // After populate the child count equals the adapter count.
        if (position >= 0 && position < getChildCount()) {
            View child = getChildAt(position);
            // Subtracting the margin and padding puts the item's margin edge at the left padding.
            // Example: left 250, margin 10 and padding 16 scroll to 224, which scrollTo then
            // clamps.
            scrollTo(child.getLeft() - ((MarginLayoutParams) child.getLayoutParams()).leftMargin - getPaddingLeft(), 0);
        }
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
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Adding a view whose params fail this check wraps them through
        // generateLayoutParams(params); the casts in onMeasure and onLayout rely on that.
        return params instanceof MarginLayoutParams;
    }

    /** Items take their own width; their height follows this view's height spec. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            // A fixed width is kept exactly. Wrap or match width becomes UNSPECIFIED, so each item
            // measures at its natural width even when the row is wider than this view.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // The height comes from this view's spec, less the vertical padding and the child's
            // margins.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    verticalPadding + params.topMargin + params.bottomMargin, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            width += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            height = Math.max(height, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        // resolveSize honours an exact spec. Example: exactly 360 wide stays 360 even when the
        // items sum to 1200.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            // Margins are added on both sides, so each item starts after the previous item's right
            // margin plus its own left margin.
            x += params.leftMargin;
            int childTop = getPaddingTop() + params.topMargin;
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + params.rightMargin;
        }
        contentWidth = x + getPaddingRight();
        // keeps the scroll inside the (possibly shorter) new content
        scrollTo(getScrollX(), 0);
    }

    public int getMaxScrollX() {
        // Example: content 1200 wide in a 360-wide view allows 840; content narrower than the view
        // allows 0.
        return Math.max(0, contentWidth - getWidth());
    }

    /** Only horizontal scrolling, kept between the first and the last item. */
    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, whether from a drag, a fling or a layout, is clamped to 0..getMaxScrollX,
        // and y is always 0.
        super.scrollTo(Math.max(0, Math.min(x, getMaxScrollX())), 0);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the fling has ended, which stops the frame
        // requests.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    /** Takes the gesture from the item views once it becomes a sideways drag. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                // a touch during a fling stops it and holds the list
                dragging = !scroller.isFinished();
                // The fling stops whether or not the touch becomes a drag.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel counts, so vertical moves stay with the children or the
                // parent.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    startDragging(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child, which receives a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained lazily for each gesture and released in endTouch.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                lastX = x;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    startDragging(x);
                }
                if (dragging) {
                    // Moving the finger left raises scrollX. Example: lastX 300 and x 280 scroll
                    // 20 pixels further right into the content.
                    scrollTo(getScrollX() + (int) (lastX - x), 0);
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Units of 1000 give pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because a finger moving right must lower
                        // scrollX; the fling is bounded to 0..getMaxScrollX.
                        scroller.fling(getScrollX(), 0, -velocity, 0, 0, getMaxScrollX(), 0, 0);
                        postInvalidateOnAnimation();
                    }
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
        }
        return true;
    }

    public void startDragging(float x) {
        dragging = true;
        lastX = x;
        if (getParent() != null) {
            // Stops the parent from intercepting the rest of the gesture, so it cannot steal the
            // drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            // Recycling returns the tracker to the pool; the reference is cleared so the next
            // gesture obtains a fresh one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

}
