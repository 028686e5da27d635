/*
 * Checks that the wallpaper engine draws the event name and then the countdown, using the saved
 * text colour and size, and that CommonUtility.getDateDifference turns a saved date into "N Days
 * HH:mm", EVENT_END or DATE_NOT_SET. Dates are built relative to the current clock through
 * minutesFromNow, in the same pattern the prefs store, so the expected strings hold whatever day
 * the tests run.
 */
package arrow.countdown.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import arrow.countdown.livewallpaper.util.CommonPref;
import arrow.countdown.livewallpaper.util.CommonUtility;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperServiceTest {

    /** The date that many minutes from now, in the pattern that the event is saved in. */
    private static String minutesFromNow(int minutes) {
        // The pattern keeps no seconds, so the saved moment is up to a minute earlier than now
        // plus minutes, and every countdown comes out one minute short: 2882 minutes from 10:00:30
        // saves 12:02 two days later, which is 2881.5 minutes away.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.MINUTE, minutes);
        // Locale.ENGLISH keeps the digits and separators fixed whatever the default locale of the
        // machine is.
        return new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.ENGLISH).format(when.getTime());
    }

    /** The two lines the engine draws: the event name and under it the countdown. */
    private static String drawnText(MyWallpaperService service) {
        // A bitmap-backed canvas gives drawCountdown a real target, and the shadow canvas records
        // each drawText call in order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        ((MyWallpaperService.CountdownEngine) service.onCreateEngine()).drawCountdown(canvas);
        // Draw event 1 is the second text drawn, the countdown, and event 0 is the name, so the
        // colour and size are checked on the countdown's paint only.
        ShadowCanvas.TextHistoryEvent countdown = shadowOf(canvas).getDrawnTextEvent(1);
        assertEquals(CommonPref.getTextColourPref(service), countdown.paint.getColor());
        // A delta of 0 asks for an exact float match with the size CommonUtility derives, not with
        // the raw pref value.
        assertEquals(CommonUtility.getTextSize(service), countdown.paint.getTextSize(), 0);
        return shadowOf(canvas).getDrawnTextEvent(0).text + " / " + countdown.text;
    }

    @Test
    public void engineDrawsTheEventNameAndCountdownOrWhatStandsForIt() {
        // setupService creates the service and calls onCreate; nothing is saved yet, so the
        // defaults are drawn.
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        assertEquals("Set Event / " + MyWallpaperService.DATE_NOT_SET, drawnText(service));

        CommonPref.setDiplayNamePref(service, "Exam");
        // 2 * 24 * 60 + 2 = 2882 minutes ahead, cut to the whole minute, is shown as 2 days, 0
        // hours and 1 minute.
        CommonPref.setEventDatePref(service, minutesFromNow(2 * 24 * 60 + 2));
        CommonPref.setTextColourPref(service, Color.YELLOW);
        // Size pref 4 is compared through CommonUtility.getTextSize inside drawnText, so the test
        // does not fix how 4 maps to pixels.
        CommonPref.setTextSizePref(service, 4);
        assertEquals("Exam / 2 Days 00:01", drawnText(service));

        // A date in the past makes the engine draw the past-event message in place of a countdown.
        CommonPref.setEventDatePref(service, "01-01-2020 10:00");
        CommonPref.setPastEventMessagePref(service, "Good luck");
        assertEquals("Exam / Good luck", drawnText(service));
    }

    @Test
    public void dateDifferenceCountsDaysHoursAndMinutesUntilTheEvent() {
        // 24 * 60 + 62 = 1502 minutes is 1 day, 1 hour and 2 minutes; minus the dropped seconds
        // that reads 1 Days 01:01.
        assertEquals("1 Days 01:01", CommonUtility.getDateDifference(minutesFromNow(24 * 60 + 62)));
        // One minute ahead, after the seconds are dropped, is less than a minute away and already
        // counts as ended.
        assertEquals(MyWallpaperService.EVENT_END, CommonUtility.getDateDifference(minutesFromNow(1)));
        assertEquals(MyWallpaperService.EVENT_END, CommonUtility.getDateDifference("01-01-2020 10:00"));
        // Text that does not parse as a date gives DATE_NOT_SET rather than EVENT_END.
        assertEquals(MyWallpaperService.DATE_NOT_SET, CommonUtility.getDateDifference("Set Date"));
    }
}
