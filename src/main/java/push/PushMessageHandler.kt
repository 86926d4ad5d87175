package push

/**
 * 通知トークン登録
 */
interface PushMessageHandler {
    /** Fetches the FCM token and registers it with the company server. */
    fun fetchToken()
}
