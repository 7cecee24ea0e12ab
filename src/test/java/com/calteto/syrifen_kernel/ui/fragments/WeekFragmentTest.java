/*
 * Checks the seven-day strip of the schedule screen. After starting the app on the schedule
 * action, it finds the WeekFragment in the content container and the strip view, then selects a
 * day either by a tap or through setSelectedDate. assertSelected requires exactly seven children,
 * with only the child at the given offset from today selected. It also requires the fragment's
 * selected date to fall on that day of the month. A last test adds the fragment to a loading
 * screen and expects the commit to fail with a RuntimeException.
 */
package com.calteto.syrifen_kernel.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.calteto.syrifen_kernel.AppTest;
import com.calteto.syrifen_kernel.R;
import com.calteto.syrifen_kernel.ui.activities.LoadingActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class WeekFragmentTest extends AppTest {
    private ViewGroup strip;
    private WeekFragment fragment;

    private void open() {
        FragmentActivity activity = start("majic95", action("ACTION_SCHEDULE"));
        fragment = (WeekFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        strip = activity.findViewById(R.id.weekstrip);
    }

    private void assertSelected(int position) {
        assertEquals(7, strip.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(i == position, strip.getChildAt(i).isSelected());
        }
        // Only DATE, the day of the month, is compared: on the 30th of a 31-day month, position 3
        // expects 2.
        GregorianCalendar day = new GregorianCalendar();
        day.add(Calendar.DAY_OF_MONTH, position);
        assertEquals(day.get(Calendar.DATE), fragment.getSelectedDate().get(Calendar.DATE));
    }

    @Test
    public void tapOnADaySelectsItThroughTheHost() {
        open();
        assertSelected(0);
        strip.getChildAt(3).performClick();
        assertSelected(3);
    }

    @Test
    public void setSelectedDateSelectsTheGivenDay() {
        open();
        GregorianCalendar day = new GregorianCalendar();
        day.add(Calendar.DAY_OF_MONTH, 5);
        fragment.setSelectedDate(day);
        assertSelected(5);
    }

    @Test
    public void hostWithoutTheListenerFails() {
        LoadingActivity activity = launch("majic95");
        // commitNow attaches the fragment at once, so the exception comes up inside assertThrows
        // instead of on a later pass of the main looper.
        assertThrows(RuntimeException.class, () -> activity.getSupportFragmentManager().beginTransaction()
                .add(WeekFragment.getInstance(new GregorianCalendar()), "week").commitNow());
    }
}
