/*
 * Handles the WeChat SDK callback intent in both onCreate and onNewIntent, so an instance that is
 * reused still delivers its result. onResp turns a send-auth response into either an AuthSuccess
 * carrying the code or an AuthError with a fixed message, posts it, and finishes the activity for
 * every response type.
 */
package com.welveno.android.rocketbrowser.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import login.AuthService
import login.AuthError
import login.AuthSuccess
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Receives the result of the WeChat login and passes it to AuthService.authResults, then closes.
 */
class WXEntryActivity : AppCompatActivity(), KoinComponent, IWXAPIEventHandler {

    /**
     * Both are resolved lazily from Koin on first use, which happens in onCreate.
     */
    private val wxApi: IWXAPI by inject()
    private val authService: AuthService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates getIntent so that later reads see the newest callback intent.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(response: BaseResp) {
        when (response.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                when (response.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        // The cast holds because this branch runs only for COMMAND_SENDAUTH. The
                        // code is the one-time value sent on to AuthService.
                        val authResp = (response as SendAuth.Resp)
                        authService.authResults.post(AuthSuccess(authResp.code))
                    }
                    // Cancellation and denial get their own messages; any other error code gets
                    // the generic message.
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        authService.authResults.post(AuthError("操作取消"))
                    }
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        authService.authResults.post(AuthError("请求被拒绝"))
                    }
                    else -> {
                        authService.authResults.post(AuthError("未知错误"))
                    }
                }
            }
        }
        // Runs for every response type; types other than send-auth post nothing before the
        // activity closes.
        finish()
    }
}
