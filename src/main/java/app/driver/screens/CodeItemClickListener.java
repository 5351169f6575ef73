/*
 * Handles a pick from the vehicle type list in VehicleInfoFragment, reading the chosen type's id
 * from a hidden view in the tapped row. It switches the form between two layouts: one when the id
 * equals MasterNavigation.objectId, one for every other id. Each layout resets units, fuel choice,
 * plate fields and image texts. It then clears the picked images, fills owner.plateItems with that
 * type's sub-categories from StaticDataLoader's JSON, and closes the shared list dialog. Most of
 * the state is in static fields of VehicleInfoFragment, so the listener changes whatever views
 * that fragment bound last.
 */
package app.driver.screens;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.util.ArrayList;

import app.driver.models.CategoryItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CodeItemClickListener implements AdapterView.OnItemClickListener {
    final VehicleInfoFragment owner;

    CodeItemClickListener(VehicleInfoFragment vehicleInfoFragment) {
        this.owner = vehicleInfoFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VehicleInfoFragment.pendingCategory = "dialog";
        TextView tv_lv_item = view.findViewById(R.id.tv_lv_item);
        TextView tv_lv_item_id = view.findViewById(R.id.tv_lv_item_id);
        // The id comes from the row's tv_lv_item_id view rather than from position, so it matches
        // the row shown whatever order the adapter uses.
        VehicleInfoFragment.vehicleType = tv_lv_item_id.getText().toString();
        Log.i("_vehcle_selected: ", VehicleInfoFragment.vehicleType + "   " + tv_lv_item.getText().toString());

        // The objectId branch shows the llPlateMotor plate fields and fixes capacity to kg and
        // fuelType to 0. It hides the fuel and capacity radio groups because those values are not
        // chosen in this layout.
        if (VehicleInfoFragment.vehicleType.equals(MasterNavigation.objectId)) {
            VehicleInfoFragment.llPlateMotor.setVisibility(View.VISIBLE);
            VehicleInfoFragment.llPlateCar.setVisibility(View.GONE);
            VehicleInfoFragment.tvBrand.setText("برند موتور");
            VehicleInfoFragment.btnRegister.setText("ثبت موتور");
            owner.capacityUnit = "kg";
            owner.fuelType = 0;
            VehicleInfoFragment.llFuelRadio.setVisibility(View.GONE);
            VehicleInfoFragment.llCapacityRadio.setVisibility(View.GONE);
            VehicleInfoFragment.etBrand.setText("");
            VehicleInfoFragment.etFiveDigitMotorPlate.setText("");
            VehicleInfoFragment.etThreeDigitMotorPlate.setText("");
            VehicleInfoFragment.tvVehicleCardImg.setText(owner.getResources().getString(R.string.str_motor_card_img));
            VehicleInfoFragment.tvVehicleCardDescAlert.setText(owner.getResources().getString(R.string.str_motor_card_alert));
            VehicleInfoFragment.tvVehicleCardDesc.setText(owner.getResources().getString(R.string.str_motor_card));
            VehicleInfoFragment.tvVehicleImgCopy.setText(owner.getResources().getString(R.string.str_title_motor_img));
            VehicleInfoFragment.tvVehicleImgDescAlert.setText(owner.getResources().getString(R.string.str_motor_img_alert));
            VehicleInfoFragment.tvVehicleImgDesc.setText(owner.getResources().getString(R.string.str_motor_img));
            VehicleInfoFragment.tvImgGuide.setVisibility(View.GONE);
            VehicleInfoFragment.llFaniLet.setVisibility(View.GONE);
            VehicleInfoFragment.llRezDesc.setVisibility(View.GONE);
        } else {
            VehicleInfoFragment.llPlateMotor.setVisibility(View.GONE);
            VehicleInfoFragment.llPlateCar.setVisibility(View.VISIBLE);
            VehicleInfoFragment.tvBrand.setText("برند خودرو");
            VehicleInfoFragment.btnRegister.setText("ثبت خودرو");
            // Unit and fuel are reset to ton and 0, and the matching radio buttons are checked, so
            // every type change starts the form from the same defaults.
            owner.capacityUnit = "ton";
            VehicleInfoFragment.rbTon.setChecked(true);
            owner.fuelType = 0;
            VehicleInfoFragment.rbPetrol.setChecked(true);
            VehicleInfoFragment.llFuelRadio.setVisibility(View.VISIBLE);
            VehicleInfoFragment.llCapacityRadio.setVisibility(View.VISIBLE);
            VehicleInfoFragment.etBrand.setText("");
            VehicleInfoFragment.etThreeDigitPlate.setText("");
            VehicleInfoFragment.etTwoDigitPlate.setText("");
            VehicleInfoFragment.etLocationId.setText("");
            VehicleInfoFragment.tvNumberPlate.setText("");
            VehicleInfoFragment.tvVehicleCardImg.setText(owner.getResources().getString(R.string.str_vehicle_card_img));
            VehicleInfoFragment.tvVehicleCardDescAlert.setText(owner.getResources().getString(R.string.str_vehicle_card_alert));
            VehicleInfoFragment.tvVehicleCardDesc.setText(owner.getResources().getString(R.string.str_vehicle_card));
            VehicleInfoFragment.tvVehicleImgCopy.setText(owner.getResources().getString(R.string.str_title_vehicle_img));
            VehicleInfoFragment.tvVehicleImgDescAlert.setText(owner.getResources().getString(R.string.str_vehicle_img_alert));
            VehicleInfoFragment.tvVehicleImgDesc.setText(owner.getResources().getString(R.string.str_vehicle_img));
            VehicleInfoFragment.llFaniLet.setVisibility(View.VISIBLE);
            VehicleInfoFragment.llRezDesc.setVisibility(View.VISIBLE);
        }

        // Images picked for the previous type are dropped, since the image texts set above now
        // describe a different vehicle.
        owner.clearImages();

        VehicleInfoFragment.tvVehicle.setText(tv_lv_item.getText().toString());
        VehicleInfoFragment.tvVehicle.setBackground(owner.getResources().getDrawable(R.drawable.et_tv_bg));
        VehicleInfoFragment.tvVehicleType.setText(""); // reset vehicle sub category

        // set vehicle category items
        owner.plateItems = new ArrayList<>();
        // Finds the index whose id equals the chosen type and uses that same index in the parsed
        // vehicleTypesJson array, so both must list types in the same order. If no id matches,
        // plateItems stays empty and tvVehicleType keeps its last hint and enabled state.
        for (int i = 0; i < StaticDataLoader.vehicleTypeIds.size(); i++) {
            if (StaticDataLoader.vehicleTypeIds.get(i).equals(VehicleInfoFragment.vehicleType)) {
                try {
                    // The JSON text is parsed again on each match.
                    JSONArray allVehicleType = new JSONArray(StaticDataLoader.vehicleTypesJson);
                    JSONObject categoryObject = allVehicleType.getJSONObject(i);
                    owner.jsonImages = categoryObject.getJSONArray("type");
                    if (owner.jsonImages.length() != 0) {
                        // Starts at 1, so entry 0 of the type array never becomes an item: with
                        // three entries, only indexes 1 and 2 are added. The hint and enabled
                        // state are set inside the loop, so an array of length 1 adds nothing and
                        // changes neither.
                        for (int j = 1; j < owner.jsonImages.length(); j++) {
                            CategoryItem _item = new CategoryItem();
                            JSONObject _object = owner.jsonImages.getJSONObject(j);
                            _item.setName(_object.getString("t_name"));
                            _item.setId(_object.getString("_id"));
                            owner.plateItems.add(_item);
                            VehicleInfoFragment.tvVehicleType.setHint("انتخاب کنید...");
                            VehicleInfoFragment.tvVehicleType.setEnabled(true);
                        }
                    } else {
                        VehicleInfoFragment.tvVehicleType.setHint("نوع خودروی انتخاب شده دسته بندی ندارد");
                        VehicleInfoFragment.tvVehicleType.setBackground(owner.getResources().getDrawable(R.drawable.et_tv_bg));
                        VehicleInfoFragment.tvVehicleType.setEnabled(false);
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }

        }

        // Reached on every path, whether or not a matching type was found.
        owner.listDialog.dialog.dismiss();
    }
}
