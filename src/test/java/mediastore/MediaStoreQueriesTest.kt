/*
 * Pins the exact SQL text that MediaStoreQueries builds, so any change to its spacing or quoting
 * fails these tests.
 */
package mediastore

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The selection clauses that the file manager's category and album queries are built from. */
@RunWith(RobolectricTestRunner::class)
class MediaStoreQueriesTest {

    @Test
    fun pathAndBucketFiltersQuoteNamesAndSkipBlanks() {
        // The blank name is dropped, and Bob's becomes Bob''s, SQL's escape for a quote inside a
        // string.
        assertEquals(
            "(a=1) AND (relative_path like '%DCIM%'  OR relative_path like '%Bob''s%' )",
            MediaStoreQueries.relativePathFilter("a=1", "DCIM", " ", "Bob's")
        )
        // With no base clause and only blank names, no filter is built at all.
        assertNull(MediaStoreQueries.relativePathFilter(null, "", " "))
        assertEquals("bucket_display_name='Bob''s'", MediaStoreQueries.bucketFilter("Bob's"))
    }

    @Test
    fun nonEmptyFilterWrapsTheCombinedMimeClause() {
        val clause = MediaStoreQueries.nonEmptyFilter(MediaStoreQueries.combinedFilter)
        assertTrue(clause.startsWith("_size> 0 AND _display_name not like '.%' AND (mime_type like 'image%'  OR "))
        assertTrue(clause.endsWith(" OR mime_type='text/css' )"))
        // An empty clause leaves only the size and hidden-name conditions, with no AND after them.
        assertEquals("_size> 0 AND _display_name not like '.%'", MediaStoreQueries.nonEmptyFilter(""))
    }
}
