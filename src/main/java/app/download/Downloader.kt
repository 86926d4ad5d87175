package app.download

import android.net.Uri

interface Downloader {
    /**
     * Fetches [uri] and keeps the file; [onDownloaded] gets the saved file's Uri and its MIME type.
     */
    suspend fun download(uri: Uri, onDownloaded: (Uri, String) -> Unit)
}
