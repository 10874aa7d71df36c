// Replacement for Android-PickerView (com.bigkoo.pickerview, not served): a dialog of wheel columns (NumberPicker)
// with a title and 取消/确定 buttons; 确定 hands the chosen values to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout columns;
    private final String title;
    private AlertDialog dialog;

    BasePickerView(Context context, String title) {
        this.context = context;
        this.title = title;
        columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
    }

    protected NumberPicker addColumn(String label, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(cyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(picker);
        if (!TextUtils.isEmpty(label)) {
            TextView tv = new TextView(context);
            tv.setText(label);
            columns.addView(tv);
        }
        return picker;
    }

    /** Shows the dialog; the argument (animated or not) makes no difference here. */
    public void show(boolean animate) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(columns)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> onConfirm(columns))
                    .create();
        }
        dialog.show();
    }

    protected abstract void onConfirm(View v);
}
