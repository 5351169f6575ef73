/*
 * Handles a click on the plate-type field of the vehicle info screen. With no vehicle chosen it
 * shows a message dialog instead. Otherwise, when pendingCategory is "server", it rebuilds
 * plateItems from the vehicle-types JSON entry whose position matches the chosen vehicleType in
 * StaticDataLoader.vehicleTypeIds. That entry's "type" array fills the list and enables or
 * disables tvVehicleType. showPlateTypes then runs in every non-empty case.
 */
package app.driver.screens;

import android.view.View;

import app.driver.models.CategoryItem;
import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.util.ArrayList;

class VehicleTypeClickListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;

    VehicleTypeClickListener(VehicleInfoFragment instance) { fragment = instance; }

    @Override
    public void onClick(View v) {
        if (!VehicleInfoFragment.tvVehicle.getText().toString().isEmpty()) {
            // pendingCategory must be non-null. Any value other than "server" skips the rebuild
            // and shows the existing plateItems.
            if (VehicleInfoFragment.pendingCategory.equals("server")) {
                fragment.plateItems = new ArrayList<>();
                // Assumes vehicleTypeIds and the parsed vehicleTypesJson array are index-aligned,
                // so id i belongs to object i. plateItems is reset once, so several matching ids
                // would append to the same list.
                for (int i = 0; i < StaticDataLoader.vehicleTypeIds.size(); i++) {
                    if (StaticDataLoader.vehicleTypeIds.get(i).equals(VehicleInfoFragment.vehicleType)) {
                        try {
                            // The whole JSON string is parsed again for each matching id.
                            JSONObject jBody = new JSONArray(StaticDataLoader.vehicleTypesJson).getJSONObject(i);
                            fragment.jsonImages = jBody.getJSONArray("type");
                            if (fragment.jsonImages.length() != 0) {
                                // Starts at 1, so element 0 is never listed; a three-element array
                                // yields two items. A one-element array adds nothing and takes
                                // neither branch, so the field's state is left unchanged.
                                for (int k = 1; k < fragment.jsonImages.length(); k++) {
                                    CategoryItem category = new CategoryItem();
                                    JSONObject jMedia = fragment.jsonImages.getJSONObject(k);
                                    category.setName(jMedia.getString("t_name"));
                                    category.setId(jMedia.getString("_id"));
                                    fragment.plateItems.add(category);
                                    // Hint and enabled state are reapplied for each item, with the
                                    // same effect as setting them once.
                                    VehicleInfoFragment.tvVehicleType.setHint("انتخاب کنید...");
                                    VehicleInfoFragment.tvVehicleType.setEnabled(true);
                                }
                            } else {
                                // An empty array disables the field, shows this hint and replaces
                                // its background.
                                VehicleInfoFragment.tvVehicleType.setHint("نوع خودروی انتخاب شده دسته بندی ندارد");
                                VehicleInfoFragment.tvVehicleType.setBackground(fragment.getResources().getDrawable(R.drawable.et_tv_bg));
                                VehicleInfoFragment.tvVehicleType.setEnabled(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            fragment.showPlateTypes();
        }
        else
            fragment.messageDialog.showMessageDialog("ابتدا نوع خودروی موردنظر خود را انتخاب کنید .");
    }
}
