package com.ixvovex.best.activity

import com.ixvovex.model.base.BaseWebActivity

/**
 * The shop's product page of a catalogue machine, opened from its "url" extra.
 */
class BackhoeDetailActivity : BaseWebActivity()
