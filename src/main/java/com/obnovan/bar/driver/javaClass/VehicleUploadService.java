package com.obnovan.bar.driver.javaClass;

interface VehicleUploadService {

    /**
     * Posts to /upload/vehicle; the second argument goes under part name file.
     */
    @i.a.i_2
    @i.a.l("/upload/vehicle")
    i.b_2<f.N> uploadVehicle(
            @i.a.n f.E.c_2 fileInfo,
            @i.a.n("file") f.K file
    );
}
