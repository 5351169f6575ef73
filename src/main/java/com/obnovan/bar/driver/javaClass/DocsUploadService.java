package com.obnovan.bar.driver.javaClass;

interface DocsUploadService {

    /**
     * Posts to /upload/docs; the second argument goes under part name file.
     */
    @i.a.i_2
    @i.a.l("/upload/docs")
    i.b_2<f.N> uploadDocs(
            @i.a.n f.E.c_2 fileInfo,
            @i.a.n("file") f.K file
    );
}
