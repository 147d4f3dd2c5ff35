/*
 * Restyles the label whenever its selected state is set, choosing typeface, colour and underline
 * from that state in one place.
 */
package com.mellavik.intermodal.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mellavik.intermodal.R;

/**
 * Tab label of the game home: bold, blue and underlined while selected, plain grey otherwise.
 */
public class TopLabelTextView extends TextView {

    public TopLabelTextView(Context context) {
        this(context, null);
    }

    public TopLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gives the label its unselected look from the start, before any setSelected call.
        showSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showSelected(selected);
    }

    private void showSelected(boolean selected) {
        setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        setTextColor(getResources().getColor(selected ? R.color.lan : R.color.hui_666));
        if (selected) {
            // Only the underline bit is set or cleared, so any other paint flags stay as they
            // were.
            setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
