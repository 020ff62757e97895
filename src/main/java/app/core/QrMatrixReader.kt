package app.core

import androidx.tracing.Trace
import barcode.FormatError
import bits.BitGrid
import codec.Decoder
import codec.Registrar
import diskcache.LruDiskStore
import diskcache.StoreEntry
import lambdas.IndexedLambda
import okio.FileSystem
import okio.Path
import qrcode.FormatInfo
import qrcode.MaskPattern
import qrcode.VersionInfo
import supply.ValueSupplier
import support.GlideConfig
import support.StateHolder
import util.IoUtils
import java.io.File
import java.io.IOException

/**
 * Shared implementation whose behaviour depends on [kind]: 0 and 2 edit cache entries,
 * 1 lazily creates the Glide registry, 4 parses a QR code bit matrix.
 */
class QrMatrixReader : ValueSupplier<Any>, Registrar {

    /**
     * Meaning depends on kind: editor closed for 0, registry build started for 1, bits read with
     * swapped coordinates for 4.
     */
    @JvmField
    var flag = false

    @JvmField
    var kind = 0

    @JvmField
    var owner: Any? = null

    /**
     * Holds the written flags for 0 and 2, the module list for 1, and the cached version for 4.
     * For kind 4, owner caches the format info.
     */
    @JvmField
    var data: Any? = null

    @JvmField
    val subject: Any

    @Throws(FormatError::class)
    constructor(matrix: BitGrid) {
        kind = 4
        val dimension = matrix.height
        // A QR side is 17 + 4 × version, so it is at least 21 and one more than a multiple of 4. A
        // side of 25 passes; 24 and 17 are rejected.
        if (dimension < 21 || (dimension and 3) != 1) {
            throw FormatError.getInstance()
        }
        subject = matrix
    }

    constructor(glide: com.bumptech.glide.b, modules: ArrayList<*>, config: GlideConfig) {
        kind = 1
        subject = glide
        data = modules
        owner = config
    }

    constructor(state: StateHolder, decoder: Decoder) {
        kind = 3
        owner = IndexedLambda(this, 2)
        data = state
        subject = decoder
    }

    constructor(cache: DiskCache, entry: CacheEntry) {
        kind = 0
        owner = cache
        subject = entry
        data = BooleanArray(2)
    }

    constructor(store: LruDiskStore, entry: StoreEntry, @Suppress("UNUSED_PARAMETER") flags: Int) : this(store, entry)

    constructor(store: LruDiskStore, entry: StoreEntry) {
        kind = 2
        owner = store
        subject = entry
        // Readable entries get no written flags, and getFile marks index 0 only while the entry is
        // not yet readable.
        data = if (entry.readable) null else BooleanArray(store.valueCount)
    }

    @Throws(IOException::class)
    fun abort() {
        // Only kind 0 goes through complete; every other kind is treated as an LruDiskStore edit.
        when (kind) {
            0 -> complete(false)
            else -> LruDiskStore.completeEdit(owner as LruDiskStore, this, false)
        }
    }

    @Throws(IOException::class)
    fun complete(success: Boolean) {
        val cache = owner as DiskCache
        synchronized(cache) {
            // Closing works only once, so a second complete or abort throws. If another editor has
            // taken over the entry, this one closes without touching it.
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            if ((subject as CacheEntry).currentEditor == this) {
                DiskCache.completeEdit(cache, this, success)
            }
            flag = true
        }
    }

