package cache

import java.io.File
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer
import util.closeQuietly

/**
 * Holds a stream until materialize copies it into a temp file in the cache directory. From then
 * on, reads come from that file.
 */
internal class TempFileSource(
    source: BufferedSource,
    cacheDirectory: () -> File,
    override val options: com.bumptech.glide.e,
) : CacheEntry() {

    private var source: BufferedSource? = source
    private var cacheDirectory: (() -> File)? = cacheDirectory

    private var closed = false
    private var file: Path? = null

    @Synchronized
    override fun materialize(): Path {
        check(!closed) { "closed" }

        // Repeat calls return the same file, so the stream is copied at most once.
        file?.let { return it }

        val directory = cacheDirectory!!.invoke()
        check(directory.isDirectory) { "cacheDirectory must be a directory." }

        val cacheFile = File.createTempFile(
            /* prefix = */ "tmp",
            /* suffix = */ null,
            /* directory = */ directory,
        ).toOkioPath()

        FileSystem.SYSTEM.sink(cacheFile).buffer().use { fileSink ->
            fileSink.writeAll(source!!)
        }

        // Clearing the stream and the directory provider marks the copy as done. openSource then
        // reopens the file.
        this.source = null
        this.file = cacheFile
        this.cacheDirectory = null

        return cacheFile
    }

    @Synchronized
    override fun openSource(): BufferedSource {
        check(!closed) { "closed" }

        source?.let { return it }
        return FileSystem.SYSTEM.source(file!!).buffer()
            .also { source = it }
    }

    @Synchronized
    override fun close() {
        // close releases whichever source is current and deletes the temp file if one was made.
        closed = true
        source?.closeQuietly()
        file?.let { FileSystem.SYSTEM.delete(it) }
    }
}
