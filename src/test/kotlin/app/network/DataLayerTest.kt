/*
 * Robolectric tests of the network layer that use real sockets on localhost. The first checks the
 * exact JSON Moshi writes for a receipt request, and that a date string reads back as the same
 * ReceiptDate. The other two use api(port), which builds a RepositoryImpl pointed at a local port.
 * One cancels a version request the server never answers and expects CancellationException. The
 * other serves a cut-off JSON body to the OCR upload and expects ReceiptUploadFailedException
 * along with the exact method, path and bearer header.
 */
package app.network

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.api.AuthApiClient
import app.auth.LoginUrlStore
import app.cookies.WebKitCookieJar
import app.draralor.AccessToken
import app.draralor.ReceiptDate
import app.draralor.ServiceConfig
import app.json.MoshiModule
import app.local.LocalDataSource
import app.prefs.PreferencesStore
import app.receipt.ReceiptRemoteSource
import app.receipt.ReceiptUploadException
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import jp.co.dorbedor.rakurakuseisan.api.request.ReceiptRequest
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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
        // Compared as one exact string, so field order and the 2024-03-05 date form are both
        // checked.
        assertEquals(
            """{"tradingDate":"2024-03-05","receivingDate":"2024-12-31","supplierName":"店",""" +
                """"isQualifiedInvoice":true,"invoiceBusinessNumber":"T1234567890123","originalSaveFlag":1,""" +
                """"kingaku":1100,"kingaku2":100,"preEbookInputPeriodKbn":false,"saimokuFlag":0,"logKey":""}""",
            moshi.adapter(ReceiptRequest::class.java).toJson(request),
        )
        // a day picked on the form is the same day as the server's
        assertEquals(moshi.adapter(ReceiptDate::class.java).fromJson("\"2024-03-05\""), ReceiptDate.fromYearMonthDay(2024, 3, 5))
    }

    /** The app's API for the company at http://localhost/demo, with the server at [port] on this machine. */
    private fun api(port: Int): RepositoryImpl {
        // Set before the client is built; system properties are global to the JVM, so they stay
        // set for later tests too.
        System.setProperty("server.scheme", "http")
        System.setProperty("server.port", port.toString())
        val prefs = PreferencesStore(
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("test", Context.MODE_PRIVATE),
        )
        val urlStore = LoginUrlStore(prefs).apply { setLoginUrl(ServiceConfig.parse("http://localhost/demo")!!) }
        return RepositoryImpl(urlStore, NetworkModule(NetworkClient(LocalDataSource(prefs)), WebKitCookieJar(), moshi))
    }

    @Test
    fun versionRequestCancelledInFlightEndsAsCancellation() {
        // ServerSocket(0) binds a free port; the accepted connection is never read or answered, so
        // the request hangs once sent.
        ServerSocket(0).use { silent ->
            val client = AuthApiClient(api(silent.localPort))
            val call = CoroutineScope(Dispatchers.IO).async { client.fetchRequiredVersion() }
            silent.accept().use { // the request has come and is never answered
                // Cancelling after accept() checks that an in-flight request ends as cancellation
                // rather than as some other error.
                call.cancel()
                // runCatching captures what await() throws, so the assert can check its type and
                // print it on failure.
                val error = runCatching { runBlocking { call.await() } }.exceptionOrNull()
                assertTrue(error.toString(), error is CancellationException)
            }
        }
    }

    @Test
    fun malformedOcrAnswerIsReportedAsWriteFailure() {
        var request = ""
        // Port 0 picks a free port, and backlog 0 uses the system default.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/") { exchange ->
                request = "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("Authorization")}"
                // Truncated JSON: the length header matches the bytes but the object never closes,
                // so parsing fails, not transport.
                val body = """{"tradingDate":"2024-""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val source = ReceiptRemoteSource(api(server.address.port), moshi)
            val image = ReceiptImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 4 to 4, "20240305120000.jpeg")

            val error = runCatching { runBlocking { source.uploadReceiptImage(AccessToken("token"), image) } }.exceptionOrNull()

            // A parse failure of the OCR answer has to surface as ReceiptUploadFailedException.
            assertTrue(error.toString(), error is ReceiptUploadException.ReceiptUploadFailedException)
            assertEquals("POST /demom/api/receipt/ocr Bearer token", request)
        } finally {
            server.stop(0)
        }
    }
}
