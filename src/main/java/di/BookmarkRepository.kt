/*
 * Exposes the FavoriteDao that Koin resolves lazily on first access.
 */
package di

import dao.FavoriteDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BookmarkRepository : KoinComponent {
    val service : FavoriteDao by inject()
}
