/*
 * Builds a settings screen whose controls load their state from CommonPref and write each change
 * straight back, so the wallpaper, which reads the prefs on every draw, shows it on its next
 * frame. onCreate adds an optional banner and then calls setContent, which wires the seek bar, the
 * position radios and two rows of image choices made by addChoice. Taps on those choices fall into
 * onClick's default branch, which marks the chosen view with select and saves a colour or a
 * built-in background index. A gallery pick returns through onActivityResult, saves the file path
 * and switches the background priority to the gallery.
 */
package arrow.countdown.livewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import arrow.countdown.livewallpaper.util.CommonPref;
import arrow.countdown.livewallpaper.util.CommonUtility;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Edits how the wallpaper shows the countdown: text size, position, colour and style, and the
 * background, built in or from the gallery. Each choice is saved as it is made.
 */
public class DisplaySettingActivity extends Activity implements View.OnClickListener {

    /**
     * Matched in onActivityResult to tell the gallery result apart from any other.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 1;
    /**
     * Order of the colour row: a tapped choice's index picks its colour here, and the colour
     * itself, not the index, is saved. On opening, a choice is marked only if it equals the saved
     * colour, so a saved colour missing from this list marks none.
     */
    private static final int[] TEXT_COLOURS = {Color.WHITE, Color.YELLOW, Color.RED, Color.GREEN, Color.CYAN, Color.MAGENTA};

    TextView txtActionBarTitle, txtTextStyle;
    Button btnBack, btnGallery;
    SeekBar seekBarTextSize;
    RadioGroup radioGroupPosition;
    LinearLayout layoutColours, layoutBackgrounds;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.displaysettingactivity);
        context = this;
        // Any exception while building or loading the banner is caught and ignored, so the
        // settings still open.
        if (arrowconst.isActive_adMob) {
            try {
                AdView mAdview = new AdView(this);
                mAdview.setAdSize(AdSize.SMART_BANNER);
                mAdview.setAdUnitId(arrowconst.BANNER_AD_PUB_ID);
                ((RelativeLayout) findViewById(R.id.adView)).addView(mAdview);
                mAdview.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
            }
        }
        setContent();
    }

    private void setContent() {
        btnBack = (Button) findViewById(R.id.btnBack);
        btnGallery = (Button) findViewById(R.id.btnGallery);
        txtTextStyle = (TextView) findViewById(R.id.txtTextStyle);
        btnBack.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
        txtTextStyle.setOnClickListener(this);
        txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setTypeface(CommonUtility.getAppTypeface(context));

        seekBarTextSize = (SeekBar) findViewById(R.id.seekBarTextSize);
        // Progress is restored before the listener is set, so restoring writes nothing back.
        seekBarTextSize.setProgress(CommonPref.getTextSizePref(context));
        seekBarTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked: each step of a drag and any setProgress call are saved
                // at once.
                CommonPref.setTextSizePref(context, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The buttons stand in the order top, middle, bottom: their index is the saved position.
        radioGroupPosition = (RadioGroup) findViewById(R.id.radioGroupPosition);
        ((RadioButton) radioGroupPosition.getChildAt(CommonPref.getTextPositionPref(context))).setChecked(true);
        // Maps the checked id back to its index among the group's children, the 0, 1 or 2 that the
        // wallpaper uses to place the text.
        radioGroupPosition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                CommonPref.setTextPositionPref(context, group.indexOfChild(group.findViewById(checkedId)));
            }
        });

        layoutColours = (LinearLayout) findViewById(R.id.layoutColours);
        for (int colour : TEXT_COLOURS) {
            addChoice(layoutColours, new ColorDrawable(colour), colour == CommonPref.getTextColourPref(context));
        }
        layoutBackgrounds = (LinearLayout) findViewById(R.id.layoutBackgrounds);
        // Built-in choices are marked only while priority is 0; with a gallery image in use
        // (priority 1) none of them is.
        boolean builtIn = CommonPref.getBackgroundImagePriorityPref(context) == 0;
        for (int i = 0; i < MyWallpaperService.BACKGROUNDS.length; i++) {
            addChoice(layoutBackgrounds, getResources().getDrawable(MyWallpaperService.BACKGROUNDS[i]), builtIn && i == CommonPref.getBackgroundImagePref(context));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the saved style in the saved colour, also after a style was picked.
        txtTextStyle.setTypeface(CommonUtility.getTypeface(context));
        txtTextStyle.setTextColor(CommonPref.getTextColourPref(context));
    }

    /**
     * Each choice gets weight 1 with zero width, so the row's choices share its width equally; 4
     * dp of padding becomes 8 px at density 2. The view has no id, so its taps reach onClick's
     * default branch.
     */
    private void addChoice(LinearLayout row, Drawable image, boolean selected) {
        ImageView choice = new ImageView(context);
        choice.setImageDrawable(image);
        choice.setScaleType(ImageView.ScaleType.FIT_XY);
        choice.setBackgroundResource(R.drawable.choice_frame);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        choice.setPadding(padding, padding, padding, padding);
        choice.setSelected(selected);
        choice.setOnClickListener(this);
        row.addView(choice, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Selects only the chosen child and clears the rest; a null chosen clears the whole row.
     */
    private void select(ViewGroup row, View chosen) {
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(row.getChildAt(i) == chosen);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.txtTextStyle:
                startActivity(new Intent(context, TextStyleSelectionActivity.class));
                break;
            case R.id.btnGallery:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE_REQUEST_CODE);
                break;
            default:
                // A colour or a built-in background.
                ViewGroup row = (ViewGroup) view.getParent();
                select(row, view);
                // The parent row tells a colour from a background, and the child index gives the
                // value: the second colour (index 1) saves Color.YELLOW.
                if (row == layoutColours) {
                    CommonPref.setTextColourPref(context, TEXT_COLOURS[row.indexOfChild(view)]);
                    txtTextStyle.setTextColor(CommonPref.getTextColourPref(context));
                } else {
                    CommonPref.setBackgroundImagePref(context, row.indexOfChild(view));
                    // Priority 0 makes the wallpaper draw the built-in background even while a
                    // gallery path is still saved.
                    CommonPref.setBackgroundImagePriorityPref(context, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, changes nothing.
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // Resolves the picked content URI to a file path through the DATA column; that path is
            // what the wallpaper later decodes.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Index 0 is the only column in the projection.
                    CommonPref.setBackgroundImageGalleryPref(context, cursor.getString(0));
                    CommonPref.setBackgroundImagePriorityPref(context, 1);
                    // No built-in choice stays marked once the gallery image is in use.
                    select(layoutBackgrounds, null);
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
    }
}
