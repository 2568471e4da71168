package sauv.best.backup.sum.caling.super_.phone.little;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * The Contacts tab: one row per contact number, each carrying its vCard.
 */
public class ContactFragments extends Fragment implements View.OnClickListener {
	Context context;
	ProgressBar progressBar;
	ListView listView;
	CheckBox selectAllBox;
	ArrayList contacts = new ArrayList();
	ContactListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.tab_layout, container, false);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		listView = (ListView) view.findViewById(R.id.tab_list);
		selectAllBox = (CheckBox) view.findViewById(R.id.select_all);
		selectAllBox.setOnCheckedChangeListener(new ContactToggleListener(this));
		view.findViewById(R.id.tab_backup).setOnClickListener(this);
		view.findViewById(R.id.tab_restore).setOnClickListener(this);
		view.findViewById(R.id.tab_view).setOnClickListener(this);
		new ContactLoadTask(this).execute(new String[0]);
		return view;
	}

	/**
	 * Each item's detail is its vCard, ending in its own line break, as the backup file joins them
	 * back to back.
	 */
	void loadContacts(boolean flag) {
		contacts.clear();
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null,
				Phone.DISPLAY_NAME);
		while (cursor.moveToNext()) {
			ContactItem item = new ContactItem();
			item.setName(cursor.getString(0));
			item.setNumber(cursor.getString(1));
			item.setDetail("BEGIN:VCARD\r\nVERSION:3.0\r\nN:;" + item.getName()
					+ ";;;\r\nFN:" + item.getName() + "\r\nTEL;TYPE=CELL:"
					+ item.getNumber() + "\r\nEND:VCARD\r\n");
			item.setChecked(flag);
			contacts.add(item);
		}
		cursor.close();
	}

	void setAllChecked(boolean flag) {
		for (int i = 0; i < contacts.size(); i++)
			((ContactItem) contacts.get(i)).setChecked(flag);
	}

	@Override
	public void onClick(View view) {
		if (MainFragmentActivity.openDialog(context, view))
			return;
		ArrayList items = new ArrayList();
		for (int i = 0; i < contacts.size(); i++)
			if (((ContactItem) contacts.get(i)).isChecked())
				items.add(((ContactItem) contacts.get(i)).getDetail());
		MainFragmentActivity.backup(context, selectAllBox, items, "Contacts");
	}
}
