package com.jallenia.base.net

/** The server's reply to every call: code 200 means success, and then data holds the payload. */
data class BaseResponse<T>(val code: Int, val msg: String?, val data: T?) {
    /**
     * Only 200 counts as success. Any other code is an error, even with data present.
     */
    fun isSuccess() = code == SUCCESS

    companion object {
        const val SUCCESS = 200
    }
}
