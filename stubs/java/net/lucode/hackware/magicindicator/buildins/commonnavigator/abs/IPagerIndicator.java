// Stand-in for MagicIndicator's IPagerIndicator: an indicator View that CommonNavigator places
// behind its titles and tells the bounds of the title it should cover (navigator coordinates).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onTargetChanged(float left, float top, float right, float bottom);
}
