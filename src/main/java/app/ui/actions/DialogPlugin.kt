package app.ui.actions

import android.app.Dialog
import android.content.Context
import android.widget.PopupWindow
import channel.ChannelResolver
import org.koin.core.context.GlobalContext

/**
 * A dialog or popup that DismissClickListener closes; the companion holds the agreement pages'
 * addresses (Koin properties serviceUrl and policyUrl) and the app's channel that is added to them.
 */
class DialogPlugin(val dialog: Dialog, val popup: PopupWindow) {
    companion object {
        val channelSource: Lazy<ChannelResolver> = lazy { ChannelResolver(GlobalContext.get().get<Context>()) }

        val serviceUrlBase: String
            get() = GlobalContext.get().getProperty("serviceUrl", "")

        val policyUrlBase: String
            get() = GlobalContext.get().getProperty("policyUrl", "")
    }
}
