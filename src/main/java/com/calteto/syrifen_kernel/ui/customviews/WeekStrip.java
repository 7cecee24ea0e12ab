/*
 * A horizontal row of seven equally wide day labels, built by setUp from a start date. days and
 * the child views share indices, and selectedIndex points into both. setupSelectedView marks and
 * tints one child, and getSelectedDate reads the day at that index. Taps go to the listener given
 * to setClickListener, which has to be set before the first tap.
 */
package com.calteto.syrifen_kernel.ui.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Seven days in a row, one of them selected.
 */
public class WeekStrip extends LinearLayout {
    /**
     * Parallel to the child views, so days.get(i) is the date child i shows.
     */
    private final List<GregorianCalendar> days = new ArrayList<>();
    /**
     * Index into days and the children. setUp resets it to 0.
     */
    private int selectedIndex;
    private OnDateClickListener clickListener;

    public interface OnDateClickListener {
        void onDateClick(GregorianCalendar date, int position);
    }

    public WeekStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows the seven days from start, the start day selected.
     */
    public void setUp(GregorianCalendar start) {
        // Clearing the views and the days together keeps their indices in step when setUp runs
        // again.
        removeAllViews();
        days.clear();
        for (int i = 0; i < 7; i++) {
            // Each day is a clone, so add changes neither the caller's start date nor the other
            // days.
            GregorianCalendar day = (GregorianCalendar) start.clone();
            // add rolls over month and year ends; for example, 30 December plus 3 gives 2 January.
            day.add(Calendar.DAY_OF_MONTH, i);
            days.add(day);
            TextView dayView = new TextView(getContext());
            dayView.setGravity(Gravity.CENTER);
            // %ta is the short weekday name, %n a line break, and %<te the same date's day of
            // month without padding, e.g. "Mon" above "5".
            dayView.setText(String.format("%ta%n%<te", day));
            // A final copy of i for the lambda, which may capture only effectively final locals.
            int position = i;
            dayView.setOnClickListener(view -> clickListener.onDateClick(day, position));
            // Width 0 with weight 1 splits the row evenly across the seven labels.
            addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setupSelectedView(0);
    }

    public void setClickListener(OnDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setupSelectedView(int position) {
        selectedIndex = position;
        for (int i = 0; i < getChildCount(); i++) {
            View dayView = getChildAt(i);
            // Every child is reset, so at most one stays marked. A position outside 0 to 6 marks
            // none, although selectedIndex still takes that value.
            dayView.setSelected(i == position);
            dayView.setBackgroundColor(i == position ? 0xFFBBDEFB : Color.TRANSPARENT);
        }
    }

    /**
     * Selects the given day when it is in the strip.
     */
    public void setupSelectedView(GregorianCalendar date) {
        // Compares year and day of year only, so the time of day is ignored. A date outside the
        // seven days changes nothing.
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).get(Calendar.YEAR) == date.get(Calendar.YEAR)
                    && days.get(i).get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                setupSelectedView(i);
            }
        }
    }

    public GregorianCalendar getSelectedDate() {
        // Works only after setUp; with days still empty, get throws IndexOutOfBoundsException.
        return days.get(selectedIndex);
    }
}
