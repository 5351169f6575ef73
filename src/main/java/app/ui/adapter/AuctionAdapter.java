/*
 * Shows auction bids in a RecyclerView: the adapter inflates one row layout per item, and each
 * holder's bind fills that row from an AuctionItem. bind reads shared static state from
 * LoadDetailFragment2 (isPriceFixed, loadOwnerId, loadState, priceRegisterButton) and this
 * adapter's priceHighlightEnabled and referencePrice. It also writes barNameVisible, offerVisible
 * and returnVisible back into static fields. A bid whose driver id matches the one stored in the
 * local database is drawn as the driver's own editable bid, and its change and delete buttons get
 * listeners that act on the current load.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.favorite.DriverDbHelper;
import app.driver.models.AuctionItem;
import app.driver.screens.LoadDetailFragment2;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class AuctionAdapter extends RecyclerView.Adapter<AuctionAdapter.AuctionViewHolder> {
	private List<AuctionItem> auctions;

	public static String auctionFilter, auctionSort;
	/**
	 * Compared with each bid's suggested price when priceHighlightEnabled is true; both are read
	 * inside bind, so they must be set before rows are bound or refreshed.
	 */
	public static long referencePrice;
	/**
	 * The last three flags are overwritten on every bind, so at any moment they hold the values of
	 * whichever row was bound most recently, not of a particular auction.
	 */
	public static boolean priceHighlightEnabled, barNameVisible, offerVisible, returnVisible;
	public static int pendingCount;

	/**
	 * A null list is replaced by an empty one, so getItemCount returns 0 instead of throwing;
	 * otherwise the caller's list is kept and read directly.
	 */
	public AuctionAdapter(List<AuctionItem> auctions) {
		if (null == auctions) {
			this.auctions = new ArrayList<>();
		} else {
			this.auctions = auctions;
		}
	}

	@Override
	public int getItemCount() {
		return auctions.size();
	}

	@Override
	public void onBindViewHolder(AuctionViewHolder holder, int position) {
		holder.bind(auctions.get(position));
	}

	@Override
	public AuctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false because RecyclerView attaches the row view itself.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_participating_in_auction_v2, parent, false);
		return new AuctionViewHolder(itemView);
	}

	static class AuctionViewHolder extends RecyclerView.ViewHolder {
		ImageView driverImage, tariffMismatchIcon, vehicleMismatchIcon;
		RelativeLayout driverProfileLayout, priceLayout, descriptionLayout;
		TextView barNameText, driverNameText, vehicleModelText, suggestedPriceLabel, suggestedPriceValue, returnLabel, descriptionText;
		Button changePriceButton, deletePriceButton;
		RatingBar driverRatingBar;
		LinearLayout buttonsLayout;
		/**
		 * Field initializers run after super(itemView), so itemView is already set here; the cast
		 * to Activity fails with ClassCastException when the RecyclerView's context is not an
		 * Activity.
		 */
		DriverDbHelper database = new DriverDbHelper(itemView.getContext());
		CustomDialogManager messageDialog = new CustomDialogManager((Activity) itemView.getContext());

		public AuctionViewHolder(View itemView) {
			super(itemView);

			driverImage = (ImageView) itemView.findViewById(R.id.iv_driver_profile);
			tariffMismatchIcon = (ImageView) itemView.findViewById(R.id.iv_tariff_not_equal);
			vehicleMismatchIcon = (ImageView) itemView.findViewById(R.id.iv_vehicle_contradiction);
			driverProfileLayout = (RelativeLayout) itemView.findViewById(R.id.rel_driver_profile);
			priceLayout = (RelativeLayout) itemView.findViewById(R.id.rel_price);
			descriptionLayout = (RelativeLayout) itemView.findViewById(R.id.rel_description);
			// Hidden at creation; bind shows it again only for bids that have a description.
			descriptionLayout.setVisibility(View.GONE);
			returnLabel = (TextView) itemView.findViewById(R.id.tv_return);

			buttonsLayout = (LinearLayout) itemView.findViewById(R.id.lin_buttons);
			buttonsLayout.setVisibility(View.GONE);

			driverNameText = (TextView) itemView.findViewById(R.id.tv_driver_name);
			vehicleModelText = (TextView) itemView.findViewById(R.id.tv_vehicle_model);
			suggestedPriceLabel = (TextView) itemView.findViewById(R.id.tv_suggested_price);
			suggestedPriceValue = (TextView) itemView.findViewById(R.id.tv_suggested_price_ans);
			descriptionText = (TextView) itemView.findViewById(R.id.tv_description_ans);
			driverRatingBar = (RatingBar) itemView.findViewById(R.id.rating_bar_driver_score);
			changePriceButton = (Button) itemView.findViewById(R.id.btn_change_price);
			deletePriceButton = (Button) itemView.findViewById(R.id.btn_delete_price);
			barNameText = (TextView) itemView.findViewById(R.id.tv_barname);

			// The font is loaded from assets once per created holder; createFromAsset throws if
			// the asset path is missing.
			Typeface typeFaceIranSans = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
			suggestedPriceLabel.setTypeface(typeFaceIranSans);
			suggestedPriceValue.setTypeface(typeFaceIranSans);
		}

		public void bind(final AuctionItem auction) {
			// A null image name, like the literal string "null", shows the default profile icon.
			if (null != auction.getDriverImage() && !auction.getDriverImage().equals("null")) {
				// The image URL is the server_url resource, then the uploaded_profile_images
				// folder, then the image name with ".jpg" appended.
				String imgUrl = itemView.getResources().getString(R.string.server_url) + "uploaded_profile_images/" + auction.getDriverImage() + ".jpg";
				RequestCreator imgLoader = Picasso.get().load(imgUrl);
				imgLoader.resize(itemView.getResources().getInteger(R.integer.img_resize_width) , itemView.getResources().getInteger(R.integer.img_resize_height));
				imgLoader.placeholder(itemView.getResources().getDrawable(R.drawable.placeholder));
				imgLoader.into(driverImage);
			} else {
				// A recycled holder may still have a pending Picasso load from its previous row;
				// cancelling it keeps that load from replacing the default icon set on the next
				// line.
				Picasso.get().cancelRequest(driverImage);
				driverImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_profile2));
			}

			driverNameText.setText(auction.getDriverFirstName() + " " + auction.getDriverLastName());
			vehicleModelText.setText(auction.getVehicleBrand() + " " + auction.getVehicleModel());
			driverRatingBar.setRating((float) auction.getDriverRating());
			try {
				// group the price digits in threes
				String suggestedPrice = String.valueOf(auction.getSuggestedPrice());
				StringBuilder reversed = new StringBuilder(suggestedPrice).reverse();
				StringBuilder currency = new StringBuilder();
				for (int i = 1; i <= reversed.length(); i ++) {
					currency.append(reversed.charAt(i - 1));
					// The i != length test prevents a leading comma. For 1250000 the reversed text
					// is "0000521", commas go after positions 3 and 6 to give "000,000,521", and
					// reversing yields "1,250,000". For 125000 (six digits) there is no comma at
					// position 6, giving "125,000".
					if ((i % 3 == 0) && (i != reversed.length()) && (i > 0)) {
						currency.append(",");
					}
				}
				suggestedPriceValue.setText(currency.reverse() + " تومان");
			}catch (Exception ignore) {

			}

			// A null description, like the string "null", hides the layout.
			try {
				if (null != auction.getDescription() && !auction.getDescription().equals("null")) {
					descriptionLayout.setVisibility(View.VISIBLE);
					descriptionText.setText(auction.getDescription());
				}else{
					descriptionLayout.setVisibility(View.GONE);
				}
			}catch (Exception ignore){

			}

			if (auction.isBarNameVisible()) {
				barNameText.setVisibility(View.VISIBLE);
				barNameVisible = true;
			}else{
				barNameText.setVisibility(View.GONE);
				barNameVisible = false;
			}

			if (auction.isOfferVisible()) {
				offerVisible = true;
			}else{
				offerVisible = false;
			}

			if (auction.isReturnVisible()) {
				returnLabel.setVisibility(View.VISIBLE);
				returnVisible = true;
			}else{
				returnLabel.setVisibility(View.GONE);
				returnVisible = false;
			}

			// A row starts as another driver's bid, as the holder and its layout start it; the own
			// bid's look is set below.
			driverProfileLayout.setVisibility(View.VISIBLE);
			// Clearing the background is needed because a recycled holder may still carry the red,
			// green or yellow drawable from the row it showed before.
			priceLayout.setBackground(null);
			suggestedPriceLabel.setText("قیمت پیشنهادی");
			buttonsLayout.setVisibility(View.GONE);

			// With highlighting off, the price background is the layout's. With it on, red marks a
			// price other than referencePrice and green marks an equal one.
			if (priceHighlightEnabled) {
				if (auction.getSuggestedPrice() != referencePrice) {
					priceLayout.setBackground(itemView.getResources().getDrawable(R.drawable.v2_red_8dp_10));
				}else {
					priceLayout.setBackground(itemView.getResources().getDrawable(R.drawable.v2_green_8dp_10));
				}
			}

			// When the price is fixed, this block is skipped and the icon keeps the visibility it
			// already had, either from the layout or from the holder's previous row.
			if (!LoadDetailFragment2.isPriceFixed) {
				if (!auction.getOwnerId().equals(LoadDetailFragment2.loadOwnerId)) {
					vehicleMismatchIcon.setVisibility(View.VISIBLE);
				}else{
					vehicleMismatchIcon.setVisibility(View.GONE);
				}
			}

			// Listeners are recreated on every bind so that each one captures this holder as it is
			// currently bound.
			tariffMismatchIcon.setOnClickListener(new PriceAlertClickListener(this));
			vehicleMismatchIcon.setOnClickListener(new VehicleAlertClickListener(this));

			// The own-bid look is applied only when loadState equals "0"; in any other state every
			// row keeps the other-driver look set above.
			if (LoadDetailFragment2.loadState.equals("0")) {
				// the current driver's own offer
				if (database.queryDriverServerUserId(null, null).equals(auction.getDriverServerUserId())) {
					driverProfileLayout.setVisibility(View.GONE);
					priceLayout.setBackground(itemView.getResources().getDrawable(R.drawable.v2_yellow_bg_8dp));
					suggestedPriceLabel.setText("قیمت پیشنهادی شما : ");
					buttonsLayout.setVisibility(View.VISIBLE);
					// Hides the fragment's register-price button because an own bid already
					// exists; this adapter never makes that button visible again.
					LoadDetailFragment2.priceRegisterButton.setVisibility(View.GONE);
				}
			}

			driverProfileLayout.setOnClickListener(new OpenFragmentClickListener(this));
			changePriceButton.setOnClickListener(new EditClickListener(this));
			deletePriceButton.setOnClickListener(new CancelBitClickListener(this));
		}
	}
}
