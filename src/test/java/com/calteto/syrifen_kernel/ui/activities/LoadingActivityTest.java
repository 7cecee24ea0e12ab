/*
 * Checks the application start and LoadingActivity's load against the local server. A good answer
 * must store both stations, pick the first as primary, keep a primary that was already saved, and
 * show the shortcut dialog. Both an HTTP error and a non-JSON body must instead show the failure
 * toast and no dialog.
 */
package com.calteto.syrifen_kernel.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import com.calteto.syrifen_kernel.AppTest;
import com.calteto.syrifen_kernel.LibCore;
import com.calteto.syrifen_kernel.managers.PreferencesManager;
import com.calteto.syrifen_kernel.managers.RealmManager;
import com.calteto.syrifen_kernel.ui.fragments.PrimaryStationShortcutDialogActivity;
import com.syrifen.syrifen.BuildConfig;
import com.syrifen.syrifen.SyriFenApplication;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoadingActivityTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startStoresTheStationsAndOffersThePrimaryStationsShortcut() throws Exception {
        // These checks run before launch and so see only what the application set up on start: its
        // own class, LibCore pointing at the build's end point, and the radio channel.
        assertTrue(app instanceof SyriFenApplication);
        assertEquals(BuildConfig.API_END_POINT, LibCore.getCore().getApiEndPoint());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("radio"));

        LoadingActivity activity = launch("majic95");

        // The first recorded request is the loader's, carrying the station group given to launch.
        assertEquals("/api/users?station_group=majic95", server.takeRequest().getPath());
        // Reads the second station back from Realm, proving both stations were stored and not just
        // the first.
        assertEquals("Wave", RealmManager.realmManager().getStationById("s2").getAttributes().getStationName());
        // With nothing saved before, the first station in the answer, s1, becomes primary.
        assertEquals("s1", PreferencesManager.getSharedPreferences(app).getString("primary_station", null));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("primary_station_shortcut")
                instanceof PrimaryStationShortcutDialogActivity);
    }

    @Test
    public void savedPrimaryStationIsKept() {
        PreferencesManager.getSharedPreferences(app).edit().putString("primary_station", "s2").apply();
        launch("majic95");
        // s2 survives the load, although s1 comes first in the answer.
        assertEquals("s2", PreferencesManager.getSharedPreferences(app).getString("primary_station", null));
    }

    @Test
    public void failedLoadSaysSoAndShowsNoDialog() {
        // A 500 status fails isSuccessful and "<html>" fails the Gson parse. Both paths return
        // null and must stop before the dialog.
        for (MockResponse failure : new MockResponse[]{new MockResponse().setResponseCode(500), new MockResponse().setBody("<html>")}) {
            users = failure;
            LoadingActivity activity = launch("majic95");
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("primary_station_shortcut"));
        }
        // One toast per failed launch, two in all, with the load_failed text each time.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Could not load the stations", ShadowToast.getTextOfLatestToast());
    }
}
