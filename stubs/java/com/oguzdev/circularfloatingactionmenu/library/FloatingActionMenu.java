/* Stand-in for the circular floating action menu library's menu (FloatingActionMenu) and its
 * item FloatingActionMenu.Item. Constructor: (main button, start angle, end angle, radius, items, animation
 * handler, animated). Tapping the main button toggles the menu. Open: each item's view is added
 * to the activity's content view (android.R.id.content) on an arc of the radius around the main
 * button's centre, items spread evenly from the start to the end angle (degrees, 0 = right,
 * clockwise on screen, so 0 .. -180 is the upper half); close takes them off again. With
 * animated and a handler, the handler moves them (see MenuAnimationHandler); otherwise they are placed at once.
 * a(animated) opens, b(animated) closes, c(animated) toggles. */
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oguzdev.circularfloatingactionmenu.library.animation.MenuAnimationHandler;

import java.util.List;

public class FloatingActionMenu implements View.OnClickListener {
    /** The main button. */
    public View a;
    /** Start and end angle in degrees. */
    public int b;
    public int c;
    /** Radius in pixels. */
    public int d;
    public List<Item> e;
    /** Animation handler, may be null. */
    public MenuAnimationHandler f;
    public boolean g;
    /** Open? */
    public boolean h;

    public FloatingActionMenu(View mainButton, int startAngle, int endAngle, int radius, List<Item> items, MenuAnimationHandler handler, boolean animated) {
        this.a = mainButton;
        this.b = startAngle;
        this.c = endAngle;
        this.d = radius;
        this.e = items;
        this.f = handler;
        this.g = animated;
        if (handler != null) {
            handler.a(this);
        }
        mainButton.setClickable(true);
        mainButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        c(g);
    }

    public void a(boolean animated) {
        if (h || (f != null && f.b)) {
            return;
        }
        Point center = b();
        int n = e.size();
        int divisions = (Math.abs(c - b) >= 360 || n == 1) ? n : n - 1;
        for (int i = 0; i < n; i++) {
            Item item = e.get(i);
            double angle = Math.toRadians(b + (divisions == 0 ? 0 : (double) i * (c - b) / divisions));
            item.a = (int) Math.round(center.x + d * Math.cos(angle)) - item.c / 2;
            item.b = (int) Math.round(center.y + d * Math.sin(angle)) - item.d / 2;
        }
        h = true;
        if (animated && f != null) {
            for (Item item : e) {
                a(item, center.x - item.c / 2, center.y - item.d / 2);
            }
            f.a(center);
        } else {
            for (Item item : e) {
                a(item, item.a, item.b);
            }
        }
    }

    public void b(boolean animated) {
        if (!h || (f != null && f.b)) {
            return;
        }
        h = false;
        if (animated && f != null) {
            f.b(b());
        } else {
            for (Item item : e) {
                a(item);
            }
        }
    }

    public void c(boolean animated) {
        if (h) {
            b(animated);
        } else {
            a(animated);
        }
    }

    /** The main button's centre in the content view's coordinates. */
    public Point b() {
        int[] button = new int[2];
        int[] base = new int[2];
        a.getLocationOnScreen(button);
        c().getLocationOnScreen(base);
        return new Point(button[0] - base[0] + a.getWidth() / 2, button[1] - base[1] + a.getHeight() / 2);
    }

    /** The activity's content view. */
    public ViewGroup c() {
        View content = a.getRootView().findViewById(android.R.id.content);
        if (content == null && a.getContext() instanceof Activity) {
            content = ((Activity) a.getContext()).findViewById(android.R.id.content);
        }
        return (ViewGroup) content;
    }

    /** Puts the item's view on the content view with its top-left at x, y. */
    public void a(Item item, int x, int y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.c, item.d, Gravity.TOP | Gravity.LEFT);
        params.setMargins(x, y, 0, 0);
        ViewGroup content = c();
        if (item.e.getParent() == content) {
            item.e.setLayoutParams(params);
            return;
        }
        if (item.e.getParent() != null) {
            ((ViewGroup) item.e.getParent()).removeView(item.e);
        }
        content.addView(item.e, params);
    }

    /** Takes the item's view off the screen. */
    public void a(Item item) {
        if (item.e.getParent() != null) {
            ((ViewGroup) item.e.getParent()).removeView(item.e);
        }
    }

    /** A menu item: its view e, size c x d (0 takes the view's layout size, else its measured
     * size) and, once the menu opened, its place a, b (left, top in the content view). */
    public static class Item {
        public int a;
        public int b;
        public int c;
        public int d;
        public View e;

        public Item(View view, int width, int height) {
            this.e = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (width == 0 && params != null && params.width > 0) {
                width = params.width;
            }
            if (height == 0 && params != null && params.height > 0) {
                height = params.height;
            }
            if (width == 0 || height == 0) {
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                if (width == 0) {
                    width = view.getMeasuredWidth();
                }
                if (height == 0) {
                    height = view.getMeasuredHeight();
                }
            }
            this.c = width;
            this.d = height;
        }
    }
}
