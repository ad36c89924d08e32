/*
 * Builds a bottom dialog of five NumberPicker wheels once, in the constructor, and keeps the
 * chosen time in selectedCalendar. A wheel change writes its field there and calls refresh, which
 * clamps the time into start..end and resets every wheel's bounds and value from it. show seeds
 * the time and refreshes. Confirm rebuilds the time from the wheels before handing it on. When the
 * bounds do not parse or are not in order, canAccess is false, and show and showSpecificTime
 * return at once while setIsLoop skips its refresh.
 */
package com.zenteto.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.zenteto.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with wheels for year, month, day and (if shown) hour and minute, limited to the
 * range from start to end ("yyyy-MM-dd HH:mm"). Confirm hands the chosen time to the ResultHandler
 * in the same format.
 */
public class CustomDatePicker {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private final Calendar selectedCalendar = Calendar.getInstance();
    /**
     * True only when both bounds parsed and start is strictly before end; equal bounds count as
     * invalid.
     */
    private boolean canAccess;
    private boolean isLoop = true;
    private Dialog datePickerDialog;
    private NumberPicker yearPv, monthPv, dayPv, hourPv, minutePv;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        try {
            // A null string makes parse throw NullPointerException, which is caught like a parse
            // failure.
            startCalendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(startDate));
            endCalendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(endDate));
            canAccess = startCalendar.before(endCalendar);
        } catch (ParseException | NullPointerException e) {
            canAccess = false;
        }
        initDialog(context);
    }

    private void initDialog(Context context) {
        datePickerDialog = new Dialog(context, R.style.CommonDialogTheme);
        datePickerDialog.setCancelable(true);
        datePickerDialog.setContentView(R.layout.dialog_custom_date_picker);
        Window window = datePickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        yearPv = datePickerDialog.findViewById(R.id.year_pv);
        monthPv = datePickerDialog.findViewById(R.id.month_pv);
        dayPv = datePickerDialog.findViewById(R.id.day_pv);
        hourPv = datePickerDialog.findViewById(R.id.hour_pv);
        minutePv = datePickerDialog.findViewById(R.id.minute_pv);
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> {
            // The picker's identity picks the Calendar field; anything not matched earlier is
            // taken as the minute wheel.
            int field = picker == yearPv ? Calendar.YEAR : picker == monthPv ? Calendar.MONTH
                    : picker == dayPv ? Calendar.DAY_OF_MONTH : picker == hourPv ? Calendar.HOUR_OF_DAY : Calendar.MINUTE;
            if (field == Calendar.MONTH) {
                // The month wheel shows 1 to 12 while Calendar.MONTH runs 0 to 11.
                newVal = newVal - 1;
            }
            if (field == Calendar.YEAR || field == Calendar.MONTH) {
                // Keep the day inside the new month before switching to it.
                selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
                selectedCalendar.set(field, newVal);
                // E.g. moving from day 31 to February 2021: the day is set to 1, the month is set,
                // the max is 28, so the day becomes 28 instead of rolling over into March.
                int max = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPv.getValue(), max));
            } else {
                // Day, hour and minute values come from wheels already bounded by refresh, so they
                // are set as they are.
                selectedCalendar.set(field, newVal);
            }
            // Changing a higher field can shift the allowed range of every wheel below it, so all
            // wheels are rebuilt.
            refresh();
        };
        yearPv.setOnValueChangedListener(listener);
        monthPv.setOnValueChangedListener(listener);
        dayPv.setOnValueChangedListener(listener);
        hourPv.setOnValueChangedListener(listener);
        minutePv.setOnValueChangedListener(listener);
        datePickerDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> datePickerDialog.dismiss());
        datePickerDialog.findViewById(R.id.tv_select).setOnClickListener(v -> {
            // The time shown on the wheels, the day kept inside its month and the whole in range.
            selectedCalendar.set(yearPv.getValue(), monthPv.getValue() - 1, 1, hourPv.getValue(), minutePv.getValue());
            selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPv.getValue(), selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            refresh();
            // The handler is called before the dialog closes, with the clamped time in FORMAT.
            handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selectedCalendar.getTime()));
            datePickerDialog.dismiss();
        });
    }

    /**
     * Opens the dialog at time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"), moved into the range; does
     * nothing when the range given to the constructor was not valid.
     */
    public void show(String time) {
        if (!canAccess) {
            return;
        }
        // Start is the fallback when time parses in neither format.
        selectedCalendar.setTime(startCalendar.getTime());
        // The full format is tried first, since the date-only pattern would also accept the date
        // part of a full string. A date-only time opens at midnight.
        for (String format : new String[]{FORMAT, DATE_FORMAT}) {
            try {
                selectedCalendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(time));
                break;
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        if (selectedCalendar.before(startCalendar)) {
            selectedCalendar.setTime(startCalendar.getTime());
        } else if (selectedCalendar.after(endCalendar)) {
            selectedCalendar.setTime(endCalendar.getTime());
        }
        refresh();
        datePickerDialog.show();
    }

    /**
     * Shows or hides the hour and minute wheels.
     */
    public void showSpecificTime(boolean show) {
        if (!canAccess) {
            return;
        }
        // Hidden wheels still take part in refresh, and confirm still reads their values.
        hourPv.setVisibility(show ? View.VISIBLE : View.GONE);
        minutePv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the wheels wrap around at their ends.
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        if (canAccess) {
            refresh();
        }
    }

    /**
     * Sets each wheel's range from the fields above it, clamping the chosen time into the range.
     */
    private void refresh() {
        if (selectedCalendar.before(startCalendar)) {
            selectedCalendar.setTime(startCalendar.getTime());
        } else if (selectedCalendar.after(endCalendar)) {
            selectedCalendar.setTime(endCalendar.getTime());
        }
        // A lower field is bounded by start or end only while every field above it equals that
        // bound's value.
        boolean atStart = true;
        boolean atEnd = true;
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        NumberPicker[] pickers = {yearPv, monthPv, dayPv, hourPv, minutePv};
        for (int i = 0; i < fields.length; i++) {
            int field = fields[i];
            // E.g. start 2020-03-15 10:00, end 2021-06-20 18:00, time 2020-05-10. The year runs
            // 2020..2021 and equals start's. So the month runs from 3 (start's 2 plus 1) to 12
            // (actual max 11 plus 1). Month 5 differs from start's, so the day runs 1..31 and
            // atStart stays false from then on. atEnd was already false after the year.
            int min = atStart ? startCalendar.get(field) : selectedCalendar.getActualMinimum(field);
            int max = atEnd ? endCalendar.get(field) : selectedCalendar.getActualMaximum(field);
            int value = selectedCalendar.get(field);
            int offset = field == Calendar.MONTH ? 1 : 0;
            NumberPicker picker = pickers[i];
            // Setting a smaller max first would clamp the old value, so widen, then narrow.
            picker.setMinValue(0);
            picker.setMaxValue(Integer.MAX_VALUE / 2);
            picker.setValue(value + offset);
            picker.setMinValue(min + offset);
            picker.setMaxValue(max + offset);
            picker.setWrapSelectorWheel(isLoop);
            atStart = atStart && value == min;
            atEnd = atEnd && value == max;
        }
    }
}
