/*
 * Drives the shortcut dialog that LoadingActivity shows after a good load. By default it names the
 * primary station and highlights the app icon side. It highlights the station side once
 * shortcut_station matches the station's name. A logo tap downloads the logo, pins one shortcut to
 * LoadingActivity and saves the choice, but a failed download pins and saves nothing. "Not now"
 * removes the dialog.
 */
package com.calteto.syrifen_kernel.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calteto.syrifen_kernel.AppTest;
import com.calteto.syrifen_kernel.R;
import com.calteto.syrifen_kernel.managers.PreferencesManager;
import com.calteto.syrifen_kernel.ui.activities.LoadingActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PrimaryStationShortcutDialogTest extends AppTest {
    /**
     * Expected fill colour of the highlighted selector.
     */
    private static final int BLUE = 0xFF2196F3;
    /**
     * Expected fill colour of the selector that is not highlighted.
     */
    private static final int GRAY = 0xFFBDBDBD;
    private final SharedPreferences preferences = PreferencesManager.getSharedPreferences(RuntimeEnvironment.getApplication());

    private static View dialogView(LoadingActivity activity) {
        // Finds the dialog by the tag LoadingActivity shows it with and returns its view, failing
        // if either is absent.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("primary_station_shortcut")).requireView();
    }

    /**
     * The highlighted selector must be BLUE with its marker visible, and the other selector GRAY
     * with its marker gone.
     */
    private static void assertHighlighted(View view, int highlighted, int marker, int other, int otherMarker) {
        assertEquals(BLUE, ((GradientDrawable) view.findViewById(highlighted).getBackground()).getColor().getDefaultColor());
        assertEquals(GRAY, ((GradientDrawable) view.findViewById(other).getBackground()).getColor().getDefaultColor());
        assertEquals(View.VISIBLE, view.findViewById(marker).getVisibility());
        assertEquals(View.GONE, view.findViewById(otherMarker).getVisibility());
    }

    /**
     * Taps the logo, then idles the main looper so the work the click posts finishes before the
     * pinned shortcuts are read.
     */
    private List<ShortcutInfo> tapLogo(LoadingActivity activity) {
        dialogView(activity).findViewById(R.id.primary_station_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    @Test
    public void namesThePrimaryStationAndHighlightsTheAppIcon() {
        View view = dialogView(launch("majic95"));
        // The title carries the name of the primary station s1, taken from the canned answer.
        assertEquals("Put Majic 95 on your home screen", ((TextView) view.findViewById(R.id.select_station_tv)).getText().toString());
        // With no shortcut_station saved, the left, app icon side is the current one.
        assertHighlighted(view, R.id.left_selector, R.id.current_hs_icon_left, R.id.right_selector, R.id.current_hs_icon_right);
    }

    @Test
    public void highlightsTheStationWhenItIsTheCurrentShortcut() {
        // Saving the first station's name as the current shortcut, before launch, moves the
        // highlight to the right side.
        preferences.edit().putString("shortcut_station", "Majic 95").apply();
        View view = dialogView(launch("majic95"));
        assertHighlighted(view, R.id.right_selector, R.id.current_hs_icon_right, R.id.left_selector, R.id.current_hs_icon_left);
    }

    @Test
    public void tapOnTheLogoPinsAShortcutToTheLauncher() {
        LoadingActivity activity = launch("majic95");
        List<ShortcutInfo> pinned = tapLogo(activity);
        // Exactly one shortcut gets pinned, and it launches LoadingActivity.
        assertEquals(1, pinned.size());
        assertEquals(LoadingActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
        // The downloaded logo is saved in the app's files directory, named after the station with
        // a .png ending.
        assertTrue(new File(activity.getFilesDir(), "Majic 95.png").exists());
        // The station name is saved as the current shortcut, which the highlight test reads back.
        assertEquals("Majic 95", preferences.getString("shortcut_station", null));
    }

    @Test
    public void failedLogoDownloadPinsNothing() {
        // A 404 for the logo; the users request is unaffected, because only non-user paths use
        // logoCode.
        logoCode = 404;
        assertTrue(tapLogo(launch("majic95")).isEmpty());
        assertNull(preferences.getString("shortcut_station", null));
    }

    @Test
    public void notNowDismisses() {
        LoadingActivity activity = launch("majic95");
        // After idling, the dialog fragment must be gone from the manager.
        dialogView(activity).findViewById(R.id.not_now_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("primary_station_shortcut"));
    }
}
