package com.obnovan.bar.driver.javaClass;

interface VoiceUploadService {

    /**
     * Posts to /upload/voice; the second argument goes under part name file.
     */
    @i.a.i_2
    @i.a.l("/upload/voice")
    i.b_2<f.N> uploadVoice(
            @i.a.n f.E.c_2 fileInfo,
            @i.a.n("file") f.K file
    );
}
