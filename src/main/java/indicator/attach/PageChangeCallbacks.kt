package indicator.attach

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/** Hands a ViewPager2's scroll progress to the dots indicator. */
internal class ViewPager2PageChangeCallback(private val listener: OnPageChangeListenerHelper) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        listener.onPageScrolled(position, positionOffset)
    }
}

/** Hands a ViewPager's scroll progress to the dots indicator. */
internal class ViewPagerPageChangeCallback(private val listener: OnPageChangeListenerHelper) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        listener.onPageScrolled(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
