/*
 * Carries an interstitial ad's two button colours across a Parcel; writeToParcel writes them and
 * the Parcel constructor reads them back.
 */
package com.welveno.android.ad.repository.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.InsertBeanCreator

/**
 * An interstitial ad's button colours ("#RRGGBB" strings), parcelled in field order by
 * [InsertBeanCreator].
 */
@Keep
class InsertBean(val buttonColor: String?, val buttonBorderColor: String?) : Parcelable {

    /**
     * Reads buttonColor and then buttonBorderColor, the order writeToParcel writes them in;
     * changing one order without the other swaps the colours.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonColor)
        parcel.writeString(buttonBorderColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = InsertBeanCreator()
    }
}