    @Throws(IOException::class)
    fun file(index: Int): Path {
        val cache = owner as DiskCache
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            (data as BooleanArray)[index] = true
            val file: Path = (subject as CacheEntry).dirtyFiles[index]
            val fileSystem: FileSystem = cache.fileSystem
            // Creates an empty file so the returned path always exists.
            if (!fileSystem.exists(file)) {
                IoUtils.closeQuietly(fileSystem.sink(file))
            }
            return file
        }
    }

    fun getFile(): File {
        val store = owner as LruDiskStore
        synchronized(store) {
            val entry = subject as StoreEntry
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (data as BooleanArray)[0] = true
            }
            val file = entry.dirtyFiles[0]
            store.directory.mkdirs()
            return file
        }
    }

    /**
     * Transposes in place: pairs across the diagonal that differ are swapped by flipping both, and
     * equal pairs are left alone.
     */
    fun mirror() {
        val matrix = subject as BitGrid
        var x = 0
        while (x < matrix.width) {
            for (y in x + 1..<matrix.height) {
                if (matrix.get(x, y) != matrix.get(y, x)) {
                    matrix.flip(y, x)
                    matrix.flip(x, y)
                }
            }
            x++
        }
    }

    @Throws(FormatError::class)
    fun readFormatInformation(): FormatInfo {
        val formatInfo = owner as FormatInfo?
        if (formatInfo != null) {
            return formatInfo
        }
        // The first copy has 15 bits: six at (i, 8), three around (8, 8), and six at (8, j). Index
        // 6 is skipped on both sides.
        var formatInfoBits1 = 0
        for (i in 0..5) {
            formatInfoBits1 = readBit(i, 8, formatInfoBits1)
        }
        formatInfoBits1 = readBit(8, 7, readBit(8, 8, readBit(7, 8, formatInfoBits1)))
        for (j in 5 downTo 0) {
            formatInfoBits1 = readBit(8, j, formatInfoBits1)
        }

        val dimension = (subject as BitGrid).height
        // The second copy also has 15 bits: seven at (8, j) counting down from the far edge, then
        // eight at (i, 8) near the other edge.
        var formatInfoBits2 = 0
        val jMin = dimension - 7
        for (j in (dimension - 1).downTo(jMin)) {
            formatInfoBits2 = readBit(8, j, formatInfoBits2)
        }
        for (i in dimension - 8..<dimension) {
            formatInfoBits2 = readBit(i, 8, formatInfoBits2)
        }

        var parsedFormatInfo: FormatInfo? = FormatInfo.decode(formatInfoBits1, formatInfoBits2)
        if (parsedFormatInfo == null) {
            // Retry with both readings XOR-ed with the format mask 0x5412
            parsedFormatInfo = FormatInfo.decode(formatInfoBits1 xor 0x5412, formatInfoBits2 xor 0x5412)
        }
        // A null result is stored too, so a later call reads the bits again and applyMask does
        // nothing until decoding succeeds.
        owner = parsedFormatInfo
        if (parsedFormatInfo == null) {
            throw FormatError.getInstance()
        }
        return parsedFormatInfo
    }

    override fun get(): Any {
        if (flag) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        // Set before building and never cleared, so both a nested call and a retry after a failure
        // throw.
        flag = true
        Trace.beginSection("Glide registry")
        try {
            return com.bumptech.glide.e.o(subject as com.bumptech.glide.b, data as List<*>)
        } finally {
            Trace.endSection()
        }
    }

    @Throws(FormatError::class)
    fun readVersion(): VersionInfo {
        val currentVersion = data as VersionInfo?
        if (currentVersion != null) {
            return currentVersion
        }

        val dimension = (subject as BitGrid).height
        // Versions up to 6 carry no version blocks, so the side alone fixes the version. A side of
        // 45 gives (45 - 17) / 4 = 7, which is read from the grid.
        val provisionalVersion = (dimension - 17) / 4
        if (provisionalVersion <= 6) {
            return VersionInfo.forNumber(provisionalVersion)
        }

        val versionBits1 = dimension - 11
        var versionBits2 = 0
        for (j in 5 downTo 0) {
            for (i in (dimension - 9).downTo(versionBits1)) {
                versionBits2 = readBit(i, j, versionBits2)
            }
        }

        val theParsedVersion: VersionInfo? = VersionInfo.decode(versionBits2)
        // A decoded version counts only if its side matches the grid. Otherwise the second block,
        // read with the axes swapped, is tried.
        if (theParsedVersion != null && theParsedVersion.number * 4 + 17 == dimension) {
            data = theParsedVersion
            return theParsedVersion
        }

        var versionBits3 = 0
        for (i in 5 downTo 0) {
            for (j in (dimension - 9).downTo(versionBits1)) {
                versionBits3 = readBit(i, j, versionBits3)
            }
        }

        val theParsedVersion2: VersionInfo? = VersionInfo.decode(versionBits3)
        if (theParsedVersion2 == null || theParsedVersion2.number * 4 + 17 != dimension) {
            throw FormatError.getInstance()
        }
        data = theParsedVersion2
        return theParsedVersion2
    }

    fun applyMask() {
        val formatInfo = owner as FormatInfo? ?: return
        // dataMask must be a valid index into MaskPattern.values().
        val mask = MaskPattern.values()[formatInfo.dataMask]
        val matrix = subject as BitGrid
        val dimension = matrix.height
        for (x in 0..<dimension) {
            for (y in 0..<dimension) {
                // isMasked takes (x, y) while flip takes (y, x), so keep this pairing when
                // changing either call.
                if (mask.isMasked(x, y)) {
                    matrix.flip(y, x)
                }
            }
        }
    }

    fun readBit(i: Int, j: Int, bitsSoFar: Int): Int {
        val matrix = subject as BitGrid
        val bit = if (flag) matrix.get(j, i) else matrix.get(i, j)

        // Bits shift in most significant first: 0b101 followed by a set bit gives 0b1011.
        return if (bit) (bitsSoFar shl 1) or 0x1 else bitsSoFar shl 1
    }
}
