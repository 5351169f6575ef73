/*
 * Shows wallet transactions as RecyclerView rows. Each row's point change is colored and signed by
 * the transaction's direction. The amount, the resulting balance and the date pass through
 * TextFormatter, and the reason is shown after a fixed prefix. A null list is treated as empty.
 */
package app.ui.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.TextFormatter;

import app.driver.models.WalletTransaction;

import java.util.ArrayList;
import java.util.List;

public class PointAdapter extends RecyclerView.Adapter<PointAdapter.PointHolder> {

    private List<WalletTransaction> points;

    public PointAdapter(List<WalletTransaction> points) {
        // Keeps the caller's list itself, not a copy, so later changes to it need a notify call
        // before they show.
        this.points = points == null? new ArrayList<WalletTransaction>() : points;
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    @Override
    public void onBindViewHolder(PointHolder holder, int position) {
        holder.bind(points.get(position));
    }

    @Override
    public PointHolder onCreateViewHolder(ViewGroup v, int i) {
        LayoutInflater inflater = LayoutInflater.from(v.getContext());
        View view = inflater.inflate(R.layout.rv_layout_point,v,false);

        return new PointHolder(view);
    }

    static class PointHolder extends RecyclerView.ViewHolder {

        TextView pointView,balanceView,dateView,descriptionView;

        RelativeLayout pointLayout;
        public PointHolder(View itemView) {
            super(itemView);
            pointLayout = (RelativeLayout) itemView.findViewById(R.id.rel_point);
            pointView = (TextView) itemView.findViewById(R.id.tv_point);
            balanceView = (TextView) itemView.findViewById(R.id.tv_balance_ans);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);

            // Bold is set once here, on top of the font the layout already gave this view.
            pointView.setTypeface(pointView.getTypeface(), Typeface.BOLD);
        }

        public void bind(WalletTransaction item){
            // isPositive alone chooses green with a plus or red with a minus. The sign is added as
            // text, so getPoint is formatted as given.
            if(item.isPositive()) {
                pointLayout.setBackgroundColor(itemView.getResources().getColor(R.color.green));
                pointView.setText("+ " + TextFormatter.formatGroupedNumber(item.getPoint()));
            } else {
                pointLayout.setBackgroundColor(itemView.getResources().getColor(R.color.red));
                pointView.setText("- " + TextFormatter.formatGroupedNumber(item.getPoint()));
            }

            // The balance shows no sign, only the grouped number.
            balanceView.setText(TextFormatter.formatGroupedNumber(item.getBalance()));
            dateView.setText(TextFormatter.formatDateTime(item.getDate()));
            // The reason follows a fixed prefix word.
            descriptionView.setText("بابت " + item.getReason());
        }
    }

}
