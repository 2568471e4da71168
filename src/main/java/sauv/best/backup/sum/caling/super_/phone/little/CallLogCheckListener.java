/*
 * Reacts to the call-log check box by passing its new state to CallLogFragments.setAllChecked. It
 * then notifies the adapter so the rows redraw with the updated flags.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.widget.CompoundButton;

class CallLogCheckListener implements CompoundButton.OnCheckedChangeListener {

	final CallLogFragments fragments;

	CallLogCheckListener(CallLogFragments calllogfragments) {
		fragments = calllogfragments;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragments.setAllChecked(true);
			fragments.adapter.notifyDataSetChanged();
		} else {
			fragments.setAllChecked(false);
			fragments.adapter.notifyDataSetChanged();
		}
	}
}
