/*
 * Checks the file screen against a real data folder that is rebuilt before each test with one
 * channel folder of four files. The first test covers list rows, grid cells, the mode switch and
 * deleting while editing. The second marks the video as being recorded and checks that it is
 * disabled. tearDown clears the static recording table so it does not leak into other tests.
 */
package com.pritevo.dplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.video.h264.GlobalUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {
	private File picture, video, other;

	private static File save(File dir, String name, int bytes) throws IOException {
		dir.mkdirs();
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[bytes]);
		}
		return f;
	}

	@Before
	public void setUp() throws IOException {
		// The sizes feed the row text: the 2048-byte picture is the one whose size line is checked
		// below.
		File channel = new File(DataFolder.reset(), "UID9/3");
		picture = save(channel, "a.jpg", 2048);
		video = save(channel, "b.mp4", 100);
		save(channel, "b.nail", 10);
		other = save(channel, "c.txt", 5);
	}

	@After
	public void tearDown() {
		Arrays.fill(GlobalUtil.luxiangFile, "");
	}

	/**
	 * Item order follows listFiles, whose order is not fixed, so items are found by file rather
	 * than by position; -1 means the file is absent.
	 */
	private static int indexOf(ListAdapter adapter, File file) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).equals(file)) {
				return i;
			}
		}
		return -1;
	}

	private static int imageRes(View row, int id) {
		// Robolectric's shadow reports which drawable resource the ImageView's drawable was
		// created from, which the drawable itself does not expose.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsSavedFilesAsListAndGridAndDeletesPickedWhileEditing() {
		FileManagerActivity screen = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.file_list);
		GridView grid = screen.findViewById(R.id.file_grid);
		ListAdapter items = list.getAdapter();
		assertEquals(3, items.getCount());

		View row = items.getView(indexOf(items, picture), null, list);
		assertEquals("a.jpg", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
		// 2048 bytes fall in the KB band of FileManager.getFileSize: 2048 / 1024.0 = 2.0,
		// formatted "0.00", gives 2.00KB. Channel folder "3" is printed as 03.
		assertEquals("UID9, channel:03, size:2.00KB", ((TextView) row.findViewById(R.id.item_info)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.item_date).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.item_delected_image).getVisibility());
		row = items.getView(indexOf(items, video), null, list);
		assertEquals(R.drawable.default_thumbnail, imageRes(row, R.id.item_image));
		// Unlike the picture's row, the text file's row has a generic icon, hides the info line
		// and shows the date line.
		row = items.getView(indexOf(items, other), null, list);
		assertEquals(R.drawable.file_icon, imageRes(row, R.id.item_image));
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_date).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.item_info).getVisibility());

		screen.findViewById(R.id.file_mode).performClick();
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		ListAdapter cells = grid.getAdapter();
		View cell = cells.getView(indexOf(cells, video), null, grid);
		// In the grid a video cell shows a bitmap and has no tag, while the text file's cell has
		// its name as its tag.
		assertTrue(((ImageView) cell.findViewById(R.id.item_grid_image)).getDrawable() instanceof BitmapDrawable);
		assertNull(cell.findViewById(R.id.item_grid_image).getTag());
		cell = cells.getView(indexOf(cells, other), null, grid);
		assertEquals("c.txt", cell.findViewById(R.id.item_grid_image).getTag());

		screen.findViewById(R.id.file_edit).performClick();
		assertTrue(screen.isEditing());
		cells = grid.getAdapter();
		// The delete mark is checked on whichever file happens to be at position 0.
		cell = cells.getView(0, null, grid);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.item_grid_delected).getVisibility());
		// Editing is on, so this click takes onItemClick's delete path; the refresh then leaves
		// two files in each adapter.
		shadowOf(grid).performItemClick(indexOf(cells, picture));
		assertFalse(picture.exists());
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void videoBeingRecordedCannotBePicked() {
		// Slot 4 while the file lies in channel folder 3: the video is disabled because its path
		// matches, not because of the slot.
		GlobalUtil.luxiangFile[4] = video.getPath();
		FileManagerActivity screen = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
		ListAdapter items = ((ListView) screen.findViewById(R.id.file_list)).getAdapter();
		ListAdapter cells = ((GridView) screen.findViewById(R.id.file_grid)).getAdapter();
		assertFalse(items.isEnabled(indexOf(items, video)));
		assertFalse(cells.isEnabled(indexOf(cells, video)));
		assertTrue(items.isEnabled(indexOf(items, picture)));
	}
}
