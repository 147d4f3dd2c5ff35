package com.mellavik.intermodal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to a rounded rectangle; a radius of half the size or more
 * makes it round.
 */
public class NiceImageView extends ImageView {
    private final Path path = new Path();
    private float radius;

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param dp corner radius in dp
     */
    public void setCornerRadius(int dp) {
        // Pixels, e.g. 8 dp at density 2 gives 16 px. With the default 0 the corners stay square.
        radius = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Rebuilt on every draw so the clip follows size changes. Only the picture is clipped; the
        // background is drawn before onDraw and keeps square corners.
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
