// Stand-in for MagicIndicator's CommonNavigator: a FrameLayout with the adapter's indicator at the
// back and its titles in a horizontal LinearLayout on top. The selected title is told so, the
// others are deselected, and the indicator is moved under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** When true the titles share the width equally; otherwise each takes its own width. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (titleContainer != null) {
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                titleContainer.getChildAt(i).setLayoutParams(titleParams());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (titleContainer == null) {
            build();
        }
    }

    private LinearLayout.LayoutParams titleParams() {
        return adjustMode
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void build() {
        removeAllViews();
        titleContainer = null;
        indicator = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The library puts the titles in a HorizontalScrollView when adjust mode is off, so they
        // can scroll; this plain LinearLayout never scrolls, and titles past its width are cut
        // off.
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView((View) adapter.getTitleView(context, i), titleParams());
        }
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = titleContainer.getChildCount();
        onPageSelected(count == 0 ? 0 : Math.min(selectedIndex, count - 1));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveIndicator(selectedIndex, selectedIndex, 0f);
    }

    public void onPageSelected(int index) {
        selectedIndex = index;
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        moveIndicator(index, index, 0f);
    }

    /** Slides the indicator between the title at position and the next one while the pager scrolls. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        moveIndicator(position, position + 1, positionOffset);
    }

    /**
     * The library passes the state on to its navigator helper, which uses it in tracking which
     * titles enter and leave; this stub ignores it.
     */
    public void onPageScrollStateChanged(int state) {
        // Nothing to do: selection and scroll offsets drive everything here.
    }

    private void moveIndicator(int from, int to, float fraction) {
        if (indicator == null || titleContainer == null || titleContainer.getWidth() == 0) {
            return;
        }
        int count = titleContainer.getChildCount();
        if (from < 0 || from >= count) {
            return;
        }
        View a = titleContainer.getChildAt(from);
        View b = titleContainer.getChildAt(Math.min(Math.max(to, 0), count - 1));
        float dx = titleContainer.getLeft();
        float dy = titleContainer.getTop();
        indicator.onTargetChanged(
                dx + a.getLeft() + (b.getLeft() - a.getLeft()) * fraction,
                dy + a.getTop() + (b.getTop() - a.getTop()) * fraction,
                dx + a.getRight() + (b.getRight() - a.getRight()) * fraction,
                dy + a.getBottom() + (b.getBottom() - a.getBottom()) * fraction);
    }
}
