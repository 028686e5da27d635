/*
 * Builds a settings menu that opens the event or display settings screen, surrounded by ads. On
 * create, a Facebook native ads manager starts loading; its onAdsLoaded callback fills a
 * horizontal container with a scroll view of those ads. When the AdMob flag is on, a banner is
 * loaded and an interstitial is preloaded. A tap on a settings row stores the target in str_view
 * and shows the interstitial if it is loaded, otherwise opens the screen directly; the
 * interstitial's close listener reloads an ad and opens the screen named by str_view.
 */
package arrow.countdown.livewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import arrow.countdown.livewallpaper.util.CheckableRelativeLayout;
import arrow.countdown.livewallpaper.util.CommonUtility;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends Activity implements View.OnClickListener, NativeAdsManager.Listener {

    CheckableRelativeLayout layoutEventSetting, layoutDisplaySetting;

    TextView txtDisplaySetting1, txtEventSetting, txtEventSetting1, txtDisplaySetting, txtActionBarTitle;

    Button btnBack;
    /* Context */
    private Context context;
    private LayoutInflater inflater;
    private InterstitialAd mInterstitialAd;
    /**
     * Target of the pending navigation, "str_event" or "str_disp"; written in onClick just before
     * the interstitial is shown and read back in onAdClosed.
     */
    String str_view;
    /* Facebook */
    private NativeAdScrollView scrollView;
    private NativeAdsManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide the title bar and run full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.settingsactivity);

        /* Facebook */
        manager = new NativeAdsManager(this, arrowconst.FB_NATIVE_AD_PUB_ID, 5);
        // Asks for up to 5 native ads; this activity receives the result through onAdsLoaded or
        // onAdError.
        manager.setListener(this);
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        manager.loadAds();
        /* Ad Mob */
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial object exists even with AdMob off, so onClick can call isLoaded without
        // a null check; with the flag off no load is requested here, so taps go straight to the
        // settings screens.
        if (arrowconst.isActive_adMob) {
            // Any exception during ad setup is swallowed, so the settings screen is still built
            // without ads.
            try {
                // Create an ad.
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(arrowconst.BANNER_AD_PUB_ID);

                // Add the AdView to the view hierarchy.
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
                // The banner is placed inside the layout whose id is adView.
                layout.addView(adView);

                // Create an ad request.
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                // Start loading the ad.
                adView.loadAd(adRequest);
                mInterstitialAd.setAdUnitId(arrowconst.INTRESTITIAL_AD_PUB_ID);

                // Closing the ad starts loading the next one, so a later tap can show an
                // interstitial again, then opens the screen saved in str_view.
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();

                        if (str_view.equalsIgnoreCase("str_event")) {
                            startActivity(new Intent(SettingsActivity.this, EventSettingActivity.class));
                        } else if (str_view.equalsIgnoreCase("str_disp")) {
                            startActivity(new Intent(SettingsActivity.this, DisplaySettingActivity.class));
                        }
                    }
                });
                // Preloads the first interstitial so it may be ready by the first tap.
                requestNewInterstitial();
            } catch (Exception e) {
            }
        }
        // Save the context
        context = this;

        // Runs after context is assigned, because setContent passes context to getAppTypeface.
        setContent();
    }

    @Override
    public void onAdsLoaded() {

        // Set the scroll view
        if (scrollView != null) {
            ((LinearLayout) findViewById(R.id.hscrollContainer)).removeView(scrollView);
        }
        // Any earlier scroll view is removed first, so repeated load callbacks replace the ads
        // rather than stacking them.
        scrollView = new NativeAdScrollView(this, manager, NativeAdView.Type.HEIGHT_120);
        ((LinearLayout) findViewById(R.id.hscrollContainer)).addView(scrollView);
    }

    /**
     * Load errors are ignored; the container simply stays empty.
     */
    @Override
    public void onAdError(AdError adError) {
    }

    private void requestNewInterstitial() {

        // A fresh request is built on each call: once at startup and after each close.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Binds the back button and both settings rows to this click listener and applies the app
     * typeface to the title and the four labels.
     */
    private void setContent() {

        // ActionBar
        btnBack = (Button) findViewById(R.id.btnBack);
        // Find parent layouts
        layoutEventSetting = (CheckableRelativeLayout) findViewById(R.id.layoutEventSetting);
        layoutDisplaySetting = (CheckableRelativeLayout) findViewById(R.id.layoutDisplaySetting);

        // Set click listeners
        btnBack.setOnClickListener(this);
        layoutEventSetting.setOnClickListener(this);
        layoutDisplaySetting.setOnClickListener(this);

        // custom font
        txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        txtEventSetting = (TextView) findViewById(R.id.txtEventSetting);
        txtEventSetting1 = (TextView) findViewById(R.id.txtEventSetting1);
        txtDisplaySetting = (TextView) findViewById(R.id.txtDisplaySetting);
        txtDisplaySetting1 = (TextView) findViewById(R.id.txtDisplaySetting1);

        Typeface materialFont = CommonUtility.getAppTypeface(context);

        txtActionBarTitle.setTypeface(materialFont);
        txtEventSetting.setTypeface(materialFont);
        txtEventSetting1.setTypeface(materialFont);
        txtDisplaySetting.setTypeface(materialFont);
        txtDisplaySetting1.setTypeface(materialFont);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the id of the tapped view; other ids do nothing.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.layoutEventSetting:
                str_view = "str_event";
                // For example, tapping the event row with a loaded ad sets str_view to "str_event"
                // and shows the ad, and EventSettingActivity opens only once the ad is closed;
                // without a loaded ad it opens at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(this, EventSettingActivity.class));
                }
                break;
            case R.id.layoutDisplaySetting:
                str_view = "str_disp";
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(this, DisplaySettingActivity.class));
                }
                break;
        }
    }
}
