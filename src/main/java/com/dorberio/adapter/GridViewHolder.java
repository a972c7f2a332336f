package com.dorberio.adapter;

import android.widget.ImageView;

/** The views of one cell of GridAdapter. */
class GridViewHolder {
	ImageView image;
	ImageView deleted;
}
