/*
 * Wraps a WeekStrip date picker in a fragment and reports the chosen date to the host activity.
 * getInstance stores the strip's start date as a serializable argument; onCreate reads it back and
 * onActivityCreated passes it to the strip and wires its clicks to the listener. onAttach requires
 * the host to implement OnFragmentInteractionListener and throws otherwise, and onDetach clears
 * the listener. The host can then move the selection by index or date, or read it back, and each
 * call delegates to the strip.
 */
package com.calteto.syrifen_kernel.ui.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.calteto.syrifen_kernel.R;
import com.calteto.syrifen_kernel.ui.customviews.WeekStrip;
import com.calteto.syrifen_kernel.ui.presenters.BasePresenter;

import java.util.GregorianCalendar;

public class WeekFragment extends BaseFragment {
    private static final String TAG = "WeekFragment";

    @BindView(R.id.weekstrip)
    WeekStrip weekStrip;


    private static final String ARG_START_TIME = "com.calteto.syrifen_kernel.START_TIME";
    /**
     * Read from the arguments in onCreate and handed to weekStrip.setUp in onActivityCreated.
     */
    private GregorianCalendar startTime;


    private OnFragmentInteractionListener listener;
    /**
     * GregorianCalendar is Serializable, so it can go straight into the Bundle.
     */
    public static Fragment getInstance(GregorianCalendar time){
        WeekFragment weekFragment = new WeekFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_START_TIME, time);
        weekFragment.setArguments(args);
        return weekFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = (GregorianCalendar) getArguments().getSerializable(ARG_START_TIME);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The strip is set up with the start date before the click listener is attached.
        weekStrip.setUp(startTime);
        // The lambda reads listener when a click happens, not when it is registered, so clicks go
        // to whatever host is attached at that time.
        weekStrip.setClickListener((date, position) -> listener.onDateSelected(date,position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_week_strip;
    }

    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void setSelectedIndex(int position) {

        // Delegates to the strip, so it can only be called after the views are bound.
        weekStrip.setupSelectedView(position);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context here is the host activity; any host that does not implement the interface
        // stops the attach with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }else{
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the detached host activity.
        listener = null;
    }

    /**
     * Implemented by the host activity to receive the selected date and its position in the strip.
     */
    public interface OnFragmentInteractionListener{
        public void onDateSelected(GregorianCalendar date, int position);
    }

    public void setSelectedDate(GregorianCalendar date) {
        weekStrip.setupSelectedView(date);
    }

    /**
     * Returns whatever date the strip currently reports as selected.
     */
    public GregorianCalendar getSelectedDate(){
        return weekStrip.getSelectedDate();
    }
}
