/*
 * Chooses a camera picture size and a preview size with the same aspect ratio, and reports whether
 * a size meets a 2800×2000 minimum. The default path takes the smallest picture meeting that
 * minimum, or the largest picture if none does, and pairs it with the largest preview of the same
 * ratio. If no preview matches, it falls back to trying every picture that meets the minimum and
 * keeps the pair with the largest preview. Aspect ratios are compared as short side over long
 * side, cut down to two decimals. A downscale factor and a dialog message are also derived from a
 * size.
 */
package app.camera.sizes

import android.content.Context
import android.util.Size
import jp.co.dorbedor.rakurakuseisan.R
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * イメージサイズ選択の実装
 */
class PictureSizeSelector : SizeSelector {
    
    /**
     * 画像・プレビューサイズのペアを選択する
     * 
     * @param pictureSizes 利用可能なイメージサイズのリスト
     * @param previewSizes 利用可能なプレビューサイズのリスト
     * @return サイズのペア
     */
    override fun selectPictureAndPreview(
        pictureSizes: List<Size>,
        previewSizes: List<Size>
    ): SizePair {
        // Only a missing preview triggers the fallback, and the fallback can itself throw. The
        // require failure in findLargestSupportedPicture is not a SizeSelectionException, so it is
        // not caught here.
        try {
            // 既定の選択戦略
            return selectDefaultSizes(pictureSizes, previewSizes)
        } catch (e: SizeSelectionException.NoPreviewSizeException) {
            // 最善のペアを見つける戦略
            return selectBestMatchingPair(pictureSizes, previewSizes)
        }
    }
    
    /**
     * サポート対象のイメージサイズを抽出
     * 
     * @param pictureSizes 利用可能なイメージサイズのリスト
     * @return サポート対象のイメージサイズリスト
     */
    fun getSupportedPictureSizes(pictureSizes: List<Size>): List<Size> {
        // 条件を満たすイメージサイズを抽出
        val supportedSizes = pictureSizes.filter { isHighResolution(it) }
            .sortedByDescending { it.width * it.height }
        
        // An empty input, or one with no size of at least 2800×2000, ends here.
        if (supportedSizes.isEmpty()) {
            throw SizeSelectionException.NoSupportedPictureSizeException()
        }
        
        return supportedSizes
    }
    
    /**
     * 小数点以下第2位で切り捨て（アスペクト比キー用）
     */
    fun floorToHundredths(value: Float): Float {
        // For example, 0.5625 becomes 56.25, is floored to 56, and returns 0.56.
        return (floor(value * 100) / 100)
    }
    
    /**
     * サイズの幅と高さを取得（幅 >= 高さに正規化）
     * 
     * @param size サイズ
     * @return (幅, 高さ) のペア（幅 >= 高さ）
     */
    fun toSortedDimensions(size: Size): Pair<Int, Int> {
        // The result does not depend on orientation: 3000×4000 and 4000×3000 both give (4000,
        // 3000).
        return maxOf(size.width, size.height) to minOf(size.width, size.height)
    }
    
    /**
     * アスペクト比（短辺 / 長辺）を計算（キー用）
     * 
     * @param size サイズ
     * @return 小数点以下2桁に切り捨てたアスペクト比
     */
    override fun getAspectRatio(size: Size): Float {
        val (width, height) = toSortedDimensions(size)
        // The ratio lies between 0 and 1. For example, 1080×1920 gives 0.5625, which is cut to
        // 0.56.
        val rawRatio = height.toFloat() / width.toFloat()
        return floorToHundredths(rawRatio)
    }
    
    /**
     * 長辺2800・短辺2000以上を保てる縮小率を計算（小数点以下4桁で切り上げ）
     */
    override fun getFitScale(pair: Pair<Int, Int>): Float {
        val (imageWidth, imageHeight) = pair
        
        val w0 = maxOf(imageWidth, imageHeight)
        val h0 = minOf(imageWidth, imageHeight)
        
        // 長辺を2800に縮小しても短辺が2000以上になるかを判定
        val pw0 = (2800f / w0)
        // pw0 < 1 limits this case to real shrinking, so sizes at or below 2800 on the long side
        // never qualify.
        val boolW = (h0 * pw0) >= 2000f && pw0 < 1f
        
        // 短辺を2000に縮小しても長辺が2800以上になるかを判定
        val ph0 = (2000f / h0)
        val boolH = (w0 * ph0) >= 2800f && ph0 < 1f
        
        // For 4000×3000, pw0 = 0.7 keeps the short side at 2100, so boolW is true. ph0 ≈ 0.6667
        // leaves the long side at about 2667, so boolH is false, and the scale is 0.7. If neither
        // holds, 1.0 means no scaling.
        val w = if (boolW && boolH) {
            minOf(pw0, ph0)
        } else if (boolW && boolH.not()) {
            pw0
        } else if (boolW.not() && boolH) {
            ph0
        } else {
            1.0f
        }
        
        // The factor is rounded up at four decimals so that scaled sides do not fall below the
        // minimum. For example, 2800/4032 ≈ 0.694444 becomes 0.6945.
        return 10.0.pow(4.0).let { (ceil(w * it) / it).toFloat() }
    }
    
