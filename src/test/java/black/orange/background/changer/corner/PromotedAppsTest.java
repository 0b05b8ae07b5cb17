/*
 * Checks the promoted-app lists on Home and on the exit screen, the rate button and the policy
 * screen, comparing what is displayed with the apps.json served from ContentServer's data
 * directory. served() turns that file into an AppName-keyed map, which the row and dialog checks
 * use as the expected data. shown() waits until a list is bound and every icon has loaded before
 * any row is inspected. A store tap is checked in two steps: the question dialog names the app,
 * and Yes starts a market VIEW intent for its package.
 */
package black.orange.background.changer.corner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import black.orange.background.changer.corner.ui.activity.Activity_Policy;
import black.orange.background.changer.corner.ui.activity.ExitActivity;
import black.orange.background.changer.corner.ui.activity.HomeActivity;
import black.orange.background.changer.corner.ui.activity.SplashActivity;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home's promoted apps, the exit list and the policy screen, against the stand-in content server. */
public class PromotedAppsTest extends AppTestBase {
    /**
     * The app's own package name; it must never appear among the promoted apps, and Rate must open
     * its store page.
     */
    static final String OWN = "black.orange.background.changer.corner";

    @Test
    public void homeFromTheStartShowsServedAppsAndOpensTheTappedOneInTheStore() {
        online();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen finishes once it is done, and Home is then taken from the start it
        // recorded.
        waitFor("splash to finish", splash::isFinishing);
        HomeActivity home = follow(splash, HomeActivity.class);
        ViewGroup grid = shown(home, R.id.bottom_gridview, R.id.bottom_icon);
        assertEquals(3, grid.getChildCount());
        String name = checkRow(grid.getChildAt(1), R.id.bottom_icon, R.id.bottom_name);
        ((GridView) grid).performItemClick(grid.getChildAt(1), 1, 1);
        checkStoreDialog(home, name);
    }

