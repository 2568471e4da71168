/*
 * Adapter that shows one row per BackupGroup: the key as the title, or a contact's display name if
 * the contacts provider finds one, then the item count in brackets and a date cut from the first
 * item's text. One shared listener writes each row's checkbox back to its group, finding the group
 * by the position stored in the tag.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class BackupListAdapter extends BaseAdapter {
	final Context context;
	List items;

	public BackupListAdapter(Context c, List list) {

		context = c;
		items = list;
	}

	/**
	 * Looks the number up through PhoneLookup's filter URI and returns the first display name, or
	 * "No Name" when nothing matches. If the query returns no cursor at all, the result is null.
	 */
	public String lookupContactName(Context context, String incommingNumber) {
		String contactName = null;
		Cursor cursor = context
				.getContentResolver()
				.query(Uri.withAppendedPath(
						ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
						Uri.encode(incommingNumber)),
						new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null,
						null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				contactName = cursor.getString(cursor
						.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			}

			if ((cursor != null) && (!cursor.isClosed())) {
				cursor.close();
			}

			if (contactName == null) {
				contactName = "No Name";
			}
		}
		return contactName;
	}

	CompoundButton.OnCheckedChangeListener checkListener = new BackupItemCheckListener(
			BackupListAdapter.this);

	BackupGroup getGroup(int position) {
		return (BackupGroup) getItem(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call; the recycled view passed in is ignored.
		v = inflater.inflate(R.layout.backup_grid_row_layout, parent, false);

		BackupGroup ag = getGroup(position);

		ImageView mThumbIcon = (ImageView) v
				.findViewById(R.id.list_item_thumbnail_image);
		mThumbIcon.setImageResource(R.drawable.sauv_launcher);

		TextView names = (TextView) v.findViewById(R.id.list_item_title);
		// When a contact matches, the lookup runs a second time to get the name. Otherwise the raw
		// key, for example the number itself, is shown.
		if (lookupContactName(context, ag.getKey()).equals("No Name")) {
			names.setText(ag.getKey());
		} else {
			names.setText(lookupContactName(context, ag.getKey()));
		}

		TextView no = (TextView) v.findViewById(R.id.count);
		no.setText("(" + ag.getItems().size() + ")");

		// The date is the value of the eighth tab-separated "key=value" field
		TextView date = (TextView) v.findViewById(R.id.list_item_date_label);
		// The first item must have at least eight tab-separated fields with an equals sign in the
		// eighth. For example, a field "d=42" shows "42", and fewer fields throw.
		date.setText(((String) ag.getItems().get(0)).split("\t")[7].split("=")[1]);
		CheckBox check = (CheckBox) v.findViewById(R.id.bmrmodel);
		check.setOnCheckedChangeListener(checkListener);
		// The tag is set before setChecked because setChecked can fire the shared listener, which
		// reads the tag to find the group.
		check.setTag(position);
		check.setChecked(ag.checked);
		return v;
	}

}
