package app.camera

import app.notice.NoticeNavigationService
import app.notice.NoticeRepository

/**
 * 通知利用案内を表示するかどうか
 */
class CameraUseCase(
    private val noticeRepository: NoticeRepository,
) : NoticeNavigationService {
    override fun shouldShowNotice(): Boolean = !noticeRepository.isAgreed()
}
