/*
 * Receives push messages and token events, posts a notification that opens MainActivity with the
 * message data, and registers the push token with the server. fetchToken asks Firebase for the
 * current token and onNewToken receives new ones; both hand it to registerToken. registerToken
 * needs the login URL and its session cookie and sends nothing without both. Request failures are
 * mapped to ApiError types, then logged and reported to analytics, and are not rethrown. Both
 * registration paths use runBlocking, so they hold their thread until the request ends.
 */
package jp.co.dorbedor.rakurakuseisan.service.pushNotification

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.auth.LoginUrlRepository
import app.cookies.CookieSource
import app.push.NotificationSink
import push.PushMessageHandler
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.screen.MainActivity
import kotlinx.coroutines.runBlocking
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.SecureRandom
import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException
import app.network.ApiError
import app.network.ErrorBodyParser
import notification.NotificationExtras
import retrofit2.HttpException
import app.analytics.AnalyticsService
import app.network.ApiService
import com.squareup.moshi.JsonDataException
import timber.log.Timber

/**
 * Push通知サービス
 */
class PushNotificationServiceImpl : InjectablePushNotificationService(), PushMessageHandler {

    @Inject
    lateinit var notificationProviderService: NotificationSink

    @Inject
    lateinit var urlRepository: LoginUrlRepository

    @Inject
    lateinit var tokenRepository: CookieSource

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * トークン送信
     */
    private suspend fun registerToken(token: String) {
        val baseUrl = urlRepository.getLoginUrl()
        // The cookie lookup runs only when the login URL is non-null, so a missing URL also leaves
        // sessionCookie null and the check below returns early.
        val sessionCookie = baseUrl?.let {
            tokenRepository.getSessionCookie(it.baseUrl)
        }
        if (baseUrl == null || sessionCookie == null) {
            // ----------------------------------------------------------------------
            // 認証Cookieがない場合はトークンを送信しない
            // ----------------------------------------------------------------------
            return
        }
        try {
            // The inner try only turns low-level exceptions into ApiError subtypes; the outer
            // catch then swallows whichever one results, so no failure leaves this method.
            try {
                val result = apiService.getPushApiService().register(sessionCookie.token, token)
                if (result.isSuccessful) {
                    // A successful response with a null body fails requireNotNull with
                    // IllegalArgumentException, which the final inner catch wraps as
                    // UnknownApiError.
                    requireNotNull(result.body())
                } else {
                    // Non-2xx responses are thrown as HttpException so that the status-code
                    // mapping below handles them.
                    throw HttpException(result)
                }
            } catch (e: SocketTimeoutException) {
                throw ApiError.NetworkError(e)
            } catch (e: UnknownHostException) {
                throw ApiError.NetworkError(e)
            } catch (e: HttpException) {
                // Only 400 parses the error body; codes that are not listed, for example 502,
                // become UnknownApiError.
                throw when (e.code()) {
                    400 -> ApiError.HttpErrorException(e, ErrorBodyParser.parse(e))
                    401 -> ApiError.UnauthorizedError(e)
                    403 -> ApiError.ForbiddenError(e)
                    500 -> ApiError.ServerError(e)
                    503 -> ApiError.ServiceUnavailableError(e)
                    415 -> ApiError.UnsupportedMediaTypeError(e)
                    413 -> ApiError.PayloadTooLargeError(e)
                    404 -> ApiError.NotFoundError(e)
                    else -> ApiError.UnknownApiError(e)
                }
            } catch (e: JsonDataException) {
                throw ApiError.ParseError(e)
            } catch (e: SSLHandshakeException) {
                throw ApiError.SslError(e)
            } catch (e: ApiError.SslError) {
                // An ApiError.SslError raised during the call is passed on unchanged, because this
                // catch comes before the generic Exception catch that would otherwise wrap it.
                throw e
            } catch (e: Exception) {
                throw ApiError.UnknownApiError(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
            analyticsService.logEvent("通知トークン送信失敗")
        }
    }

    // ----------------------------------------------------------------------
    // 通知トークンサーバー登録
    // ----------------------------------------------------------------------

    /**
     * FCMトークン取得
     */
    override fun fetchToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful.not()) {
                analyticsService.logEvent("通知トークン取得失敗")
                return@addOnCompleteListener
            }

            val token = task.result
            // A successful task with a null result is ignored without any log entry.
            if (token != null) {
                // A Tasks listener added without an executor runs on the main thread, so
                // runBlocking blocks that thread until the request finishes.
                runBlocking {
                    registerToken(token)
                }
            }
        }
    }

    // ----------------------------------------------------------------------
    // 通知受信
    // ----------------------------------------------------------------------

    /**
     * 通知表示
     */
    private fun showNotification(title: String?, body: String?, data: Map<String, String>) {
        // The message data is copied into extras so that MainActivity can read it when the
        // notification is tapped.
        val bundle = NotificationExtras.toBundle(data)
        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // makes MainActivity start in a fresh task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtras(bundle)
        }
        // A random request code keeps each notification's PendingIntent distinct. With a fixed
        // code, FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications that are
        // still shown. FLAG_IMMUTABLE stops other apps from changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            this, SecureRandom().nextInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )

        // The channel id and the final posting both go through the same injected NotificationSink.
        val channelId = notificationProviderService.getChannelId()
        val notification = NotificationCompat.Builder(this, channelId)
            // ------------------------------------------------------------
            // デフォルト通知アイコン
            // ------------------------------------------------------------
            .setSmallIcon(R.mipmap.icon_round_through)

            // ------------------------------------------------------------
            // 通知アイコン背景色
            // ------------------------------------------------------------
            .setColor(resources.getColor(R.color.pushNotification, null))

            // ------------------------------------------------------------
            // タイトル
            // ------------------------------------------------------------
            .setContentTitle(title)

            // ------------------------------------------------------------
            // 本文
            // ------------------------------------------------------------
            .setContentText(body)

            // ------------------------------------------------------------
            // 通知クリック後自動削除
            // ------------------------------------------------------------
            .setAutoCancel(true)

            // ------------------------------------------------------------
            // 通知アクティビティ設定
            // ------------------------------------------------------------
            .setContentIntent(pendingIntent)

            .build()
        notificationProviderService.showNotification(notification)
    }

    /**
     * Push通知受信
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // For data-only messages the notification part is null, so the notification is posted with
        // no title or body, while the data is still passed through.
        showNotification(
            remoteMessage.notification?.title,
            remoteMessage.notification?.body,
            remoteMessage.data
        )
    }

    // ----------------------------------------------------------------------
    // Push通知サーバー登録
    // ----------------------------------------------------------------------

    /**
     * トークン受信
     */
    override fun onNewToken(token: String) {
        try {
            // runBlocking keeps onNewToken from returning until registerToken has finished. This
            // outer catch records a separate analytics event for anything that escapes it.
            runBlocking {
                registerToken(token)
            }
        } catch (e: Exception) {
            Timber.e(e)
            analyticsService.logEvent("通知トークン初期化失敗")
        }
    }
}
