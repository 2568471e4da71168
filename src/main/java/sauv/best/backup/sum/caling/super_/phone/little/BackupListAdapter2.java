/*
 * Lists backup file names in the platform's one-line text row, and getView adds each name as its
 * row's tag for the dialogs' item click listeners.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row per backup file name. Each row's tag is its file name, which the dialogs' item
 * listeners join to their folder.
 */
public class BackupListAdapter2 extends ArrayAdapter {

	BackupListAdapter2(Context context, ArrayList fileNames) {
		super(context, android.R.layout.simple_list_item_1, fileNames);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Set on every call because the superclass may hand back a view recycled from another
		// position that still holds an older tag.
		view.setTag(getItem(position));
		return view;
	}
}
