/*
 * Shows the current load's tariff text in a message dialog, falling back to the shared
 * tariffCalculationText when that text is null.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class SubmitClick implements View.OnClickListener {

    final LoadDetailFragment2 outer;

    SubmitClick(LoadDetailFragment2 refer){ outer = refer; }

    @Override
    public void onClick(View v) {
        try {
            if (LoadDetailFragment2.currentLoad.getTariffText() != null) {
                outer.loadActionHandler.showMessageDialog(LoadDetailFragment2.currentLoad.getTariffText());
            } else {
                outer.loadActionHandler.showMessageDialog(StaticDataLoader.tariffCalculationText);
            }
        }catch (Exception e){
            // Any exception, such as one from a null currentLoad, also falls back to the shared
            // text.
            outer.loadActionHandler.showMessageDialog(StaticDataLoader.tariffCalculationText);
        }
    }
}
