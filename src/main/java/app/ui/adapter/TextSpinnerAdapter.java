/*
 * Supplies a spinner with one text row per string in items. getView reuses the view it is given,
 * through a SpinnerItemHolder stored as the view's tag, so the view lookup and the font load
 * happen only when a new row is inflated. The holder's bind then sets the label for the position.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

public class TextSpinnerAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private String[] items;

	public TextSpinnerAdapter(Context context, String[] items) {
		this.context = context;
		// The array is kept as given; a null array makes getCount throw.
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart and callers must use the
		// position.
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		SpinnerItemHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.sp_layout, viewGroup, false);
			holder = new SpinnerItemHolder();
			holder.label = (TextView) view.findViewById(R.id.tv_sp_item);
			view.setTag(holder);
			// The font is set only on newly inflated views; reused views keep the font applied
			// when they were inflated.
			Typeface typeFaceIranSans = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
			holder.label.setTypeface(typeFaceIranSans);
		}else{
			holder = (SpinnerItemHolder) view.getTag();
		}
		holder.bind(i);
		return view;
	}

	public class SpinnerItemHolder {
		TextView label;
		public void bind(int position) {
			label.setText(items[position]);
		}
	}
}
