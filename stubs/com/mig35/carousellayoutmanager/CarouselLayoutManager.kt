// Stand-in for CarouselLayoutManager (com.mig35.carousellayoutmanager, not on a served registry): a horizontal list.
package com.mig35.carousellayoutmanager

import androidx.recyclerview.widget.LinearLayoutManager

class CarouselLayoutManager @JvmOverloads constructor(orientation: Int = HORIZONTAL) :
    LinearLayoutManager(null, orientation, false)
