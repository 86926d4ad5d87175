package jp.co.dorbedor.rakurakuseisan.service.pushNotification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import app.analytics.AnalyticsService
import app.auth.LoginUrlStore
import app.draralor.ServiceConfig
import com.google.firebase.messaging.RemoteMessage
import expense.ExpenseServer
import host.AppHost
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.screen.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message becomes a notification that opens MainActivity; the token reaches the server. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {
    private var server: ExpenseServer? = null
    private val events = mutableListOf<String>()
    private val manager get() = AppHost.context.getSystemService(NotificationManager::class.java)

    @Before
    fun setUp() = AppHost.prepare()

    @After
    fun tearDown() {
        server?.stop()
    }

    /** The service as Android starts it for Firebase, its analytics recorded. */
    private fun service() = Robolectric.setupService(PushNotificationServiceImpl::class.java).also {
        it.analyticsService = object : AnalyticsService {
            override fun logEvent(name: String, params: Bundle?) { events += name }
            override fun logScreenView(screenName: String) {}
        }
    }

    @Test
    fun messageBecomesNotificationWhoseTapOpensMainActivityWithTheData() {
        service().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "承認")
            putString("gcm.n.body", "申請が承認されました")
            putString("section", "approval")
        }))

        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("notification", notification.channelId)
        assertEquals(R.mipmap.icon_round_through, notification.smallIcon.resId)
        assertEquals(AppHost.context.getColor(R.color.pushNotification), notification.color)
        assertEquals("承認", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("申請が承認されました", notification.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)

        notification.contentIntent.send()
        val tap = shadowOf(AppHost.context as Application).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, tap.flags)
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals(setOf("section"), tap.extras!!.keySet())
        assertEquals("approval", AppHost.open(tap).intent.getStringExtra("section"))
    }

    @Test
    fun channelExistsOnTheFirstScreenWhereAndroidAsksForThePermission() {
        AppHost.launch()
        assertEquals("お知らせ", manager.getNotificationChannel("notification").name)
        // Nothing requests POST_NOTIFICATIONS: targeting 32 or lower, Android 13+ asks when the channel is created.
        assertTrue(AppHost.context.applicationInfo.targetSdkVersion <= 32)
    }

    @Test
    fun newTokenIsRegisteredForTheSignedInUser() {
        val server = AppHost.startServer().also { server = it }
        AppHost.signIn()
        service().onNewToken("token-1")
        assertEquals("token-1", server.pushToken("demo", "taro"))
        assertEquals(listOf<String>(), events)
    }

    @Test
    fun withoutSessionNothingIsSentAndFailuresAreReported() {
        val server = AppHost.startServer().also { server = it }
        val service = service()
        service.onNewToken("no-url")
        // Signed out: the URL stays, the session cookie is gone.
        LoginUrlStore(AppHost.preferences).setLoginUrl(ServiceConfig.PARSER.parse("http://localhost/demo")!!)
        service.onNewToken("signed-out")
        assertNull(server.pushToken("demo", "taro"))
        assertEquals(listOf<String>(), events)

        AppHost.storeSignIn(token = "unknown-session")
        service.onNewToken("rejected")
        assertEquals(listOf("通知トークン送信失敗"), events)

        service.fetchToken()
        AppHost.waitFor { events.size == 2 }
        assertEquals("通知トークン取得失敗", events[1])
        assertNull(server.pushToken("demo", "taro"))
    }
}
