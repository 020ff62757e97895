/*
 * Checks FileRepository's category counts, recent files, image albums and filtered queries against
 * twelve files written to Robolectric's external storage and read back through FakeMediaStore.
 * placeFiles runs before each test; every expected number below is counted from the files it
 * creates.
 */
package mediastore

import android.os.Environment
import com.ytkj.ytkjbrowser.R
import documents.DocumentTypeRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The categories, albums and folders of the file manager, over files placed in the device's storage. */
@RunWith(RobolectricTestRunner::class)
class FileRepositoryTest {
    /**
     * lazy defers building the repository until a test first uses it, which is after placeFiles
     * has run.
     */
    private val repository by lazy { FileRepository(RuntimeEnvironment.getApplication()) }

    @Before
    fun placeFiles() {
        // Registers FakeMediaStore under the authority media, which MediaStore content URIs use,
        // so the repository's queries reach it.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        val root = Environment.getExternalStorageDirectory()
        for (path in listOf(
            "DCIM/Camera/a.jpg", "DCIM/Camera/b.png", "Pictures/Shots/c.jpg", "Movies/d.mp4",
            "Download/e.apk", "Download/f.zip", "Music/g.mp3", "Documents/h.pdf", "Documents/i.docx",
            "Tencent/MicroMsg/WeiXin/j.jpg", "Tencent/QQfile_recv/k.txt", "Download/empty.txt",
        )) {
            // empty.txt gets no content and so _size 0; none of the expected numbers below counts
            // it.
            File(root, path).apply { parentFile!!.mkdirs(); writeText(if (name == "empty.txt") "" else "data") }
        }
    }

    @Test
    fun homeCountsEachCategory() = runBlocking {
        val counts = repository.getStatistics().associate { it.type to it.count }
        // Images are a.jpg, b.png, c.jpg and j.jpg; documents are h.pdf, i.docx and k.txt; Tencent
        // is j.jpg and k.txt; download is e.apk and f.zip.
        assertEquals(4, counts[R.id.storage_type_image])
        assertEquals(1, counts[R.id.storage_type_video])
        assertEquals(1, counts[R.id.storage_type_audio])
        assertEquals(3, counts[R.id.storage_type_document])
        assertEquals(1, counts[R.id.storage_type_wechat])
        assertEquals(2, counts[R.id.storage_type_tencent])
        assertEquals(1, counts[R.id.storage_type_apk])
        assertEquals(1, counts[R.id.storage_type_zip])
        assertEquals(2, counts[R.id.storage_type_download])
        // Eleven recent files: all twelve but empty.txt.
        assertEquals(11, repository.getRecentFiles()!!.size)
    }

    @Test
    fun imagesGroupByAlbumAndDocumentsByType() = runBlocking {
        val albums = repository.loadDirectories(FileRepository.imageFilter).associate { it.name to it.count }
        // Albums are keyed by the image's folder name, so Camera holds a.jpg and b.png.
        assertEquals(mapOf("Camera" to 2, "Shots" to 1, "WeiXin" to 1), albums)
        val pdf = DocumentTypeRegistry.types.single { it.name == "PDF" }
        assertEquals(listOf("h.pdf"), repository.queryFiles(pdf.filter, null).map { it.name })
        // This matches any relative_path containing WeiXin, and among these files only
        // Tencent/MicroMsg/WeiXin/ does.
        val weChat = MediaStoreQueries.relativePathFilter(MediaStoreQueries.combinedFilter, "WeiXin")
        assertEquals(listOf("j.jpg"), repository.queryFiles(weChat, null).map { it.name })
    }
}
