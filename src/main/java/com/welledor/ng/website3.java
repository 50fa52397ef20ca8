/*
 * Shows tutorial pages in a WebView that starts from a remote page, with a banner ad and a
 * floating action menu for videos, sharing and more apps. MyWebViewClient keeps every followed
 * link inside the same WebView and hands one video address off to VideoTutorial. On a load failure
 * it swaps in a blank page and shows a dialog that either restarts this screen or returns to
 * MainActivity. The back key walks the WebView history first and leaves for MainActivity only when
 * none remains. Each screen change calls overridePendingTransition right after startActivity or
 * finish so the slide animation applies.
 */
package com.welledor.ng;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sa90.materialarcmenu.ArcMenu;

public class website3 extends AppCompatActivity {
    ArcMenu arcMenuAndroid;
    final Context context = this;
    /**
     * Assigned once in onCreate and read later by MyWebViewClient and onBackPressed, so both rely
     * on onCreate having run first.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same web1 layout as the other tutorial screens, so every id looked up below
        // must exist there; findViewById returns null for a missing id and the next call on it
        // would throw.
        setContentView(R.layout.web1);
        AdView mAdView = findViewById(R.id.adView);
        // A plain AdRequest with no targeting; loadAd works asynchronously and onCreate carries on
        // without waiting.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        this.webView = findViewById(R.id.webView1);
        // Set before loadUrl so the first request's failure and link clicks already reach
        // MyWebViewClient.
        this.webView.setWebViewClient(new MyWebViewClient());
        // The start page is remote, so starting this screen offline with no cached copy goes
        // straight to the connection error dialog.
        String url = "http://studio.example/AnkaraTutorials/website3.html";
        this.webView.loadUrl(url);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Opens VideoTutorial and finishes this screen, so going back from the videos does not
        // come back here.
        findViewById(R.id.fab_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(website3.this.getApplicationContext(), VideoTutorial.class);
                website3.this.startActivity(intent);
                // overridePendingTransition only applies to the transition just requested, which
                // is why it sits between startActivity and finish.
                website3.this.slideOutTransition();
                website3.this.finish();
            }
        });
        findViewById(R.id.fab_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain offers the subject and message to any app that takes
                // plain text; createChooser asks the user every time rather than using a default
                // app.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Ankara Tutorials App for Android ");
                share.putExtra(Intent.EXTRA_TEXT, "Get Ankara Tutorials App on Google Play Store. Learn Ankara Bags,Shoes and Accessories making with ease! - https://play.google.com/store/apps/details?id=com.welledor.ng");
                website3.this.startActivity(Intent.createChooser(share, "Share with friends"));
            }
        });
        findViewById(R.id.fab_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(website3.this);
                // Opens the store search results in whatever app handles ACTION_VIEW for that URI.
                website3.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=Example Apps Studio")));
                dialog.dismiss();
            }
        });
        final FrameLayout frameLayout = findViewById(R.id.frame_layout);
        // Alpha 0 of 255 makes the overlay fully transparent until the menu expands.
        frameLayout.getBackground().setAlpha(0);
        final FloatingActionsMenu fabMenu = findViewById(R.id.fab_menu);
        // Dim the background while the menu is open; a touch on it closes the menu
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // 240 of 255 is about 94 percent opaque, nearly hiding the page while the menu is
                // open.
                frameLayout.getBackground().setAlpha(240);
                frameLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        fabMenu.collapse();
                        // Returning true marks the touch as handled, so it goes no further once it
                        // has closed the menu.
                        return true;
                    }
                });
            }

            @Override
            public void onMenuCollapsed() {
                frameLayout.getBackground().setAlpha(0);
                // Removing the listener lets touches on the transparent layer behave normally once
                // the menu is closed.
                frameLayout.setOnTouchListener(null);
            }
        });
        // 5242880 bytes = 5 × 1024 × 1024, so the application cache in the app's cache directory
        // is capped at 5 MiB.
        webView.getSettings().setAppCacheMaxSize(5242880L);
        webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The second setCacheMode replaces the first: LOAD_CACHE_ELSE_NETWORK uses any cached
        // copy, even expired, and goes to the network only without one; this is what lets a
        // previously visited remote page show again offline.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    /**
     * The new screen slides in from the right while the old one fades back; call right after
     * startActivity or finish.
     */
    protected void slideInTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_back);
    }

    /**
     * The opposite pairing: the new screen fades forward while the leaving one slides out to the
     * right.
     */
    protected void slideOutTransition() {
        overridePendingTransition(R.anim.fade_forward, R.anim.slide_out_right);
    }

    /**
     * Non-static inner class, so it can use website3.this for dialogs and intents and the shared
     * webView field.
     */
    public class MyWebViewClient extends WebViewClient {

        /**
         * Swaps the failed page for a blank one first, then asks the user how to continue.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Replace the default error page with a blank one
            String customErrorPageHtml = "<html><body bgcolor='#FFFFFF'></body></html>";
            // With no base64 encoding named, the markup string is loaded as it stands.
            view.loadData(customErrorPageHtml, "text/html", null);
            AlertDialog.Builder builder = new AlertDialog.Builder(website3.this);
            builder.setIcon(R.drawable.connect);
            // Not cancelable: back and outside taps are ignored, so the user must pick RECONNECT
            // or CLOSE.
            builder.setCancelable(false);
            builder.setTitle("CONNECTION ERROR");
            builder.setMessage("You have no internet connection");
            builder.setNegativeButton("RECONNECT", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // A fresh instance of this activity reruns onCreate and requests the remote
                    // start page again; if still offline with no cached copy, this dialog comes
                    // back.
                    Intent intent = new Intent(website3.this.getApplicationContext(), website3.class);
                    website3.this.startActivity(intent);
                    website3.this.finish();
                    // Shown through the application context, so the toast survives the finish just
                    // before it.
                    Toast.makeText(website3.this.getApplicationContext(), "Requires network connection", Toast.LENGTH_LONG).show();
                }
            });
            builder.setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // CLOSE returns to MainActivity and finishes this screen.
                    Intent intent = new Intent(website3.this.getApplicationContext(), MainActivity.class);
                    website3.this.startActivity(intent);
                    website3.this.slideOutTransition();
                    website3.this.finish();
                }
            });
            // Each failing load shows its own dialog, so several errors in a row can stack several
            // dialogs.
            builder.show();
        }

        /**
         * Returning true tells the WebView the app handled the link; both paths return true, and
         * the non-video path loads the URL into this same webView, so links never open an outside
         * browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The video URL starts VideoTutorial and finishes this activity without loading it here.
            if (url.equals("http://studio.example/ANKARA/VIDEOS")) {
                // Reached only by an exact string match; a trailing slash or query string on the
                // same address falls through to loadUrl.
                Intent intent = new Intent(website3.this.getApplicationContext(), VideoTutorial.class);
                website3.this.startActivity(intent);
                website3.this.slideInTransition();
                website3.this.finish();
                return true;
            }
            // Exact matches against distinct addresses, so at most one of the six toasts shows for
            // a given link.
            if (url.equals("http://studio.example/AnkaraTutorials/website3.html")) {
                // Only the six listed tutorial pages get the loading notice.
                Toast.makeText(website3.this, "Please wait ...loading", Toast.LENGTH_LONG).show();
            }
            if (url.equals("http://studio.example/AnkaraTutorials/website3i.html")) {
                Toast.makeText(website3.this, "Please wait ...loading", Toast.LENGTH_LONG).show();
            }
            if (url.equals("http://studio.example/AnkaraTutorials/website3ii.html")) {
                Toast.makeText(website3.this, "Please wait ...loading", Toast.LENGTH_LONG).show();
            }
            if (url.equals("http://studio.example/AnkaraTutorials/website3iii.html")) {
                Toast.makeText(website3.this, "Please wait ...loading", Toast.LENGTH_LONG).show();
            }
            if (url.equals("http://studio.example/AnkaraTutorials/website3iv.html")) {
                Toast.makeText(website3.this, "Please wait ...loading", Toast.LENGTH_LONG).show();
            }
            if (url.equals("http://studio.example/AnkaraTutorials/website3v.html")) {
                Toast.makeText(website3.this, "Please wait ...loading", Toast.LENGTH_LONG).show();
            }
            // Runs after any toast; the toast does not hold back the load.
            website3.this.webView.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // On the first page canGoBack is false, so back leaves for MainActivity; otherwise one
        // history step is undone and this screen stays.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            slideOutTransition();
            return;
        }
        // MainActivity is started explicitly instead of calling super, so back from the first page
        // always reaches the home screen.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        slideInTransition();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_main items show.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Separate ifs, but an item has one id, so at most one action runs; the call still falls
        // through to super.
        if (id == R.id.action_about) {
            About();
        }
        if (id == R.id.action_home) {
            Home();
        }
        if (id == R.id.action_rate) {
            Rate();
        }
        if (id == R.id.action_exit) {
            Exit();
        }
        if (id == R.id.action_policy) {
            Policy();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same destination as back with no history, but with the slide-out animation rather than
     * slide-in.
     */
    public void Home() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        slideOutTransition();
        finish();
    }

    /**
     * Because this screen finishes, back from policy does not return here.
     */
    public void Policy() {
        Intent intent = new Intent(getApplicationContext(), policy.class);
        startActivity(intent);
        slideOutTransition();
        finish();
    }

    /**
     * Nothing here dismisses it, so the dialog closes through its default back or outside-tap
     * handling.
     */
    public void About() {
        Dialog d = new Dialog(this);
        d.setContentView(R.layout.about);
        d.setTitle("About");
        d.show();
    }

    /**
     * Opens the app's store listing through ACTION_VIEW.
     */
    public void Rate() {
        Dialog dialog = new Dialog(this);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welledor.ng")));
        dialog.dismiss();
    }

    /**
     * Builds the exit dialog in code: a row of three link buttons, a thank-you text and an Exit
     * button. Only Exit finishes the activity; the link buttons just dismiss the dialog.
     */
    public void Exit() {
        // final so the listeners below can dismiss it.
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("If you love this App!");
        LinearLayout ll = new LinearLayout(this);
        // The buttons, text and Exit button stack top to bottom.
        ll.setOrientation(LinearLayout.VERTICAL);
        // A table with a single TableRow lays the three buttons out side by side.
        TableLayout tl = new TableLayout(this);
        TableRow tr1 = new TableRow(this);
        Button b1 = new Button(this);
        b1.setText("Rate 5 Star");
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                website3.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welledor.ng")));
                dialog.dismiss();
            }
        });
        tr1.addView(b1);
        Button b2 = new Button(this);
        b2.setText("Check Update");
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                website3.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welledor.ng")));
                dialog.dismiss();
            }
        });
        tr1.addView(b2);
        Button b3 = new Button(this);
        b3.setText("Contact Us");
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                website3.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example")));
                dialog.dismiss();
            }
        });
        tr1.addView(b3);
        tl.addView(tr1);
        ll.addView(tl);
        TextView tv = new TextView(this);
        tv.setText("This App was developed by Example Apps Studio.For those using this app, Thanks for your support");
        // Padding in pixels: 4 left, 0 top, 4 right and 10 bottom, spacing the text from the Exit
        // button.
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);
        Button b7 = new Button(this);
        b7.setText("Exit");
        b7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before finish so the dialog is not left on the window of an activity
                // that is going away.
                dialog.dismiss();
                website3.this.finish();
            }
        });
        ll.addView(b7);
        // The built tree becomes the content before show, so the dialog appears complete.
        dialog.setContentView(ll);
        dialog.show();
    }
}
