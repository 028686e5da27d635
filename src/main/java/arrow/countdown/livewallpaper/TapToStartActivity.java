/*
 * Start screen: a start button opens SetWallpaperActivity, a horizontal strip shows native ads
 * from the Facebook ads library, and a grid shows promoted apps fetched from a remote host.
 * onCreate prepares the window, starts native ad loading and the storage permission prompts, then
 * the private setContentView() wires the button, registers the close receiver, reports a
 * first-launch download and starts two background fetches. AdDataFetch fills arrAdData and the
 * success field off the main thread, and showAd reads both on the main thread afterwards to decide
 * whether to build the grid. Tapping a grid app asks for confirmation, posts a click counter and
 * opens its Play Store page. Back opens ExitActivity, and this screen is finished when an
 * ACTION_CLOSE broadcast arrives.
 */
package arrow.countdown.livewallpaper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class TapToStartActivity extends Activity implements NativeAdsManager.Listener{

    /**
     * Read from a system property with a default; each of the four endpoints appends a script name
     * directly, so the value must end with a slash.
     */
    public static final String HOST_URL = System.getProperty("countdown.host_url", "http://api.sample-host.example/service/");
    /**
     * Broadcast action that FirstReceiver listens for; any component that sends it closes this
     * activity.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";

    public static final String TAG = "Start_Activity";
    Button btnTapToStart;
    /**
     * Compared against the request code in onActivityResult for the overlay permission screen.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    /**
     * Request code for the write-storage prompt; PERMISSION_REQUEST_CODE_READ marks the read
     * prompt, and onRequestPermissionsResult tells them apart by these values.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE_READ = 2;

    private LayoutInflater inflater;

    private FirstReceiver firstReceiver;
    LinearLayout lin_see_all;

    RecyclerView ad_recycle_view;
    private Context mContext;
    /**
     * Application context used for the permission check and the toasts, while mContext is the
     * activity itself, which the dialog builder and activity launches use.
     */
    private Context context;
    private Activity activity;

    /**
     * Key in the package-named preferences file; checkNewInstall sets it to true on the first run.
     */
    private static String INSTALL_PREF = "install_pref";
    private TextView txt_privacyPolicy;
    private NativeAdsManager manager;
    private NativeAdScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.taptostartactivity);
        mContext = this;
        // Asks for up to 5 native ads; results arrive through onAdsLoaded or onAdError on this
        // activity.
        manager = new NativeAdsManager(this, arrowconst.FB_NATIVE_AD_PUB_ID, 5);
        // Add a listener which will be invoked once ads are fetched.
        manager.setListener(this);
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        manager.loadAds();

        txt_privacyPolicy = (TextView) findViewById(R.id.txt_privacyPolicy);
        // The link markup only styles the text; the click listener below opens
        // Privacy_Policy_activity rather than following the link.
        Spanned privacyPolicyLink = Html.fromHtml("<a href='http://policy.sample-host.example/privacy.html'>Privacy Policy</a>");
        txt_privacyPolicy.setText(privacyPolicyLink);
        txt_privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, Privacy_Policy_activity.class);
                // If Privacy_Policy_activity is already in the back stack, the activities above it
                // are cleared instead of stacking another copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });

        context = getApplicationContext();
        activity = this;

        // Applies from API 22 up when write storage is not yet granted; the prompt chain starts
        // with read and continues to write in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && checkPermission() == false) {
            requestPermission();
        }


        // The private no-argument overload below, not Activity.setContentView; it looks up views,
        // so it must run after the layout is set.
        setContentView();
    }


    /**
     * Removing the previous strip first keeps repeated ad loads from stacking several strips in
     * the container.
     */
    @Override
    public void onAdsLoaded() {
        // Remove old one
        if (scrollView != null) {
            ((LinearLayout) findViewById(R.id.hscrollContainer)).removeView(scrollView);
        }
        // Initialize horizontal scroll view in the HEIGHT_120 layout
        scrollView = new NativeAdScrollView(this, manager, NativeAdView.Type.HEIGHT_120);
        // Add ads into content view
        ((LinearLayout) findViewById(R.id.hscrollContainer)).addView(scrollView);
    }

    @Override
    public void onAdError(AdError adError) {

    }

    /**
     * Must run once per activity instance: its receiver registration is matched by the single
     * unregisterReceiver in onDestroy.
     */
    private void setContentView() {
        btnTapToStart = (Button) findViewById(R.id.btntaptostart);
        btnTapToStart.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                Intent i = new Intent(mContext, SetWallpaperActivity.class);
                startActivity(i);
            }
        });

        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new FirstReceiver();
        registerReceiver(firstReceiver, filter);

        // checkNewInstall returns the flag as it was before this call, so the download counter is
        // posted only while the flag is still unset, i.e. on the first launch.
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }

        // Each fetch runs on its own background task; only AdDataFetch updates the screen when it
        // finishes.
        new AdDataFetch().execute();

        new AdDataExitFetch().execute();
        AppRater.rateNow(mContext);

    }


    /**
     * Returns the stored flag, then marks it true; the first call returns false and writes true,
     * and every later call returns true. commit writes synchronously on the calling thread.
     */
    private boolean checkNewInstall()

    {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(
                mContext.getPackageName(), Activity.MODE_PRIVATE);
        boolean install_pref = sharedPrefs.getBoolean(INSTALL_PREF, false);
        if (install_pref == false) {
            sharedPrefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return install_pref;
    }

    /**
     * Network work runs in doInBackground and showAd in onPostExecute, so the grid is built on the
     * main thread only after arrAdData has been filled.
     */
    private class AdDataFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getAdData();

            return null;
        }

        @Override
        protected void onPostExecute(Void result)

        {
            super.onPostExecute(result);
            showAd();
        }
    }

    private void callWhenAdNotVisible() {

    }

    /**
     * Written by getAdData on the background thread and read by showAd after that task completes;
     * stays 0 unless a response carries success 1.
     */
    int success = 0;

    /**
     * The grid is added only when the response had success 1 and at least one app was parsed; for
     * example success 1 with an empty data array adds nothing.
     */
    private void showAd() {
        boolean isAdVisible = false;
        if (success == 1) {
            if (arrAdData.size() > 0) {
                isAdVisible = true;
            } else {
                isAdVisible = false;
            }
        } else {
            isAdVisible = false;
        }
        if (isAdVisible) {
            RelativeLayout adView = (RelativeLayout) findViewById(R.id.adView);
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = vi.inflate(R.layout.adview_layout, null);
            adView.addView(view);

            lin_see_all = (LinearLayout) view.findViewById(R.id.lin_see_all);
            lin_see_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en")));

                }
            });

            ad_recycle_view = (RecyclerView) view.findViewById(R.id.ad_recycle_view);
            ad_recycle_view.setHasFixedSize(true);
            // Frozen so the grid neither scrolls nor lays out again inside the ad container.
            ad_recycle_view.setLayoutFrozen(true);
            // Four columns laid out row by row; for example 9 apps fill 3 rows, the last holding
            // one icon.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            ad_recycle_view.setLayoutManager(gridLayoutManager);
            AdViewAdapter adViewAdapter = new AdViewAdapter(mContext, arrAdData);
            ad_recycle_view.setAdapter(adViewAdapter);
            ItemClickSupport.addTo(ad_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                    // The position indexes arrAdData, the same list instance the adapter displays,
                    // so the tapped row and the looked-up app always match.
                    gotoAppStore(arrAdData.get(position).getApp_name(), arrAdData.get(position).getPackage_name());
                }
            });


        } else {
            callWhenAdNotVisible();
        }
    }

    /**
     * Keeps a reference to the list it was given rather than a copy, so item count and rows follow
     * that list.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {

        int layoutResourceId;
        ArrayList<AdData> data = new ArrayList<AdData>();
        Context context;


        public AdViewAdapter() {
        }

        public AdViewAdapter(Context context, ArrayList<AdData> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);
            final AdViewHolderView viewHolder = new AdViewHolderView(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            final AdData objects = data.get(position);

            // Picasso loads the icon URL asynchronously and sets it on the holder's image view
            // when it arrives.
            Picasso.with(mContext)
                    .load(objects.getApp_icon())
                    .into(holder.appicon);

            holder.appname.setText(objects.getApp_name());
            // setTextSize with a bare float uses scaled pixels, so 12 follows the user's font
            // scale.
            holder.appname.setTextSize(12);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    ArrayList<AdData> arrAdData = new ArrayList<AdData>();
    ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();

    /**
     * One promoted app; the static lists hold whatever list the fetch methods last assigned,
     * reachable without an activity instance.
     */
    public static class AdData {

        public static ArrayList<AdData> arrAdData = new ArrayList<AdData>();
        public static ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();

        /**
         * Empty-string defaults keep the getters from returning null for fields a response did not
         * fill; the grid fetch leaves app_desc empty and neither fetch sets app_banner.
         */
        String app_name = "";
        String package_name = "";
        String app_icon = "";
        String app_desc = "";
        String app_banner = "";


        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_desc() {
            return app_desc;
        }

        public void setApp_desc(String app_desc) {
            this.app_desc = app_desc;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getApp_Banner() {
            return app_banner;
        }

        public void setApp_Banner(String app_banner) {
            this.app_banner = app_banner;
        }

        public static ArrayList<AdData> getArrAdData() {
            return arrAdData;
        }

        public static void setArrAdData(ArrayList<AdData> arrAdData) {
            AdData.arrAdData = arrAdData;
        }

        public static ArrayList<AdData> getArrAdDataExit() {
            return arrAdDataExit;
        }

        public static void setArrAdDataExit(ArrayList<AdData> arrAdDataExit) {
            AdData.arrAdDataExit = arrAdDataExit;
        }
    }

    /**
     * Holds the last response body from the two counter posts; getAdData and getAdDataExit declare
     * a local result that shadows it.
     */
    String result = "";

    /**
     * Runs on a background thread: posts the package name as form field packagename and, when the
     * JSON reply has success 1, appends one AdData per entry of its data array. Network or JSON
     * errors are caught and dropped, keeping any entries added before the failure.
     */
    private void getAdData() {
        String adurl = HOST_URL + "getad.php";

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

            JSONObject object = new JSONObject(result);
            // getInt throws if the key is missing, which skips to the catch and leaves success at
            // its previous value.
            success = object.getInt("success");
            if (success == 1) {
                JSONArray apps = object.getJSONArray("data");
                // A missing app_name, package_name or app_icon key throws JSONException and ends
                // the loop, keeping the apps parsed before it.
                for (int j = 0; j < apps.length(); j++) {
                    JSONObject app = apps.getJSONObject(j);
                    String app_name = app.getString("app_name");
                    String package_name = app.getString("package_name");
                    String app_icon = app.getString("app_icon");
                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdData.add(adData);
                    // Points the static list at this same instance; repeating it per entry changes
                    // nothing after the first iteration.
                    AdData.setArrAdData(arrAdData);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }


    /**
     * Has no main-thread step; its only effect is filling arrAdDataExit and the matching static
     * list.
     */
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getAdDataExit();

            return null;
        }

        @Override
        protected void onPostExecute(Void result)

        {

            super.onPostExecute(result);
        }
    }

    /**
     * Same flow as getAdData against a different endpoint, additionally reading app_desc, and
     * using a local success flag so the grid's success field is untouched.
     */
    private void getAdDataExit() {
        String adurl = HOST_URL + "getadexit.php";

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

            JSONObject object = new JSONObject(result);
            int successExit = object.getInt("success");
            if (successExit == 1) {
                JSONArray apps = object.getJSONArray("data");
                for (int j = 0; j < apps.length(); j++) {
                    JSONObject app = apps.getJSONObject(j);
                    String app_name = app.getString("app_name");
                    String app_desc = app.getString("app_desc");
                    String package_name = app.getString("package_name");
                    String app_icon = app.getString("app_icon");
                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setApp_desc(app_desc);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdDataExit.add(adData);
                    AdData.setArrAdDataExit(arrAdDataExit);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }


    /**
     * Takes the clicked package name as the first execute argument.
     */
    private class UpdateCounter extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... clickedpackagename) {
            updateCounter(clickedpackagename[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result)

        {
            super.onPostExecute(result);
        }
    }

    //for update ad counter
    private void updateCounter(String clickedpackagename) {
        String adurl = HOST_URL + "updatecount.php";

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedpackagename));
            // adtype is sent as the fixed string "1" for clicks from this grid.
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);


        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }


    /**
     * Started only from setContentView, on the first launch.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... input) {
            updateDownloadCounter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result)

        {
            super.onPostExecute(result);
        }
    }

    //for downloadcounter
    private void updateDownloadCounter() {
        String adurl = HOST_URL + "updatedownloadcount.php";

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }


    /**
     * The dialog cannot be cancelled by back or outside touch, so it closes only through Yes or
     * No.
     */
    private void gotoAppStore(String title, final String packagename) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                mContext);

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder
                .setMessage("Are you sure you want to open " + title + " in Play Store?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        // The click is reported before the store is opened and regardless of
                        // whether the launch succeeds.
                        new UpdateCounter().execute(packagename);

                        try {
                            // The market scheme needs an installed store app; without one
                            // startActivity throws ActivityNotFoundException and the web page is
                            // opened instead.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packagename)));
                        } catch (ActivityNotFoundException anfe) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+packagename)));
                        }

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(mContext, ExitActivity.class);
        startActivity(intent);
    }

    class FirstReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent receivedIntent) {
            Log.e("FirstReceiver", "FirstReceiver");
            // The filter already limits deliveries to ACTION_CLOSE, so this check only guards
            // against other actions.
            if (receivedIntent.getAction().equals(ACTION_CLOSE)) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in setContentView.
        unregisterReceiver(firstReceiver);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                // SYSTEM_ALERT_WINDOW permission not granted...
            }

        }
    }

    /**
     * Checks only write storage, through the application context; the read grant is not checked
     * here.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {


        // Starts with the read prompt; its result handler then asks for write.
        ActivityCompat.requestPermissions(activity, new String[]{READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_READ);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults, as after an interrupted request, is treated as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "Permission Granted, Now you can access Write External Storage.", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, "Permission Denied, You cannot access Write External Storage.", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_REQUEST_CODE_READ:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "Permission Granted, Now you can access Read External Storage.", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, "Permission Denied, You cannot access Read External Storage.", Toast.LENGTH_SHORT).show();
                }
                // Asked after the read result whatever its outcome, so the user sees two prompts
                // in a row; the write result lands in the first case, which asks for nothing
                // further.
                ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                break;
        }
    }

}
