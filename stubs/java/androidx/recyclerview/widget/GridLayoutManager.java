/* Stand-in for androidx GridLayoutManager: tells the RecyclerView stand-in how many columns to use. */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        // Stores any count, whereas the real GridLayoutManager throws for a span count below 1.
        this.spanCount = spanCount;
    }

    @Override
    int columns() {
        return spanCount;
    }
}
