/*
 * Lists a load's destinations from a JSONArray in a RecyclerView, using one of four row layouts
 * chosen by the type given at construction. That type decides which layout onCreateViewHolder
 * inflates, which views the holder looks up and styles, and which JSON fields bindDestination
 * writes, so the three switches must stay in step. Only type 4 shows receiver details, a
 * navigation click tied to the destination and a click on the receiver block. Every holder gets a
 * row click listener.
 */
package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;

public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.DestinationHolder> {

    private org.json.JSONArray data;
    /**
     * Read by onCreateViewHolder and by the inner holder. Values outside 1 to 4 fall through every
     * switch.
     */
    private int type;
    View headerView;

    /**
     * A null data argument becomes a fresh empty JSONArray, so getItemCount never dereferences null.
     */
    public DestinationAdapter(org.json.JSONArray data , int type) {
        this.data = data == null? new org.json.JSONArray() :data;
        this.type = type;
    }

    /**
     * Same as the two-argument constructor, and also keeps the given header view.
     */
    public DestinationAdapter(org.json.JSONArray data , int type ,View header) {
        this.data = data == null? new org.json.JSONArray() :data;
        this.type = type;
        headerView=header;
    }

    // Redraws every row after the destinations have been set.
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts every JSON entry, including any that later fail to bind.
        return data.length();
    }

    @Override
    public void onBindViewHolder(DestinationHolder holder, int position) {
        try {
            // Row numbers are offset by two: position 0 is shown as 2, and position 3 as 5. An
            // JSONException from data.getJSONObject skips only this row's binding.
            holder.bindDestination(position +2  , data.getJSONObject(position));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DestinationHolder onCreateViewHolder(ViewGroup v, int i) {
        LayoutInflater inflater = LayoutInflater.from(v.getContext());
        // The type 1 layout is the default. A type outside 1 to 4 still gets a view, but the
        // holder then looks up no child views and bindDestination writes nothing.
        View view = inflater.inflate(R.layout.rv_layout_multiple_des_type1,v,false);
        switch (type) {
            case 1:
                 inflater = LayoutInflater.from(v.getContext());
                 view = inflater.inflate(R.layout.rv_layout_multiple_des_type1,v,false);
                break;
            case 2:
                 inflater = LayoutInflater.from(v.getContext());
                 view = inflater.inflate(R.layout.rv_layout_multiple_des_type2,v,false);
                break;
            case 3:
                inflater = LayoutInflater.from(v.getContext());
                view = inflater.inflate(R.layout.rv_layout_multiple_des_type3,v,false);
                break;
            case 4:
                inflater = LayoutInflater.from(v.getContext());
                view = inflater.inflate(R.layout.rv_layout_multiple_des_type4,v,false);
                break;
        }
        return  new DestinationHolder(view);
    }

    /**
     * Not static, because it reads the enclosing adapter's type in its constructor and in
     * bindDestination.
     */
    class DestinationHolder extends RecyclerView.ViewHolder {

        final DestinationAdapter adapter = DestinationAdapter.this;

        TextView cityView,provinceView,detailView;

        TextView receiverTitleView,receiverNameView,receiverPhoneView,navigationView;

        TextView destAddressView,destAddressAnswerView;

        TextView numberView;

        RelativeLayout receiverLayout;

        /**
         * The bold font is loaded from assets once for each holder as it is created.
         */
        Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");


        public DestinationHolder(View itemView) {
            super(itemView);

            // Only the fields used by the current type are looked up and the others stay null, so
            // binding must take the same type branch.
            switch (type) {
                case 1:
                    cityView = (TextView) itemView.findViewById(R.id.tv_destination_city);
                    provinceView = (TextView) itemView.findViewById(R.id.tv_destination_province);
                    cityView.setTypeface(typeface);
                    provinceView.setTypeface(typeface);
                    break;
                case 2:
                    destAddressView = (TextView) itemView.findViewById(R.id.tv_destination_address);
                    destAddressAnswerView = (TextView) itemView.findViewById(R.id.tv_destination_address_ans);
                    break;
                case 3:
                    cityView = (TextView) itemView.findViewById(R.id.tv_destination_city);
                    provinceView = (TextView) itemView.findViewById(R.id.tv_destination_province);
                    detailView = (TextView) itemView.findViewById(R.id.tv_destination_detail);
                    cityView.setTypeface(typeface);
                    provinceView.setTypeface(typeface);
                    break;
                case 4:
                    receiverLayout =itemView.findViewById(R.id.rel_call_receiver);
                    numberView = (TextView) itemView.findViewById(R.id.tv_des_number);
                    cityView = (TextView) itemView.findViewById(R.id.tv_des_city);
                    provinceView = (TextView) itemView.findViewById(R.id.tv_des_province);
                    detailView = (TextView) itemView.findViewById(R.id.tv_des_detail);
                    navigationView = (TextView) itemView.findViewById(R.id.tv_des_navigation);
                    receiverTitleView=(TextView) itemView.findViewById(R.id.tv_receiver_title);
                    receiverNameView = (TextView) itemView.findViewById(R.id.tv_receiver_name);
                    receiverPhoneView = (TextView) itemView.findViewById(R.id.tv_receiver_phone);
                    numberView.setTypeface(typeface);
                    cityView.setTypeface(typeface);
                    provinceView.setTypeface(typeface);
                    receiverTitleView.setTypeface(typeface);
                    break;
            }

            // Set once per holder rather than on each bind, so it belongs to the holder and not to
            // one position.
            itemView.setOnClickListener(new ItemViewClickListener(this , DestinationAdapter.this));
        }

        /**
         * Opens a map directions view to the given point. For example, 35.7 and 51.4 give an
         * address ending in daddr=35.7,51.4.
         */
        void openMap(double lat, double lng) {
            String uriBegin = "http://maps.google.com/maps?daddr=";
            String query = lat + "," + lng;
            String uriString = uriBegin + query;
            Uri uri = Uri.parse(uriString);

            Intent intent = new Intent(Intent.ACTION_VIEW,uri);

            try{
                itemView.getContext().startActivity(intent);
            }catch (ActivityNotFoundException e) {

                // If no activity handles the first intent, a second one is built from the same
                // address string. If that also fails, the click does nothing.
                try {
                    Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + lat + "," + lng));
                    itemView.getContext().startActivity(unrestrictedIntent);
                } catch (ActivityNotFoundException innerEx) {

                }
            }

        }

        /**
         * number is only the label shown on the row; the row's content comes from destination.
         */
        public void bindDestination(int number , org.json.JSONObject destination){
            try {
                switch (type) {
                    case 1:
                        // City and province names come from the nested _shahr and _ostan objects.
                        cityView.setText(destination.getJSONObject("_shahr").getString("shahrname"));
                        provinceView.setText(destination.getJSONObject("_ostan").getString("provincename"));
                        break;
                    case 2:
                        // The row number follows a fixed label, so the first destination shows
                        // that label followed by 2.
                        destAddressView.setText("آدرس مقصد " + number);
                        destAddressAnswerView.setText(destination.getString("detail"));
                        break;
                    case 3:
                        cityView.setText(destination.getJSONObject("_shahr").getString("shahrname"));
                        provinceView.setText(destination.getJSONObject("_ostan").getString("provincename"));
                        detailView.setText(destination.getString("detail"));
                        break;
                    case 4:
                        // Position 0 produces the label followed by "2:".
                        numberView.setText("مقصد"+ number + ":");
                        cityView.setText(destination.getJSONObject("_shahr").getString("shahrname"));
                        provinceView.setText(destination.getJSONObject("_ostan").getString("provincename"));
                        detailView.setText(destination.getString("detail"));

                        // Receiver name and phone are written only when deliver_to is present.
                        // Otherwise these views are left empty.
                        receiverNameView.setText("");
                        receiverPhoneView.setText("");
                        if(destination.has("deliver_to")) {
                            org.json.JSONObject r = destination.getJSONObject("deliver_to");

                            // A true no_name flag keeps the name blank. A missing no_name key
                            // throws to the outer handler, which skips the visibility and listener
                            // steps below.
                            if(!r.getBoolean("no_name")) {
                                receiverNameView.setText(r.getString("name"));
                            }

                            // Any failure reading the phone is swallowed here, so a missing phone
                            // only leaves that view blank and binding continues.
                            try {
                                receiverPhoneView.setText(r.getString("phone"));
                            } catch (Exception e) {
                            }
                        }

                        // The receiver block is hidden only when both name and phone ended up
                        // empty, which includes a deliver_to that has neither.
                        if(receiverNameView.getText().toString().isEmpty() && receiverPhoneView.getText().toString().isEmpty())
                            receiverLayout.setVisibility(View.GONE);
                        else
                            receiverLayout.setVisibility(View.VISIBLE);

                        // Listeners are replaced on every bind, so a recycled row acts on its
                        // current destination rather than the one it showed before.
                        navigationView.setOnClickListener(new CoordinatesClickListener(this , destination));
                        receiverLayout.setOnClickListener(new ReceiverClickListener(this));

                        break;
                }

            } catch (org.json.JSONException e) {
                // Any JSONException stops binding at the failing call. Views set before it show the new
                // text, and later views keep their old text.
                e.printStackTrace();
            }
        }
    }
}
