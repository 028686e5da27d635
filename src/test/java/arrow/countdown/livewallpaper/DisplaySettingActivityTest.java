/*
 * Robolectric tests that drive DisplaySettingActivity and TextStyleSelectionActivity through their
 * views and check the values stored in CommonPref and, for the display screen, what a second
 * instance shows. The first test answers the gallery pick by inserting a MediaStore row and
 * returning its URI as the result.
 */
package arrow.countdown.livewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import arrow.countdown.livewallpaper.util.CommonPref;
import arrow.countdown.livewallpaper.util.CommonUtility;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplaySettingActivityTest {

    @Test
    public void eachChoiceIsSavedAndShownOnReopening() {
        // setup() runs the activity through create, start and resume.
        DisplaySettingActivity display = Robolectric.buildActivity(DisplaySettingActivity.class).setup().get();
        ((SeekBar) display.findViewById(R.id.seekBarTextSize)).setProgress(4);
        ((RadioGroup) display.findViewById(R.id.radioGroupPosition)).getChildAt(2).performClick();
        ((ViewGroup) display.findViewById(R.id.layoutColours)).getChildAt(1).performClick();
        ((ViewGroup) display.findViewById(R.id.layoutBackgrounds)).getChildAt(2).performClick();
        // Progress 4 is expected to give a text size of 80.
        assertEquals(80, CommonUtility.getTextSize(display));
        assertEquals(2, CommonPref.getTextPositionPref(display));
        // Child 1 of the colour row is TEXT_COLOURS[1], yellow.
        assertEquals(Color.YELLOW, CommonPref.getTextColourPref(display));
        assertEquals(2, CommonPref.getBackgroundImagePref(display));
        // A built-in background tap sets priority 0.
        assertEquals(0, CommonPref.getBackgroundImagePriorityPref(display));

        display.findViewById(R.id.txtTextStyle).performClick();
        assertEquals(TextStyleSelectionActivity.class.getName(),
                shadowOf(display).getNextStartedActivity().getComponent().getClassName());

        display.findViewById(R.id.btnGallery).performClick();
        Intent pick = shadowOf(display).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "beach.jpg");
        Uri picked = display.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        shadowOf(display).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Runs pending main-looper work before the prefs are checked.
        shadowOf(getMainLooper()).idle();
        // The saved path is the DATA column of the inserted row, expected to contain
        // /Pictures/beach.
        assertTrue(CommonPref.getBackgroundImageGalleryPref(display).contains("/Pictures/beach"));
        assertEquals(1, CommonPref.getBackgroundImagePriorityPref(display));

        // A fresh instance must rebuild every control from the prefs written above.
        DisplaySettingActivity reopened = Robolectric.buildActivity(DisplaySettingActivity.class).setup().get();
        assertEquals(4, ((SeekBar) reopened.findViewById(R.id.seekBarTextSize)).getProgress());
        assertTrue(((RadioButton) ((RadioGroup) reopened.findViewById(R.id.radioGroupPosition)).getChildAt(2)).isChecked());
        assertTrue(((ViewGroup) reopened.findViewById(R.id.layoutColours)).getChildAt(1).isSelected());
        // Not selected because the gallery pick set priority 1, and setContent marks built-in
        // choices only at priority 0.
        assertFalse(((ViewGroup) reopened.findViewById(R.id.layoutBackgrounds)).getChildAt(2).isSelected());
    }

    @Test
    public void tappedTextStyleIsSavedMarkedAndLoaded() {
        TextStyleSelectionActivity styles = Robolectric.buildActivity(TextStyleSelectionActivity.class).setup().get();
        ListView list = (ListView) styles.findViewById(R.id.listView1);
        // Taps row 3 through the ListView itself, with no child view.
        list.performItemClick(null, 3, 3);
        assertEquals(3, CommonPref.getTextStylePref(styles));
        // getView with a null convertView inflates a fresh row, so the check comes from
        // ListViewAdapter comparing the position with the saved pref.
        assertTrue(((RadioButton) list.getAdapter().getView(3, null, list).findViewById(R.id.radioTextStyle)).isChecked());
        assertFalse(((RadioButton) list.getAdapter().getView(0, null, list).findViewById(R.id.radioTextStyle)).isChecked());
        // Style 3 is expected to load the asset font fonts/Bradhitc.ttf.
        assertTrue(shadowOf(CommonUtility.getTypeface(styles)).getFontDescription().getFamilyName().endsWith("fonts/Bradhitc.ttf"));
    }
}
