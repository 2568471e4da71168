package sauv.best.backup.sum.caling.super_.phone.little;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The Call Log tab: one row per call, newest first.
 */
public class CallLogFragments extends Fragment implements View.OnClickListener {
	Context context;
	ProgressBar progressBar;
	ListView listView;
	CheckBox selectAllBox;
	ArrayList callLogs = new ArrayList();
	/** The CallLog element of the call at the same index of callLogs. */
	ArrayList callLogElements = new ArrayList();
	AppListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.tab_layout, container, false);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		listView = (ListView) view.findViewById(R.id.tab_list);
		selectAllBox = (CheckBox) view.findViewById(R.id.select_all);
		selectAllBox.setOnCheckedChangeListener(new CallLogCheckListener(this));
		view.findViewById(R.id.tab_backup).setOnClickListener(this);
		view.findViewById(R.id.tab_restore).setOnClickListener(this);
		view.findViewById(R.id.tab_view).setOnClickListener(this);
		new CallLogLoadTask(this).execute(new String[0]);
		return view;
	}

	void loadCallLogs(boolean flag) {
		callLogs.clear();
		callLogElements.clear();
		Cursor cursor = context.getContentResolver().query(Calls.CONTENT_URI,
				new String[] { Calls.CACHED_NAME, Calls.NUMBER, Calls.TYPE,
						Calls.DURATION, Calls.DATE }, null, null,
				Calls.DATE + " DESC");
		while (cursor.moveToNext()) {
			int type = cursor.getInt(2);
			AppInfo2 call = new AppInfo2();
			call.title = cursor.isNull(0) ? cursor.getString(1) : cursor
					.getString(0);
			call.subtitle = cursor.getString(1);
			call.detail = (type == Calls.INCOMING_TYPE ? "Incoming"
					: type == Calls.OUTGOING_TYPE ? "Outgoing" : "Missed")
					+ ", " + cursor.getString(3) + " s";
			call.icon = context.getResources().getDrawable(
					type == Calls.INCOMING_TYPE ? android.R.drawable.sym_call_incoming
							: type == Calls.OUTGOING_TYPE ? android.R.drawable.sym_call_outgoing
									: android.R.drawable.sym_call_missed);
			call.label = DateFormat.getDateTimeInstance().format(
					new Date(cursor.getLong(4)));
			call.checked = flag;
			callLogs.add(call);
			callLogElements.add(MainFragmentActivity.xmlElement("CallLog",
					new String[] { "Name", cursor.getString(0), "Number",
							cursor.getString(1), "Type", cursor.getString(2),
							"Duration", cursor.getString(3), "Date",
							cursor.getString(4) })
					+ "\n");
		}
		cursor.close();
	}

	void setAllChecked(boolean flag) {
		for (int i = 0; i < callLogs.size(); i++)
			((AppInfo2) callLogs.get(i)).checked = flag;
	}

	@Override
	public void onClick(View view) {
		if (MainFragmentActivity.openDialog(context, view))
			return;
		ArrayList items = new ArrayList();
		for (int i = 0; i < callLogs.size(); i++)
			if (((AppInfo2) callLogs.get(i)).checked)
				items.add(callLogElements.get(i));
		MainFragmentActivity.backup(context, selectAllBox, items, "Call Log");
	}
}
