/*
 * Shows one fixed video page in a WebView with JavaScript on. The plain WebViewClient, set before
 * loading, keeps links the page follows inside this view instead of handing them to a browser app.
 */
package com.welledor.ng;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VideoTutorial extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video);
        WebView webView = findViewById(R.id.videoView);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://studio.example/ANKARA/VIDEOS");
    }
}
