/*
 * Reads a single setting by key through the database's setting DAO, synchronously on the calling
 * thread.
 */
package app.repository

import com.lornelin.kpoppocket.data.AppDatabase

class SettingRepository(@JvmField val database: AppDatabase) {
    // The stored value of a setting, or null when it was never saved.
    fun getValue(key: String): String? = database.settingDao().getSetting(key)?.value
}
