package app.api

import jp.co.dorbedor.rakurakuseisan.model.Version

interface AuthApi {
    /**
     * サーバーが求めるアプリのバージョン
     */
    suspend fun fetchRequiredVersion(): Version

    /**
     * このアプリのバージョン
     */
    fun getVersion(): Version

    suspend fun fetchUserInfo(): UserInfo
}
