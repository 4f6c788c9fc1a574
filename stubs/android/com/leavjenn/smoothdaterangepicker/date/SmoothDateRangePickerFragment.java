// Stand-in for smoothdaterangepicker (com.leavjenn.smoothdaterangepicker), which can't be had here.
// Written from DialogRangeTime.showCustomDate: newInstance(OnDateRangeSetListener), then
// show(activity.getFragmentManager(), tag) on the framework fragment manager. The dialog shows a start
// and an end DatePicker and reports the range (months zero-based, as Calendar.MONTH) on OK.
package com.leavjenn.smoothdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Calendar;

/** A dialog that picks a date range. */
@SuppressWarnings("deprecation")
public class SmoothDateRangePickerFragment extends DialogFragment {

    /** Called with the picked range when the user confirms; the end is never before the start. */
    public interface OnDateRangeSetListener {
        void onDateRangeSet(SmoothDateRangePickerFragment view,
                int yearStart, int monthStart, int dayStart,
                int yearEnd, int monthEnd, int dayEnd);
    }

    private static final String STATE_START = "smooth_date_range_start";
    private static final String STATE_END = "smooth_date_range_end";

    private OnDateRangeSetListener listener;
    private DatePicker startPicker;
    private DatePicker endPicker;

    /** Framework fragments need a public no-argument constructor; use newInstance. */
    public SmoothDateRangePickerFragment() {
    }

    @NonNull
    public static SmoothDateRangePickerFragment newInstance(OnDateRangeSetListener listener) {
        SmoothDateRangePickerFragment fragment = new SmoothDateRangePickerFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Calendar today = Calendar.getInstance();
        startPicker = new DatePicker(context);
        endPicker = new DatePicker(context);
        init(startPicker, savedInstanceState == null ? null : savedInstanceState.getIntArray(STATE_START), today);
        init(endPicker, savedInstanceState == null ? null : savedInstanceState.getIntArray(STATE_END), today);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        column.setPadding(padding, padding, padding, 0);
        column.addView(label(context, "Từ ngày"));
        column.addView(startPicker);
        column.addView(label(context, "Đến ngày"));
        column.addView(endPicker);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);

        // The library lays out its own calendar views for the range, but this stub stacks two
        // platform DatePicker widgets in a plain AlertDialog with the platform OK and Cancel
        // labels.
        return new AlertDialog.Builder(context)
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliverRange();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (startPicker != null && endPicker != null) {
            outState.putIntArray(STATE_START, fields(startPicker));
            outState.putIntArray(STATE_END, fields(endPicker));
        }
    }

    private void deliverRange() {
        if (listener == null) {
            return;
        }
        int[] start = fields(startPicker);
        int[] end = fields(endPicker);
        if (compare(start, end) > 0) {
            int[] swap = start;
            start = end;
            end = swap;
        }
        listener.onDateRangeSet(this, start[0], start[1], start[2], end[0], end[1], end[2]);
    }

    private static void init(DatePicker picker, int[] saved, Calendar today) {
        if (saved != null && saved.length == 3) {
            picker.init(saved[0], saved[1], saved[2], null);
        } else {
            picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                    today.get(Calendar.DAY_OF_MONTH), null);
        }
    }

    /** Year, zero-based month, day of month. */
    private static int[] fields(DatePicker picker) {
        return new int[] {picker.getYear(), picker.getMonth(), picker.getDayOfMonth()};
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
