/*
 * Keeps one Retrofit instance for the API server, builds it on the first create call, and rebuilds
 * it after baseUrl changes; each service proxy comes from that instance. Its OkHttp client sends
 * every call through ConfigInterceptor. The interceptor rewrites form bodies through the app
 * Config's hooks and passes every response body through beforeResponse before Gson parses it.
 */
package com.jallenia.base.net

import com.csht.cruelmerings.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.Utils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the services of the app's API server. Every request's form fields go through the app
 * Config's requestCommonParams and beforeRequest hooks, and every response body through
 * beforeResponse before it is parsed.
 */
object RetrofitClient {
    /** The API server; the app's api_base_url setting unless set otherwise. */
    var baseUrl: String? = null
        set(value) {
            field = value
            // Dropping the cached instance makes the next create build against the new URL;
            // without this the old server would still be used.
            retrofit = null
        }

    private var retrofit: Retrofit? = null

    /**
     * Synchronized so that two threads calling create at once cannot both build a client and
     * overwrite the cached one.
     */
    @Synchronized
    fun <T> create(service: Class<T>): T {
        val url = baseUrl ?: Utils.getApp().getString(R.string.api_base_url)
        val current = retrofit ?: Retrofit.Builder()
            .baseUrl(url)
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(ConfigInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also { retrofit = it }
        return current.create(service)
    }

    private class ConfigInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val config = ProjectConfig.config
            var request = chain.request()
            val form = request.body() as? FormBody
            if (form != null) {
                val params = HashMap<String, Any>()
                for (i in 0 until form.size()) params[form.name(i)] = form.value(i)
                // Common fields are added first, so beforeRequest sees them and may change them.
                // Only the map it returns is sent, as a POST form, with each value's toString.
                val sent = config.beforeRequest(config.requestCommonParams(params), request.url().toString())
                val body = FormBody.Builder()
                sent.forEach { (key, value) -> body.add(key, value.toString()) }
                request = request.newBuilder().post(body.build()).build()
            }
            val response = chain.proceed(request)
            // A body can be read only once, so it is replaced by the hook's text. A response with
            // no body is returned unchanged.
            val text = response.body()?.string() ?: return response
            val json = config.beforeResponse(text)
            return response.newBuilder()
                .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), json))
                .build()
        }
    }
}
