/*
 * Shows StaticDataLoader.previousComments in a vertical RecyclerView through RatingAdapter. The
 * list is read when the view is created, and this screen sends no request of its own.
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

public class PositiveCommentsFragment extends Fragment {

    /**
     * These are instance fields, unlike the static widgets of the other list screens, so each view
     * keeps its own list and adapter.
     */
    RecyclerView commentList;
    RatingAdapter commentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.positive_layout, container, false);
        commentList = view.findViewById(R.id.rv_positive_comments);
        commentAdapter = new RatingAdapter(StaticDataLoader.previousComments);
        // LinearLayoutManager uses its default vertical orientation and lays the comments out top
        // to bottom.
        commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        commentList.setAdapter(commentAdapter);
        // notifyDataSetChanged() is called only after the adapter is attached to the list.
        commentAdapter.notifyDataSetChanged();
        return view;
    }
}
