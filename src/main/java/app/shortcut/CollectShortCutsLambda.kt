/*
 * Collects shortcut results from the view model's flow and rebuilds the fragment's state on each
 * success. It refills the groups, tab titles and flat shortcut list, and builds a recently used
 * group from names stored in preferences. It then recreates the tabs and submits the groups to the
 * feed. collect does not return while the flow keeps emitting, so the calling coroutine stays
 * suspended here; errors show a toast.
 */
package app.shortcut

import com.welveno.android.repository.network.Result
import com.welveno.android.repository.uidata.ShortCutUIData
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import com.google.gson.Gson
import entity.Category
import kotlinx.coroutines.flow.collect
import prefs.PrefUtil
import recent.RecentlyNames
import toast.ToastUtil

// 收藏栏数据收集
// 从ShortCutViewModel的flow中收集
//   - 按 category 分组（复杂嵌套）
//   - 匹配 RecentlyNames
//   - 过滤名称
suspend fun LinkShortCutNewFragment.collectShortCuts() {
  viewModel.value.shortCutFlow.collect {
    when (it) {
      is Result.Success -> {
        // Every list is cleared first, so a repeated emission replaces the data instead of
        // appending to it.
        shortCutGroups.clear()
        shortCutGroups.addAll(it.data)
        tabTitles.clear()
        allShortCuts.clear()
        recentShortCuts.clear()

        shortCutGroups.forEach { group ->
          tabTitles.add(group.category)
          group.shortCutList.forEach { shortCut ->
            allShortCuts.add(shortCut)
          }
        }

        // 最近使用选项
        // 剔除最近使用中，不存在在收藏栏的数据
        // 如果有，添加最近使用的tab
        val recentlyNames =
          (PrefUtil.get("", "RecentlyNames") as String)
            .run { if (isNotEmpty()) Gson().fromJson(this, RecentlyNames::class.java) else RecentlyNames(arrayListOf()) }
        if (recentlyNames.names.isNotEmpty()) {
          // The order follows the stored names. A name matching several shortcuts adds each of
          // them, and a name with no match is dropped: names [b, a] with shortcuts a and b give
          // recent [b, a].
          recentlyNames.names.forEach { name ->
            allShortCuts.forEach { shortCut ->
              if (name == shortCut.name) {
                recentShortCuts.add(shortCut)
              }
            }
          }
        }
        if (recentShortCuts.size > 0) {
          // The recent group gets category id -1 and goes at index 0 in both the groups and the
          // titles, which keeps each tab index aligned with its group index.
          val category = Category(-1, "最近使用", 0)
          shortCutGroups.add(0, ShortCutUIData(category, recentShortCuts))
          tabTitles.add(0, category)

        }

        binding.apply {
          tabLayout.removeAllTabs()
          tabTitles.forEach {
            tabLayout.addTab(
              tabLayout.newTab().apply { text = it.title },
            )
          }
          // One listener: the one added for an earlier emission goes.
          tabLayout.clearOnTabSelectedListeners()
          tabLayout.addOnTabSelectedListener(
            LinkShortCutTabListener(
              this@collectShortCuts,
            ),
          )
        }
        shortCutGroupsFeed.submit(shortCutGroups)
        // A query still in the input box is applied again so filtering survives a data refresh.
        if (binding.urlInput.text.toString().isNotEmpty()) {
          filterShortCuts(binding.urlInput.text.toString())
        }
      }

      is Result.Error -> ToastUtil.showErrorToast(
        this,
        it.error.errorMessage,
      )

      else -> {}
    }
  }
}
