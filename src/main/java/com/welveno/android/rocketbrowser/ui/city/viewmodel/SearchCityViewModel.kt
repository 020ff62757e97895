/*
 * Supplies the city picker and city search from one city list, which is read once through the lazy
 * cities property. load emits the hot cities, then the full list grouped by pinyin initial behind
 * letter headers, and search emits the cities matching a query. The four MutableSharedFlows keep
 * no replay, so a screen must already be collecting when load or search emits, or the value is
 * lost. initialOf turns a name into its initial by matching dictionary words with an Aho-Corasick
 * trie, converting unmatched characters one by one.
 */
package com.welveno.android.rocketbrowser.ui.city.viewmodel

import org.ahocorasick.trie.handler.DefaultEmitHandler
import androidx.lifecycle.ViewModel
import com.welveno.android.ad.repository.localcache.LocalCacheProvider
import dao.AreaDao
import entity.Area
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import h4.CityItem
import b0.PinyinTables
import org.ahocorasick.interval.IntervalableComparatorByPosition
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.koin.core.component.KoinComponent
import org.ahocorasick.interval.IntervalableComparatorBySize
import org.ahocorasick.trie.Emit
import org.ahocorasick.trie.State
import java.util.Collections
import java.util.Locale
import java.util.TreeSet
import java.util.regex.Pattern

class SearchCityViewModel : ViewModel(), KoinComponent {
    val searchInputChannel = MutableSharedFlow<String>()
    val searchInput = searchInputChannel.asSharedFlow()

    val resultChannel = MutableSharedFlow<List<CityItem>>()
    val results = resultChannel.asSharedFlow()

    val hotChannel = MutableSharedFlow<List<CityItem>>()
    val hotCities = hotChannel.asSharedFlow()

    val pinyinChannel = MutableSharedFlow<List<CityItem>>()
    val pinyins = pinyinChannel.asSharedFlow()

    val areaDao = lazy(LocalCacheProvider.placeDaoProvider)

    /** Every city that searches look in, in pinyin order, read once from the city database (off the main thread). */
    val cities: List<CityItem> by lazy { (areaDao.value as AreaDao).getAll().map(::cityItem) }

    private fun cityItem(area: Area) = CityItem(city = area.name, province = area.province, cityCode = area.cityCode)

    /** Reads the city database: the hot cities go to the grid, every city to the list under its pinyin initial. */
    suspend fun load() {
        hotChannel.emit(withContext(Dispatchers.IO) { (areaDao.value as AreaDao).getHot().map(::cityItem) })
        // Only the read of cities runs on IO; grouping and sorting run on the caller's dispatcher.
        // The sorted map orders the keys as strings, so "#" comes before "A". Each group is
        // preceded by a header item with itemType 2 whose content is the letter, giving # header,
        // its cities, A header, its cities, and so on.
        pinyinChannel.emit(withContext(Dispatchers.IO) { cities }.groupBy { initialOf(this, it.city) }.toSortedMap()
            .flatMap { (letter, group) -> listOf(CityItem(content = letter, itemType = 2)) + group })
    }

    /** The query goes to the search box, then the cities whose name or province contains it go to the results. */
    suspend fun search(query: String) {
        searchInputChannel.emit(query)
        val all = withContext(Dispatchers.IO) { cities }
        // This is a case-sensitive substring test on city or province. An empty query matches
        // every item of itemType 0, since the empty string is contained in any string.
        resultChannel.emit(all.filter { it.itemType == 0 && (query in it.city || query in it.province) })
    }

