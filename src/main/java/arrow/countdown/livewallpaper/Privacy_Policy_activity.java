/*
 * Fills the whole screen with a WebView created in code and loads the policy page into it, with no
 * title bar.
 */
package arrow.countdown.livewallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * Shows the privacy policy page that the launcher's link names.
 */
public class Privacy_Policy_activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The WebView is the content view itself; no layout file is inflated.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("http://policy.sample-host.example/privacy.html");
    }
}
