package app.network

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.auth.LoginUrlStore
import app.cookies.WebKitCookieJar
import app.draralor.AccessToken
import app.draralor.ReceiptDate
import app.draralor.ServiceConfig
import app.json.MoshiModule
import app.local.LocalDataSource
import app.prefs.PreferencesStore
import app.receipt.ReceiptRemoteSource
import app.receipt.ReceiptStorageException
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import jp.co.dorbedor.rakurakuseisan.api.request.ReceiptRequest
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val moshi = MoshiModule().provideMoshi()

    @Test
    fun receiptRequestIsWrittenInTheServersFormat() {
        val request = ReceiptRequest(
            tradingDate = ReceiptDate.fromYearMonthDay(2024, 3, 5),
            receivingDate = ReceiptDate.fromYearMonthDay(2024, 12, 31),
            supplierName = "店",
            isQualifiedInvoice = true,
            invoiceBusinessNumber = "T1234567890123",
            originalSaveFlag = 1,
            kingaku = 1100,
            kingaku2 = 100,
            preEbookInputPeriodKbn = false,
            saimokuFlag = 0,
            logKey = "",
        )
        assertEquals(
            """{"tradingDate":"2024-03-05","receivingDate":"2024-12-31","supplierName":"店",""" +
                """"isQualifiedInvoice":true,"invoiceBusinessNumber":"T1234567890123","originalSaveFlag":1,""" +
                """"kingaku":1100,"kingaku2":100,"preEbookInputPeriodKbn":false,"saimokuFlag":0,"logKey":""}""",
            moshi.adapter(ReceiptRequest::class.java).toJson(request),
        )
    }

    @Test
    fun malformedOcrAnswerIsReportedAsWriteFailure() {
        var request = ""
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/") { exchange ->
                request = "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("Authorization")}"
                val body = """{"tradingDate":"2024-""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        System.setProperty("server.scheme", "http")
        System.setProperty("server.port", server.address.port.toString())
        try {
            val prefs = PreferencesStore(
                ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("test", Context.MODE_PRIVATE),
            )
            val urlStore = LoginUrlStore(prefs).apply { setLoginUrl(ServiceConfig.parse("http://localhost/demo")!!) }
            val network = NetworkModule(NetworkClient(LocalDataSource(prefs)), WebKitCookieJar(), moshi)
            val source = ReceiptRemoteSource(RepositoryImpl(urlStore, network), moshi)
            val image = ReceiptImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 4 to 4, "20240305120000.jpeg")

            val error = runCatching { runBlocking { source.uploadReceiptImage(AccessToken("token"), image) } }.exceptionOrNull()

            assertTrue(error.toString(), error is ReceiptStorageException.ReceiptWriteException)
            assertEquals("POST /demom/api/receipt/ocr Bearer token", request)
        } finally {
            server.stop(0)
        }
    }
}
