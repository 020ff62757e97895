/*
 * Turns the URL in currentUrl into a live favorite flag. flatMapLatest cancels the lookup for the
 * previous URL whenever a new value arrives, then follows FavoritesRepository.isFavoriteFlow for
 * that URL; null yields false. favoriteState is a plain Flow, so each collector runs its own
 * chain.
 */
package com.welveno.android.rocketbrowser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.FavoritesRepository

/**
 * 收藏状态 ViewModel：根据当前地址切换监听对应的收藏状态。
 */
class FavoriteStateViewModel() : ViewModel(), KoinComponent {

    private val lazyFavorites: FavoritesRepository by inject()

    val favorites: FavoritesRepository
        get() = lazyFavorites

    val currentUrl = MutableStateFlow<String?>(null)

    @OptIn(ExperimentalCoroutinesApi::class)
    val favoriteState: Flow<Boolean> = currentUrl
        .flatMapLatest { url ->
            if (url == null) flowOf(false) else lazyFavorites.isFavoriteFlow(url)
        }

}
