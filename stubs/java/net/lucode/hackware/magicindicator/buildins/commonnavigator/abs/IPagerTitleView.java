// Stand-in for MagicIndicator's IPagerTitleView: what CommonNavigator tells a title view
// (implemented by Views) when its page becomes selected or stops being selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
