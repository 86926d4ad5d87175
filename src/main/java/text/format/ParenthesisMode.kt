/*
 * Flags whether arguments are parenthesized, and whether even empty ones are.
 */
package text.format

enum class ParenthesisMode(
    val isParenthesized: Boolean,
    val isAlwaysParenthesized: Boolean
) {
    NO_ARGUMENTS(false, false),
    UNLESS_EMPTY(true, false),
    ALWAYS_PARENTHESIZED(true, true)
}
