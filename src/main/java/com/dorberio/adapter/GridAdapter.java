/*
 * Feeds a grid of files to an Android adapter view, showing a picture's own bitmap, a video's
 * stored thumbnail or the default image, or a generic icon for other files. It depends on the
 * hosting FileManagerActivity for editing mode and on GlobalUtil.luxiangFile for the paths that
 * disable cells.
 */
package com.dorberio.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import base.file.FileManager;

import com.pritevo.dplayer.FileManagerActivity;
import com.pritevo.dplayer.R;
import com.video.h264.GlobalUtil;

import java.io.File;

public class GridAdapter extends BaseAdapter {
    private File[] mFiles;
    private LayoutInflater mInflater;// 动态布局映射
    private Context context;
	private FileManagerActivity fileManager;
    private int thumbnailDefaultSrcId = R.drawable.default_thumbnail;

    @Override
	public boolean isEnabled(int position) {
    	// 视频正在录制无法删除
		if (FileManager.isVideo(getItem(position))) {
			String path = mFiles[position].getPath();
			// Checks the first nine entries of GlobalUtil.luxiangFile; a video whose path equals
			// any of them is disabled so it cannot be picked.
			for (int i = 0; i < 9; i++) {
				if (GlobalUtil.luxiangFile[i].equals(path)) {
					return false;
				}
			}
		}
    	return true;
    }
    public GridAdapter(File[] mFiles, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        // The context must be a FileManagerActivity, or this cast throws ClassCastException.
        this.fileManager = (FileManagerActivity) context;
        this.mFiles = mFiles;
    }
    @Override
    public int getCount() {
        return mFiles.length;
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
		GridViewHolder holder;
		if (convertView == null) {
			holder = new GridViewHolder();
			// Views are created once and then reused; the holder caches both ImageViews so later
			// binds skip findViewById.
			convertView = mInflater.inflate(R.layout.item_gridview, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_grid_image);
			holder.deleted = (ImageView) convertView
					.findViewById(R.id.item_grid_delected);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		File file = getItem(position);
		if (file != null) {
			if (FileManager.isPicture(file)) {
				holder.image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));// 设置图片
				holder.image.setTag(null);
			} else if (FileManager.isVideo(file)) {
				File videoThumb = FileManager.getVideoThumbnail(file);
				if (videoThumb != null && videoThumb.exists()) {
					holder.image.setImageBitmap(BitmapFactory
							.decodeFile(videoThumb.getPath()));
					holder.image.setTag(null);
				} else {
					holder.image.setImageResource(thumbnailDefaultSrcId);// 设置图片
					holder.image.setTag(null);
				}
			} else {
				holder.image.setImageResource(R.drawable.file_icon);// 设置图片
				// Only generic files keep their name as the image tag; the other branches reset it
				// to null because a recycled view may still carry an earlier file's name.
				holder.image.setTag(file.getName());
			}
		}

		// Visibility is set on every bind, in both directions, since a recycled view keeps
		// whatever state its previous row left.
		if (fileManager.isEditing()) { 
			holder.deleted.setVisibility(View.VISIBLE);
		} else {
			holder.deleted.setVisibility(View.GONE);
		}
		return convertView;
	}
}
