/* Stand-in for androidx RecyclerView: a ViewGroup that creates and binds one view holder per
 * adapter position (no recycling) and lays the item views out in the layout manager's columns,
 * scrolling vertically when they are taller than the view. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RecyclerView extends ViewGroup {

    private Adapter adapter;
    private LayoutManager layoutManager;
    private int contentHeight;
    private float lastTouchY;
    private boolean dragging;

    // Only the inflation constructor exists here; the real RecyclerView also has one taking just a
    // Context.
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        rebuild();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    /** Drops every item view and makes new ones for all positions, as the real one shows nothing
     * until it has both an adapter and a layout manager. */
    void rebuild() {
        removeAllViews();
        scrollTo(0, 0);
        if (adapter != null && layoutManager != null) {
            for (int position = 0; position < adapter.getItemCount(); position++) {
                // viewType is always 0 here. The real RecyclerView passes the adapter's
                // getItemViewType for the position, which this Adapter lacks.
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                addView(holder.itemView);
            }
        }
        requestLayout();
        invalidate();
    }

    private int columns() {
        return layoutManager == null ? 1 : Math.max(1, layoutManager.columns());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int span = columns();
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / span);
        int total = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i % span == 0) {
                total += rowHeight;
                rowHeight = 0;
            }
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        total += rowHeight;
        contentHeight = total + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = columns();
        int cellWidth = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / span);
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (i % span == 0) {
                top += rowHeight;
                rowHeight = 0;
            }
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + (i % span) * cellWidth + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - lastTouchY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastTouchY - event.getY());
                lastTouchY = event.getY();
                // Moves the view's own scroll offset. The real RecyclerView's scrollTo only logs a
                // warning and it moves children instead, so getScrollY stays 0 there.
                scrollTo(0, Math.max(0, Math.min(maxScroll(), getScrollY() + dy)));
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Without a layout manager the real RecyclerView throws here, and otherwise it asks the
        // layout manager for RecyclerView.LayoutParams. This stub always gives plain
        // MarginLayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** Makes and binds the item views; notifyDataSetChanged rebuilds every attached list. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(attached)) {
                view.rebuild();
            }
        }
    }

    /** Holds one item view and the position it was bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    /** Decides the arrangement; this stand-in only knows columns. */
    public abstract static class LayoutManager {
        int columns() {
            return 1;
        }
    }
}
