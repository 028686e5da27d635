/*
 * Stores and reads the wallpaper's user settings in one private SharedPreferences file named after
 * the app package, so every setter and getter here shares the same store. Each setting has a key
 * constant and a setter and getter pair; setters write a single value and commit it, and getters
 * return a fixed default when the key has never been written. Integer settings such as text size
 * and text style are offsets or indexes that readers like CommonUtility turn into real values,
 * while string settings hold the display texts, the event date and the gallery background value.
 */
package arrow.countdown.livewallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class CommonPref {
	
	/**
	 * The stored key string, not the constant's name, identifies each value on disk; changing a
	 * string makes values saved under the old key unreachable, and two constants sharing a string
	 * would overwrite each other.
	 */
	private static String TEXT_SIZE_PREF = "text_size_pref";
	private static String TEXT_POSITION_PREF = "text_position_pref";
	/**
	 * Kept exactly as written because existing saved display names are stored under this spelling.
	 */
	private static String TEXT_DISPLAYNAME_PREF = "text_diplayname_pref";
	private static String PAST_EVENT_MESSAGE_PREF = "past_event_message_pref";
	private static String TEXT_TEXTCOLOUR_PREF = "text_textcolour_pref";
	private static String TEXT_TEXTSTYLE_PREF = "text_textstyle_pref";
	private static String EVENT_DATE_PREF = "event_date_pref";
	
	private static String BACKGROUND_IMAGE_PREF = "background_image_pref";
	/**
	 * The key string differs from the constant name; the string is the one that matters for stored
	 * data.
	 */
	private static String BACKGROUND_IMAGE_GALLAERY_PREF = "background_image_gallery_pref";
	private static String BACKGROUND_IMAGE_PRIORITY_PREF = "background_image_priority_pref";
	

	
	public static void setTextSizePref(Context context, int value){
		SharedPreferences shp=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// commit() blocks until the write is done, so a getter called right afterwards sees the
		// new value; its boolean success result is discarded.
		shp.edit().putInt(TEXT_SIZE_PREF, value).commit();
	}
	
	public static int getTextSizePref(Context context) {
		SharedPreferences shp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// A stored size of 0 becomes 60 in CommonUtility.getTextSize, so the default is the
		// smallest step.
		int def_value = 0;
		return shp.getInt(TEXT_SIZE_PREF, def_value);
	}
	
	public static void setTextPositionPref(Context context, int value){
		SharedPreferences shp=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		shp.edit().putInt(TEXT_POSITION_PREF, value).commit();
	}
	
	public static int getTextPositionPref(Context context) {
		SharedPreferences shp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		int def_value = 0;
		return shp.getInt(TEXT_POSITION_PREF, def_value);
	}
	
	public static void setDiplayNamePref(Context context, String value){
		SharedPreferences shp=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		shp.edit().putString(TEXT_DISPLAYNAME_PREF, value).commit();
	}
	
	public static String getDiplayNamePref(Context context) {
		SharedPreferences shp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// Returned until the user saves a name, so callers always get a non-null string to draw.
		String def_value = "Set Event";
		return shp.getString(TEXT_DISPLAYNAME_PREF, def_value);
	}

	public static void setPastEventMessagePref(Context context, String value){
		SharedPreferences shp=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		shp.edit().putString(PAST_EVENT_MESSAGE_PREF, value).commit();
	}
	
	public static String getPastEventMessagePref(Context context) {
		SharedPreferences shp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// Default text shown once the countdown has ended, until the user saves their own message.
		String def_value = "Message After Count Down";
		return shp.getString(PAST_EVENT_MESSAGE_PREF, def_value);
	}
	
	
	public static void setTextColourPref(Context context, int value){
		SharedPreferences shp=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		shp.edit().putInt(TEXT_TEXTCOLOUR_PREF, value).commit();
	}
	
	public static int getTextColourPref(Context context) {
		SharedPreferences shp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// Colors are stored as packed ARGB ints; the default is opaque white.
		int def_value = Color.WHITE;
		return shp.getInt(TEXT_TEXTCOLOUR_PREF, def_value);
	}
	

	public static void setTextStylePref(Context context, int value){
		SharedPreferences shp=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		shp.edit().putInt(TEXT_TEXTSTYLE_PREF, value).commit();
	}
	
	public static int getTextStylePref(Context context) {
		SharedPreferences shp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// The value is an index into CommonUtility's font table, so only 0 to 11 are usable; 0
		// selects the first font.
		int def_value = 0;
		return shp.getInt(TEXT_TEXTSTYLE_PREF, def_value);
	}

	
	public static void setEventDatePref(Context context, String value){
		SharedPreferences shp=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// CommonUtility.getDateDifference parses this value with the pattern MM-dd-yyyy HH:mm, so
		// it must be saved in that form.
		shp.edit().putString(EVENT_DATE_PREF, value).commit();
	}
	
	public static String getEventDatePref(Context context) {
		SharedPreferences shp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// This default does not match the MM-dd-yyyy HH:mm pattern, so getDateDifference's parse
		// fails and it returns MyWallpaperService.DATE_NOT_SET until a real date is saved.
		String def_value = "Set Date";
		return shp.getString(EVENT_DATE_PREF, def_value);
	}
	

	
	public static void setBackgroundImagePref(Context context, int value){
		SharedPreferences shp=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		shp.edit().putInt(BACKGROUND_IMAGE_PREF, value).commit();
	}
	
	public static int getBackgroundImagePref(Context context) {
		SharedPreferences shp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		int def_value = 0;
		// 0 is the default background index when no image has been chosen.
		return shp.getInt(BACKGROUND_IMAGE_PREF, def_value);
	}
	
	
	public static void setBackgroundImageGalleryPref(Context context, String value){
		SharedPreferences shp=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		shp.edit().putString(BACKGROUND_IMAGE_GALLAERY_PREF, value).commit();
	}
	
	public static String getBackgroundImageGalleryPref(Context context) {
		SharedPreferences shp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// A sentinel string returned when no gallery value has been saved, which callers can
		// compare against.
		String def_value = "file_not_found";
		return shp.getString(BACKGROUND_IMAGE_GALLAERY_PREF, def_value);
	}

	
	public static void setBackgroundImagePriorityPref(Context context, int value){
		SharedPreferences shp=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		shp.edit().putInt(BACKGROUND_IMAGE_PRIORITY_PREF, value).commit();
	}
	
	public static int getBackgroundImagePriorityPref(Context context) {
		SharedPreferences shp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		int def_value = 0;
		// Defaults to 0 when no priority has been stored.
		return shp.getInt(BACKGROUND_IMAGE_PRIORITY_PREF, def_value);
	}

}
