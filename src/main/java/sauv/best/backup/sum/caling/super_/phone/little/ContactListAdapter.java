/*
 * Adapts a list of ContactItem entries for a ListView, showing a fixed picture, the number, the
 * name and a check box. A shared ContactCheckListener stores each box's state in the ContactItem
 * at the position held in the box's tag. getView then restores the box from that flag.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {

	final Context context;
	final List items;
	CompoundButton.OnCheckedChangeListener checkListener;

	public ContactListAdapter(Context context, List items) {
		checkListener = new ContactCheckListener(this);
		this.context = context;
		this.items = items;
	}

	ContactItem getContactItem(int i) {
		return (ContactItem) getItem(i);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		// A fresh row is inflated on each call, so the passed view is not reused and no state from
		// another row carries over.
		view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.contact_row_layout, viewgroup, false);
		ContactItem contactitem = getContactItem(i);
		((ImageView) view.findViewById(R.id.contact_image))
				.setImageResource(R.drawable.contact_picture);
		((TextView) view.findViewById(R.id.contact_number)).setText(contactitem
				.getNumber());
		((TextView) view.findViewById(R.id.contact_name)).setText(contactitem
				.getName());
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.contact_check);
		checkbox.setOnCheckedChangeListener(checkListener);
		// setTag must come before setChecked. setChecked may fire ContactCheckListener, which
		// unboxes the tag, and a newly inflated box has no tag yet.
		checkbox.setTag(Integer.valueOf(i));
		checkbox.setChecked(contactitem.checked);
		return view;
	}
}
