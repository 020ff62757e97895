package com.welveno.android.rocketbrowser.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import toast.ToastUtil

/**
 * Reads a QR code and returns its text as the extra "scannedText". The picture comes with the
 * intent's data, or else is picked from the device's images (no camera is driven here).
 */
class CodeScanActivity : BaseActivity() {
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) finish() else decode(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val picture = intent.data
        if (picture != null) decode(picture) else pickImage.launch("image/*")
    }

    private fun decode(uri: Uri) {
        val text = runCatching {
            val bitmap = contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
            decodeQrCode(bitmap)
        }.getOrNull()
        if (text == null) {
            ToastUtil.show(this, "未识别到二维码")
            setResult(Activity.RESULT_CANCELED)
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra("scannedText", text))
        }
        finish()
    }

    companion object {
        /** The text of the QR code in the picture; throws when there is none. */
        fun decodeQrCode(bitmap: Bitmap): String {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        }
    }
}
