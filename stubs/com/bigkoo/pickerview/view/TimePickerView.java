// Replacement for Android-PickerView (com.bigkoo.pickerview, not served): a year/month/day picker; the chosen
// date is kept within the range given to the builder.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    private final NumberPicker year, month, day;

    public TimePickerView(Context context, String title, boolean cyclic, Calendar date, Calendar start, Calendar end,
                          OnTimeSelectListener listener) {
        super(context, title);
        this.listener = listener;
        this.start = start;
        this.end = end;
        year = addColumn("年", cyclic);
        month = addColumn("月", cyclic);
        day = addColumn("日", cyclic);
        Calendar c = date != null ? date : Calendar.getInstance();
        year.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
        year.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
        year.setValue(c.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(c.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        updateDays();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener days = (p, old, now) -> updateDays();
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Only the year column is held to the range in this stub, so months and days past a bound can
     * still be chosen, and 确定 then moves the date to the nearer bound; the library limits each
     * column to the range.
     */
    @Override
    protected void onConfirm(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        if (start != null && c.before(start)) c.setTimeInMillis(start.getTimeInMillis());
        if (end != null && c.after(end)) c.setTimeInMillis(end.getTimeInMillis());
        listener.onTimeSelect(c.getTime(), v);
    }
}
