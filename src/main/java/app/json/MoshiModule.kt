/*
 * Builds a Moshi instance with JsonTypeAdapter registered and wraps it as a Retrofit converter
 * factory. provideMoshi and buildMoshi give the same configuration, and each call creates a new
 * instance.
 */
package app.json

import app.api.JsonTypeAdapter
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory

class MoshiModule {

    /**
     * Moshiインスタンスをビルド
     *
     * @return Moshi
     */
    fun provideMoshi(): Moshi {
        return MoshiModule.buildMoshi()
    }

    companion object {
        /**
         * Moshiインスタンスをビルド
         *
         * @return Moshi
         */
        fun buildMoshi(): Moshi {
            val moshi = Moshi.Builder()
                .add(JsonTypeAdapter)
                .build()
            return moshi
        }

        /**
         * JSONシリアライザ/デシリアライザを作成する。
         *
         * @param moshi Moshiインスタンス
         * @return Moshi変換ファクトリ
         */
        fun createConverterFactory(moshi: Moshi): MoshiConverterFactory {
            // Retrofit uses this factory to serialize request bodies and parse response bodies
            // with the given Moshi.
            val converterFactory = MoshiConverterFactory.create(moshi)
            return converterFactory
        }
    }

}
