/*
 * Shows a dialog that lists the provinces from StaticDataLoader.provinces in a RecyclerView
 * through a ProvinceAdapter. Its SearchView passes each query change to the adapter's filter, and
 * the close button dismisses the dialog. The views are published in static fields.
 * CityQueryListener reads the adapter from its package-visible field. Dismissing the dialog calls
 * the adapter's filter with an empty query.
 */
package app.driver.screens;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ProvinceAdapter;
import app.driver.models.Province;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.util.List;

public class CityDialogFragment extends DialogFragment {


    List<Province> cities;

    /**
     * These are static, so every new instance overwrites them with references to its own freshly
     * inflated views.
     */
    public static RecyclerView cityList;
    public static SearchView citySearch;
    public static Button closeButton,registerButton,wholeCitiesButton;
    ProvinceAdapter adapter;
    public CityDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_city_dialog_layout, container, false);

        citySearch=(SearchView) view.findViewById(R.id.sv_favorite_city);
        cityList=(RecyclerView) view.findViewById(R.id.rv_province_city);
        closeButton=(Button) view.findViewById(R.id.btn_close_dialog_fragment);
        registerButton=(Button) view.findViewById(R.id.btn_register_cities);
        wholeCitiesButton=(Button)view.findViewById(R.id.btn_whole_cities);

        // A failure while reading the provinces or building the adapter is only logged with a
        // fixed message, and view creation carries on.
        try {

            cities =StaticDataLoader.provinces;

            adapter =new ProvinceAdapter(cities);
            cityList.setLayoutManager(new LinearLayoutManager(getActivity()));
            cityList.setAdapter(adapter);

        }catch (Exception e){
            Log.i("_catch","عدم ارتباط با سرور");
        }
        // The search and close listeners are attached outside the try block, so they are wired
        // even when the list setup threw.
        citySearch.setOnQueryTextListener(new CityQueryListener(this));

        closeButton.setOnClickListener(new DialogCloseListener(this));

        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        try {
            // This passes an empty query to the adapter's filter. Any exception here, including a
            // null adapter, is swallowed.
            adapter.filter("");
        }catch (Exception e){

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart, when getDialog() returns the dialog built for this fragment. It
        // clears the window's default background so only the inflated layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
