/*
 * Binds files to list rows showing the name, a date or details line, a thumbnail, and a delete
 * marker tied to the hosting FileManagerActivity's editing mode. Pictures are decoded directly,
 * videos get a frame pulled by ThumbnailUtils, and other files get a generic icon. Rows whose
 * video path appears in GlobalUtil.luxiangFile are disabled.
 */
package com.dorberio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.file.FileManager;

import com.pritevo.dplayer.FileManagerActivity;
import com.pritevo.dplayer.R;
import com.video.h264.GlobalUtil;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class ItemAdapter extends BaseAdapter {
    private File[] mFiles;
    private LayoutInflater mInflater;// 动态布局映射
    private Context context;
	private FileManagerActivity fileManager;
    private int thumbnailDefaultSrcId = R.drawable.default_thumbnail;
    
    @SuppressLint("NewApi")
	private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
		Bitmap bitmap = null;
			try {
				bitmap = ThumbnailUtils
						.createVideoThumbnail(videoPath, kind);
			} catch (Exception e) {
			}
		return bitmap;
	}
    
    
    @Override
	public boolean isEnabled(int position) {
    	// 视频正在录制无法删除
		if (FileManager.isVideo(getItem(position))) {
			String path = mFiles[position].getPath();
			// A path matching any of the first nine recording entries makes the row disabled.
			for (int i = 0; i < 9; i++) {
				if (GlobalUtil.luxiangFile[i].equals(path)) {
					return false;
				}
			}
		}
    	return true;
    }
    public ItemAdapter(Context context, File[] mFiles) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.fileManager = (FileManagerActivity) context;
        this.mFiles = mFiles;
    }
    @Override
    public int getCount() {
        // A null file array is treated as an empty list, so the view shows no rows.
        return mFiles == null?0:mFiles.length;
    }
    @Override
    public File getItem(int position) {
        return mFiles[position];
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = mInflater.inflate(R.layout.item_listview, null);
			holder.deleted = (ImageView) convertView.findViewById(R.id.item_delected_image);
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.date = (TextView) convertView.findViewById(R.id.item_date);
			holder.info = (TextView) convertView.findViewById(R.id.item_info);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		if (fileManager.isEditing()) {
			holder.deleted.setVisibility(View.VISIBLE);
		} else {
			holder.deleted.setVisibility(View.GONE);
		}
		// The delete marker is tagged with the row position on every bind, because a recycled view
		// would otherwise keep the tag of the row it showed before.
		holder.deleted.setTag(position);

		File file = getItem(position);
		if (file != null) {
			holder.title.setText(StringUtil.ellipesize(file.getName()));
			// lastModified gives milliseconds since the epoch; the text is year, month and day
			// with Chinese unit characters, though the date view is then hidden for pictures and
			// videos.
			Date time = new Date(file.lastModified());
			SimpleDateFormat sDate = new SimpleDateFormat("yyyy年MM月dd日");
			holder.date.setText(sDate.format(time));
			if (FileManager.isPicture(file)) {
				holder.image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));// 设置图片
				holder.image.setTag(null);
				// The file must sit at least two directories deep, or a null parent makes this
				// throw. For .../ABC/3/a.jpg the line reads ABC, channel:03, size: followed by
				// FileManager's size text.
				String udid = file.getParentFile().getParentFile().getName();
				String chanName = file.getParentFile().getName();
				String size = FileManager.getFileSize(file);
				// Pads a one-digit channel name to two digits: "3" becomes "03", "12" stays.
				if (chanName.length() < 2) {
					chanName = "0" + chanName;
				}
				String info = udid + ", " + "channel:" + chanName + ", "
						+ "size:" + size;
				holder.info.setText(info);
				holder.info.setVisibility(View.VISIBLE);
				// Pictures and videos show the details line instead of the date; the last branch
				// does the reverse, and each bind sets both because views are reused.
				holder.date.setVisibility(View.GONE);
			} else if (FileManager.isVideo(file)) {
				// Decodes a frame on every bind; a null result falls back to the default
				// thumbnail.
				Bitmap videoThumb = getVideoThumbnail(file.getPath(), 64,
						48, MediaStore.Images.Thumbnails.MINI_KIND);
				if (videoThumb == null) {// 设置图片
					holder.image.setImageResource(thumbnailDefaultSrcId);
					holder.image.setTag(null);
				} else {// 设置图片
					holder.image.setImageBitmap(videoThumb);
					holder.image.setTag(null);
				}
				String udid = file.getParentFile().getParentFile().getName();
				String chanName = file.getParentFile().getName();
				String size = FileManager.getFileSize(file);
				if (chanName.length() < 2) {
					chanName = "0" + chanName;
				}
				String info = udid + ", " + "channel:" + chanName + ", "
						+ "size:" + size;
				holder.info.setText(info);
				holder.info.setVisibility(View.VISIBLE);
				holder.date.setVisibility(View.GONE);
			} else {
				holder.image.setImageResource(R.drawable.file_icon);// 设置图片
				holder.image.setTag(file.getName());
				holder.info.setVisibility(View.GONE);
				holder.date.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
}
