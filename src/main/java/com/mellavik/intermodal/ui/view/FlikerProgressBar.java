/*
 * Draws a pill-shaped bar whose left part, progress percent of the width, is filled in the lan
 * colour over a light background, with the text centred across the bar. setText and setProgress
 * store a value and invalidate, and onDraw rebuilds everything from the current size, progress and
 * text. The text is drawn twice under complementary clips, so each glyph changes colour exactly at
 * the edge of the fill.
 */
package com.mellavik.intermodal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mellavik.intermodal.R;

/**
 * Download button that doubles as a progress bar: a rounded bar filled to the progress percentage,
 * with its text centred on it (white over the filled part, blue over the rest).
 */
public class FlikerProgressBar extends View {
    /**
     * One Paint serves both fill and text; onDraw sets its colour before each use, and the text
     * size and alignment are set once in the constructor.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int color;
    private String text = "";
    private float progress;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = getResources().getColor(R.color.lan);
        // 15 times scaledDensity is 15sp, so the text follows the user's font scale.
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * @param progress percentage, 0 to 100
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40dp in pixels, e.g. 80 at density 2; resolveSize lets an exact or smaller height from
        // the parent take precedence.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        // progress is used as given: at 50 on a 300px bar filled is 150, and values past 100 or
        // below 0 are limited only by the clips.
        float filled = getWidth() * progress / 100f;
        rect.set(0, 0, getWidth(), getHeight());

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#E3EEFB"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.save();
        // Clipping a second full rounded rect to the filled width keeps the fill's left corners
        // round while its right edge stays straight.
        canvas.clipRect(0, 0, filled, getHeight());
        paint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restore();

        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the text's middle sits at half the height.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.save();
        canvas.clipRect(filled, 0, getWidth(), getHeight());
        // Drawn in the lan colour left over from the fill; this pass must come before the white
        // one, which changes the paint colour.
        canvas.drawText(text, getWidth() / 2f, y, paint);
        canvas.restore();
        canvas.save();
        canvas.clipRect(0, 0, filled, getHeight());
        paint.setColor(Color.WHITE);
        canvas.drawText(text, getWidth() / 2f, y, paint);
        canvas.restore();
    }
}
