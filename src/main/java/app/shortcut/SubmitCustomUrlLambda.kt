package app.shortcut

import android.util.Patterns
import androidx.lifecycle.lifecycleScope
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.databinding.ActivityAddCustomBinding
import com.welveno.android.rocketbrowser.ui.shortcut.AddCustomActivity
import entity.BrowseHistoryEntity
import j5.CustomShortCutItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger
import org.jsoup.Jsoup
import toast.ToastUtil
import java.net.HttpURLConnection
import java.net.URL

//1 验证 URL 有效性
//2 开启协程
//3 自动获取网页真实标题
//4 于主线程显示 Toast
//5 创建快捷访问数据模型
//8 写入日志
//9 自动刷新UI数据 关闭界面
//10 错误处理

suspend fun AddCustomActivity.submitCustomUrl(binding: ActivityAddCustomBinding) {
  // 1. 获取用户输入URL
  val inputUrl = binding.urlInput.text.toString().trim()

  // 2. 自动补全协议头
  val url = when {
    inputUrl.startsWith("http://") || inputUrl.startsWith("https://") -> inputUrl
    else -> "http://$inputUrl" // 自动补http协议
  }

  // 3. 验证URL有效性（使用Android内置正则）
  if (!Patterns.WEB_URL.matcher(url).matches()) {
    ToastUtil.showWarningToast(this, "请输入正确的网址")
    return
  }

  // 4. 自动获取网页标题（IO线程）
  val siteName = withContext(Dispatchers.IO) {
    try {
      val connection = URL(url).openConnection() as HttpURLConnection
      // Connecting and reading each wait at most 5000 ms; a timeout lands in the catch and yields
      // the default name.
      connection.connectTimeout = 5000
      connection.readTimeout = 5000
      connection.inputStream.use { input ->
        val document = Jsoup.parse(input, null, url)
        val title = document.title()
        // take(6) keeps the first six characters: "Example Domain" becomes "Exampl".
        if (title.isNullOrBlank()) "自定义" else title.take(6) // 限制标题长度
      }
    } catch (e: Exception) {
      "自定义" // 获取失败时使用默认标题
    }
  }

  // 5. 创建快捷模型

  val shortCut =
    CustomShortCutItem(
      BrowseHistoryEntity(
        title = siteName,
        url = url,
      ),
      false,
    )
  // launch returns at once, so this function finishes before the save does; the save is cancelled
  // if the activity's lifecycle is destroyed.
  lifecycleScope.launch {
  shortCutViewModel.value.run {
    when (val result = withContext(Dispatchers.IO) { saveCustomShortCut(shortCut.customShortCut) }) {
      is Result.Success -> {
        ToastUtil.showActivitySuccessToast(
          this@submitCustomUrl,
          "添加成功",
        )
        refresh()          // 刷新快捷列表
        finish() // 关闭当前界面
      }

      is Result.Error -> {
        ToastUtil.showActivityErrorToast(
          this@submitCustomUrl,

          "添加失败",
        )

        Logger.log(
          "error , " +
            result.error.errorMessage,
        )
      }

      else -> {}
    }
  }
  }
}
