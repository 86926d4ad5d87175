/*
 * handled is a plain unsynchronized field, so the once-only delivery holds only for callers on one
 * thread.
 */
package common

/**
 * 一度だけ届けるイベント。getValue は最初の呼び出しでだけ中身を返し、以後は null なので、
 * 再購読で同じダイアログが出直すことはない。
 */
open class DialogTypeBase(private val content: Any) {
    private var handled = false

    fun getValue(): Any? {
        if (handled) return null
        handled = true
        return content
    }
}
