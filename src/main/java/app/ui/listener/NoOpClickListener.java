/*
 * Click handler that does nothing. Attaching it makes a view take clicks with no effect, and the
 * activity argument is ignored.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

public class NoOpClickListener implements View.OnClickListener
{

    public NoOpClickListener(InsertBackgroundActivity activity)
    {

    }

    public void onClick(View view)
    {

    }
}
