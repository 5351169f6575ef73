// Stand-in for io.github.douglasjunior:android-simple-tooltip; the registry does not serve it.
// Shows its text in a PopupWindow next to the anchor view; a touch dismisses it.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    private final Builder builder;
    private PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        View content;
        TextView text;
        if (builder.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(builder.layoutRes, null, false);
            text = (TextView) content.findViewById(builder.textViewId);
        } else {
            text = new TextView(context);
            text.setPadding(24, 16, 24, 16);
            text.setBackgroundColor(Color.DKGRAY);
            text.setTextColor(Color.WHITE);
            content = text;
        }
        text.setText(builder.text);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (builder.animated) popup.setAnimationStyle(android.R.style.Animation_Dialog);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        View anchor = builder.anchor;
        // Only TOP puts the popup above the anchor; every other gravity shows it below, including
        // START and END, which the library places beside the anchor. No arrow is drawn.
        if (builder.gravity == Gravity.TOP) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
        } else {
            popup.showAsDropDown(anchor);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean transparentOverlay = true;
        private int layoutRes, textViewId;

        public Builder(Context context) { this.context = context; }

        public Builder anchorView(View anchor) { this.anchor = anchor; return this; }

        public Builder text(CharSequence text) { this.text = text; return this; }

        public Builder gravity(int gravity) { this.gravity = gravity; return this; }

        public Builder animated(boolean animated) { this.animated = animated; return this; }

        /**
         * The value is stored but never read, so no overlay is drawn either way; the library
         * darkens the screen behind the tooltip when this is false.
         */
        public Builder transparentOverlay(boolean transparentOverlay) { this.transparentOverlay = transparentOverlay; return this; }

        public Builder contentView(int layoutRes, int textViewId) { this.layoutRes = layoutRes; this.textViewId = textViewId; return this; }

        public SimpleTooltip build() { return new SimpleTooltip(this); }
    }
}
