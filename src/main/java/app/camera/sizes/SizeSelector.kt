package app.camera.sizes

import android.content.Context
import android.util.Size

/**
 * 撮影サイズの選択と法令要求サイズの判定
 */
interface SizeSelector {
    fun selectPictureAndPreview(pictureSizes: List<Size>, previewSizes: List<Size>): SizePair

    fun getAspectRatio(size: Size): Float

    fun getFitScale(pair: Pair<Int, Int>): Float

    fun getLegalRequiredSizeMessage(context: Context, pair: Pair<Int, Int>): Pair<String, String>

    fun meetsLegalRequiredSize(pair: Pair<Int, Int>): Boolean
}

data class SizePair(val picture: Size, val preview: Size)

/**
 * 選べなかったときのサイズ一覧 (カンマ区切り)
 */
data class SizeStrings(val pictureSizes: String, val previewSizes: String)
