/*
 * Groups transitions into four sealed families with singleton cases, so a navigator can switch
 * exhaustively on family and case; no case carries data.
 */
package app.navigation

/**
 * 画面遷移の方法
 *
 * Activity.ClearTask starts the target activity in a new task. Animation.Slide slides the next
 * screen in. Other transitions navigate plainly; an activity target is brought to the top.
 */
sealed class Transition {
    sealed class Animation : Transition() {
        object Default : Animation()
        object Slide : Animation()
    }

    sealed class Style : Transition() {
        object Default : Style()
    }

    sealed class Activity : Transition() {
        object ClearTask : Activity()
    }

    sealed class Target : Transition() {
        object ToMain : Target()
        object Reset : Target()
    }
}
