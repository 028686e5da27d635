/*
 * Drives the settings screens through Robolectric. One test finds the settings activity the way
 * the system does, from the wallpaper service's metadata, and checks the banner container and menu
 * navigation with isActive_adMob on and then off. The other fills in the event editor, runs its
 * date picker and then its time picker, saves, and reads the prefs back as a countdown.
 * isActive_adMob is a static flag that outlives a test, so it is set back after each one.
 */
package arrow.countdown.livewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;
import android.widget.EditText;
import arrow.countdown.livewallpaper.util.CommonPref;
import arrow.countdown.livewallpaper.util.CommonUtility;
import java.util.Calendar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void adMobBackOn() {
        // The first test leaves the flag false after its loop, and the launcher tests expect a
        // banner in adView, which this test shows only while the flag is true.
        arrowconst.isActive_adMob = true;
    }

    @Test
    public void wallpaperSettingsOpenTheMenuWhichReachesEachScreenWithAdMobOnAndOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Querying WallpaperService.SERVICE_INTERFACE with GET_META_DATA returns the app's
        // wallpaper service along with its meta-data, which WallpaperInfo parses for the settings
        // activity; the constructor throws if that meta-data cannot be read, hence throws
        // Exception. The first match is taken.
        WallpaperInfo wallpaper = new WallpaperInfo(context, context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
        // Taking the class name from WallpaperInfo makes the test fail if the wallpaper XML names
        // any activity other than SettingsActivity.
        Intent settingsIntent = new Intent().setComponent(new ComponentName(context, wallpaper.getSettingsActivity()));
        for (boolean adMob : new boolean[] {true, false}) {
            arrowconst.isActive_adMob = adMob;
            // A new activity is built on each pass so that its setup runs with that pass's flag
            // value.
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
            // With the flag on the container holds one child, the banner; with it off it stays
            // empty.
            assertEquals(adMob ? 1 : 0, ((ViewGroup) settings.findViewById(R.id.adView)).getChildCount());
            settings.findViewById(R.id.layoutEventSetting).performClick();
            assertEquals(EventSettingActivity.class.getName(),
                    shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            settings.findViewById(R.id.layoutDisplaySetting).performClick();
            assertEquals(DisplaySettingActivity.class.getName(),
                    shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            settings.findViewById(R.id.btnBack).performClick();
            assertTrue(settings.isFinishing());
        }
    }

    @Test
    public void savedEventIsReadBackAsItsCountdown() {
        EventSettingActivity event = Robolectric.buildActivity(EventSettingActivity.class).setup().get();
        ((EditText) event.findViewById(R.id.edtEventName)).setText("Exam");
        ((EditText) event.findViewById(R.id.edtPastEventMessage)).setText("Good luck");
        // The target is two days and two minutes ahead; the pickers keep no seconds, so the
        // countdown reads 00:01 or 00:02, which the startsWith check at the end allows.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 2);
        when.add(Calendar.MINUTE, 2);

        event.findViewById(R.id.btnEventDate).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based like the month DatePickerDialog takes, so it is passed
        // unchanged.
        datePicker.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker is shown only after the main looper runs the work the date picker's OK
        // posted, so the looper is idled before the latest dialog is read.
        shadowOf(getMainLooper()).idle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Save writes the name, message and picked date to the prefs that the checks below read.
        event.findViewById(R.id.btnSave).performClick();

        assertEquals("Exam", CommonPref.getDiplayNamePref(event));
        assertEquals("Good luck", CommonPref.getPastEventMessagePref(event));
        assertTrue(CommonUtility.getDateDifference(CommonPref.getEventDatePref(event)).startsWith("2 Days 00:0"));
    }
}
