/*
 * Builds one text tab per page title of a ViewPager inside a horizontally scrolling strip, and
 * paints an indicator, an underline and dividers. setViewPager must come first: it registers the
 * page listener and creates the tabs. While pages scroll, the listener stores the current page and
 * fraction, scrolls the strip to keep that tab in view and redraws; page selection and the styling
 * setters run updateTabs to restyle every tab.
 */
package com.solvevik.zzby.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page title of a ViewPager. Tapping a tab shows its page; an indicator
 * under the tabs follows the pages as they scroll, and the current tab takes the selected text
 * colour.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private ViewPager pager;
    private int current;
    /**
     * Fraction of the way from page current to the next; onDraw uses it to slide the indicator.
     */
    private float offset;
    private boolean shouldExpand;
    private int indicatorColor = 0xFF666666, underlineColor = 0x1A000000, dividerColor = 0x1A000000;
    private int textColor = 0xFF666666, selectedTextColor = 0xFF666666;
    private int indicatorHeight, underlineHeight, textSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the full width when tabs are few;
        // setWillNotDraw(false) lets onDraw paint the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (3 * density);
        underlineHeight = (int) density;
        // Default sizes in pixels: a 3 dp indicator, a 1 dp underline and 12 sp text.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                current = position;
                offset = positionOffset;
                if (position < tabs.getChildCount()) {
                    View tab = tabs.getChildAt(position);
                    // Keeps the moving tab a third of the width from the left: tab left 300, width
                    // 200, fraction 0.5, view 900 scroll to 300 + 100 - 300 = 100.
                    scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 3, 0);
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        tabs.removeAllViews();
        // A pager without an adapter gets no tabs.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only changes the pager's page; the page listener then updates the
                    // strip.
                    PagerSlidingTabStrip.this.pager.setCurrentItem(page);
                }
            });
            tabs.addView(tab);
        }
        updateTabs();
    }

    private void updateTabs() {
        // Without a pager no tab takes the selected colour.
        int selected = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Expanded tabs get zero width and weight 1, so they share the row equally.
            tab.setLayoutParams(shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selected ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabs.getChildCount();
        // The current >= count check covers a pager with more pages than tabs.
        if (count == 0 || current >= count) return;
        int height = getHeight();
        View tab = tabs.getChildAt(current);
        float left = tab.getLeft(), right = tab.getRight();
        if (offset > 0 && current + 1 < count) {
            View next = tabs.getChildAt(current + 1);
            // Indicator edges slide linearly toward the next tab: current 0 to 200, next 200 to
            // 350, fraction 0.4 give 80 to 260.
            left += offset * (next.getLeft() - left);
            right += offset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabs.getWidth(), height, paint);
        paint.setColor(dividerColor);
        for (int i = 0; i < count - 1; i++) {
            int x = tabs.getChildAt(i).getRight();
            // A one-pixel divider at the right edge of each tab but the last, over the middle half
            // of the height.
            canvas.drawRect(x, height / 4, x + 1, height * 3 / 4, paint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabs();
    }

    /**
     * Settings used only in drawing just redraw; text size, colours and expansion go through
     * updateTabs to restyle the tabs.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabs();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabs();
    }
}
