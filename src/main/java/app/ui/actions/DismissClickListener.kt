/*
 * Click listener that closes a dialog or popup held by a DialogPlugin and runs a callback, with
 * type deciding which one closes and in what order.
 */
package app.ui.actions

import android.view.View

class DismissClickListener : (View) -> Unit {

	@JvmField
	val type: Int

	@JvmField
	val dialogPlugin: DialogPlugin

	@JvmField
	val callback: () -> Unit

	/**
	 * Always builds type 4, which takes the popup-first path.
	 */
	constructor(
			dialogPlugin: DialogPlugin,
			onLoadFragment: () -> Unit,
	) {
		this.type = 4
		this.dialogPlugin = dialogPlugin
		this.callback = onLoadFragment
	}

	constructor(
			callback: () -> Unit,
			dialogPlugin: DialogPlugin,
			type: Int,
	) {
		this.type = type
		this.callback = callback
		this.dialogPlugin = dialogPlugin
	}

	override fun invoke(view: View) {
		// Types 0 to 2 run the callback while the dialog is still showing and then dismiss it;
		// every other type dismisses the popup before the callback runs.
		when (this.type) {
			0 -> {
				this.callback()
				this.dialogPlugin.dialog.dismiss()
			}
			1 -> {
				this.callback()
				this.dialogPlugin.dialog.dismiss()
			}
			2 -> {
				this.callback()
				this.dialogPlugin.dialog.dismiss()
			}
			else -> {
				this.dialogPlugin.popup.dismiss()
				this.callback()
			}
		}
	}
}
