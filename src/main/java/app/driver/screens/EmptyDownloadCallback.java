package app.driver.screens;

import c.d.a.d_2;
import c.d.a.f_2;

/**
 * Every callback does nothing, so events passed here are ignored.
 */
class EmptyDownloadCallback implements f_2.a_2 {

    final LoadDetailFragment outer;

    EmptyDownloadCallback(LoadDetailFragment refer){ outer = refer; }

    @Override
    public void a(d_2 target) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(d_2 target, boolean fromUser) {

    }

}
