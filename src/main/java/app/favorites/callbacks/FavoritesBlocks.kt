package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** While the activity is started: keeps its delete button in step with each page's selection. */
suspend fun activityStateBlock(activity: FavoritesActivity) = coroutineScope {
    launch { FavoritesActivityFlowCollector(activity)() }
    launch { FavoritesActivityStateCollector(activity)() }
}

/** While the favorites page is started: shows its list and follows its edit state. */
class FavoritesRepeatBlock(private val fragment: FavoritesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { FavoritesFlowCollector(fragment)(this) }
        scope.launch { FavoritesStateCollector(fragment)(this) }
    }
}

/** While the history page is started: shows its list, follows its edit state and the activity's clear requests. */
suspend fun historyStateBlock(fragment: HistoryFragment) = coroutineScope {
    launch { HistoryFlowCollector(fragment)(this) }
    launch { HistoryStateCollector(fragment)(this) }
    launch { HistoryCountCollector(fragment)(this) }
}
