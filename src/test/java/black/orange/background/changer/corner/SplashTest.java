/*
 * Checks where SplashActivity goes in each network state. Online, it must finish itself and start
 * HomeActivity. Offline, it must show a dialog whose positive button reads Retry, show a fresh
 * dialog when retry is tapped while still offline, and finish when the negative button is tapped.
 */
package black.orange.background.changer.corner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import black.orange.background.changer.corner.ui.activity.HomeActivity;
import black.orange.background.changer.corner.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashTest extends AppTestBase {

    @Test
    public void onlineSplashMovesOnToHome() {
        online();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The move to Home may come after setup() returns, so the test waits for finishing before
        // it reads the recorded intent.
        waitFor("splash to finish", splash::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineSplashOffersRetryAndExit() {
        offline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Compared by identity: a retry that fails again must leave a new dialog as the latest
        // one.
        assertTrue("retry offline asks again", ShadowAlertDialog.getLatestAlertDialog() != dialog);
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }
}
