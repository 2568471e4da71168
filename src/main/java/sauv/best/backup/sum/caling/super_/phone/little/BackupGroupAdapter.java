/*
 * Adapts the list of AppInfo entries to rows that show icon, package name, version and formatted
 * size, with one checkbox per row. All rows share one GroupCheckListener, which finds its app
 * through the checkbox's Integer tag, so the tag must always match the row's position.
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

/**
 * Adapter over AppInfo rows: icon, package, version and size. A row's checkbox sets its app's
 * checked flag through GroupCheckListener.
 */
public class BackupGroupAdapter extends BaseAdapter {

	final Context context;
	final ArrayList apps;
	/**
	 * Created once per adapter and reused by every row; the only per-row state is the checkbox
	 * tag.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new GroupCheckListener(
			this);

	BackupGroupAdapter(Context context, ArrayList apps) {
		this.context = context;
		this.apps = apps;
	}

	AppInfo getApp(int i) {
		return (AppInfo) getItem(i);
	}

	public int getCount() {
		return apps.size();
	}

	public Object getItem(int i) {
		return apps.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		// A fresh row is inflated on every call and the recycled view is ignored, so no checkbox
		// ever carries a listener or tag left over from another position.
		view = LayoutInflater.from(context).inflate(R.layout.list_row_layout,
				viewgroup, false);
		AppInfo app = getApp(i);
		((ImageView) view.findViewById(R.id.row_icon))
				.setImageDrawable(app.icon);
		((TextView) view.findViewById(R.id.row_title)).setText(app.packageName);
		((TextView) view.findViewById(R.id.row_subtitle))
				.setText(app.versionName);
		((TextView) view.findViewById(R.id.row_detail)).setText(app.getSize());
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.row_check);
		// As in AppListAdapter, the tag is set before setChecked so the callback writes to app i.
		checkbox.setOnCheckedChangeListener(checkListener);
		checkbox.setTag(Integer.valueOf(i));
		// The listener is already attached, so this call can fire it, and it then writes app i's
		// own value back unchanged.
		checkbox.setChecked(app.checked);
		return view;
	}
}
