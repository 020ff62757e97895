package adsdk

import android.content.DialogInterface

/** A shown ad that can be told what to do when it closes, and be closed (OrientationLambda). */
interface AdPresenter {
    fun setListener(listener: DialogInterface.OnDismissListener)

    fun dismiss()
}
