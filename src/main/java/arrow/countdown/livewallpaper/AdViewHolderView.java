package arrow.countdown.livewallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon and name views of one cross-promotion app in the launcher's grid.
 */
public class AdViewHolderView extends RecyclerView.ViewHolder {

    ImageView appicon;
    TextView appname;

    /**
     * Looks up both views once, when the holder is made, so binding a recycled row needs no new
     * lookups.
     */
    public AdViewHolderView(View itemView) {
        super(itemView);
        appicon = (ImageView) itemView.findViewById(R.id.appicon);
        appname = (TextView) itemView.findViewById(R.id.appname);
    }
}
