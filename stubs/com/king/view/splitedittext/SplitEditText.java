// Replacement for SplitEditText (com.king.view.splitedittext, not served): the box for a verification code,
// here a plain EditText taking up to six digits.
package com.king.view.splitedittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class SplitEditText extends EditText {
    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
}
