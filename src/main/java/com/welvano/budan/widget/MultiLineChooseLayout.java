/*
 * setList rebuilds the children as one TextView per name and clears the selection. selected holds
 * child indexes, and paint recolours every child from it after each change. onMeasure calls
 * arrange to total the rows' height, and onLayout calls it again to place the children, so both
 * walk the same rows. The child index doubles as the item index, which is how names are read back
 * through getChildAt.
 */
package com.welvano.budan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welvano.budan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags in rows that wrap. A tap selects a tag and reports it to the listener. With
 * style="@style/MultiChoose" in the layout several tags can be selected and a second tap unselects
 * one; otherwise (style="@style/SingleChoose") selecting a tag unselects the others.
 */
public class MultiLineChooseLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int index, String name);
    }

    /**
     * Read once from the style attribute at construction and fixed after that.
     */
    private final boolean multiChoose;
    private final boolean centered;
    private final int spacing;
    /**
     * Child indexes in tap order, not list order; getAllItemSelectedIndex puts them in order by
     * walking the children.
     */
    private final List<Integer> selected = new ArrayList<>();
    private OnItemClickListener listener;

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    MultiLineChooseLayout(Context context, AttributeSet attrs, boolean centered) {
        super(context, attrs);
        // Only the style set on the view tag in the layout counts. A view built in code with null
        // attrs is single choice.
        multiChoose = attrs != null && attrs.getStyleAttribute() == R.style.MultiChoose;
        this.centered = centered;
        spacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> names) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(names.get(i));
            // Horizontal padding is 1.5 spacing and vertical 0.5 spacing; with spacing at 10 dp
            // that is 15 dp and 5 dp.
            tv.setPadding(spacing * 3 / 2, spacing / 2, spacing * 3 / 2, spacing / 2);
            // index is a final copy of i, so each lambda keeps its own position.
            tv.setOnClickListener(v -> onItemClick(index));
            addView(tv);
        }
        paint();
    }

    private void onItemClick(int index) {
        // In single mode, tapping the selected tag keeps it selected; the listener is still told
        // below.
        if (selected.contains(index)) {
            if (multiChoose) selected.remove(Integer.valueOf(index));
        } else {
            // Single mode empties the list first, so at most one index remains.
            if (!multiChoose) selected.clear();
            selected.add(index);
        }
        paint();
        if (listener != null) {
            // Every tap is reported, including one that unselects, with the name read from the
            // child at that index.
            listener.onItemClick(index, ((TextView) getChildAt(index)).getText().toString());
        }
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean on = selected.contains(i);
            // Selected tags use colorPrimary with white text; the others use bgColor with
            // textPrimary.
            tv.setBackgroundColor(ContextCompat.getColor(getContext(), on ? R.color.colorPrimary : R.color.bgColor));
            tv.setTextColor(ContextCompat.getColor(getContext(), on ? R.color.white : R.color.textPrimary));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The selected indexes, in list order. */
    public List<Integer> getAllItemSelectedIndex() {
        List<Integer> result = new ArrayList<>();
        // Taps on 3 then 1 store [3, 1], but this returns [1, 3].
        for (int i = 0; i < getChildCount(); i++) if (selected.contains(i)) result.add(i);
        return result;
    }

    public String[] getAllItemSelectedTextWithStringArray() {
        List<Integer> indexes = getAllItemSelectedIndex();
        String[] names = new String[indexes.size()];
        for (int i = 0; i < names.length; i++) names[i] = ((TextView) getChildAt(indexes.get(i))).getText().toString();
        return names;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children get the full width as an upper bound and any height, so a tag wider than the
        // row is capped at that width.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        // The width comes from the spec whatever its mode; the height is what arrange sums for
        // these measured children.
        setMeasuredDimension(width, arrange(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The same pass as in onMeasure, now with place true so the children get positioned.
        arrange(r - l, true);
    }

    /** Fills rows left to right (centred in MultiLineChooseCenterLayout); answers the height taken. */
    private int arrange(int width, boolean place) {
        int inner = width - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop(), rowStart = 0, rowWidth = 0, rowHeight = 0;
        // The loop runs one step past the last child, where child is null; that step flushes the
        // last row.
        for (int i = 0; i <= getChildCount(); i++) {
            View child = i < getChildCount() ? getChildAt(i) : null;
            // A row closes when it already holds a child and the next would overflow the inner
            // width, or at the end. A first child wider than inner still takes its row alone,
            // since i > rowStart is then false.
            if (i > rowStart && (child == null || rowWidth + spacing + child.getMeasuredWidth() > inner)) {
                // With inner 300 and a row 200 wide, centring gives a left offset of 50.
                int left = getPaddingLeft() + (centered ? (inner - rowWidth) / 2 : 0);
                for (int j = rowStart; place && j < i; j++) {
                    View c = getChildAt(j);
                    c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
                    left += c.getMeasuredWidth() + spacing;
                }
                // top advances during measuring as well, so the height returned counts every row
                // plus one spacing after the last.
                top += rowHeight + spacing;
                rowStart = i;
                rowWidth = 0;
                rowHeight = 0;
            }
            if (child != null) {
                rowWidth += (i > rowStart ? spacing : 0) + child.getMeasuredWidth();
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
        // With no children no row closes, and the height is just the vertical padding.
        return top + getPaddingBottom();
    }
}
