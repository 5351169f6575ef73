/*
 * Shows turn_on_location_layout with a single button. LocationEnableClickListener checks location
 * availability and then moves on to the load detail screen.
 */
package app.driver.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.obnovan.bar.driver.R;

public class LocationFragment extends Fragment {

    Button locationButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.turn_on_location_layout, container, false);

        locationButton = (Button) view.findViewById(R.id.btn_turn_on_location);
        // The listener gets this fragment as its owner for the context, the activity and the
        // fragment transaction.
        locationButton.setOnClickListener(new LocationEnableClickListener(this));

        return view;
    }
}
