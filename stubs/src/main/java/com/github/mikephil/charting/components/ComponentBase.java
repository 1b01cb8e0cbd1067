package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's chart part (axis, legend): it can be switched off. Nothing is
 * drawn, so its look is accepted and dropped.
 */
public abstract class ComponentBase {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
    }
}
