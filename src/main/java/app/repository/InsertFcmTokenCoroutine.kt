/*
 * Saves a push token when it differs from the stored one, then registers the stored token with the
 * service unless it is already marked sent. Before the request it subscribes to the "ALL_USER"
 * topic, and on a "success" status it marks the given token sent and stores it again.
 */
package app.repository

import app.db.FcmToken
import app.dao.FcmTokenStore
import com.google.firebase.messaging.FirebaseMessaging

class InsertFcmTokenCoroutine(
    private val repository: MainRepository,
    private val tokenStore: FcmTokenStore,
    val token: FcmToken
) {
    suspend operator fun invoke() {
        val dbToken = tokenStore.get()
        if (dbToken == null || dbToken.token != token.token) {
            tokenStore.insert(token)
        }

        val currentToken = tokenStore.get()
        if (currentToken == null ||currentToken.isSent) {
            return
        }
        FirebaseMessaging.getInstance().subscribeToTopic("ALL_USER")
        // A failed request returns without marking anything sent, so a later call tries to
        // register again.
        val response = try { repository.api.registerToken(currentToken.deviceId, currentToken.token) } catch (e: Exception) { return }
        val status = response.get("status").asString
        if (status == "success") {
            token.isSent = true
            tokenStore.insert(token)
        }
    }
}
