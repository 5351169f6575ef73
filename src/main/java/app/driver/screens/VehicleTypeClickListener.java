package app.driver.screens;

import android.view.View;

import app.driver.model.CategoryItem;
import app.json.JsonException;
import app.json.JsonList;
import app.json.JsonParams;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.AppData;

import java.util.ArrayList;

class VehicleTypeClickListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;

    VehicleTypeClickListener(VehicleInfoFragment instance) { fragment = instance; }

    @Override
    public void onClick(View v) {
        if (!VehicleInfoFragment.tvVehicle.getText().toString().isEmpty()) {
            // The list is rebuilt only for "server"; otherwise the previous plateItems is shown
            // again.
            if (VehicleInfoFragment.pendingCategory.equals("server")) {
                fragment.plateItems = new ArrayList<>();
                for (int i = 0; i < AppData.vehicleTypeIds.size(); i++) {
                    // vehicleTypeIds and vehicleTypesJson are read with the same index i, so they
                    // must stay in the same order.
                    if (AppData.vehicleTypeIds.get(i).equals(VehicleInfoFragment.vehicleType)) {
                        try {
                            JsonParams jBody = new JsonList(AppData.vehicleTypesJson).getObject(i);
                            fragment.jsonImages = jBody.getJsonList("type");
                            if (fragment.jsonImages.length() != 0) {
                                // Starts at k = 1, so entry 0 of "type" is never added.
                                for (int k = 1; k < fragment.jsonImages.length(); k++) {
                                    CategoryItem category = new CategoryItem();
                                    JsonParams jMedia = fragment.jsonImages.getObject(k);
                                    category.setName(jMedia.getString("t_name"));
                                    category.setId(jMedia.getString("_id"));
                                    fragment.plateItems.add(category);
                                    VehicleInfoFragment.tvVehicleType.setHint("انتخاب کنید...");
                                    VehicleInfoFragment.tvVehicleType.setEnabled(true);
                                }
                            } else {
                                VehicleInfoFragment.tvVehicleType.setHint("نوع خودروی انتخاب شده دسته بندی ندارد");
                                VehicleInfoFragment.tvVehicleType.setBackground(fragment.z().getDrawable(R.drawable.et_tv_bg));
                                VehicleInfoFragment.tvVehicleType.setEnabled(false);
                            }

                        } catch (JsonException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Runs even when no id matched or parsing failed.
            fragment.showPlateTypes();
        }
        else
            fragment.messageDialog.showMessage("ابتدا نوع خودروی موردنظر خود را انتخاب کنید .");
    }
}
