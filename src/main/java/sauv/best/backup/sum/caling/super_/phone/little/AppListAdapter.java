package sauv.best.backup.sum.caling.super_.phone.little;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter over AppInfo2 rows. Each row's checkbox writes back to its item's checked field through
 * AppCheckListener2.
 */
public class AppListAdapter extends BaseAdapter {

	Context context;
	ArrayList items;
	LayoutInflater inflater;
	CompoundButton.OnCheckedChangeListener checkListener;

	AppListAdapter(Context context1, ArrayList arraylist) {
		checkListener = new AppCheckListener2(this);
		context = context1;
		items = arraylist;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Throws ClassCastException if the list holds anything other than AppInfo2.
	 */
	AppInfo2 getAppInfo(int i) {
		return (AppInfo2) getItem(i);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * Recycled rows are reused, so every field is bound again here.
	 */
	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null)
			view = inflater.inflate(R.layout.list_row_layout, viewgroup, false);
		AppInfo2 appinfo = getAppInfo(i);
		TextView textview = (TextView) view.findViewById(R.id.row_title);
		TextView textview1 = (TextView) view.findViewById(R.id.row_subtitle);
		TextView textview2 = (TextView) view.findViewById(R.id.row_detail);
		ImageView imageview = (ImageView) view.findViewById(R.id.row_icon);
		TextView textview3 = (TextView) view.findViewById(R.id.row_label);
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.row_check);
		textview.setText(appinfo.title);
		textview1.setText(appinfo.subtitle);
		textview2.setText(appinfo.detail);
		imageview.setImageDrawable(appinfo.icon);
		textview3.setText(appinfo.label);
		// The listener and tag are set before setChecked. The callback this triggers therefore
		// writes to item i, not to the item the recycled row showed before.
		checkbox.setOnCheckedChangeListener(checkListener);
		checkbox.setTag(Integer.valueOf(i));
		checkbox.setChecked(appinfo.checked);
		return view;
	}
}
