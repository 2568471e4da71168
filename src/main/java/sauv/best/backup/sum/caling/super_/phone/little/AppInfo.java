/*
 * Holds one list row's data: version name, package name, path, a size already formatted as text,
 * an icon and a selection flag, which is the only field with a setter.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.graphics.drawable.Drawable;

public class AppInfo {
	String versionName;
	String packageName;
	String path;
	String size;
	Drawable icon;
	boolean checked;

	AppInfo(String pName, String versionName, String path, String size,
			Drawable icon, boolean checked) {
		this.packageName = pName;
		this.versionName = versionName;
		this.path = path;
		this.size = size;
		this.icon = icon;
		this.checked = checked;
	}

	public String getSize() {
		return size;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}
}
