/*
 * Parses a dotted version string into major, minor and patch numbers and compares two versions
 * part by part. Missing parts and non-integer parts become 0, and parts past the third are
 * ignored.
 */
package jp.co.dorbedor.rakurakuseisan.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Version(
    @Json(name = "version") val version : String,
) {
    private val appVersion : String = "2.1.7"

    private val major: Int
    private val minor: Int
    private val patch: Int

    init {
        val splitList = version.split('.')

        if(splitList.size >= 3){
            major = splitList[0].toIntOrNull() ?: 0
            minor = splitList[1].toIntOrNull() ?: 0
            patch = splitList[2].toIntOrNull() ?: 0
        }else if(splitList.size == 2){
            major = splitList[0].toIntOrNull() ?: 0
            minor = splitList[1].toIntOrNull() ?: 0
            patch = 0
        }else if(splitList.size == 1){
            major = splitList[0].toIntOrNull() ?: 0
            minor = 0
            patch = 0
        }else{
            major = 0
            minor = 0
            patch = 0
        }
    }

    /** Returns 1 if this version is newer than [comparedVersion], -1 if older, 0 if equal. */
    fun compareVersion(comparedVersion : Version) : Int{
        var result = 0
        // Sets -1 when the other version leads at the first differing part; this 2.1.7 against
        // 2.2.0 reaches the minor check and yields -1.
        if(comparedVersion.major >= major){
            if(comparedVersion.major != major){
                result = -1
            }else if(comparedVersion.minor >= minor){
                if(comparedVersion.minor != minor){
                    result = -1
                }else if(comparedVersion.patch > patch){
                    result = -1
                }
            }
        }

        // Mirror check sets 1 when this version leads; the two blocks never both fire, and equal
        // versions leave 0.
        if(major >= comparedVersion.major){
            if(major != comparedVersion.major){
                result = 1
            }else if(minor >= comparedVersion.minor){
                if(minor != comparedVersion.minor){
                    result = 1
                }else if(patch > comparedVersion.patch){
                    result = 1
                }
            }
        }
        return result

    }
}
