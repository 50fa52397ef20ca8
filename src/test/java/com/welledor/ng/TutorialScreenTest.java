/*
 * Runs every test once per tutorial screen, given that screen's class, the URL it must load first
 * and the page names its start page links to. open() builds a fresh activity before each test and
 * takes the WebViewClient from the shadow; the tests then call the client's callbacks, the
 * floating menu, the options menu and dialogs directly. Results are read back from Robolectric's
 * records of loaded URLs, started intents, toasts and dialogs, with nextStarted() turning the next
 * intent into a string.
 */
package com.welledor.ng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The tutorial screens' work, run on website1 and on website3. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TutorialScreenTest {
    /**
     * Base for the listed pages. website3 starts here, while website1 starts from a bundled asset
     * that links here.
     */
    private static final String PAGES = "http://studio.example/AnkaraTutorials/";
    private static final String VIDEOS = "http://studio.example/ANKARA/VIDEOS";
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.welledor.ng";

    /**
     * {0} labels each run with its screen class, so a failure shows which screen failed.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Each row holds the screen class, its start URL and its listed page names without .html.
        return Arrays.asList(
                new Object[] {website1.class, "file:///android_asset/ANKARA/website1.html",
                        new String[] {"website1", "website1i", "website1ii", "website1iii"}},
                new Object[] {website3.class, PAGES + "website3.html",
                        new String[] {"website3", "website3i", "website3ii", "website3iii", "website3iv", "website3v"}});
    }

    private final Class<? extends Activity> screen;
    private final String startPage;
    private final String[] listedPages;
    private Activity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;
    /**
     * The shadow records the client the screen set, so tests can call its callbacks as a page load
     * would.
     */
    private WebViewClient client;

    public TutorialScreenTest(Class<? extends Activity> screen, String startPage, String[] listedPages) {
        this.screen = screen;
        this.startPage = startPage;
        this.listedPages = listedPages;
    }

    @Before
    public void open() {
        activity = Robolectric.buildActivity(screen).setup().get();
        webView = activity.findViewById(R.id.webView1);
        shadowWebView = shadowOf(webView);
        client = shadowWebView.getWebViewClient();
    }

    /**
     * An explicit intent gives its class name, an implicit one its action and data joined by a
     * space, such as "android.intent.action.VIEW " + STORE. With no started activity
     * getNextStartedActivity returns null, and this throws NullPointerException.
     */
    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void showsItsStartPageWithJavaScript() throws Exception {
        assertEquals(startPage, shadowWebView.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Only website1 starts from an asset, so only its page can be read and checked for links
        // to every listed page and to the videos page.
        if (screen == website1.class) {
            try (InputStream in = activity.getAssets().open("ANKARA/website1.html")) {
                String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                for (String listed : listedPages) {
                    assertTrue(listed, page.contains("href=\"" + PAGES + listed + ".html\""));
                }
                assertTrue(page.contains("href=\"" + VIDEOS + "\""));
            }
        }
    }

    @Test
    public void listedPagesLoadWithTheirToastAndOthersWithout() {
        for (String listed : listedPages) {
            // Clears recorded toasts so each page sees only its own.
            ShadowToast.reset();
            // true means the client handled the URL itself; the last loaded URL shows it called
            // loadUrl.
            assertTrue(client.shouldOverrideUrlLoading(webView, PAGES + listed + ".html"));
            assertEquals(PAGES + listed + ".html", shadowWebView.getLastLoadedUrl());
            assertEquals("Please wait ...loading", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // website2 is listed by neither screen: it still loads in the view, but with no toast, and
        // the screen stays open.
        assertTrue(client.shouldOverrideUrlLoading(webView, PAGES + "website2.html"));
        assertEquals(PAGES + "website2.html", shadowWebView.getLastLoadedUrl());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void videosLinkOpensVideoTutorialAndFinishes() {
        client.shouldOverrideUrlLoading(webView, VIDEOS);
        assertEquals(VideoTutorial.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectionErrorShowsBlankPageAndDialog() {
        // A host lookup failure on the start page is the offline case; the client loads white HTML
        // over the page.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", startPage);
        assertTrue(shadowWebView.getLastLoadData().data.contains("bgcolor='#FFFFFF'"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("CONNECTION ERROR", shadowOf(dialog).getTitle());
        assertEquals(R.drawable.connect, shadowOf(dialog).getIconId());
        assertFalse(shadowOf(dialog).isCancelable());

        // Button clicks reach the dialog's listener through a posted message, so the main looper
        // is idled before checking. The negative button restarts this same screen, finishes the
        // current one and shows a toast.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getName(), nextStarted());
        assertTrue(activity.isFinishing());
        assertEquals("Requires network connection", ShadowToast.getTextOfLatestToast());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void floatingMenuDimsUntilATouchCollapsesIt() {
        FrameLayout frame = activity.findViewById(R.id.frame_layout);
        FloatingActionsMenu menu = activity.findViewById(R.id.fab_menu);
        // Alpha 0 means no dim; expanding the menu raises it to 240 of 255.
        assertEquals(0, frame.getBackground().getAlpha());
        activity.findViewById(R.id.fab_expand_menu_button).performClick();
        assertTrue(menu.isExpanded());
        assertEquals(240, frame.getBackground().getAlpha());

        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // The first touch on the dimmed frame is consumed, collapsing the menu and clearing the
        // dim. The same touch again returns false, so a collapsed frame lets touches through.
        assertTrue(frame.dispatchTouchEvent(touch));
        assertFalse(menu.isExpanded());
        assertEquals(0, frame.getBackground().getAlpha());
        assertFalse(frame.dispatchTouchEvent(touch));
    }

    @Test
    public void floatingMenuButtonsStartTheirIntents() {
        activity.findViewById(R.id.fab_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Ankara Tutorials App for Android ", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.welledor.ng"));

        activity.findViewById(R.id.fab_more).performClick();
        assertEquals("android.intent.action.VIEW https://play.google.com/store/search?q=Example Apps Studio", nextStarted());

        activity.findViewById(R.id.fab_videos).performClick();
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoTutorial.class.getName(), videos.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Building VideoTutorial from the recorded intent checks the screen that opens, not just
        // the intent.
        VideoTutorial tutorial = Robolectric.buildActivity(VideoTutorial.class, videos).setup().get();
        WebView videoView = tutorial.findViewById(R.id.videoView);
        assertEquals(VIDEOS, shadowOf(videoView).getLastLoadedUrl());
        assertTrue(videoView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backGoesThroughHistoryThenHome() {
        // The shadow WebView keeps page history only as a test pushes it, as page loads would.
        shadowWebView.pushEntryToHistory(startPage);
        shadowWebView.pushEntryToHistory(PAGES + "website2.html");
        // With two history entries back steps the WebView back once, starts nothing and keeps the
        // screen open.
        activity.onBackPressed();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // No page is left to go back to, so back opens MainActivity and finishes.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    /**
     * Fills a throwaway PopupMenu's menu through the screen's own onCreateOptionsMenu, so the ids
     * come from its menu resource, then selects an item as a tap would.
     */
    private void select(int item) {
        Menu menu = new PopupMenu(activity, webView).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(item));
    }

    @Test
    public void optionsMenuItemsDoTheirWork() {
        select(R.id.action_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(activity.getString(R.string.about_text), ((TextView) about.findViewById(R.id.about_text)).getText());

        select(R.id.action_home);
        assertEquals(MainActivity.class.getName(), nextStarted());
        select(R.id.action_rate);
        assertEquals("android.intent.action.VIEW " + STORE, nextStarted());
        select(R.id.action_policy);
        Intent policyIntent = shadowOf(activity).getNextStartedActivity();
        policy policyScreen = Robolectric.buildActivity(policy.class, policyIntent).setup().get();
        TextView text = policyScreen.findViewById(R.id.policy_text);
        assertEquals(activity.getString(R.string.policy_text), text.getText());
        assertTrue(text.isShown());
    }

    /**
     * findViewsWithText matches views whose text contains the given text, ignoring case, and the
     * first match is clicked; get(0) throws IndexOutOfBoundsException if nothing matches.
     */
    private static void click(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void exitDialogButtonsOpenTheirPagesAndExitFinishes() {
        select(R.id.action_exit);
        Dialog exit = ShadowDialog.getLatestDialog();
        click(exit, "Rate 5 Star");
        assertEquals("android.intent.action.VIEW " + STORE, nextStarted());
        click(exit, "Check Update");
        assertEquals("android.intent.action.VIEW " + STORE, nextStarted());
        click(exit, "Contact Us");
        assertEquals("android.intent.action.VIEW http://www.studio.example", nextStarted());
        // The three link buttons leave the screen open; only Exit finishes it.
        assertFalse(activity.isFinishing());
        click(exit, "Exit");
        assertTrue(activity.isFinishing());
    }
}
