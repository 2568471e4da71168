/*
 * Writes a row check box's new state into the AppInfo2 at the position that AppListAdapter.getView
 * stored in the box's tag.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.widget.CompoundButton;

class AppCheckListener2 implements CompoundButton.OnCheckedChangeListener {

	final AppListAdapter adapter;

	AppCheckListener2(AppListAdapter applistadapter) {
		adapter = applistadapter;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.getAppInfo(((Integer) buttonView.getTag()).intValue()).checked = isChecked;
	}
}
