// Stand-in for the MarqueeView library (not the real one): only what this app calls.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** Flips through one line of text per item, every 3 seconds; a tap on a line reports it. */
public class MarqueeView extends ViewFlipper {

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void startWithList(List<? extends CharSequence> texts) {
        // This stub flips with no animation, while the library's startWithList(texts) uses its own
        // default slide-in and slide-out animations.
        startWithList(texts, 0, 0);
    }

    /** Shows texts, each coming in with inAnimRes and going out with outAnimRes (0 for none). */
    public void startWithList(List<? extends CharSequence> texts, int inAnimRes, int outAnimRes) {
        stopFlipping();
        removeAllViews();
        setInAnimation(inAnimRes == 0 ? null : AnimationUtils.loadAnimation(getContext(), inAnimRes));
        setOutAnimation(outAnimRes == 0 ? null : AnimationUtils.loadAnimation(getContext(), outAnimRes));
        for (int i = 0; i < texts.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(texts.get(i));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            int position = i;
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position, textView);
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        startFlipping();
    }

    /** Flips only when there is more than one text to flip through. */
    @Override
    public void startFlipping() {
        if (getChildCount() > 1) super.startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
