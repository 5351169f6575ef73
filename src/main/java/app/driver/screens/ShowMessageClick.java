/*
 * Shows StaticDataLoader.insertPriceText in LoadDetailFragment2's message dialog through
 * loadActionHandler.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class ShowMessageClick implements View.OnClickListener {

    final LoadDetailFragment2 outer;

    ShowMessageClick(LoadDetailFragment2 refer){ outer = refer; }

    @Override
    public void onClick(View v) {
        outer.loadActionHandler.showMessageDialog(StaticDataLoader.insertPriceText);
    }
}
