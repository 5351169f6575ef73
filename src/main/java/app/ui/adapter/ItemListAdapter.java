/*
 * Shows each VehicleImage name as an image that Picasso loads from the server's
 * uploaded_vehicle_images folder. Every bind rebuilds the static imageUrls list in image order,
 * and a tap passes the tapped row's position to FullScreenActivity, so that position indexes the
 * same list.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.FullScreenActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.driver.models.VehicleImage;

/**
 * The driver's vehicle photos in a row. Tapping one opens FullScreenActivity with source "image",
 * which pages imageUrls.
 */
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemHolder> {

    private final List<VehicleImage> images;
    /**
     * One URL per photo, in list order; reset by every new adapter.
     */
    public static List<String> imageUrls;

    public ItemListAdapter(List<VehicleImage> images) {
        // A null list is replaced by an empty one, so getItemCount and binding never meet null.
        this.images = images == null ? new ArrayList<VehicleImage>() : images;
        // imageUrls is static, so building a second adapter empties the list the first one filled
        // until a bind refills it.
        imageUrls = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_layout_uploaded_images, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int i) {
        // For example, the name "abc" gives "<server_url>uploaded_vehicle_images/abc.jpg". All URLs
        // are listed on every bind, so the full-screen pager has every photo.
        String base = holder.itemView.getResources().getString(R.string.server_url) + "uploaded_vehicle_images/";
        // Clearing before refilling keeps exactly one entry per photo; without it every bind would
        // append duplicates and shift the positions.
        imageUrls.clear();
        for (VehicleImage image : images) imageUrls.add(base + image.getImageName() + ".jpg");
        // The size comes from the img_resize integer resources, and the placeholder shows until
        // the download finishes.
        Picasso.get().load(imageUrls.get(i))
                .resize(holder.itemView.getResources().getInteger(R.integer.img_resize_width),
                        holder.itemView.getResources().getInteger(R.integer.img_resize_height))
                .placeholder(holder.itemView.getResources().getDrawable(R.drawable.placeholder))
                .into(holder.imageView);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ItemHolder(final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_uploaded_image);
            // The listener is set once per holder and reads the position at click time, so a
            // recycled holder still reports its current row.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(itemView.getContext(), FullScreenActivity.class);
                    intent.putExtra("source", "image");
                    // getAdapterPosition can return RecyclerView.NO_POSITION, -1, while adapter
                    // changes are pending, and that value is passed on unchanged.
                    intent.putExtra("position", getAdapterPosition());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
