package com.jallenia.base.net

/** The outcome of a server call: its payload, or why it failed. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    /**
     * Result<Nothing> lets one Error type stand for a failure of any payload type.
     */
    data class Error(val exception: Exception) : Result<Nothing>()
}

/** A reply whose code is not success; message is the server's msg. */
class ApiException(val code: Int, message: String) : Exception(message)
