/*
 * Declares a Retrofit multipart POST to /upload/barname, taking one prebuilt part and a request
 * body sent as part file.
 */
package com.obnovan.bar.driver.javaClass;

interface BarnameUploadService {

    @retrofit2.http.Multipart
    @retrofit2.http.POST("/upload/barname")
    retrofit2.Call<okhttp3.ResponseBody> uploadBarname(
            @retrofit2.http.Part okhttp3.MultipartBody.Part fileInfo,
            @retrofit2.http.Part("file") okhttp3.RequestBody file
    );
}
