/*
 * Holds seven string values under the same names RestoreTask reads from SMS and CallLog elements:
 * type, date, body, number, contact name, duration and count. Each has a getter and a setter.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

public class BackupRecord {
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String type;
	public String date;
	public String body;
	public String number;
	public String contactName;
	public String duration;
	/**
	 * Count is text, so any numeric use has to parse it and handle a null or non-numeric value.
	 */
	public String count;

}
