/*
 * RecyclerView adapter for a filterable list of transactions, each row a two-sided card inflated
 * from rv_layout_transaction_v2. The holder fills both sides with status, type, amount, date,
 * balance and ids, and colours them by status code, type text and the sign of the balance. Tapping
 * either side flips the card through ShowBackClickListener or ShowFrontClickListener, which record
 * the side on the Transaction so that binding restores it. filter() rebuilds the shown list from a
 * snapshot taken at construction.
 */
package app.ui.adapter;

import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.TextFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.driver.models.Transaction;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    /**
     * The list shown. When the caller passes a list, it is this very list, so filter also changes
     * the caller's list.
     */
    private List<Transaction> items;
    /**
     * A copy of the items made at construction, which each filter starts from.
     */
    private List<Transaction> allItems;

    static class TransactionViewHolder extends RecyclerView.ViewHolder {
        /**
         * ResizeOnLayoutListener stores the front side's measured height here.
         */
        int position;
        RelativeLayout inOutLayout;
        LinearLayout frontLayout;
        LinearLayout backLayout;
        TextView statusText;
        TextView inOrOutText;
        TextView amountTitleText;
        TextView amountText;
        TextView dateText;
        TextView balanceText;
        TextView tomanText;
        TextView descriptionText;
        TextView transactionIdText;
        TextView orderText;
        TextView flipText;
        /**
         * The transaction last bound, kept so that the flip listeners can record which side is
         * showing.
         */
        Transaction transaction;

        public void bindTransaction(Transaction transaction) {
            // Status codes 0, 1 and 2 select orange, green and red badge styling. Any other code
            // keeps whatever styling the recycled view last had.
            if (transaction.getStatus() == 0) {
                this.statusText.setBackground(this.itemView.getResources().getDrawable(R.drawable.v2_orange_10dp_10));
                this.statusText.setTextColor(this.itemView.getResources().getColor(R.color.orange));
            } else if (transaction.getStatus() == 1) {
                this.statusText.setBackground(this.itemView.getResources().getDrawable(R.drawable.v2_green_10dp_10));
                this.statusText.setTextColor(this.itemView.getResources().getColor(R.color.green));
            } else if (transaction.getStatus() == 2) {
                this.statusText.setBackground(this.itemView.getResources().getDrawable(R.drawable.v2_red_10dp_10));
                this.statusText.setTextColor(this.itemView.getResources().getColor(R.color.red));
            }
            this.statusText.setText(transaction.getStatusText());
            this.inOrOutText.setText(transaction.getTransactionType());
            // The badge background follows the displayed type text: the deposit word gives green
            // and the withdrawal word gives red. Any other text leaves the previous background.
            if (this.inOrOutText.getText().toString().equals("واریز")) {
                this.inOutLayout.setBackground(this.itemView.getResources().getDrawable(R.drawable.v2_green_6dp));
            } else if (this.inOrOutText.getText().toString().equals("برداشت")) {
                this.inOutLayout.setBackground(this.itemView.getResources().getDrawable(R.drawable.v2_red_6dp));
            }
            // The balance string must parse as an int, or NumberFormatException is thrown. For
            // example, "-500" colours the balance and its currency label red, while "0" or
            // anything above colours them white.
            if (Integer.parseInt(transaction.getBalance()) < 0) {
                this.balanceText.setTextColor(this.itemView.getResources().getColor(R.color.red));
                this.tomanText.setTextColor(this.itemView.getResources().getColor(R.color.red));
            } else {
                this.balanceText.setTextColor(this.itemView.getResources().getColor(R.color.white));
                this.tomanText.setTextColor(this.itemView.getResources().getColor(R.color.white));
            }
            // Amount and balance are both formatted by TextFormatter. Only the amount gets the
            // currency word appended here, because the balance has its own tomanText view.
            this.amountText.setText(TextFormatter.formatGroupedNumber(transaction.getAmount()) + " تومان");
            this.dateText.setText(TextFormatter.formatDateTime(transaction.getDate()));
            this.balanceText.setText(TextFormatter.formatGroupedNumber(transaction.getBalance()));
            this.descriptionText.setText(transaction.getDescription());
            this.transactionIdText.setText(transaction.getTransactionId());
            this.orderText.setText(transaction.getOrder());
            this.transaction = transaction;
            // flip state: 0 shows the front side, 1 the back side
            if (this.transaction.getFlipState() == 0) {
                // A flip state other than 0 or 1 leaves both sides as they were last set.
                // INVISIBLE keeps the hidden side's space in the layout, unlike the GONE the click
                // listeners use.
                this.frontLayout.setVisibility(View.VISIBLE);
                this.backLayout.setVisibility(View.INVISIBLE);
            } else if (this.transaction.getFlipState() == 1) {
                this.frontLayout.setVisibility(View.INVISIBLE);
                this.backLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Looks up every view once per holder and sets up everything that does not depend on the
         * item: fonts, the description's scrolling, the height listener and both flip listeners.
         */
        public TransactionViewHolder(View view) {
            super(view);
            this.inOutLayout = (RelativeLayout) view.findViewById(R.id.rel_in_out);
            this.frontLayout = (LinearLayout) view.findViewById(R.id.lin_front);
            this.backLayout = (LinearLayout) view.findViewById(R.id.lin_back);
            this.statusText = (TextView) view.findViewById(R.id.tv_status);
            this.inOrOutText = (TextView) view.findViewById(R.id.tv_in_or_out);
            this.amountTitleText = (TextView) view.findViewById(R.id.tv_amount_title);
            this.amountText = (TextView) view.findViewById(R.id.tv_amount_ans);
            this.dateText = (TextView) view.findViewById(R.id.tv_date);
            this.balanceText = (TextView) view.findViewById(R.id.tv_balance_ans);
            this.tomanText = (TextView) view.findViewById(R.id.tv_tooman);
            this.descriptionText = (TextView) view.findViewById(R.id.tv_description_ans);
            this.transactionIdText = (TextView) view.findViewById(R.id.tv_transaction_id_ans);
            this.orderText = (TextView) view.findViewById(R.id.tv_order_ans);
            this.flipText = (TextView) view.findViewById(R.id.tv_flip_card);
            // Horizontal scrolling keeps a long description on one line instead of wrapping it,
            // and selecting the view is the state a marquee-ellipsized TextView needs in order to
            // move.
            this.descriptionText.setSelected(true);
            this.descriptionText.setHorizontallyScrolling(true);
            // The font is loaded from the app assets for each new holder; createFromAsset throws
            // if the file is missing.
            Typeface createFromAsset = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
            this.inOrOutText.setTypeface(createFromAsset);
            this.amountTitleText.setTypeface(createFromAsset);
            this.amountText.setTypeface(createFromAsset);
            // Registered on the front side's tree observer, so it runs after each layout pass of
            // that view tree.
            this.frontLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHeightSyncListener(this));
            // The front and back each get their own listener, both given this holder and the row
            // root, whose Context loads the animations.
            this.frontLayout.setOnClickListener(new ShowBackClickListener(this, view));
            this.backLayout.setOnClickListener(new ShowFrontClickListener(this, view));
        }
    }

    public TransactionAdapter(List<Transaction> a_list) {
        // A null list becomes an empty ArrayList, so counting and filtering work on an empty
        // adapter.
        if (a_list == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = a_list;
        }
        this.allItems = new ArrayList();
        // This copies the elements, so later changes to items, such as filter's clear and refill,
        // leave allItems intact.
        this.allItems.addAll(this.items);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder transactionViewHolder, int i) {
        transactionViewHolder.bindTransaction(this.items.get(i));
    }

    /**
     * Matches a transaction when the query appears anywhere in its toString text, after both are
     * lower-cased with the default locale. For example, the query "12" keeps every transaction
     * whose string form contains "12", and an empty query restores all items. Each item's string
     * is logged before it is tested, and a null query throws.
     */
    public void filter(String query) {
        String lowerCase = query.toLowerCase(Locale.getDefault());
        this.items.clear();
        if (lowerCase.length() == 0) {
            this.items.addAll(this.allItems);
        } else {
            for (Transaction all_Transaction : this.allItems) {
                Log.i("_log11", all_Transaction.toString());
                if (all_Transaction.toString().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    this.items.add(all_Transaction);
                }
            }
        }
        // Every row is redrawn because the list was rebuilt as a whole rather than changed item by
        // item.
        notifyDataSetChanged();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TransactionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_layout_transaction_v2, viewGroup, false));
    }
}
