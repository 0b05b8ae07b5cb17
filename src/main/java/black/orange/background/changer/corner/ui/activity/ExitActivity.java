/*
 * Shows a full-screen exit page listing other apps fetched from a remote JSON endpoint, and each
 * row opens a market dialog when tapped. onCreate builds the endpoint URL and wires the policy and
 * yes buttons. If a network is up it starts ExitLoadTask; otherwise it shows an alert. The task
 * runs loadApps off the main thread to fill allApps, shuffles every entry into randomApps with
 * randomIndices tracking the drawn indices, then posts message 0, or 99 on an exception, to the
 * ExitHandler. setupList, also reachable through refreshList, binds a list to the ListView through
 * ExitAppAdapter, which fills ExitViewHolder rows and animates them by scroll direction.
 */
package black.orange.background.changer.corner.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import black.orange.background.changer.corner.R;

import com.bumptech.glide.Glide;

import black.orange.background.changer.corner.util.ApiConfig;
import app.ui.listener.AppItem;
import app.ui.listener.DismissDialogListener;
import app.ui.listener.ExitHandler;
import app.ui.listener.ExitPolicyClickListener;
import app.ui.listener.MarketDialogClickListener;
import app.ui.listener.YesClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi"})
public class ExitActivity extends Activity {
    public Button yesButton;
    public ExitViewHolder viewHolder;
    // Every fetched app except this one, in server order; loadApps only appends, so a second load
    // would add its entries after the first.
    public ArrayList<AppItem> allApps = new ArrayList<>();
    // Replaced by the load task with a shuffled copy of allApps; it stays empty when nothing was
    // fetched.
    public ArrayList<AppItem> randomApps = new ArrayList<>();
    // Indices into allApps already taken by the shuffle; null until a load finds at least one app.
    public ArrayList<Integer> randomIndices;
    // Set once in onCreate; loadApps makes no request while it is empty.
    public String serverUrl;
    // Raw body of the last POST; it keeps its earlier value, null at first, when the request
    // throws.
    public String response;
    public String currentPackage;
    public RelativeLayout policyLayout;
    public ListView exitListView;
    public Context hostContext;
    // Receives the load task's completion messages, what code 0 on success and 99 on an exception.
    public Handler handler = new ExitHandler(this);

