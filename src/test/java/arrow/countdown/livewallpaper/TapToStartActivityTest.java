/*
 * Exercises the launcher activity against an AdServer on loopback that each test starts fresh and
 * stops afterwards, so its per-package counters begin at zero. AsyncTasks are made to run inline,
 * and launch() builds the activity from the package's launch intent and idles the main looper, so
 * ad fetches, dialogs and posted work have finished before any assertion. Tests cover the rate
 * dialog, storage permissions, the start button leading to the live wallpaper chooser, the privacy
 * page, the app grid with its click counting, the first-run download ping and the exit screen.
 */
package arrow.countdown.livewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import java.net.URI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TapToStartActivityTest {

    private AdServer adServer;

    @Before
    public void startAdServer() throws Exception {
        // HOST_URL points at this port on loopback through the countdown.host_url setting.
        adServer = new AdServer(URI.create(TapToStartActivity.HOST_URL).getPort());
        // Running each AsyncTask on the calling thread makes the requests to AdServer complete
        // within setup and idle instead of on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopAdServer() {
        // Stopping at once frees the port, so the next test's @Before can bind the same port
        // again.
        adServer.stop();
    }

    /** Starts the launcher as the launcher intent does and lets its ad fetches finish. */
    private TapToStartActivity launch() {
        // The manifest's launcher intent is used, so the cast below also checks that
        // TapToStartActivity is the activity the launcher opens.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("arrow.countdown.livewallpaper");
        TapToStartActivity activity = (TapToStartActivity) Robolectric.buildActivity(
                TapToStartActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launchShowsButtonLinkAdStripAndRateDialog() {
        TapToStartActivity activity = launch();
        assertEquals("Tap to Start", ((Button) activity.findViewById(R.id.btntaptostart)).getText().toString());
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.txt_privacyPolicy)).getText().toString());
        // Exactly one view is added to the horizontal container.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.hscrollContainer)).getChildCount());
        // On a first launch the rate dialog is already showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void storageIsAskedForReadThenWriteOneRequestAtATime() {
        TapToStartActivity activity = launch();
        // No toast exists before any permission result arrives.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The permission request is recorded as an activity started for a result; sending back a
        // result with the names and grant codes reaches the activity as its permission callback.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals("Permission Granted, Now you can access Read External Storage.", ShadowToast.getTextOfLatestToast());
        // Only after read storage is granted does the activity ask for write storage, as a
        // separate request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void tapToStartOpensTheLiveWallpaperChooserOnTheService() {
        TapToStartActivity activity = launch();
        activity.findViewById(R.id.btntaptostart).performClick();
        SetWallpaperActivity setWallpaper = Robolectric.buildActivity(SetWallpaperActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Intent chooser = shadowOf(setWallpaper).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The extra carries the service's component so the chooser opens on this wallpaper.
        assertEquals(new ComponentName(setWallpaper, MyWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // SetWallpaperActivity finishes itself once it has opened the chooser.
        assertTrue(setWallpaper.isFinishing());
    }

    @Test
    public void privacyLinkShowsThePolicyPage() {
        TapToStartActivity activity = launch();
        activity.findViewById(R.id.txt_privacyPolicy).performClick();
        Privacy_Policy_activity policy = Robolectric.buildActivity(Privacy_Policy_activity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The WebView is the only child of the content frame, which means it was set directly as
        // the content view.
        WebView webView = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://policy.sample-host.example/privacy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void rateDialogAsksAgainAfterLaterButNotAfterNoThanks() {
        // Saved prefs persist between launches within one test, which is what lets the second and
        // third launches see the first answer.
        launch();
        // The neutral button ("later") leaves the dialog free to show again on the next launch.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        launch();
        AlertDialog secondAsk = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(secondAsk.isShowing());
        secondAsk.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal and whatever the negative button posted run before the third
        // launch.
        shadowOf(getMainLooper()).idle();
        launch();
        // After "no thanks" the third launch shows no new dialog, so the latest one is still the
        // dismissed second ask.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void gridShowsTheAdServersApps() {
        TapToStartActivity activity = launch();
        // A banner is present in adView because isActive_adMob is true by default.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.ad_recycle_view);
        // The grid holds every app getad.php returned, three here.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Star Clock", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
    }

    @Test
    public void yesOnAnAppCountsTheClickAndOpensItsStorePage() {
        TapToStartActivity activity = launch();
        ((RecyclerView) activity.findViewById(R.id.ad_recycle_view)).getChildAt(1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what Yes posted: the count request and the start of the store page.
        shadowOf(getMainLooper()).idle();
        // A count of 1 shows exactly one updatecount.php call carried this package as
        // clickedpackagename.
        assertEquals(1, adServer.count("updatecount.php", "com.example.rainsounds"));
        assertEquals("market://details?id=com.example.rainsounds",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadCounterIsPingedOnTheFirstRunOnly() {
        launch();
        launch();
        // Two launches within one test share prefs, and the counter still reads 1, so only the
        // first launch pings.
        assertEquals(1, adServer.count("updatedownloadcount.php", "arrow.countdown.livewallpaper"));
    }

    @Test
    public void exitScreenListsExitAppsNoReturnsAndYesClosesTheLauncher() {
        TapToStartActivity activity = launch();
        // Back does not finish the launcher; it starts ExitActivity.
        activity.onBackPressed();
        Intent exitIntent = shadowOf(activity).getNextStartedActivity();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        ListView exitApps = (ListView) exit.findViewById(R.id.listExitApps);
        // Row 1 is the second exit app; its description comes from the app_desc field that only
        // getadexit.php sends.
        assertEquals("Calm rain to fall asleep to.", ((TextView) exitApps.getAdapter()
                .getView(1, null, exitApps).findViewById(R.id.txtAppDesc)).getText().toString());
        exit.findViewById(R.id.btnNo).performClick();
        shadowOf(getMainLooper()).idle();
        // No finishes only the exit screen and leaves the launcher running.
        assertTrue(exit.isFinishing());
        assertFalse(activity.isFinishing());

        // A second exit screen is built from the same intent, so Yes is tested with the launcher
        // still open.
        exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        exit.findViewById(R.id.btnYes).performClick();
        shadowOf(getMainLooper()).idle();
        // Yes on the exit screen finishes the launcher that opened it, not only itself.
        assertTrue(activity.isFinishing());
    }
}
