/* Stand-in for Material's FloatingActionButton: a plain ImageButton (the app only finds it in the
 * layout and hands it to the circular menu as its anchor). */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