    /**
     * 法令要求サイズのメッセージを取得
     */
    override fun getLegalRequiredSizeMessage(context: Context, pair: Pair<Int, Int>): Pair<String, String> {
        val title = context.resources.getString(R.string.dialog_legal_required_size_title)
        
        val sizePair = toSortedDimensions(Size(pair.first, pair.second))
        val messageFmt = context.resources.getString(R.string.dialog_legal_required_size_detail)
        // The format arguments are ordered short side in cm, long side in cm, short side in px,
        // then long side in px.
        val message = messageFmt.format(
            pixelsToCentimeters(sizePair.second),
            pixelsToCentimeters(sizePair.first),
            sizePair.second,
            sizePair.first
        )
        
        return title to message
    }
    
    /**
     * 指定サイズが高解像度条件を満たすかを判定
     */
    override fun meetsLegalRequiredSize(pair: Pair<Int, Int>): Boolean {
        return isHighResolution(Size(pair.first, pair.second))
    }
    
    /**
     * ピクセル数をセンチメートルに変換
     */
    private fun pixelsToCentimeters(pixels: Int): Double {
        // For 2000 px: 2000 / 1.2 / 200 × 2.54 ≈ 21.17, which is rounded to one decimal as 21.2.
        return (((((pixels / 1.2) / 200.0 * 2.54 * 10.0).roundToInt()) / 10.0))
    }
    
    /**
     * 2つのサイズのアスペクト比が同じかどうかを判定
     */
    private fun hasSameAspectRatio(size: Size, other: Size): Boolean {
        // Because the truncated keys are compared, ratios such as 0.5625 and 0.5629 count as
        // equal.
        return getAspectRatio(size) == getAspectRatio(other)
    }
    
    /**
     * 高解像度サイズかどうかを判定
     * 
     * @param size サイズ
     * @return 高解像度の場合はtrue
     */
    private fun isHighResolution(size: Size): Boolean {
        val (width, height) = toSortedDimensions(size)
        return width >= 2800 && height >= 2000
    }
    
    /**
     * 既定のサイズ選択戦略
     * 高解像度条件を満たす最小のイメージサイズ（なければ最大のもの）と、
     * その同一アスペクト比の最大プレビューサイズを選択
     * 
     * @param pictureSizes 利用可能なイメージサイズのリスト
     * @param previewSizes 利用可能なプレビューサイズのリスト
     * @return サイズのペア
     */
    fun selectDefaultSizes(
        pictureSizes: List<Size>,
        previewSizes: List<Size>
    ): SizePair {
        // 使用するイメージサイズを取得
        val maxPicture = findLargestSupportedPicture(pictureSizes)
        
        // 同一アスペクト比の最大プレビューサイズを取得
        val maxPreview = findLargestPreviewForAspect(previewSizes, maxPicture)
        
        return SizePair(maxPicture, maxPreview)
    }
    
    /**
     * 高解像度条件を満たす最小のイメージサイズを見つける（なければ最大のイメージサイズ）
     */
    fun findLargestSupportedPicture(pictureSizes: List<Size>): Size {
        // This throws a plain IllegalArgumentException when the list is empty.
        require(pictureSizes.isNotEmpty()) { "Not found supported picture sizes." }
        
        val sortedSizes = pictureSizes.sortedByDescending { it.width * it.height }
        
        // The list is sorted largest area first, so findLast returns the smallest qualifying size.
        // For [4032×3024, 3264×2448, 1920×1080], the result is 3264×2448.
        return sortedSizes.findLast { isHighResolution(it) } ?: sortedSizes.first()
    }
    
    /**
     * 指定アスペクトに対する最大プレビューサイズを見つける
     */
    fun findLargestPreviewForAspect(
        previewSizes: List<Size>,
        pictureSize: Size
    ): Size {
        // Throwing NoPreviewSizeException here is what sends selectPictureAndPreview to
        // selectBestMatchingPair.
        return previewSizes
            .filter { hasSameAspectRatio(it, pictureSize) }
            .maxByOrNull { it.width * it.height }
            ?: throw SizeSelectionException.NoPreviewSizeException()
    }
    
    /**
     * 最善のペアを見つける戦略
     * サポート対象のイメージサイズと、同一アスペクト比の最大プレビューを選択
     * 
     * @param pictureSizes 利用可能なイメージサイズのリスト
     * @param previewSizes 利用可能なプレビューサイズのリスト
     * @return サイズのペア
     */
    fun selectBestMatchingPair(
        pictureSizes: List<Size>,
        previewSizes: List<Size>
    ): SizePair {
        // サポート対象のイメージサイズを取得
        val supportedPictures = getSupportedPictureSizes(pictureSizes)
        
        // サポート対象イメージと同一アスペクト比のプレビューの全組み合わせ
        val candidates = supportedPictures.flatMap { picture ->
            previewSizes.filter { hasSameAspectRatio(it, picture) }.map { preview ->
                SizePair(picture, preview)
            }
        }
        
        // プレビューが最大のものを選択
        return candidates.maxByOrNull { it.preview.width * it.preview.height }
            ?: throw SizeSelectionException.NoMatchingSizePairException(
                formatSizes(supportedPictures),
                formatSizes(previewSizes)
            )
    }
    
    /**
     * サイズリストを文字列に整形
     */
    private fun formatSizes(sizes: List<Size>): String {
        // At most the ten largest sizes by area go into the exception text.
        return sizes.sortedByDescending { it.width * it.height }
            .take(10)
            .joinToString(",")
    }
    
    companion object {
        // コンパニオンオブジェクトは空
    }
}
