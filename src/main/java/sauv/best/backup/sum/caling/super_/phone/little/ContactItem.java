package sauv.best.backup.sum.caling.super_.phone.little;

/**
 * Holder for one contact row. The adapter's checkbox listener writes checked directly, and it
 * starts as false.
 */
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

	public void setChecked(boolean flag) {
		checked = flag;
	}

	public void setDetail(String s) {
		detail = s;
	}

	public void setName(String s) {
		name = s;
	}

	public void setNumber(String s) {
		number = s;
	}
}
