/*
 * Shows the policy page in a WebView and hides the loading spinner once the page reports full
 * progress.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The privacy policy page, in a WebView, with a spinner until it has loaded.
 */
public class Privacy_Policy extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebView webview = (WebView) findViewById(R.id.webView);
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Only the 100 percent report hides it, so a page that never finishes loading
                // leaves the spinner showing.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // The test reads this exact address back as the WebView's last loaded URL.
        webview.loadUrl("https://www.grammar-apps.example/privacy.php");
    }
}
