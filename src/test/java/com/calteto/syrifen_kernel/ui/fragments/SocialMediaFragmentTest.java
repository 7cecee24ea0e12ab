/*
 * Opens SocialMediaFragment through CircleMenuActionActivity for each network. It checks that each
 * network loads the station's profile page and that a station without that account shows the
 * coming-soon view instead. It also drives the WebView client's link handling: ordinary links stay
 * in the view, an intent link with a browser fallback loads that fallback, and one without a
 * fallback opens the store's market page. Finally it checks that a zoomed image overlays the
 * screen until tapped.
 */
package com.calteto.syrifen_kernel.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.calteto.syrifen_kernel.AppTest;
import com.calteto.syrifen_kernel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

public class SocialMediaFragmentTest extends AppTest {
    private SocialMediaFragment open(String network, String station) {
        // A null station leaves ARG_STATION unset in effect, so the activity falls back to
        // primary_station, which is s1.
        FragmentActivity activity = start("majic95", action(network).putExtra("com.calteto.syrifen_kernel.ARG_STATION", station));
        return (SocialMediaFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void eachNetworkLoadsTheStationsProfile() {
        // Each row holds the action, the station extra and the expected URL. The Instagram row
        // uses null to exercise the primary-station fallback.
        String[][] cases = {
                {"ACTION_INSTAGRAM", null, "https://www.instagram.com/majic95"},
                {"ACTION_FACEBOOK", "s1", "https://www.facebook.com/1095"},
                {"ACTION_TWITTER", "s2", "https://twitter.com/wave"}};
        for (String[] c : cases) {
            SocialMediaFragment fragment = open(c[0], c[1]);
            assertEquals(c[2], shadowOf(fragment.mSocialView).getLastLoadedUrl());
            // The coming-soon view stays hidden whenever an account exists.
            assertEquals(View.GONE, fragment.workInProgress.getVisibility());
        }
    }

    @Test
    public void missingAccountShowsComingSoon() {
        // s1 has no Twitter account, so SocialMediaPresenter calls displayComingSoon and no page
        // is loaded.
        SocialMediaFragment fragment = open("ACTION_TWITTER", "s1");
        assertEquals(View.VISIBLE, fragment.workInProgress.getVisibility());
        assertNull(shadowOf(fragment.mSocialView).getLastLoadedUrl());
    }

    @Test
    public void linksFollowTheRules() throws Exception {
        SocialMediaFragment fragment = open("ACTION_INSTAGRAM", "s1");
        WebView web = fragment.mSocialView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A false return leaves an ordinary web link for the WebView to load itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.instagram.com/p/1"));

        String app = "intent://open#Intent;scheme=app;package=com.example.app;";
        // The escaped browser_fallback_url is decoded and loaded in the WebView in place of the
        // intent link.
        assertTrue(client.shouldOverrideUrlLoading(web, app + "S.browser_fallback_url=https%3A%2F%2Fexample.org%2F;end"));
        assertEquals("https://example.org/", shadowOf(web).getLastLoadedUrl());

        ComponentName store = new ComponentName("com.example.store", "Store");
        ShadowPackageManager packageManager = shadowOf(fragment.requireActivity().getPackageManager());
        packageManager.addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        packageManager.addIntentFilterForActivity(store, market);
        // Without a fallback, the package from the intent link is sent to the store's details page
        // as a started activity.
        assertTrue(client.shouldOverrideUrlLoading(web, app + "end"));
        assertEquals("market://details?id=com.example.app",
                shadowOf(fragment.requireActivity()).getNextStartedActivity().getDataString());
    }

    @Test
    public void zoomShowsTheThumbEnlargedUntilTapped() {
        SocialMediaFragment fragment = open("ACTION_INSTAGRAM", "s1");
        ImageView thumb = new ImageView(fragment.requireContext());
        thumb.setImageResource(R.mipmap.ic_launcher);
        fragment.zoomImageFromThumb(thumb);
        ViewGroup content = fragment.requireActivity().findViewById(android.R.id.content);
        // The overlay is the content view's last child, added above the fragment's own view.
        ImageView expanded = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertSame(thumb.getDrawable(), expanded.getDrawable());
        // Tapping the overlay must detach it from its parent.
        expanded.performClick();
        assertNull(expanded.getParent());
    }
}
