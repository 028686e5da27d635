/*
 * Reuses or inflates the given row layout, then sets the style name in a typeface built from its
 * asset font file and checks the row's radio only where the position equals the saved style pref.
 */
package arrow.countdown.livewallpaper.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import arrow.countdown.livewallpaper.R;
import arrow.countdown.livewallpaper.data.TextStyleItem;
import arrow.countdown.livewallpaper.util.CommonPref;

import java.util.ArrayList;

/**
 * Shows each text style's name in its own font and marks the saved one.
 */
public class ListViewAdapter extends ArrayAdapter<TextStyleItem> {

	private final int layout;

	public ListViewAdapter(Context context, int layout, ArrayList<TextStyleItem> items) {
		super(context, layout, items);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
		TextStyleItem item = getItem(position);
		// The saved text-style pref is thus a list position: row 3 is checked when the pref is 3.
		TextView txtTextStyleName = (TextView) view.findViewById(R.id.txtTextStyleName);
		txtTextStyleName.setText(item.getTextStyleName());
		// Loads "fonts/" plus the item's value from assets on each call.
		txtTextStyleName.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + item.getTextStyleValue()));
		((RadioButton) view.findViewById(R.id.radioTextStyle)).setChecked(position == CommonPref.getTextStylePref(getContext()));
		return view;
	}
}
