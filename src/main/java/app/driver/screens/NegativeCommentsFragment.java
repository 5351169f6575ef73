/*
 * Lists the comments in StaticDataLoader.nextComments as a single vertical column, using a
 * RatingAdapter in a RecyclerView.
 */
package app.driver.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.RatingAdapter;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

public class NegativeCommentsFragment extends Fragment {
    RecyclerView negativeList;
    RatingAdapter negativeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vc = inflater.inflate(R.layout.negative_layout, container, false);
        negativeList = (RecyclerView) vc.findViewById(R.id.rv_negative_comments);
        // The rows come from StaticDataLoader.nextComments as it stands when the view is created,
        // so that list must already be filled to show anything.
        negativeAdapter = new RatingAdapter(StaticDataLoader.nextComments);
        negativeList.setLayoutManager(new LinearLayoutManager(getContext()));
        negativeList.setAdapter(negativeAdapter);
        // Notifies the newly attached adapter that its data has changed, so it lays out the
        // current contents.
        negativeAdapter.notifyDataSetChanged();
        return vc;
    }
}
