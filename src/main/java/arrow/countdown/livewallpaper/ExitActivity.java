package arrow.countdown.livewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import arrow.countdown.livewallpaper.TapToStartActivity.AdData;

import com.squareup.picasso.Picasso;

/**
 * Shown on Back from the launcher: lists the exit apps and asks whether to exit. Yes closes the
 * launcher through its ACTION_CLOSE receiver.
 */
public class ExitActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exitactivity);

        findViewById(R.id.btnYes).setOnClickListener(this);
        findViewById(R.id.btnNo).setOnClickListener(this);

        ListView listExitApps = (ListView) findViewById(R.id.listExitApps);
        // getView reuses convertView when one is given and refills all three fields, so a recycled
        // row shows no stale data; Picasso loads the icon into the row's ImageView.
        listExitApps.setAdapter(new ArrayAdapter<AdData>(this, R.layout.listitem_exitapp, AdData.getArrAdDataExit()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.listitem_exitapp, parent, false);
                AdData adData = getItem(position);
                Picasso.with(ExitActivity.this).load(adData.getApp_icon()).into((ImageView) view.findViewById(R.id.imgAppIcon));
                ((TextView) view.findViewById(R.id.txtAppName)).setText(adData.getApp_name());
                ((TextView) view.findViewById(R.id.txtAppDesc)).setText(adData.getApp_desc());
                return view;
            }
        });
        listExitApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is the row's index in the list from getArrAdDataExit(), read again
                // here rather than taken from the adapter.
                String packagename = AdData.getArrAdDataExit().get(i).getPackage_name();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnYes:
                // The broadcast goes out first, and then this screen closes itself as well.
                sendBroadcast(new Intent(TapToStartActivity.ACTION_CLOSE));
                finish();
                break;
            case R.id.btnNo:
                // No only closes this screen, so the user stays in the launcher.
                finish();
                break;
        }
    }
}
