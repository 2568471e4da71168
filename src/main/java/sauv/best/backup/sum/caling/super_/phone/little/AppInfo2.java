/*
 * Holds data only, with no behaviour. CallLogFragments.loadCallLogs fills every field for each
 * cursor row, and setAllChecked or a row's listener flips checked.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.graphics.drawable.Drawable;

/**
 * One call log row as AppListAdapter shows it: name or number, number, type and duration, type
 * icon, date, and the checked flag that AppCheckListener2 sets.
 */
public class AppInfo2 {
	String title;
	String subtitle;
	String detail;
	Drawable icon;
	String label;
	boolean checked;
}
