/*
 * Bare states with no payload, while Resource carries the data or a message.
 */
package app.util

enum class LoadState {
    LOADING,
    SUCCESS,
    ERROR
}
