/*
 * Dispatches click and result callbacks for browser, dialog, history, settings and shortcut
 * screens through one function object, picking a branch by the integer type given at construction.
 * Callers that pass a View reach the View overload. The Any? overload forwards the view-driven
 * types there and itself handles a dialog result code (2), an external-intent choice (5) and a
 * clear-traces selection (8). Each branch casts receiver and target to the classes it expects, so
 * a mismatched pairing of type, receiver and target fails with ClassCastException when the click
 * happens.
 */
package app.ui.actions

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.browser.viewmodel.SaveLaunchChoiceLambda
import app.browser.web.IntentLaunchAction
import model.ShortCutItem as ShortCut
import app.favorites.HistoryEntry
import log.Logger
import app.shortcut.ItemLinkAddCollector
import app.shortcut.submitCustomUrl
import toast.ToastUtil
import com.welveno.android.rocketbrowser.databinding.ActivityAddCustomBinding
import com.welveno.android.rocketbrowser.dialog.ClearTracesDialog
import com.welveno.android.rocketbrowser.dialog.UaBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.adapter.HomeRecentHistoryAdapter
import com.welveno.android.rocketbrowser.ui.mine.MineFragment
import com.welveno.android.rocketbrowser.ui.shortcut.AddCustomActivity
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.ItemLinkShortCutAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import com.ytkj.ytkjbrowser.R
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * One callback shared by several screens; [type] selects which action runs
 * with [receiver] and [target].
 */
