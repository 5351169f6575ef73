/*
 * Shows uploaded load images as RecyclerView rows, loading each from the server with Picasso, and
 * opens a full-screen activity with the tapped position. Binding also records each image's URL in
 * the static imageUrls list, which the constructor resets.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.driver.models.UploadedImage;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.FullScreenActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class UploadedImagesAdapter extends RecyclerView.Adapter<UploadedImagesAdapter.UploadedImageHolder> {

    private List<UploadedImage> images;
    /**
     * Public and static, so it is shared by every instance and outlives any one holder; every bind
     * appends, so a row bound again adds its URL again.
     */
    public static List<String> imageUrls;

    public UploadedImagesAdapter(List<UploadedImage> images) {
        this.images = images == null ? new ArrayList<>() : images;
        imageUrls = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(UploadedImageHolder viewHolder, int i) {
        UploadedImage image = images.get(i);
        viewHolder.bind(image);
    }

    @Override
    public UploadedImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_layout_uploaded_images, viewGroup, false);
        return new UploadedImageHolder(view);
    }

    static class UploadedImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        int position;

        public UploadedImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_uploaded_image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not at bind, so it follows moves; it is
                    // -1 (NO_POSITION) if the row is no longer bound.
                    position = getAdapterPosition();
                    Intent intent = new Intent(itemView.getContext(), FullScreenActivity.class);
                    intent.putExtra("source", "load_image");
                    intent.putExtra("position", position);
                    itemView.getContext().startActivity(intent);
                }
            });
        }

        public void bind(UploadedImage image) {
            // The URL is server_url followed by uploaded_load_images/, the name and .jpg; a name
            // "a1" gives server_url plus "uploaded_load_images/a1.jpg".
            String imageName = itemView.getResources().getString(R.string.server_url)
                    + "uploaded_load_images/" + image.getName() + ".jpg";
            imageUrls.add(imageName);
            RequestCreator creator = Picasso.get().load(imageName);
            // Picasso resizes to the width and height from integer resources and shows the
            // placeholder until the image arrives.
            creator.resize(itemView.getResources().getInteger(R.integer.img_resize_width),
                    itemView.getResources().getInteger(R.integer.img_resize_height));
            creator.placeholder(itemView.getResources().getDrawable(R.drawable.placeholder));
            creator.into(imageView);
        }
    }
}
