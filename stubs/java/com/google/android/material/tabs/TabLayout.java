/* Stand-in for Material's TabLayout: a horizontal LinearLayout of equal-width tab text views.
 * Tapping a tab selects it; adding the first tab selects it (as the real one does), and selection
 * changes are reported to the listener: b selected, c unselected, a reselected. */
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    /** Listener for tab selection changes. */
    public interface c_2 {
        /** The selected tab was tapped again. */
        void a(f_2 tab);

        /** A tab became selected. */
        void b(f_2 tab);

        /** A tab stopped being selected. */
        void c(f_2 tab);
    }

    /** One tab: d is its position; a(text) sets its label. */
    public static class f_2 {
        public int d = -1;
        final TextView view;

        f_2(final TabLayout parent) {
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setClickable(true);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.select(f_2.this);
                }
            });
        }

        public f_2 a(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    private final List<f_2> tabs = new ArrayList<>();
    private f_2 selected;
    private c_2 listener;
    private ColorStateList textColors;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new tab, not yet added. */
    public f_2 d() {
        return new f_2(this);
    }

    /** Adds the tab at the end; the first tab added becomes the selected one. */
    public void a(f_2 tab) {
        tab.d = tabs.size();
        tabs.add(tab);
        if (textColors != null) {
            tab.view.setTextColor(textColors);
        }
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (tabs.size() == 1) {
            select(tab);
        }
    }

    /** Text colours: normal for unselected tabs, selectedColor for the selected one. */
    public void b(int normalColor, int selectedColor) {
        textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor});
        for (f_2 tab : tabs) {
            tab.view.setTextColor(textColors);
        }
    }

    /** Replaces the listener set before (the real one keeps only the last one set this way). */
    public void setOnTabSelectedListener(c_2 listener) {
        this.listener = listener;
    }

    void select(f_2 tab) {
        if (tab == selected) {
            if (listener != null) {
                listener.a(tab);
            }
            return;
        }
        f_2 previous = selected;
        if (previous != null) {
            previous.view.setSelected(false);
            if (listener != null) {
                listener.c(previous);
            }
        }
        selected = tab;
        tab.view.setSelected(true);
        if (listener != null) {
            listener.b(tab);
        }
    }
}
