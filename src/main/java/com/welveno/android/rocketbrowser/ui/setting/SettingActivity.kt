/*
 * Builds the settings list with QMUIGroupListView as a single section of five rows. The rows open
 * the web settings screen, a clear-traces checkbox sheet, the customer-service QR dialog, and the
 * service and privacy pages in the browser. The QR dialog's save action writes the bundled QR
 * image into the shared pictures collection and toasts the result.
 */
package com.welveno.android.rocketbrowser.ui.setting

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import app.file.CallbackAdapter
import app.network.result.ScreenHelpers
import app.ui.actions.UrlBuilder
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import com.welveno.android.rocketbrowser.databinding.ActivitySettingBinding
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.welveno.android.rocketbrowser.dialog.CustomerQRCodeDialog
import com.welveno.android.rocketbrowser.dialog.clearTraceItems
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.ytkj.ytkjbrowser.R
import org.koin.android.ext.android.inject
import toast.ToastUtil

/**
 * The settings screen that the menu and the mine page open: web settings, clearing traces, the
 * customer-service QR code, and the service and privacy agreements.
 */
class SettingActivity : AppCompatActivity() {

    /**
     * Injected lazily; nothing here reads it, so the BrowserViewModel is only resolved if other
     * code asks for it.
     */
    val browserViewModel: Lazy<BrowserViewModel> = inject()

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle("设置")
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val list = binding.groupListView
        // The rows appear in the order they are added, and each click lambda runs with this
        // activity as the context.
        QMUIGroupListView.newSection(this)
            .addItemView(list.createItemView("网页设置")) { startActivity(Intent(this, WebSettingActivity::class.java)) }
            .addItemView(list.createItemView("清除痕迹")) {
                CheckboxBottomSheet(this, "清除痕迹", clearTraceItems()).apply {
                    // On confirm, the sheet and its checked items go to CallbackAdapter, built
                    // with this activity and the kind 4.
                    onConfirm = { sheet, items -> CallbackAdapter(this@SettingActivity, 4).invoke(sheet, items) }
                }.show()
            }
            .addItemView(list.createItemView("联系客服")) { CustomerQRCodeDialog(this) { saveQrCode() }.show() }
            .addItemView(list.createItemView("服务协议")) { ScreenHelpers.openBrowser(this, UrlBuilder.serviceUrl, "服务协议") }
            .addItemView(list.createItemView("隐私协议")) { ScreenHelpers.openBrowser(this, UrlBuilder.policyUrl, "隐私协议") }
            .addTo(list)
    }

    /** Saves the customer-service QR code to the pictures. */
    private fun saveQrCode() {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "customer_qr_code.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // insert returns null when the entry can't be created, which the check below turns into
        // the failure toast.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // The drawable is rendered at 400 by 400 pixels; the !! throws if the resource yields no
        // drawable.
        val bitmap = getDrawable(R.drawable.ic_qr_code)!!.toBitmap(400, 400)
        // This is true only when the entry exists, the stream opens, and compress returns true; a
        // null stream makes the comparison false.
        val saved = uri != null && contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } == true
        ToastUtil.show(this, if (saved) "二维码已保存到相册" else "保存失败")
    }
}
