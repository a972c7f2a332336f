package com.dorberio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of ItemAdapter. */
class ItemViewHolder {
	ImageView deleted;
	ImageView image;
	TextView title;
	TextView date;
	TextView info;
}
