/*
 * Reloads the load detail by calling the fragment's openDetailPage on every click; it holds no
 * state.
 */
package app.driver.screens;

import android.view.View;

class RefreshClickListener3 implements View.OnClickListener{

    final LoadDetailFragment fragment;

    RefreshClickListener3(LoadDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openDetailPage();
    }
}
