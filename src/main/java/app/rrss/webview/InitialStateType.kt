/*
 * Destination.DuplicateCheck passes EBOOK_DUPLICATE_VIEW together with the serialized TradingInfo.
 */
package app.rrss.webview

/**
 * WebView が最初に開くページ
 */
enum class InitialStateType {
    NONE,
    EBOOK_DUPLICATE_VIEW,
}
