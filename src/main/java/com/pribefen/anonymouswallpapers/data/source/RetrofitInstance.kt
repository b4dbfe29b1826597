package com.pribefen.anonymouswallpapers.data.source

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Downloads files by their full URL; the base URL is never used. */
object RetrofitInstance {
    private val downloadApi by lazy {
        // Retrofit requires a base URL ending in "/" even though every call passes a full @Url.
        Retrofit.Builder().baseUrl("http://localhost/").build().create(DownloadApi::class.java)
    }

    fun getApi(): DownloadApi = downloadApi

    interface DownloadApi {
        /**
         * The body is not buffered in memory, so the caller must read it and close it.
         */
        @Streaming
        @GET
        suspend fun downloadFile(@Url url: String): Response<ResponseBody>
    }
}
