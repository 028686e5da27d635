/*
 * Turns stored preferences into inputs for drawing the wallpaper: typefaces loaded from the app's
 * assets, a pixel text size and a countdown string. getTypeface uses the saved style index to pick
 * a font file from a fixed table, and getDateDifference parses the saved event date and formats
 * the time left, or returns one of MyWallpaperService's status strings when the date cannot be
 * parsed or has passed.
 */
package arrow.countdown.livewallpaper.util;

import android.content.Context;
import android.graphics.Typeface;

import arrow.countdown.livewallpaper.MyWallpaperService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtility {

	/**
	 * Order matters, because the saved text style index selects an entry here; reordering or
	 * removing entries changes or breaks users' saved choices.
	 */
	private static final String textStyleValue[] = {"Andlso.ttf",
													"Baskvill.ttf",
													"BelloPro.ttf",
													"Bradhitc.ttf",
													"BrushScriptStd.otf",
													"Comic.ttf",
													"Forte.ttf",
													"HoboStd.otf",
													"Maturasc.ttf",
													"MinionPro.otf",
													"Scriptbl.ttf",
													"TempSitc.ttf"};
	
	public static Typeface getAppTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "appfonts/GOTHIC.TTF");
	}

	public static Typeface getTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/" + textStyleValue[CommonPref.getTextStylePref(context)]);
	}

	public static int getTextSize(Context context) {
		// Each size step adds 5 to a base of 60, so a stored 0 gives 60 and a stored 4 gives 80.
		return 60 + CommonPref.getTextSizePref(context) * 5;
	}

	public static String getDateDifference(String eventdate){
		Calendar now = Calendar.getInstance();
	    Calendar then = Calendar.getInstance();
	    now.setTime(new Date());

		// Locale.ENGLISH keeps parsing the same whatever the device locale is set to.
		SimpleDateFormat form = new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.ENGLISH);
		Date thenDate;
	    String dateDiff;
		try {
			thenDate = form.parse(eventdate);
		} catch (ParseException e) {
			e.printStackTrace();
			return MyWallpaperService.DATE_NOT_SET;
		}
		then.setTime(thenDate);
	    long nowMs = now.getTimeInMillis();
	    long thenMs = then.getTimeInMillis();
	    long diff = thenMs - nowMs;
	    if (diff > 0)
	    {
	        // Example: a difference of 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second,
	        // which gives "1 Days 01:01"; seconds are dropped.
	        long diffMinutes = diff / (60 * 1000) % 60;
	        long diffHours = diff / (60 * 60 * 1000) % 24;
	        long diffDays = diff / (24 * 60 * 60 * 1000);

	        // With less than a minute left, every unit truncates to zero, so the event already
	        // counts as ended.
	        if(diffDays == 0 && diffHours == 0 && diffMinutes == 0){
	        	dateDiff = MyWallpaperService.EVENT_END;
	        }
	        else{
		        dateDiff  = diffDays + " Days " + utilTime(diffHours) + ":" + utilTime(diffMinutes);
	        }
	    }
	    else{
	        dateDiff = MyWallpaperService.EVENT_END;
	    }
	    
	    return dateDiff;
	}
	
	private static String utilTime(long value){
		// Pads single digits so that 5 hours and 7 minutes read as 05:07.
		return value<10?"0"+String.valueOf(value):String.valueOf(value);
	}
	
}