    @Test
    public void homeDrawsAtMostThreeDistinctAppsNeverItsOwn() {
        online();
        // Home picks its apps on every load, so eight loads give several chances to catch a
        // duplicate, a fourth app or the app's own entry.
        for (int load = 0; load < 8; load++) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ViewGroup grid = shown(home, R.id.bottom_gridview, R.id.bottom_icon);
            Set<String> names = new HashSet<>();
            for (int i = 0; i < grid.getChildCount(); i++) {
                names.add(((TextView) grid.getChildAt(i).findViewById(R.id.bottom_name)).getText().toString());
            }
            // Using a Set means duplicate names shrink the count below three and fail this check.
            assertEquals("three distinct apps of the four others: " + names, 3, names.size());
            assertTrue(served().keySet().containsAll(names));
            // If the app's own package is not in apps.json, served(OWN) is null and this check
            // passes trivially.
            assertFalse("its own app listed: " + names, names.contains(served(OWN)));
        }
    }

    @Test
    public void rateOpensTheStorePageOfTheAppItself() {
        online();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnRate).performClick();
        assertStore(home, OWN);
    }

    @Test
    public void backFromHomeListsEveryOtherServedAppAndYesCloses() {
        online();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Back on Home must finish it and open the exit screen instead of simply closing.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        ExitActivity exit = follow(home, ExitActivity.class);
        ViewGroup list = shown(exit, R.id.listView_exit, R.id.exit_page_appicon);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(checkRow(list.getChildAt(i), R.id.exit_page_appicon, R.id.exit_page_appname));
        }
        Set<String> others = new HashSet<>(served().keySet());
        others.remove(served(OWN));
        // The exit list must show exactly the served apps minus the app's own; together with the
        // next check, this also rules out repeated rows.
        assertEquals(others, names);
        assertEquals(others.size(), list.getChildCount());

        // Needs at least three other apps in the served data.
        View row = list.getChildAt(2);
        row.findViewById(R.id.exit_lay).performClick();
        checkStoreDialog(exit, ((TextView) row.findViewById(R.id.exit_page_appname)).getText().toString());

        exit.findViewById(R.id.view_policy).performClick();
        follow(exit, Activity_Policy.class);
        // Yes works after returning from the policy screen and closes the exit screen.
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void policyLinkOpensThePolicyAndBackClosesIt() {
        online();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for Home's list to finish loading first, so the policy click happens on a settled
        // screen.
        shown(home, R.id.bottom_gridview, R.id.bottom_icon);
        home.findViewById(R.id.try_policy).performClick();
        Activity_Policy policy = follow(home, Activity_Policy.class);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) policy.findViewById(R.id.policy_text)).getText().toString());
        waitFor("the interstitial", policy.interstitialAd::isLoaded);
        policy.onBackPressed();
        // Back first shows the loaded interstitial, and the screen closes only after that, hence
        // the wait instead of an immediate check.
        waitFor("the policy to close after the ad", policy::isFinishing);
    }

    @Test
    public void exitOfflineShowsTheAlert() {
        offline();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Without a network the exit screen shows this alert at once on setup.
        assertEquals("Alert !", shadowOf(alert).getTitle().toString());
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(alert.isShowing());
        // The list stays empty offline; dismissing the alert does not load anything.
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.listView_exit)).getChildCount());
    }

    /** The list view once the served apps are bound and every icon has loaded. */
    static ViewGroup shown(Activity screen, int listId, int iconId) {
        waitFor("the promoted apps", () -> {
            ViewGroup list = screen.findViewById(listId);
            if (list == null || list.getChildCount() == 0) {
                return false;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                // A placeholder that is not a BitmapDrawable counts as not loaded, so the wait
                // ends only when every row's real icon is set.
                if (!(((ImageView) list.getChildAt(i).findViewById(iconId)).getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
            }
            return true;
        });
        // Looks the list up again after the wait, since the lambda cannot hand its result back.
        return screen.findViewById(listId);
    }

    /** A row shows a served app other than this one, with the served icon's pixels; gives its name. */
    static String checkRow(View row, int iconId, int nameId) {
        String name = ((TextView) row.findViewById(nameId)).getText().toString();
        JSONObject app = served().get(name);
        assertTrue("not served: " + name, app != null);
        // optString gives an empty string for a missing PkgName, so such an entry passes this
        // check.
        assertFalse(OWN.equals(app.optString("PkgName")));
        File icon = new File(ContentServer.defaultDataDir(), app.optString("AppIcon"));
        // Compares a single pixel at (24, 24), so served icons must be at least 25 pixels on each
        // side; matching colour shows the served file was loaded, not some bundled image.
        int expected = BitmapFactory.decodeFile(icon.getPath()).getPixel(24, 24);
        assertEquals(expected, ((BitmapDrawable) ((ImageView) row.findViewById(iconId)).getDrawable()).getBitmap().getPixel(24, 24));
        return name;
    }

    /** The store question names the app, and Yes opens its store page. */
    static void checkStoreDialog(Activity screen, String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to open " + name + " in Google Play Store?", shadowOf(dialog).getMessage().toString());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The package comes from the served entry for the named app, so the dialog text and the
        // store target are checked against the same entry.
        assertStore(screen, served().get(name).optString("PkgName"));
    }

    static void assertStore(Activity screen, String pkg) {
        // Consumes the start, so a later check in the same test sees only newer starts.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + pkg, intent.getDataString());
    }

    /** apps.json of the server's data: AppName to its entry. */
    static Map<String, JSONObject> served() {
        try {
            // The file has a top-level "data" array whose entries hold AppName, PkgName and
            // AppIcon, the icon being a path relative to the data directory.
            JSONArray data = new JSONObject(new String(Files.readAllBytes(new File(ContentServer.defaultDataDir(), "apps.json").toPath()), "UTF-8")).getJSONArray("data");
            Map<String, JSONObject> apps = new HashMap<>();
            for (int i = 0; i < data.length(); i++) {
                // Keyed by AppName, so two entries with the same name leave only the later one.
                apps.put(data.getJSONObject(i).getString("AppName"), data.getJSONObject(i));
            }
            return apps;
        } catch (Exception e) {
            // Wrapped as unchecked so callers can use it inside assertions and lambdas without a
            // throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the AppName of the first entry whose PkgName matches, or null when none does; with
     * duplicate package names, which one is returned follows the map's iteration order.
     */
    static String served(String pkg) {
        for (Map.Entry<String, JSONObject> app : served().entrySet()) {
            if (app.getValue().optString("PkgName").equals(pkg)) {
                return app.getKey();
            }
        }
        return null;
    }
}
