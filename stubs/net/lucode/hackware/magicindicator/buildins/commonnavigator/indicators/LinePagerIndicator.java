// Stand-in for the MagicIndicator library (not the real one): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line along the bottom, under the selected title: as wide as the title (MODE_MATCH_EDGE), or
 * lineWidth wide and centred under it (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private Integer[] colors = {Color.BLACK};
    private float lineLeft;
    private float lineRight;
    private ValueAnimator animator;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /** The line takes colour index % colors.length under title index. */
    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPageSelected(int index, int left, int right, int duration, Interpolator interpolator) {
        // The stub switches colour at once, while the real indicator blends between the two
        // colours as the page scrolls.
        paint.setColor(colors[index % colors.length]);
        float toLeft = left;
        float toRight = right;
        // Any mode other than MODE_EXACTLY is drawn here like MODE_MATCH_EDGE. That includes the
        // library's MODE_WRAP_CONTENT, which the stub does not define.
        if (mode == MODE_EXACTLY) {
            toLeft = (left + right - lineWidth) / 2;
            toRight = toLeft + lineWidth;
        }
        if (animator != null) animator.cancel();
        float fromLeft = lineLeft;
        float fromRight = lineRight;
        float endLeft = toLeft;
        float endRight = toRight;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            lineLeft = fromLeft + (endLeft - fromLeft) * f;
            lineRight = fromRight + (endRight - fromRight) * f;
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(lineLeft, getHeight() - lineHeight, lineRight, getHeight(), paint);
    }
}
