/*
 * Fills the number-plate field from the picked list row, stores the text on VehicleInfoFragment
 * and closes the list dialog.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;

import com.obnovan.bar.driver.R;

import java.util.Arrays;

class NumberPlateItemClickListener implements AdapterView.OnItemClickListener {

    final VehicleInfoFragment outer;

    NumberPlateItemClickListener(VehicleInfoFragment refer){ outer = refer; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes R.array.number_plates, so the dialog's list must be built from that
        // same array in the same order.
        VehicleInfoFragment.tvNumberPlate.setText(Arrays.asList(outer.getActivity().getResources().getStringArray(R.array.number_plates)).get(position));
        outer.plateNumber = VehicleInfoFragment.tvNumberPlate.getText().toString();
        VehicleInfoFragment.tvNumberPlate.setBackground(outer.getResources().getDrawable(R.drawable.et_tv_bg));
        //dismiss dialog
        outer.listDialog.dialog.dismiss();
    }
}
