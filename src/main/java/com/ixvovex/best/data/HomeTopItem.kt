package com.ixvovex.best.data

/**
 * The home page's header item, bound by HomeTopViewBinder.
 */
class HomeTopItem
