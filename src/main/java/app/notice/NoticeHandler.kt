/*
 * View model for the notice screen: a submit does nothing until the checkbox is ticked, then it
 * stores consent, starts fetching the push token and navigates on.
 */
package app.notice

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import jp.co.dorbedor.rakurakuseisan.R
import push.PushMessageHandler

/**
 * 通知利用案内画面
 */
class NoticeHandler(
    private val noticeRepository: NoticeRepository,
    private val pushMessageHandler: PushMessageHandler,
) : BaseViewModel() {

    /** 同意チェック (two-way bound to the agree checkbox) */
    val agreed = MutableLiveData(false)

    /**
     * 同意して次へ: records the agreement, registers the push token and opens the web view.
     */
    fun onSubmit() {
        // A null value counts as not agreed, just like false.
        if (agreed.value != true) return
        // Consent is stored before navigating, so NoticeNavigationServiceImpl no longer shows the
        // notice afterwards.
        noticeRepository.setAgreed()
        pushMessageHandler.fetchToken()
        navigate(R.id.action_noticeFragment_to_rrssWebViewFragment)
    }
}