class ClickAction(
		@JvmField val type: Int,
		@JvmField val receiver: Any?,
		@JvmField val target: Any?,
) : (Any?) -> Any? {

	/**
	 * Handles view clicks; only the fallback branch reads the view itself, to ignore clicks on an
	 * already selected view.
	 */
	@Suppress("UNCHECKED_CAST")
	fun invoke(view: View) {
		when (this.type) {
			0 -> {
				(this.receiver as QMUIBaseDialog).dismiss()
				(this.target as Function0<*>).invoke()
			}
			// The sheet is dismissed first, then its selectedItem is read and passed to the
			// callback.
			1 -> {
				val sheet = this.receiver as UaBottomSheet
				sheet.dismiss()
				(this.target as Function1<Any?, *>).invoke(sheet.selectedItem)
			}
			// The target is a shared mutable int, so the appended id is its value at click time,
			// not at construction; after the load the fragment's webPageShownState is set to true.
			3 -> {
				val fragment = this.receiver as BrowserFragment
				fragment.loadUrl(
						BrowserFragment.defaultSpec.appendIdAndClient(fragment.hotSearchUrl, (this.target as Ref.IntRef).element),
						true,
				)
				fragment.webPageShownState.value = true
			}
			// Reopens a history entry by sending a VIEW intent for its url to BrowserActivity.
			4 -> {
				val fragment = this.receiver as BrowserFragment
				val entry = this.target as HistoryEntry?
				val intent = Intent(fragment.activity, BrowserActivity::class.java)
				intent.action = "android.intent.action.VIEW"
				intent.data = Uri.parse(entry?.item?.url)
				fragment.startActivity(intent)
			}
			6 -> {
				this.receiver as HomeRecentHistoryAdapter
				// This click is never handled and always fails.
				throw NullPointerException()
			}
			// The submit runs in the activity's lifecycle scope, so it is cancelled if the
			// activity is destroyed before it finishes.
			9 -> {
				val activity = this.receiver as AddCustomActivity
				activity.lifecycleScope.launch(
						block = { activity.submitCustomUrl(this@ClickAction.target as ActivityAddCustomBinding) },
				)
			}
			else -> {
				// Reached by type 10 and any unlisted type; the adapter's listener must be an
				// ItemLinkShortCutFragment, and the work is tied to its view lifecycle so it stops
				// when the fragment's view is destroyed.
				if (!view.isSelected) {
					val listener = (this.receiver as ItemLinkShortCutAdapter).listener
					val shortCut = this.target as ShortCut
					val fragment = listener as ItemLinkShortCutFragment
					val owner = fragment.viewLifecycleOwner
					owner.lifecycleScope.launch { ItemLinkAddCollector(fragment, shortCut) }
				}
			}
		}
	}

	/**
	 * Entry point when used as a function value; the view-driven types cast the element to View
	 * and reuse the overload above, and every path returns Unit.
	 */
	override fun invoke(element: Any?): Any? {
		when (this.type) {
			0 -> invoke(element as View)
			1 -> invoke(element as View)
			2 -> {
				// Only result code 200 closes the dialog and shows the toast; any other code
				// leaves the dialog open and does nothing.
				if ((element as Number).toInt() == 200) {
					(this.receiver as Dialog).dismiss()
					ToastUtil.showToast(this.target as BrowserActivity, "\u9886\u53d6\u6210\u529f")
				}
				return Unit
			}
			3 -> invoke(element as View)
			4 -> invoke(element as View)
			5 -> {
				val confirmed = element as Boolean
				val action = this.receiver as IntentLaunchAction
				// A false answer starts the pending intent from the web client's context; a
				// failure to resolve it is logged and not rethrown, so the choice below is still
				// saved.
				if (!confirmed) {
					try {
						action.client.context.startActivity(action.intent)
					} catch (e: Exception) {
						Logger.log("RocketWebViewClient", "intent can not be resolved", e)
					}
				}
				// Runs for both answers; for example, false both starts the intent and saves
				// false.
				val model = (this.target as BrowserFragment).viewModel
				model.viewModelScope.launch(block = SaveLaunchChoiceLambda(model, confirmed, null))
			}
			6 -> invoke(element as View)
			8 -> {
				val list = element as List<*>
				// An empty selection only shows a prompt toast and keeps the dialog open.
				if (list.isEmpty()) {
					ToastUtil.showFragmentToast(this.receiver as MineFragment, "\u8bf7\u9009\u62e9\u6e05\u7406\u9879")
				} else {
					val fragment = this.receiver as MineFragment
					// Each selected item's tag picks one store to clear; tags matching none of the
					// ids are skipped, and a repeated tag clears that store again.
					for (item in list) {
						val id = (item as CheckboxItem).tag
						if (id == R.id.action_clear_history) {
							MineFragment.historyModelOf(fragment).clearHistory()
							continue
						}
						if (id == R.id.action_clear_storage) {
							WebStorage.getInstance().deleteAllData()
							continue
						}
						if (id == R.id.action_clear_account) {
							WebViewDatabase.getInstance(fragment.requireContext()).clearHttpAuthUsernamePassword()
							WebViewDatabase.getInstance(fragment.requireContext()).clearUsernamePassword()
							continue
						}
						if (id == R.id.action_clear_cookie) {
							// Null means no callback: cookie removal completes asynchronously and
							// nothing waits for it.
							CookieManager.getInstance().removeAllCookies(null)
							continue
						}
						if (id == R.id.action_clear_form) {
							WebViewDatabase.getInstance(fragment.requireContext()).clearFormData()
							// Form data is cleared both in the WebView database and in the browser
							// view model's own records.
							fragment.browserViewModelLazy.value.clearFormRecords()
							continue
						}
						if (id == R.id.action_clear_geo_permission) {
							GeolocationPermissions.getInstance().clearAll()
						}
					}
					// After all items are handled, a confirmation toast shows and the dialog
					// closes with dismissAllowingStateLoss, which does not throw if the fragment
					// state was already saved.
					ToastUtil.showFragmentToast(fragment, "\u5df2\u6e05\u9664")
					(this.target as ClearTracesDialog).dismissAllowingStateLoss()
				}
				return Unit
			}
			9 -> invoke(element as View)
			10 -> invoke(element as View)
			else -> {}
		}
		return Unit
	}
}
