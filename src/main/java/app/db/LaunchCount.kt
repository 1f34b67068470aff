package app.db

// The one row of launch_count.
data class LaunchCount(val count: Int)
