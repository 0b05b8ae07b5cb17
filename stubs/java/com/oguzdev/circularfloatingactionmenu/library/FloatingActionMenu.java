/* Stand-in for the circular floating action menu library's menu (FloatingActionMenu) and its
 * item FloatingActionMenu.Item. Constructor: (main button, start angle, end angle, radius, items,
 * animation handler, animated). Tapping the main button toggles the menu. Open: each item's view
 * is added to the activity's content view (android.R.id.content) on an arc of the radius around
 * the main button's centre, items spread evenly from the start to the end angle (degrees, 0 =
 * right, clockwise on screen, so 0 .. -180 is the upper half); close takes them off again. With
 * animated and a handler, the handler moves them (see MenuAnimationHandler); otherwise they are
 * placed at once. open(animated) opens, close(animated) closes, toggle(animated) toggles. */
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
    public View mainActionView;
    /** Start and end angle in degrees. */
    public int startAngle;
    public int endAngle;
    /** Radius in pixels. */
    public int radius;
    public List<Item> subActionItems;
    /** Animation handler, may be null. */
    public MenuAnimationHandler animationHandler;
    public boolean animated;
    public boolean open;

    /**
     * The library's constructor also takes a state-change listener and a system-overlay flag; this
     * one has only the seven arguments shown.
     */
    public FloatingActionMenu(View mainButton, int startAngle, int endAngle, int radius, List<Item> items, MenuAnimationHandler handler, boolean animated) {
        this.mainActionView = mainButton;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.radius = radius;
        this.subActionItems = items;
        this.animationHandler = handler;
        this.animated = animated;
        if (handler != null) {
            handler.setMenu(this);
        }
        mainButton.setClickable(true);
        mainButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        toggle(animated);
    }

    public void open(boolean animated) {
        if (open || (animationHandler != null && animationHandler.animating)) {
            return;
        }
        Point center = getActionViewCenter();
        int n = subActionItems.size();
        int divisions = (Math.abs(endAngle - startAngle) >= 360 || n == 1) ? n : n - 1;
        for (int i = 0; i < n; i++) {
            Item item = subActionItems.get(i);
            double angle = Math.toRadians(startAngle + (divisions == 0 ? 0 : (double) i * (endAngle - startAngle) / divisions));
            item.x = (int) Math.round(center.x + radius * Math.cos(angle)) - item.width / 2;
            item.y = (int) Math.round(center.y + radius * Math.sin(angle)) - item.height / 2;
        }
        open = true;
        if (animated && animationHandler != null) {
            for (Item item : subActionItems) {
                placeItemView(item, center.x - item.width / 2, center.y - item.height / 2);
            }
            animationHandler.animateMenuOpening(center);
        } else {
            for (Item item : subActionItems) {
                placeItemView(item, item.x, item.y);
            }
        }
    }

    public void close(boolean animated) {
        if (!open || (animationHandler != null && animationHandler.animating)) {
            return;
        }
        open = false;
        if (animated && animationHandler != null) {
            animationHandler.animateMenuClosing(getActionViewCenter());
        } else {
            for (Item item : subActionItems) {
                removeItemView(item);
            }
        }
    }

    public void toggle(boolean animated) {
        if (open) {
            close(animated);
        } else {
            open(animated);
        }
    }

    /** The main button's centre in the content view's coordinates. */
    public Point getActionViewCenter() {
        int[] button = new int[2];
        int[] base = new int[2];
        mainActionView.getLocationOnScreen(button);
        getActivityContentView().getLocationOnScreen(base);
        return new Point(button[0] - base[0] + mainActionView.getWidth() / 2, button[1] - base[1] + mainActionView.getHeight() / 2);
    }

    /** The activity's content view. */
    public ViewGroup getActivityContentView() {
        View content = mainActionView.getRootView().findViewById(android.R.id.content);
        if (content == null && mainActionView.getContext() instanceof Activity) {
            content = ((Activity) mainActionView.getContext()).findViewById(android.R.id.content);
        }
        return (ViewGroup) content;
    }

    /** Puts the item's view on the content view with its top-left at x, y. */
    public void placeItemView(Item item, int x, int y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.width, item.height, Gravity.TOP | Gravity.LEFT);
        params.setMargins(x, y, 0, 0);
        ViewGroup content = getActivityContentView();
        if (item.view.getParent() == content) {
            item.view.setLayoutParams(params);
            return;
        }
        if (item.view.getParent() != null) {
            ((ViewGroup) item.view.getParent()).removeView(item.view);
        }
        content.addView(item.view, params);
    }

    /** Takes the item's view off the screen. */
    public void removeItemView(Item item) {
        if (item.view.getParent() != null) {
            ((ViewGroup) item.view.getParent()).removeView(item.view);
        }
    }

    /** A menu item: its view, size width x height (0 takes the view's layout size, else its
     * measured size) and, once the menu opened, its place x, y (left, top in the content view). */
    public static class Item {
        public int x;
        public int y;
        public int width;
        public int height;
        public View view;

        /**
         * The library does not measure here: it adds a view whose width or height is 0 to the
         * screen invisibly and reads its size once layout has run.
         */
        public Item(View view, int width, int height) {
            this.view = view;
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
            this.width = width;
            this.height = height;
        }
    }
}
