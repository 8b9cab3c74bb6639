/*
 * Shows the page at AppInfo.privacyPolicyUrl in a WebView with JavaScript on, keeps http and https
 * navigation inside the view and shows load errors as short toasts. Back closes the activity
 * directly.
 */
package dralelio.castscreentv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    public WebView webView;
    /**
     * Back finishes at once instead of stepping back through pages the WebView has visited.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            // Shows the WebView's error description as a short toast and leaves the page as it is.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            // http and https links load inside the WebView. Any other scheme is handed to the
            // system as a VIEW intent; if no app takes it, the tap does nothing.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    WebActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
        webView.loadUrl(AppInfo.privacyPolicyUrl);

    }

    /**
     * Asks the runtime for a garbage collection before the normal teardown; the runtime treats
     * this only as a hint.
     */
    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }
}
