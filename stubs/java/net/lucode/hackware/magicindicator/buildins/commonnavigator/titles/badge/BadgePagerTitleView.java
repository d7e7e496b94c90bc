// Stand-in for MagicIndicator's BadgePagerTitleView: a FrameLayout wrapping an inner title view
// and passing selection on to it (no badge is drawn).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView inner) {
        if (innerPagerTitleView == inner) {
            return;
        }
        if (innerPagerTitleView != null) {
            removeView((View) innerPagerTitleView);
        }
        innerPagerTitleView = inner;
        if (inner != null) {
            addView((View) inner, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The library's BadgePagerTitleView can also remove its badge on selection when
        // auto-cancel is on; this stub only passes the call on to the inner view.
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }
}
