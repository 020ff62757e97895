package com.welveno.android.rocketbrowser.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The scan screen decodes the QR code in the picture it is handed and returns its text. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CodeScanActivityTest {
    @Test
    fun returnsTheTextOfTheQrCode() {
        val matrix = QRCodeWriter().encode("https://www.example.com/scan", BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "qr.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val intent = Intent(RuntimeEnvironment.getApplication(), CodeScanActivity::class.java).setData(Uri.fromFile(file))
        val activity = Robolectric.buildActivity(CodeScanActivity::class.java, intent).setup().get()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("https://www.example.com/scan", shadowOf(activity).resultIntent.getStringExtra("scannedText"))
    }
}
