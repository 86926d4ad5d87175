/*
 * Keyless store holding an untyped value: save, load back, or clear.
 */
package galvotia

/**
 * 撮影した画像を画面の間で受け渡す保存先
 */
interface GalvoTia {
    fun save(data: Any)

    fun clear()

    fun load(): Any
}
