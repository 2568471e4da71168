/*
 * Groups a list of items under one key with a single selection flag. BackupListAdapter shows the
 * key, the item count and a field of the first item, and BackupItemCheckListener writes the flag.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import java.util.ArrayList;

public class BackupGroup {
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}


	public void setChecked(boolean checked) {
		this.checked = checked;
	}



	public ArrayList getItems() {
		return items;
	}

	public boolean isChecked() {
		return checked;
	}

	String key;
	ArrayList items;
	boolean checked;


}
