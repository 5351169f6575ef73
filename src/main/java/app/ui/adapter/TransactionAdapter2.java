/*
 * Binds a list of payments to flip cards in a RecyclerView and narrows that list by a search text.
 * The constructor keeps the given list as the shown list and copies it once. filter rebuilds the
 * shown list from that copy, so entries added to the source list later are never found by a
 * filter. Binding always puts a card on its front side, and the holder's own click listener flips
 * it.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.TextFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.driver.models.Payment;

/**
 * The driver's withdrawals on the transaction card layout, with a text filter. Status 0, 1 and 2
 * are orange, green and red; tapping a card turns it to its other side.
 */
public class TransactionAdapter2 extends RecyclerView.Adapter<TransactionAdapter2.PaymentHolder> {

    /**
     * When a list is given, this is the caller's list itself and not a copy, so filter empties and
     * refills the caller's list too. A null argument gets a new empty list.
     */
    private final List<Payment> items;
    /**
     * Copy taken at construction; every filter refills items from it.
     */
    private final List<Payment> allItems;

    public TransactionAdapter2(List<Payment> list) {
        items = list == null ? new ArrayList<Payment>() : list;
        allItems = new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PaymentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PaymentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_layout_transaction_v2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PaymentHolder holder, int i) {
        Payment payment = items.get(i);
        View v = holder.itemView;
        int[] colors = {R.color.orange, R.color.green, R.color.red};
        int[] backgrounds = {R.drawable.v2_orange_10dp_10, R.drawable.v2_green_10dp_10, R.drawable.v2_red_10dp_10};
        TextView status = v.findViewById(R.id.tv_status);
        // The status picks the colour by index. A status outside 0 to 2 skips both colour calls,
        // but the status text is still set below.
        if (payment.getStatus() >= 0 && payment.getStatus() <= 2) {
            status.setBackground(v.getResources().getDrawable(backgrounds[payment.getStatus()]));
            status.setTextColor(v.getResources().getColor(colors[payment.getStatus()]));
        }
        status.setText(payment.getStatusPersian());
        ((TextView) v.findViewById(R.id.tv_in_or_out)).setText(payment.getTypePersian());
        ((TextView) v.findViewById(R.id.tv_amount_ans)).setText(TextFormatter.formatGroupedNumber(payment.getAmount()) + " تومان");
        ((TextView) v.findViewById(R.id.tv_date)).setText(TextFormatter.formatDateTime(payment.getInsertedOn()));
        ((TextView) v.findViewById(R.id.tv_description_ans)).setText(payment.getDetail());
        ((TextView) v.findViewById(R.id.tv_transaction_id_ans)).setText(payment.getTrack());
        // Holders are recycled, so without this a card flipped to its back earlier would show its
        // back for another payment.
        v.findViewById(R.id.lin_front).setVisibility(View.VISIBLE);
        v.findViewById(R.id.lin_back).setVisibility(View.GONE);
    }

    /**
     * Keeps the withdrawals whose amount, date, status, type, detail or tracking code contains
     * the text; an empty text shows them all.
     */
    public void filter(String text) {
        // The query and each row's joined text are lower-cased with the same locale, so the match
        // ignores case. For example, a query of "12" keeps a payment whose raw amount is 120000 or
        // whose raw insertion value contains 12. The raw value is matched, not the formatted date
        // shown on the card.
        String query = text.toLowerCase(Locale.getDefault());
        items.clear();
        for (Payment p : allItems) {
            String all = p.getAmount() + " " + p.getInsertedOn() + " " + p.getStatusPersian() + " "
                    + p.getTypePersian() + " " + p.getDetail() + " " + p.getTrack();
            if (query.isEmpty() || all.toLowerCase(Locale.getDefault()).contains(query)) items.add(p);
        }
        // The whole list is rebound, since any number of rows may have come or gone.
        notifyDataSetChanged();
    }

    static class PaymentHolder extends RecyclerView.ViewHolder {

        PaymentHolder(final View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    View front = view.findViewById(R.id.lin_front), back = view.findViewById(R.id.lin_back);
                    // The side to show is decided from the front's current visibility, so each tap
                    // swaps the two sides.
                    boolean showBack = front.getVisibility() == View.VISIBLE;
                    front.setVisibility(showBack ? View.GONE : View.VISIBLE);
                    back.setVisibility(showBack ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