    companion object {
        /**
         * This is load's grouping key, so every city lands under one letter or #. An empty name
         * returns an empty string, which forms its own group sorted before #.
         */
        @JvmStatic
        fun initialOf(
            viewModel: SearchCityViewModel, input: String
        ): String {
            var result: String
            if (input.isEmpty()) {
                return ""
            } else {
                val table = PinyinTables.pinyinTable
                val dicts = PinyinTables.pinyinDicts
                val segmenter = PinyinTables.segmenter
                val separator = ""

                if (table != null && segmenter != null) {
                    val collector = DefaultEmitHandler()
                    var node: State = table.root
                    // Walks the input through the trie one character at a time. On a missing edge
                    // it follows failure links until a state has a transition, which ends at the
                    // root, since the root accepts any character. Each dictionary word ending at
                    // index is recorded with inclusive bounds: a two-character word ending at
                    // index 3 gives an Emit from 2 to 3.
                    for (index in input.indices) {
                        val character = input[index]
                        var next: State? = node.nextState(character)
                        var current = node
                        while (next == null) {
                            current = current.failure()
                            next = current.nextState(character)
                        }
                        node = next
                        val emits: Collection<String> = node.emit() ?: emptyList()
                        for (keyword in emits) {
                            collector.emits.add(Emit(index - keyword.length + 1, index, keyword))
                        }
                    }

                    // 去除互相重叠的匹配，再按位置排序
                    val matches = ArrayList(collector.emits)
                    // Larger matches come first, and ties are ordered by start. A match is kept
                    // only if it starts after the end of the last kept match; otherwise it is
                    // dropped. For example, with 0–1 and 1–2, 0–1 is kept (maxEnd 1) and 1–2 is
                    // dropped because it starts at 1.
                    Collections.sort(matches, IntervalableComparatorBySize())
                    val overlapping = TreeSet<Emit>()
                    var maxEnd: Int = -1
                    for (match in matches) {
                        if (match.start > maxEnd && match.end > maxEnd) {
                            maxEnd = match.end
                            continue
                        }
                        overlapping.add(match)
                    }
                    matches.removeAll(overlapping)
                    Collections.sort(matches, IntervalableComparatorByPosition())

                    var buf = StringBuffer()
                    var i = 0
                    var k = 0
                    // k advances only when a match is used, so the matches must be sorted and
                    // non-overlapping for each one's start to be reached. A used match moves i by
                    // its size (end minus start plus one).
                    while (i < input.length) {
                        // 计算出当前偏移位置是否有能访问到的字词片段，如果有，就访问出字词的拼音字母。
                        if (k < matches.size && (i == matches[k].start)) {
                            val word = matches[k].keyword
                            var single = false
                            // The first dictionary whose word set holds the word supplies its
                            // syllables. Each syllable is uppercased and appended; because
                            // separator is empty, BEI and JING join as BEIJING.
                            if (dicts != null) {
                                for (dict in dicts) {
                                    if (dict == null ||
                                        dict.words() == null ||
                                        !dict.words()!!.contains(word)
                                    ) {
                                        continue
                                    }
                                    dict.pinyinMap()
                                    val pinyins: Map<String, Array<String>> = dict.pinyinMap()
                                    val pinyin = pinyins[word]!!
                                    for (p in pinyin.indices) {
                                        buf.append(pinyin[p].uppercase(Locale.getDefault()))

                                        if (p != pinyin.size - 1) {
                                            buf.append(separator)
                                        }
                                    }
                                    i += matches[k].size()
                                    k++
                                    single = true
                                    break
                                }
                            }
                            // A word the trie matched but no dictionary holds aborts the
                            // conversion, and the exception propagates out of initialOf and so out
                            // of load.
                            if (!single) {
                                throw IllegalArgumentException("No pinyin dict contains word: $word")
                            }
                        } else {
                            buf.append(PinyinTables.charPinyin(input[i]))
                            i++
                        }

                        if (i != input.length) {
                            buf.append(separator)
                        }
                    }

                    result = buf.toString()
                } else {
                    var buf = StringBuffer()
                    for (i in input.indices) {
                        buf.append(PinyinTables.charPinyin(input[i]))

                        if (i != input.length - 1) {
                            buf.append(separator)
                        }
                    }
                    result = buf.toString()
                }
            }

            // 返回首字母
            result = result.uppercase(Locale.ROOT)
            // Only the first character of the combined pinyin decides: BEIJING gives B, and a
            // result starting with anything outside A–Z gives #.
            var initial = "" + result.get(0)
            return if (Pattern.compile("[A-Z]").matcher(initial).matches()) {
                initial
            } else {
                "#"
            }
        }
    }
}
