/*
 * Gives repositories the app's two server services and wraps each call in a Result. A reply whose
 * code is success becomes Success with its data, any other code becomes Error with an
 * ApiException, and a thrown exception becomes Error too.
 */
package com.jallenia.base.base

import com.jallenia.base.net.ApiException
import com.jallenia.base.net.BaseResponse
import com.jallenia.base.net.Result
import com.jallenia.base.net.RetrofitClient
import kotlinx.coroutines.CancellationException
import unnamed.NetApi
import unnamed.ReportService

/** Gives a repository the app's services and turns each call into a Result. */
interface BaseRepository {
    fun netApi(): NetApi = RetrofitClient.create(NetApi::class.java)

    fun reportService(): ReportService = RetrofitClient.create(ReportService::class.java)

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> safeRequest(block: suspend () -> BaseResponse<T>): Result<T> {
        return try {
            val response = block()
            if (response.isSuccess()) {
                Result.Success(response.data as T)
            } else {
                Result.Error(ApiException(response.code, response.msg ?: "请求失败"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
