// Stand-in for MagicIndicator's CommonNavigatorAdapter: supplies CommonNavigator with the number
// of titles, each title view and the (optional, may be null) indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
