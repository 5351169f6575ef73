package com.obnovan.bar.driver.javaClass;

interface BarnameUploadService {

    /**
     * Posts to /upload/barname; the second argument goes under part name file.
     */
    @i.a.i_2
    @i.a.l("/upload/barname")
    i.b_2<f.N> uploadBarname(
            @i.a.n f.E.c_2 fileInfo,
            @i.a.n("file") f.K file
    );
}
