package b0

import android.icu.text.Transliterator
import android.os.Build
import org.ahocorasick.trie.State

/**
 * The pinyin tables that SearchCityViewModel.initialOf reads. Single characters go through ICU's
 * Han-Latin transliteration for names (Android 10 and later; earlier, a character stays itself).
 * No word dictionary is loaded, so pinyinTable, pinyinDicts and segmenter stay null and initialOf
 * converts character by character.
 */
object PinyinTables {
    /** Multi-character words as an Aho-Corasick trie; root accepts every character. */
    class WordTable(val root: State)

    /** Words whose pinyin differs from their characters' own, with that pinyin. */
    interface WordDict {
        fun words(): Set<String>?

        fun pinyinMap(): Map<String, Array<String>>
    }

    val pinyinTable: WordTable? = null

    val pinyinDicts: List<WordDict?>? = null

    val segmenter: Any? = null

    private val hanToLatin by lazy {
        if (Build.VERSION.SDK_INT >= 29) Transliterator.getInstance("Han-Latin/Names; Latin-ASCII") else null
    }

    fun charPinyin(c: Char): String = hanToLatin?.transliterate(c.toString()) ?: c.toString()
}
