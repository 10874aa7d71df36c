// Replacement for Android-PickerView (com.bigkoo.pickerview, not served): the options picker's answer, one index a column.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
