/*
 * Keeps the local video tables in step with the remote service, one year group at a time. The
 * preload compares each group's remote modification date with the stored one and refetches only
 * the groups that differ; the date lookup falls back to the database when the service call throws.
 */
package app.repository

import app.api.ApiService
import com.lornelin.kpoppocket.data.AppDatabase
import com.lornelin.kpoppocket.data.DateModify

class MainRepository(val api: ApiService, val database: AppDatabase) {
    // Reloads the videos of every year whose modification date on the service differs from the stored one.
    suspend fun getPreloadFromService(): Boolean {
        return try {
            val years = listOf(
                "2021",
                "2020",
                "2019",
                "2018",
                "2017",
                "2016",
                "2015",
                "2014",
                "2013",
                "2008_2012"
            )
            years.forEach {
                val data = getDateModifyFromService(it)
                val dataFromDB = database.dateModifyDao().getDateModify(it)
                if (data == null)
                    return false
                // Equal dates skip the download, and offline the fallback date is the stored one,
                // so an offline run with stored dates can still return true.
                if (dataFromDB != data && !getVideosFromService(it, data)) {
                    return false
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun getVideosFromService(year: String, dateModify: DateModify): Boolean {
        return try {
            val videos = api.getVideos(year)
            database.videoInsertDao().insert(videos)
            // The date is written only after the videos, so a failed fetch or insert keeps the old
            // date and the group is fetched again on the next run.
            database.dateModifyDao().insert(dateModify)
            true
        } catch (e: Exception) {
            false
        }
    }

    // Falls back to the stored modification date when the service can't be reached.
    suspend fun getDateModifyFromService(year: String): DateModify? {
        return try {
            api.getDateModify(year)
        } catch (e: Exception) {
            database.dateModifyDao().getDateModify(year)
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: MainRepository? = null
    }
}
