/* Keeps the app alive when the WebView's render process is gone, and loads the page again. */
package webview;

import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.getcapacitor.WebViewListener;
import com.zennonor.app.MainActivity;

public class RenderProcessCrashListener extends WebViewListener {
    private final MainActivity activity;

    public RenderProcessCrashListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        Log.w("MainActivity", "WebView render process gone; reloading");
        activity.getBridge().reload();
        return true;
    }
}
