/*
 * Page load states: nextState turns LOADING into NORMAL when a load finishes, and leaves NORMAL
 * and ERROR unchanged.
 */
package app.rrss.webview

enum class PageState {
    NORMAL {
        override fun nextState(): PageState = this
    },
    ERROR {
        override fun nextState(): PageState = this
    },
    LOADING {
        override fun nextState(): PageState = NORMAL
    };

    abstract fun nextState(): PageState
}
