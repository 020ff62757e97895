// Stand-in for XMarqueeView (com.stx.xmarqueeview, served on JCenter only): a ViewFlipper over an adapter.
package com.stx.xmarqueeview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper

abstract class XMarqueeViewAdapter<T>(protected var mDatas: List<T>) {
    private var onDataChanged: (() -> Unit)? = null

    abstract fun onCreateView(parent: XMarqueeView): View

    abstract fun onBindView(parent: View, view: View, position: Int)

    open fun getItemCount(): Int = mDatas.size

    fun setData(datas: List<T>) {
        mDatas = datas
        onDataChanged?.invoke()
    }

    internal fun setOnDataChangedListener(listener: () -> Unit) {
        onDataChanged = listener
    }
}

class XMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {
    private var adapter: XMarqueeViewAdapter<*>? = null
    private var started = false

    init {
        flipInterval = 3000
        inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    }

    fun setAdapter(adapter: XMarqueeViewAdapter<*>) {
        this.adapter = adapter
        adapter.setOnDataChangedListener { setUpViews() }
        setUpViews()
    }

    private fun setUpViews() {
        val adapter = adapter ?: return
        super.stopFlipping()
        removeAllViews()
        for (position in 0 until adapter.getItemCount()) {
            val view = adapter.onCreateView(this)
            adapter.onBindView(view, view, position)
            addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        if (started) startFlipping()
    }

    /** Flips only while there is more than one item to flip to; a later setData starts it then. */
    override fun startFlipping() {
        started = true
        if (childCount > 1) super.startFlipping()
    }

    override fun stopFlipping() {
        started = false
        super.stopFlipping()
    }
}
