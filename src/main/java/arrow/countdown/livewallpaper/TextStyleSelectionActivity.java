/*
 * Lets the user pick a font from a fixed list: parallel label and file-name arrays become
 * TextStyleItem rows shown by ListViewAdapter, and tapping a row saves its index through
 * CommonPref and redraws the list. A banner ad is added only when arrowconst.isActive_adMob is
 * set, and the back button finishes the screen.
 */
package arrow.countdown.livewallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import arrow.countdown.livewallpaper.adapter.ListViewAdapter;
import arrow.countdown.livewallpaper.data.TextStyleItem;
import arrow.countdown.livewallpaper.util.CommonPref;
import arrow.countdown.livewallpaper.util.CommonUtility;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TextStyleSelectionActivity extends Activity implements View.OnClickListener{

    TextView txtActionBarTitle;
    Button btnBack;
    ListView listView;
    private Context context;
    TextView txtDescription;
    /**
     * Parallel to textStyleValue by index; both hold 12 entries, and the saved preference is an
     * index, so reordering either array changes what stored choices mean.
     */
    private final String[] textStyleLables = {"Andlso","Baskvill","BelloPro","Bradhitc","BrushScriptStd","Comic","Forte","HoboStd","Maturasc","MinionPro","Scriptbl","TempSitc"};
    private final String[] textStyleValue = {"Andlso.ttf","Baskvill.ttf","BelloPro.ttf","Bradhitc.ttf","BrushScriptStd.otf","Comic.ttf","Forte.ttf","HoboStd.otf","Maturasc.ttf","MinionPro.otf","Scriptbl.ttf","TempSitc.ttf"};
    ArrayList<TextStyleItem> listArray = new ArrayList<TextStyleItem>();
    ListViewAdapter listViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.textstyleselectionactivity);
        context = this;
        if (arrowconst.isActive_adMob) {
            // Any failure while setting up the banner is swallowed so the screen still opens
            // without it.
            try {
                final AdView mAdview = new AdView(this);
                mAdview.setAdSize(AdSize.SMART_BANNER);
                mAdview.setAdUnitId(arrowconst.BANNER_AD_PUB_ID);
                RelativeLayout adView = (RelativeLayout) this.findViewById(R.id.adView);
                adView.addView(mAdview);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdview.loadAd(adRequest);

            } catch (Exception e) {

            }
        }
        setContent();
    }

    private void setContent()
    {
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        txtDescription = (TextView) findViewById(R.id.txtDescription);
        Typeface typeface = CommonUtility.getAppTypeface(context);
        txtActionBarTitle.setTypeface(typeface);
        txtDescription.setTypeface(typeface);
        // Bounded by the label count, so textStyleValue must be at least as long as
        // textStyleLables.
        for(int i=0;i<textStyleLables.length;i++) {
            listArray.add(new TextStyleItem(textStyleLables[i], textStyleValue[i]));
        }
        listView = (ListView)findViewById(R.id.listView1);
        listViewAdapter = new ListViewAdapter(this,R.layout.listitem_textstyle,listArray);
        listView.setAdapter(listViewAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Stores the row position, for example tapping the fourth row saves 3, which pairs
                // with "Bradhitc.ttf"; notifyDataSetChanged then rebinds the rows so they can
                // reflect the new preference.
                CommonPref.setTextStylePref(context,i);
                listViewAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
            finish();
                break;
        }
    }
}
