/*
 * Checks the station info screen by starting the app for a station group with an intent, taking
 * the view of the fragment in the activity's content container and comparing the text of its
 * fields with expected values. For the majic95 group the heading is "ABOUT" and the school, with
 * the station below. For the syrifen group, given a station id extra, the heading is "ABOUT" and
 * the station, with the school below. The rules action must show only a "Rules" heading and the
 * passed description, with the contact fields and their labels gone.
 */
package com.calteto.syrifen_kernel.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.calteto.syrifen_kernel.AppTest;
import com.calteto.syrifen_kernel.R;

import org.junit.Test;

public class StationInfoFragmentTest extends AppTest {
    private View view;

    /**
     * open must run before text, because text reads from the view it stores; requireView throws if
     * the fragment has no view yet.
     */
    private void open(String stationGroup, android.content.Intent intent) {
        view = start(stationGroup, intent).getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStationWithTheSchoolAsHeading() {
        open("majic95", action("ACTION_STATION_INFO"));
        assertEquals("ABOUT North High", text(R.id.station_name));
        assertEquals("Majic 95", text(R.id.station_school_name));
        assertEquals("Hits", text(R.id.station_name_desc));
        assertEquals("(555) 123-4567", text(R.id.station_phone));
        assertEquals("dj@majic.example", text(R.id.station_email));
        // The website is expected as empty text here, and its visibility is not checked.
        assertEquals("", text(R.id.station_website));
    }

    @Test
    public void syrifenGroupShowsTheStationAsHeading() {
        open("syrifen", action("ACTION_STATION_INFO").putExtra("com.calteto.syrifen_kernel.ARG_STATION", "s2"));
        assertEquals("ABOUT Wave", text(R.id.station_name));
        assertEquals("South High", text(R.id.station_school_name));
        assertEquals("wave.example", text(R.id.station_website));
    }

    @Test
    public void rulesShowOnlyTheGivenText() {
        open("majic95", action("ACTION_RULES").putExtra("com.calteto.syrifen_kernel.ARG_DESCRIPTION", "Be kind"));
        assertEquals("Rules", text(R.id.station_name));
        assertEquals("Be kind", text(R.id.station_name_desc));
        for (int id : new int[]{R.id.station_school_name, R.id.station_phone, R.id.station_email, R.id.station_website,
                R.id.station_phone_lbl, R.id.station_email_lbl, R.id.station_website_lbl}) {
            // GONE, not INVISIBLE, is required, so these fields and labels take no space in the
            // layout.
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }
    }
}
