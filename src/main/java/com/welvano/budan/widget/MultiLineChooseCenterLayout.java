/*
 * Passes centered = true to the package-private constructor, so arrange splits each row's spare
 * width evenly on both sides.
 */
package com.welvano.budan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MultiLineChooseLayout whose rows are centred.
 */
public class MultiLineChooseCenterLayout extends MultiLineChooseLayout {
    public MultiLineChooseCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
