package com.obnovan.bar.driver.javaClass;

interface ProfileUploadService {

    /**
     * Posts to /upload/profile; the second argument goes under part name file.
     */
    @i.a.i_2
    @i.a.l("/upload/profile")
    i.b_2<f.N> uploadProfile(
            @i.a.n f.E.c_2 fileInfo,
            @i.a.n("file") f.K file
    );
}
