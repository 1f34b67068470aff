/*
 * Suspending read and replace of the stored token row; FcmTokenDao implements it.
 */
package app.dao

import app.db.FcmToken

interface FcmTokenStore {
    suspend fun get(): FcmToken?

    suspend fun insert(token: FcmToken)
}
