package indicator.attach

import android.database.DataSetObserver
import androidx.recyclerview.widget.RecyclerView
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

/** Tells the dots indicator that a ViewPager2's adapter changed. */
internal class ViewPager2AdapterDataObserver(private val onChanged: () -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        onChanged.invoke()
    }
}

/** Tells the dots indicator that a ViewPager's adapter changed. */
internal class ViewPagerDataSetObserver(private val onChanged: () -> Unit) : DataSetObserver() {
    override fun onChanged() {
        onChanged.invoke()
    }
}
