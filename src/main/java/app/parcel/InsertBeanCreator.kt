/*
 * Parcelable creator that rebuilds an InsertBean from a Parcel and allocates null-filled arrays of
 * the requested size.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.welveno.android.ad.repository.model.InsertBean

class InsertBeanCreator : Parcelable.Creator<InsertBean> {
    override fun createFromParcel(parcel: Parcel): InsertBean {
        return InsertBean(parcel)
    }

    override fun newArray(size: Int): Array<InsertBean?> {
        return arrayOfNulls(size)
    }

}
