/*
 * Declares a Retrofit multipart POST to /upload/voice, which AudioUploadActivity calls with the
 * audio part and a text body.
 */
package com.obnovan.bar.driver.javaClass;

interface VoiceUploadService {

    @retrofit2.http.Multipart
    @retrofit2.http.POST("/upload/voice")
    retrofit2.Call<okhttp3.ResponseBody> uploadVoice(
            @retrofit2.http.Part okhttp3.MultipartBody.Part fileInfo,
            @retrofit2.http.Part("file") okhttp3.RequestBody file
    );
}
