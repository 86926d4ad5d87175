package app.download

import android.net.Uri

data class DownloadedFile(val uri: Uri, val type: String)