    // Back leads to HomeActivity instead of leaving the app, and finish removes this page from the
    // back stack.
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.orange_exit_link_layout);
        this.hostContext = this;
        // The URL has the shape baseHost.hostSuffix/apiPath/exitPath/exitEndpoint; for example
        // parts a, b, c, d, e give a.b/c/d/e.
        StringBuilder sb = new StringBuilder();
        sb.append(ApiConfig.baseHost);
        sb.append(".");
        sb.append(ApiConfig.hostSuffix);
        sb.append("/");
        sb.append(ApiConfig.apiPath);
        sb.append("/");
        sb.append(ApiConfig.exitPath);
        sb.append("/");
        sb.append(ApiConfig.exitEndpoint);
        this.serverUrl = sb.toString();
        this.policyLayout = (RelativeLayout) findViewById(R.id.view_policy);
        this.policyLayout.setOnClickListener(new ExitPolicyClickListener(this));
        this.yesButton = (Button) findViewById(R.id.yes);
        this.yesButton.setOnClickListener(new YesClickListener(this));
        // The fetch starts only when isNetworkAvailable passes; without a network the list is
        // never filled and a non-cancelable alert is shown instead.
        if (isNetworkAvailable()) {
            new ExitLoadTask(null).execute(new Void[0]);
        } else {
            showAlert("Please Connect Internet !!!!");
        }
    }

    // Static so the load task can call it with the activity. It POSTs the form field packagename
    // set to this app's package, keeps the body in response, and parses it as an object whose data
    // array holds entries with AppName, PkgName and AppIcon.
    public static void loadApps(ExitActivity activity) {
        if (!activity.serverUrl.equals("")) {
            HttpClient httpclient = new DefaultHttpClient();
            // Sets a permit-all thread policy on the calling thread before the network call is
            // made.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            HttpPost httppost = new HttpPost(activity.serverUrl);
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", activity.hostContext.getPackageName()));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // A failed request is swallowed here, so the parsing below runs on whatever
                // response already holds.
                try {
                    activity.response = EntityUtils.toString(httpclient.execute(httppost).getEntity());
                } catch (Exception e) {
                    e.toString();
                }
                JSONArray jsonArray = new JSONObject(activity.response).getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonLabel = jsonArray.getJSONObject(i);
                    String appName = jsonLabel.getString("AppName");
                    String appPackage = jsonLabel.getString("PkgName");
                    String appIcon = jsonLabel.getString("AppIcon");
                    // Entries naming this app's own package are skipped, so the running app is not
                    // listed.
                    activity.currentPackage = activity.getApplicationContext().getPackageName().trim();
                    if (!appPackage.equals(activity.currentPackage)) {
                        AppItem appItem = new AppItem();
                        appItem.setName(appName);
                        appItem.setPackageName(appPackage);
                        appItem.setIconUrl(appIcon);
                        activity.allApps.add(appItem);
                        // loadItems is handed the whole growing list again after each added entry.
                        AppItem.loadItems(activity.allApps);
                    }
                }
            } catch (JSONException e2) {
                e2.toString();
            } catch (IOException e3) {
                e3.toString();
            }
        }
    }

    // Creates a new ExitAppAdapter over the given list on each call and attaches it to
    // listView_exit.
    public final void setupList(ArrayList<AppItem> appItems) {
        if (appItems.size() >= 0) {
            this.exitListView = (ListView) findViewById(R.id.listView_exit);
            this.exitListView.setAdapter(new ExitAppAdapter(this, R.layout.orange_exit_listview_listitem, appItems));
        }
    }

    // True only when an active network exists and reports itself connected-or-connecting,
    // available and connected; the last two checks query getActiveNetworkInfo again.
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting() || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            return false;
        }
        return true;
    }

    // Builds a non-cancelable dialog titled Alert ! whose single OK button is handled by
    // DismissDialogListener, so that button is the only way to close it.
    public void showAlert(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert !");
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setButton("OK", new DismissDialogListener(this, alertDialog));
        alertDialog.show();
    }

    // Binds AppItem rows into the exit ListView and remembers the last bound position to pick each
    // row's entry animation.
    public class ExitAppAdapter extends ArrayAdapter<AppItem> {
        public Context context;
        public int layoutRes;
        /**
         * Starts at -1 before any row is bound, so the first row, position 0, counts as moving
         * down the list.
         */
        public int lastPosition;
        /**
         * Set to the position plus one at the start of getView, then overwritten with an animation
         * resource id before it is used.
         */
        public int position;
        public ArrayList<AppItem> items = new ArrayList<>();

        public ExitAppAdapter(Context context2, int resourceId, ArrayList<AppItem> objects) {
            super(context2, resourceId, objects);
            this.layoutRes = resourceId;
            this.context = context2;
            this.items = objects;
            this.position = 1;
            this.lastPosition = -1;
        }

        /**
         * Reuses convertView when given and recovers its holder from the tag; otherwise it
         * inflates layoutRes and stores a new ExitViewHolder as the tag.
         */
        public View getView(int position2, View convertView, ViewGroup parent) {
            View row = convertView;
            this.position = position2;
            this.position++;
            if (row == null) {
                row = ((Activity) this.context).getLayoutInflater().inflate(this.layoutRes, parent, false);
                // The holder lives in an activity field rather than a local, so it is valid only
                // until the next getView call.
                ExitActivity.this.viewHolder = new ExitViewHolder();
                ExitActivity.this.viewHolder.icon = (ImageView) row.findViewById(R.id.exit_page_appicon);
                ExitActivity.this.viewHolder.name = (TextView) row.findViewById(R.id.exit_page_appname);
                ExitActivity.this.viewHolder.layout = (RelativeLayout) row.findViewById(R.id.exit_lay);
                row.setTag(ExitActivity.this.viewHolder);
            } else {
                ExitActivity.this.viewHolder = (ExitViewHolder) row.getTag();
            }
            AppItem item = this.items.get(position2);
            Glide.with(ExitActivity.this.getApplicationContext()).load(item.iconUrl).into(ExitActivity.this.viewHolder.icon);
            ExitActivity.this.viewHolder.name.setText(item.name);
            ExitActivity.this.viewHolder.name.setTextSize(18.0f);
            // The field is reused to hold the animation resource for this row
            if (position2 > this.lastPosition) {
                this.position = R.anim.up_from_bottom;
            } else {
                this.position = R.anim.down_from_top;
            }
            this.lastPosition = position2;
            row.startAnimation(AnimationUtils.loadAnimation(ExitActivity.this.getApplicationContext(), this.position));
            // The listener receives this adapter and the row's position.
            ExitActivity.this.viewHolder.layout.setOnClickListener(new MarketDialogClickListener(this, position2));
            return row;
        }
    }

    // Caches the three child views of one inflated row so they are looked up only when the row is
    // created.
    static class ExitViewHolder {
        public RelativeLayout layout;
        public ImageView icon;
        public TextView name;

        public ExitViewHolder() {
        }
    }

    private class ExitLoadTask extends AsyncTask<Void, Void, Void> {
        public ExitLoadTask(ExitHandler exitHandler) {
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs loadApps, then draws random indices into allApps until each app has been taken
         * once, so randomApps ends up as a permutation of allApps.
         */
        public Void doInBackground(Void... params) {
            try {
                ExitActivity.loadApps(ExitActivity.this);
                if (ExitActivity.this.allApps.size() > 0) {
                    Random randomApp = new Random();
                    ExitActivity.this.randomApps = new ArrayList<>(ExitActivity.this.allApps.size());
                    ExitActivity.this.randomIndices = new ArrayList<>(ExitActivity.this.allApps.size());
                    // Draws distinct random indices until every app has been taken once
                    int i = 0;
                    while (i < ExitActivity.this.allApps.size()) {
                        // A repeated index is ignored and i does not advance; for example with 3
                        // apps and draws 2, 2, 0, 1 the result is apps 2, 0, 1 after four draws.
                        int index = randomApp.nextInt(ExitActivity.this.allApps.size());
                        if (ExitActivity.this.randomIndices.contains(Integer.valueOf(index))) {
                            ExitActivity.this.randomIndices.contains(Integer.valueOf(index));
                        } else {
                            ExitActivity.this.randomIndices.add(Integer.valueOf(index));
                            AppItem randomItem = ExitActivity.this.allApps.get(index);
                            ExitActivity.this.randomApps.add(randomItem);
                            i++;
                        }
                    }
                }
                // Message 0 is sent even when no apps were found; any exception escaping loadApps
                // or the shuffle sends 99 instead.
                ExitActivity.getHandler(ExitActivity.this).sendMessage(ExitActivity.getHandler(ExitActivity.this).obtainMessage(0));
            } catch (Exception e) {
                ExitActivity.getHandler(ExitActivity.this).sendMessage(ExitActivity.getHandler(ExitActivity.this).obtainMessage(99));
            }
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    // Static accessor for the handler field, used by the load task to post its messages.
    public static Handler getHandler(ExitActivity ec) {
        return ec.handler;
    }

    // Static entry point that forwards a list to setupList.
    public static void refreshList(ExitActivity ec, ArrayList appItemsTemp) {
        ec.setupList(appItemsTemp);
    }
}
