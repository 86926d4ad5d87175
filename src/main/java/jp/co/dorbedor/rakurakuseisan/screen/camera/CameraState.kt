/*
 * Models the camera screen as a closed set of states, each fixing four display flags and, for the
 * receipt stages, the captured receipt image. The three singleton states carry no image. The three
 * receipt states compare by value, so a repeated state with the same data counts as equal.
 * completeSendOcr accepts only ExecutingSendOcrState, toDialogState accepts it or
 * CompleteSendOcrState, and any other receiver throws IllegalStateException through error().
 */
package jp.co.dorbedor.rakurakuseisan.screen.camera

import jp.co.dorbedor.rakurakuseisan.api.response.ReceiptOcrResponse
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage

/**
 * The flags are fixed per subclass in the constructor call; receiptImage defaults to null, and
 * each receipt state overrides it with a non-null value.
 */
sealed class CameraState(
    val loading: Boolean,
    val ready: Boolean,
    val sending: Boolean,
    val dialogVisible: Boolean,
    open val receiptImage: ReceiptImage? = null
) {

    /**
     * Only loading is true here; ReadyState sets only ready, and IdleState sets all four flags
     * false.
     */
    object LoadingState : CameraState(true, false, false, false)
    object ReadyState : CameraState(false, true, false, false)
    object IdleState : CameraState(false, false, false, false)

    /**
     * Both sending and dialogVisible are true while the upload runs.
     */
    class ExecutingSendOcrState(override val receiptImage: ReceiptImage) : CameraState(false, false, true, true) {

        /**
         * Equality rests on receiptImage alone, so two instances built from the same image are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExecutingSendOcrState) return false
            if (receiptImage != other.receiptImage) return false
            return true
        }

        override fun hashCode(): Int {
            return receiptImage.hashCode()
        }

        override fun toString(): String {
            return "ExecutingSendOcr(receiptImage=$receiptImage)"
        }
    }

    class CompleteSendOcrState(override val receiptImage: ReceiptImage, val receiptOcrResponse: ReceiptOcrResponse) :
        CameraState(false, false, false, false) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompleteSendOcrState) return false
            if (receiptImage != other.receiptImage) return false
            if (receiptOcrResponse != other.receiptOcrResponse) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines both fields' hashes, so instances that are equal, which needs both fields
            // equal, hash the same.
            return 31 * receiptImage.hashCode() + receiptOcrResponse.hashCode()
        }

        override fun toString(): String {
            return "CompleteSendOcr(receiptImage=$receiptImage, receiptOcrResponse=$receiptOcrResponse)"
        }
    }

    /**
     * Only dialogVisible is true, and the image carried over from the previous receipt state is
     * kept.
     */
    class DialogShowingState(override val receiptImage: ReceiptImage) : CameraState(false, false, false, true) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DialogShowingState) return false
            if (receiptImage != other.receiptImage) return false
            return true
        }

        override fun hashCode(): Int {
            return receiptImage.hashCode()
        }

        override fun toString(): String {
            return "DialogShowing(receiptImage=$receiptImage)"
        }
    }

    /**
     * OCR完了後の遷移時に利用する
     */
    fun completeSendOcr(receiptOcrResponse: ReceiptOcrResponse) =
        when (this) {
            is ExecutingSendOcrState -> CompleteSendOcrState(receiptImage, receiptOcrResponse)
            else -> error("call connectionCompleteState() with invalid state.")
        }

    /**
     * dialog表示
     */
    fun toDialogState() =
        when (this) {
            is ExecutingSendOcrState -> DialogShowingState(this.receiptImage)
            is CompleteSendOcrState -> DialogShowingState(this.receiptImage)
            else -> error("call showDialogState() with invalid state.")
        }
}
