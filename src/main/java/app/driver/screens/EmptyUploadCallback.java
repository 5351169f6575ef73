package app.driver.screens;

import c.d.a.d_2;
import c.d.a.f_2;

/**
 * Implements f_2.a_2 with every callback empty, so its events are ignored.
 */
class EmptyUploadCallback implements f_2.a_2 {
    final GuideTourStarter owner;

    EmptyUploadCallback(GuideTourStarter guideTourStarter) {
        this.owner = guideTourStarter;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(d_2 target) {
    }

    @Override
    public void a(d_2 target, boolean autoPlay) {
    }
}
