/*
 * Gives the Messages, Contacts and Call Log tabs one shared shell. onCreateView inflates the tab
 * layout, keeps its views in fields, routes all three buttons to onClick and then calls the
 * subclass's load. Each subclass supplies load, which fills the list, and tickedItems, which
 * returns the XML lines or vCards to write. The Apps tab does not use this class and wires its own
 * handlers.
 */
package sauv.best.backup.sum.caling.super_.phone.little;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The Messages, Contacts and Call Log tabs: a progress bar, a select-all box, the list, and
 * Backup, Restore and View buttons for the backupType of the tab.
 */
public abstract class TabFragments extends Fragment implements
		View.OnClickListener {
	Context context;
	ProgressBar progressBar;
	ListView listView;
	CheckBox selectAllBox;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.tab_layout, container, false);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		listView = (ListView) view.findViewById(R.id.tab_list);
		selectAllBox = (CheckBox) view.findViewById(R.id.select_all);
		view.findViewById(R.id.tab_backup).setOnClickListener(this);
		view.findViewById(R.id.tab_restore).setOnClickListener(this);
		view.findViewById(R.id.tab_view).setOnClickListener(this);
		// Called last because subclasses use selectAllBox and context, which are set just above.
		load();
		return view;
	}

	/**
	 * Sets the select-all box's listener and starts the tab's load task.
	 */
	abstract void load();

	/**
	 * The ticked items as DataBackupTask writes them.
	 */
	abstract ArrayList tickedItems();

	/**
	 * Restore and View open their dialogs. Backup writes the ticked items; with none only a toast
	 * shows.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tab_restore)
			new RestoreDialog(context).show();
		else if (view.getId() == R.id.tab_view)
			new BackupFileDialog(context).show();
		else {
			ArrayList items = tickedItems();
			if (items.isEmpty())
				Toast.makeText(context, "No selection found for Backup",
						Toast.LENGTH_SHORT).show();
			else
				new DataBackupTask(context, selectAllBox)
						.execute(new ArrayList[] { items });
		}
	}
}
