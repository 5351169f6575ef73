/*
 * RecyclerView adapter that shows favorite sources, using the same row layout as the destination
 * list. Binding fills the row according to the item's type and gives the delete button a
 * DeleteSourceClickListener for that holder and source. That listener, and the
 * SourceReloadClickListener it creates, read the holder's fields and put a database helper in
 * store. The given list is kept as is, not copied.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;

import java.util.ArrayList;
import java.util.List;

import app.data.favorite.DriverDbHelper;
import app.data.favorite.FavoriteSource;

public class FavoriteSourceAdapter extends RecyclerView.Adapter<FavoriteSourceAdapter.SourceViewHolder> {
    private List<FavoriteSource> items;

    static class SourceViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder leaves this unset; SourceReloadClickListener assigns it when a deletion is
         * confirmed.
         */
        DriverDbHelper store;
        TextView provinceText;
        TextView cityText;
        /**
         * Shows the province in parentheses beside a city name; provinceText is filled only for
         * whole-province rows.
         */
        TextView smallProvinceText;
        Button deleteButton;

        /**
         * A "province" item shows a fixed prefix plus the province name in the large field and
         * clears the small one. Any other type clears the large field and puts the province in
         * parentheses in the small one. Both fields are always rewritten so that recycled rows
         * lose their old text.
         */
        public void bindFavoriteSource(FavoriteSource source) {
            if (source.getType().equals("province")) {
                this.provinceText.setText("استان " + source.getSourceProvinceName());
                this.smallProvinceText.setText("");
            } else {
                this.smallProvinceText.setText("( " + source.getSourceProvinceName() + " )");
                this.provinceText.setText("");
            }
            this.cityText.setText(source.getSourceCityName() + " ");
            // A fresh listener on each bind keeps the delete button tied to the source currently
            // shown.
            this.deleteButton.setOnClickListener(new DeleteSourceClickListener(this, source));
        }

        public SourceViewHolder(View view) {
            super(view);
            this.provinceText = (TextView) view.findViewById(R.id.tv_favorite_source_destination_province);
            this.cityText = (TextView) view.findViewById(R.id.tv_favorite_source_destination_city);
            this.smallProvinceText = (TextView) view.findViewById(R.id.tv_favorite_source_destination_province_small);
            this.deleteButton = (Button) view.findViewById(R.id.btn_delete_source_destination);
        }
    }

    public FavoriteSourceAdapter(List<FavoriteSource> a_list) {
        // A null list becomes an empty ArrayList, so the adapter reports 0 items rather than
        // failing.
        if (a_list == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = a_list;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(SourceViewHolder sourceViewHolder, int i) {
        sourceViewHolder.bindFavoriteSource(this.items.get(i));
    }

    @Override
    public SourceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SourceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_layout_favorite_source_destination, viewGroup, false));
    }
}
