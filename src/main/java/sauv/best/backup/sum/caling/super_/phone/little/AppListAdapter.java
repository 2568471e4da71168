/*
 * Adapts a list of AppInfo2 entries for a ListView, showing a title, subtitle, detail, icon, label
 * and check box per row. A single shared AppCheckListener2 writes each box's state into the item
 * whose position is in the box's tag. As a result the selection lives in the items' checked flags,
 * not in the views.
 */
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

public class AppListAdapter extends BaseAdapter {

	Context context;
	ArrayList items;
	LayoutInflater inflater;
	CompoundButton.OnCheckedChangeListener checkListener;

	AppListAdapter(Context context, ArrayList items) {
		checkListener = new AppCheckListener2(this);
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * This cast requires items to hold AppInfo2; any other entry throws ClassCastException.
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

	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null)
			view = inflater.inflate(R.layout.list_row_layout, viewgroup, false);
		AppInfo2 appinfo = getAppInfo(i);
		TextView titleView = (TextView) view.findViewById(R.id.row_title);
		TextView subtitleView = (TextView) view.findViewById(R.id.row_subtitle);
		TextView detailView = (TextView) view.findViewById(R.id.row_detail);
		ImageView iconView = (ImageView) view.findViewById(R.id.row_icon);
		TextView labelView = (TextView) view.findViewById(R.id.row_label);
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.row_check);
		titleView.setText(appinfo.title);
		subtitleView.setText(appinfo.subtitle);
		detailView.setText(appinfo.detail);
		iconView.setImageDrawable(appinfo.icon);
		labelView.setText(appinfo.label);
		// The listener and tag are set before setChecked because setChecked on a recycled row can
		// fire AppCheckListener2. With the new tag, the write lands on item i; with the old tag,
		// it would overwrite the row's previous item.
		checkbox.setOnCheckedChangeListener(checkListener);
		checkbox.setTag(Integer.valueOf(i));
		checkbox.setChecked(appinfo.checked);
		return view;
	}
}
