package app.notice

/**
 * 通知利用案内の表示判定
 */
interface NoticeNavigationService {
    /** True while the user has not yet agreed to the notice. */
    fun shouldShowNotice(): Boolean
}
