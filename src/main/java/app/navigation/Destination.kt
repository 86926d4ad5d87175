/*
 * Each destination pairs a navigation action id with a way to turn a string param into arguments.
 * The one case wraps the param in a WebViewInitialState stored under "initialStateKey".
 */
package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.rrss.webview.InitialStateType
import app.rrss.webview.WebViewInitialState
import jp.co.dorbedor.rakurakuseisan.R

/**
 * 画面から開く遷移先と、その引数の作り方
 */
sealed class Destination(val actionId: Int) {

    abstract fun createArguments(param: String): Bundle

    /**
     * 重複チェック一覧 (WebView)。param は TradingInfo.serialize() の文字列。
     */
    object DuplicateCheck : Destination(R.id.action_sendReceiptFragment_to_rrssWebViewFragment) {
        /**
         * The param is passed through unparsed; the WebView side reads it back with
         * TradingInfo.fromParam.
         */
        override fun createArguments(param: String): Bundle =
            bundleOf("initialStateKey" to WebViewInitialState(InitialStateType.EBOOK_DUPLICATE_VIEW, param))
    }
}
