package com.solvevik.zzby.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Badge over a target view. The target is put in a FrameLayout, in its place and with its layout
 * params, and the badge lies over it at one of five positions: 1 top left, 2 top right,
 * 3 bottom left, 4 bottom right, 5 centre. A new badge on the same target replaces the old one.
 * The badge starts hidden; toggle shows or hides it, hide hides it.
 */
public class BadgeView extends TextView {
    private static final int[] GRAVITY = {Gravity.TOP | Gravity.RIGHT, Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};
    private int position = 2, marginH, marginV;

    public BadgeView(Context context, View target) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof Frame) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof BadgeView) parent.removeViewAt(i);
            }
        } else {
            Frame frame = new Frame(context);
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, lp);
            parent = frame;
        }
        parent.addView(this);
        applyPosition();
    }

    private static class Frame extends FrameLayout {
        Frame(Context context) {
            super(context);
        }
    }

    private void applyPosition() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, GRAVITY[position >= 1 && position <= 5 ? position : 0]);
        lp.setMargins(marginH, marginV, marginH, marginV);
        setLayoutParams(lp);
    }

    public void setBadgePosition(int position) {
        this.position = position;
        applyPosition();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        marginH = horizontal;
        marginV = vertical;
        applyPosition();
    }

    public void setBadgeBackgroundColor(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        d.setColor(color);
        setBackgroundDrawable(d);
    }

    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
