// Replacement for Android-PickerView (com.bigkoo.pickerview, not served): up to three linked option columns
// (the second column's list depends on the first's choice, the third's on both).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private final int[] selected;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, String title, String[] labels, int[] selected, OnOptionsSelectListener listener) {
        super(context, title);
        this.listener = listener;
        this.selected = selected;
        for (int i = 0; i < 3; i++) {
            pickers[i] = addColumn(labels[i], false);
            pickers[i].setOnValueChangedListener((p, old, now) -> update(pickers[1].getValue(), pickers[2].getValue()));
        }
        fill(pickers[0], null, 0);
        update(0, 0);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(pickers[0], options1, selected[0]);
        update(selected[1], selected[2]);
    }

    private void update(int want2, int want3) {
        int a = pickers[0].getValue();
        fill(pickers[1], at(options2, a), want2);
        fill(pickers[2], at(at(options3, a), pickers[1].getValue()), want3);
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i < list.size() ? list.get(i) : null;
    }

    private static void fill(NumberPicker picker, List<?> items, int want) {
        int n = items == null ? 0 : items.size();
        String[] names = new String[Math.max(n, 1)];
        names[0] = "";
        for (int i = 0; i < n; i++) names[i] = String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(0, Math.min(want, names.length - 1)));
        picker.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onConfirm(View v) {
        listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), v);
    }
}
