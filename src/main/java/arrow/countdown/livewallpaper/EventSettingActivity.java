/*
 * Loads the event's name, date string and past-event message from CommonPref into the form, lets
 * the date button run a date dialog followed by a time dialog, and writes all three back only when
 * Save is tapped. The date is never stored as a number: the button's text is the value, so Save
 * stores whatever it shows, which is the loaded string if nothing was picked. Back leaves without
 * saving.
 */
package arrow.countdown.livewallpaper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import arrow.countdown.livewallpaper.util.CommonPref;
import arrow.countdown.livewallpaper.util.CommonUtility;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Edits the event: its name, date and time, and the message shown once it has passed.
 */
public class EventSettingActivity extends Activity implements View.OnClickListener {

    TextView txtActionBarTitle;
    Button btnBack, btnEventDate, btnSave;
    EditText edtEventName, edtPastEventMessage;
    private Context context;
    /**
     * Starts at the current moment, so the first dialogs open at now rather than at the saved
     * date; later picks on the same screen start from the last chosen values. Seconds and
     * milliseconds keep their starting values but never reach the formatted text.
     */
    private final Calendar eventDate = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.eventsettingactivity);
        context = this;
        // Banner errors are swallowed so the form still loads.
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
        // Runs after setContentView, since its lookups need the inflated layout.
        setContent();
    }

    private void setContent() {
        btnBack = (Button) findViewById(R.id.btnBack);
        btnEventDate = (Button) findViewById(R.id.btnEventDate);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnBack.setOnClickListener(this);
        btnEventDate.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setTypeface(CommonUtility.getAppTypeface(context));

        edtEventName = (EditText) findViewById(R.id.edtEventName);
        edtPastEventMessage = (EditText) findViewById(R.id.edtPastEventMessage);
        edtEventName.setText(CommonPref.getDiplayNamePref(context));
        btnEventDate.setText(CommonPref.getEventDatePref(context));
        edtPastEventMessage.setText(CommonPref.getPastEventMessagePref(context));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnEventDate:
                // The date first, then the time; the button shows the result as it is saved.
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker's month is zero-based like Calendar's, so it is set as given;
                        // month 2 is formatted as "03" below.
                        eventDate.set(year, month, day);
                        // The time dialog opens only after a date is set; cancelling it leaves the
                        // button text unchanged even though eventDate already holds the new day.
                        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                // The dialog is 24-hour, so hour runs from 0 to 23, as HOUR_OF_DAY
                                // and the HH pattern expect.
                                eventDate.set(Calendar.HOUR_OF_DAY, hour);
                                eventDate.set(Calendar.MINUTE, minute);
                                // The pattern that CommonUtility.getDateDifference parses.
                                btnEventDate.setText(new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.ENGLISH).format(eventDate.getTime()));
                            }
                        }, eventDate.get(Calendar.HOUR_OF_DAY), eventDate.get(Calendar.MINUTE), true).show();
                    }
                }, eventDate.get(Calendar.YEAR), eventDate.get(Calendar.MONTH), eventDate.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btnSave:
                // Empty fields are saved as empty strings; nothing is checked before writing.
                CommonPref.setDiplayNamePref(context, edtEventName.getText().toString());
                CommonPref.setEventDatePref(context, btnEventDate.getText().toString());
                CommonPref.setPastEventMessagePref(context, edtPastEventMessage.getText().toString());
                Toast.makeText(context, "Event saved", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
}
