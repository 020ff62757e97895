package repository

import android.graphics.Bitmap
import android.util.Base64
import dao.FavoriteDao
import entity.FavoriteEntity
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The favorite pages: whether an address is one, and adding or removing it. The page's picture
 * is kept as base64 PNG text.
 */
class FavoritesRepository : KoinComponent {
    private val dao: FavoriteDao by inject()

    fun isFavoriteFlow(url: String): Flow<Boolean> = dao.isFavorite(url)

    suspend fun add(title: String, url: String, bitmap: Bitmap?) {
        val favicon = bitmap?.let {
            val out = ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.PNG, 100, out)
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
        dao.insert(FavoriteEntity(title = title, url = url, favicon = favicon))
    }

    suspend fun remove(url: String) = dao.deleteByUrl(url)
}
