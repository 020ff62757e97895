/*
 * Asks the media scanner to index one file. Construction opens a MediaScannerConnection, and the
 * connected callback scans the file's absolute path. Completion disconnects, then passes the
 * resulting Uri, which may be null, to the caller's callback.
 */
package app.file

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import java.io.File

class SingleMediaScanner(
    context: Context,
    private val file: File,
    private val onScanCompleted: (Uri?) -> Unit = {},
) : MediaScannerConnection.MediaScannerConnectionClient {
    private val connection: MediaScannerConnection

    // Variant whose callback does not need the scanned Uri
    constructor(context: Context, file: File, onScanCompleted: () -> Unit) :
        this(context, file, { _: Uri? -> onScanCompleted() })

    // connect() runs during construction, so the scan starts as soon as an instance is created;
    // connection is assigned first because both callbacks use it.
    init {
        connection = MediaScannerConnection(context, this)
        connection.connect()
    }

    override fun onMediaScannerConnected() {
        Log.d("SingleMediaScanner", "onMediaScannerConnected start to scan $file")
        // A null MIME type makes the scanner infer the type from the file extension.
        connection.scanFile(file.absolutePath, null)
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        connection.disconnect()
        onScanCompleted(uri)
    }
}
