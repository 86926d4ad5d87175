/*
 * Reads stored consent on every call, so a saved agreement takes effect at once.
 */
package app.notice


/**
 * 通知利用案内を表示するかどうか
 */
class NoticeNavigationServiceImpl(
    private val noticeRepository: NoticeRepository,
) : NoticeNavigationService {
    override fun shouldShowNotice(): Boolean = !noticeRepository.isAgreed()
}
