/*
 * Has just two values, so an exhaustive when over it needs no else branch.
 */
package app.draralor

/**
 * 撮影時の画面の向き
 */
enum class Orientation {
    PORTRAIT,
    LANDSCAPE,
}
