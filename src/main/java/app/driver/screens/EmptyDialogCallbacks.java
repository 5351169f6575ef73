package app.driver.screens;

/**
 * All three callbacks are empty, so every dialog event is ignored.
 */
class EmptyDialogCallbacks implements c.d.a.f_2.a_2 {
    final LoadDetailFragment owner ;

    EmptyDialogCallbacks(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }


    @Override
    public void a(c.d.a.d_2 target) {

    }

    @Override
    public void a(c.d.a.d_2 target, boolean skip) {

    }

    @Override
    public void a() {

    }
}
