/*
 * Forwards the app-update fetch to the API, and failures reach the caller.
 */
package app.repository

import app.api.ApiService

class AppUpdateRepository(val api: ApiService) {
    suspend fun getAppUpdate() = api.getAppUpdate()
}
