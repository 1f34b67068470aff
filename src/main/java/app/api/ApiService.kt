/*
 * Declares the HTTP calls the app makes and builds one shared Retrofit client for them, with Gson
 * turning JSON replies into the declared return types.
 */
package app.api

import android.content.Context
import com.google.gson.JsonObject
import com.lornelin.kpoppocket.R
import com.lornelin.kpoppocket.data.AppUpdate
import com.lornelin.kpoppocket.data.DateModify
import com.lornelin.kpoppocket.data.Video
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @GET("videos")
    suspend fun getVideos(@Query("year") year: String): List<Video>

    @GET("date_modify")
    suspend fun getDateModify(@Query("year") year: String): DateModify

    // Answers {"status": "success"} or {"status": "error"}.
    @FormUrlEncoded
    @POST("register_token")
    suspend fun registerToken(@Field("device_id") deviceId: String, @Field("token") token: String): JsonObject

    @GET("app_update")
    suspend fun getAppUpdate(): AppUpdate

    companion object {
        /**
         * Volatile so a thread that skips the lock still sees a fully built service.
         */
        @Volatile
        private var INSTANCE: ApiService? = null

        // One service per process, on the base URL of the api_base_url setting.
        fun create(context: Context): ApiService = INSTANCE ?: synchronized(this) {
            // Checked again under the lock so two first callers cannot both build a client; after
            // the first call the context argument is ignored. Retrofit rejects a base URL whose
            // path does not end in a slash.
            INSTANCE ?: Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
                .also { INSTANCE = it }
        }
    }
}
