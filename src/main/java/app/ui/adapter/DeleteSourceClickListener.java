/*
 * Handles a tap on a favorite source's delete button by opening a confirmation dialog built from
 * the same delete layout used for destinations. The prompt names the province or city, taken from
 * the row's displayed text. The dialog's buttons hand off either to DismissClickListener2, which
 * only closes the dialog, or to SourceReloadClickListener, which deletes the source and reloads
 * the list. Both read holder and source back from this instance.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

import app.data.favorite.FavoriteSource;

class DeleteSourceClickListener implements View.OnClickListener {
    final FavoriteSourceAdapter.SourceViewHolder holder;
    /**
     * Package-visible so that SourceReloadClickListener can read the province and city ids to
     * delete.
     */
    final FavoriteSource source;

    DeleteSourceClickListener(FavoriteSourceAdapter.SourceViewHolder holder, FavoriteSource source) {
        this.holder = holder;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(v.getContext());
        dialog.setContentView(R.layout.custom_dialog_delete_city);
        TextView message = (TextView) dialog.findViewById(R.id.tv_dialog_message);
        TextView yes = (TextView) dialog.findViewById(R.id.tv_yes);
        TextView no = (TextView) dialog.findViewById(R.id.tv_no);
        // Clears the default dialog window background so that only the layout's own shape shows.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        StringBuilder sb;
        // A message is set only for "province" or "city" types; any other type keeps the layout's
        // default text.
        if (source.getType().equals("province")) {
            sb = new StringBuilder();
            sb.append("آیا می خواهید ");
            sb.append(holder.provinceText.getText().toString());
            sb.append(" از لیست مبدأهای موردعلاقۀ شما حذف شود؟");
            message.setText(sb.toString());
        } else if (source.getType().equals("city")) {
            sb = new StringBuilder();
            sb.append("آیا می خواهید شهر ");
            sb.append(holder.cityText.getText().toString());
            sb.append("از لیست مبدأهای موردعلاقۀ شما حذف شود؟");
            message.setText(sb.toString());
        }
        dialog.show();
        no.setOnClickListener(new DismissClickListener2(this, dialog));
        yes.setOnClickListener(new SourceReloadClickListener(this, dialog));
    }
}
