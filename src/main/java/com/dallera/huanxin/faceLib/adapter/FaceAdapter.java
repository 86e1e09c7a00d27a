/*
 * Feeds FaceBean items to a list or grid as single image cells, reusing inflated cells through a
 * view holder. The item count is fixed when the adapter is built, and each cell is drawn as the
 * delete icon, a blank filler or a normal face.
 */
package com.dallera.huanxin.faceLib.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dallera.huanxin.R;
import com.dallera.huanxin.faceLib.bean.FaceBean;

import java.util.List;

/**
 * 表情的Adapter
 */
public class FaceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FaceBean> faces;
	/**
	 * Taken from the list size once in the constructor; later additions or removals to the list do
	 * not change it.
	 */
	private int count = 0;

	public FaceAdapter(Context context, List<FaceBean> faces) {
		this.inflater = LayoutInflater.from(context);
		this.faces = faces;
		count = faces.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FaceBean face = faces.get(position);
		ViewHolder holder;
		// New cells are inflated and given a holder; recycled cells reuse the holder stored in
		// their tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_face, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_iv_face);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The delete icon is recognised by its drawable resource id and shown with the background
		// removed.
		if (face.getImageRes() == R.drawable.face_del_icon) {
			convertView.setBackgroundDrawable(null);
			holder.image.setImageResource(face.getImageRes());
		} else if (TextUtils.isEmpty(face.getText())) {
			convertView.setBackgroundDrawable(null);
			holder.image.setImageDrawable(null);
		} else {
			// The bean is attached to the image view as its tag, so anything holding the view can
			// read which face it shows.
			holder.image.setTag(face);
			holder.image.setImageResource(face.getImageRes());
		}

		return convertView;
	}

	static class ViewHolder {
		public ImageView image;
	}

}
