/*
 * Lists the saved files so they can be viewed or deleted. refresh walks the data folder three
 * levels deep (device folders, channel folders, files), leaves out video thumbnails and passes one
 * array to both a list adapter and a grid adapter. The mode button swaps which of the two views is
 * visible. The edit button flips editing and rebuilds both adapters. While editing, a click
 * deletes the file, and the thumbnail too for a video, then refreshes.
 */
package com.pritevo.dplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;

import base.file.FileManager;
import base.file.FileValues;

import com.dorberio.adapter.GridAdapter;
import com.dorberio.adapter.ItemAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the files saved under the app's data folder, kept as <uid>/<channel>/<file>, as a list or
 * as a grid. While editing, picking a file deletes it.
 */
public class FileManagerActivity extends Activity implements OnItemClickListener {
	private ListView listView;
	private GridView gridView;
	private boolean editing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.filemanager);
		listView = (ListView) findViewById(R.id.file_list);
		gridView = (GridView) findViewById(R.id.file_grid);
		listView.setOnItemClickListener(this);
		gridView.setOnItemClickListener(this);
		findViewById(R.id.file_mode).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the list is visible the grid must be hidden, so one check decides both views;
				// both already hold the same items, so nothing is reloaded.
				boolean showGrid = listView.getVisibility() == View.VISIBLE;
				listView.setVisibility(showGrid ? View.GONE : View.VISIBLE);
				gridView.setVisibility(showGrid ? View.VISIBLE : View.GONE);
			}
		});
		findViewById(R.id.file_edit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editing = !editing;
				// Both adapters are rebuilt and are handed this activity, so their cells match the
				// new editing state.
				refresh();
			}
		});
		refresh();
	}

	public boolean isEditing() {
		return editing;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Outside editing a click does nothing. After a delete, refresh reads the disk again, so
		// the views show what is really left there.
		if (editing) {
			File file = (File) parent.getItemAtPosition(position);
			file.delete();
			if (FileManager.isVideo(file)) {
				FileManager.getVideoThumbnail(file).delete();
			}
			refresh();
		}
	}

	private void refresh() {
		List<File> files = new ArrayList<File>();
		// Only folders are taken at the first two levels and only plain files at the third. For
		// example PROJECT_PATH/UID9/3/a.jpg is listed, but a file lying directly in UID9 is not.
		for (File uid : list(new File(FileValues.PROJECT_PATH), true)) {
			for (File channel : list(uid, true)) {
				for (File file : list(channel, false)) {
					// A video's thumbnail is shown with the video, not as a file of its own.
					if (!file.getName().endsWith(FileValues.saveVideoThumbnailType)) {
						files.add(file);
					}
				}
			}
		}
		File[] saved = files.toArray(new File[files.size()]);
		listView.setAdapter(new ItemAdapter(this, saved));
		gridView.setAdapter(new GridAdapter(saved, this));
	}

	/** The folders, or else the files, in dir. */
	private static List<File> list(File dir, boolean folders) {
		List<File> found = new ArrayList<File>();
		// listFiles returns null for a folder that is missing or cannot be read, and that gives an
		// empty list here, so a missing data folder shows no files.
		File[] all = dir.listFiles();
		if (all != null) {
			for (File f : all) {
				if (f.isDirectory() == folders) {
					found.add(f);
				}
			}
		}
		return found;
	}
}
