package placedb

import com.welveno.android.ad.repository.localcache.LocalCacheProvider
import com.welveno.android.repository.db.PlaceDataBase

/** The city database, built once by LocalCacheProvider slot 28. */
object PlaceDataBaseHolder {
    val placeDataBase: PlaceDataBase
        get() = LocalCacheProvider.placeDataBaseProvider() as PlaceDataBase
}
