package app.db

// The one row of fcm_token: the device's messaging token, its device id (instance_id) and
// whether the service has accepted it (is_inserted).
data class FcmToken(val token: String, val deviceId: String, var isSent: Boolean)
