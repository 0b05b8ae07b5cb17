/*
 * Walks the app from its splash screen to the home screen. Each pass saves a picture of the
 * current screen, waits on the main looper for the intent that screen starts, and builds the next
 * activity from that intent's component. It stops once HomeActivity has laid out its promoted-app
 * grid.
 */
package black.orange.background.changer.corner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import black.orange.background.changer.corner.ui.activity.HomeActivity;
import black.orange.background.changer.corner.ui.activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start command (README): launches SplashActivity on the Robolectric host with the
 * content server running and the network validated, runs the main looper until HomeActivity shows,
 * prints each screen reached and saves a PNG of it under target/screens. Not part of the test run.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        online();
        File screens = new File("target/screens");
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " -> " + screenshot(screen, screens));
            if (screen instanceof HomeActivity) {
                HomeActivity home = (HomeActivity) screen;
                waitFor("the promoted apps", () -> home.findViewById(R.id.bottom_gridview) != null);
                System.out.println("Promoted apps shown: " + home.randomApps.size() + " -> " + screenshot(home, screens));
                return;
            }
            // A final copy for the lambda below, since screen is reassigned at the end of each
            // pass.
            Activity current = screen;
            waitFor("the next screen", () -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(current).getNextStartedActivity();
            // The next screen gets the very intent that was sent, so its extras arrive; a
            // component that is not an Activity makes asSubclass throw.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
