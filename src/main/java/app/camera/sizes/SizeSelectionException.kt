/*
 * Errors raised during size selection. Each extends IllegalArgumentException, so callers can catch
 * them either way.
 */
package app.camera.sizes

/**
 * サイズ選択時の例外を表すsealed class
 */
sealed class SizeSelectionException : IllegalArgumentException() {
    
    /**
     * サポート可能なイメージサイズがない場合の例外
     */
    class NoSupportedPictureSizeException : SizeSelectionException()
    
    /**
     * 適切なプレビューサイズが見つからない場合の例外
     */
    class NoPreviewSizeException : SizeSelectionException()
    
    /**
     * 適切なサイズペアが見つからない場合の例外
     */
    class NoMatchingSizePairException(pictureSizesValue: String, previewSizesValue: String) : SizeSelectionException() {
        /**
         * Keeps the formatted picture and preview lists for whoever catches the exception.
         */
        val sizes = SizeStrings(pictureSizesValue, previewSizesValue)
    }
}
