/*
 * Holds one contact's name, number and detail text, plus a checked flag. ContactCheckListener
 * writes that flag directly, and ContactListAdapter reads it to restore the row's check box.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

public class ContactItem {

	public boolean checked;
	public String detail;
	public String name;
	public String number;

	public String getDetail() {
		return detail;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
