package app.messaging

import android.content.Intent

/**
 * 通知から起動されたときの Intent に載った Push のデータ
 */
interface RemoteMessageService {
    /**
     * 表示するページ内のセクション名。無ければ null
     */
    fun extractMessage(intent: Intent): String?

    /**
     * 処理済みにする (同じ Intent で二度扱わない)
     */
    fun process(intent: Intent)
}
