/*
 * Runs the chat input bar. After inflation it finds the input box and two panels, wires its
 * buttons to one click handler and fills the emoji grid from FaceManager. The face and more
 * toggles and the emoji taps are handled here; every other wired button goes to the page's panel
 * listener. Without an IME listener, a panel opens with the keyboard left as it is.
 */
package com.dallera.huanxin.faceLib.ui;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dallera.huanxin.R;
import com.dallera.huanxin.faceLib.adapter.FaceAdapter;
import com.dallera.huanxin.faceLib.bean.FaceBean;
import com.dallera.huanxin.faceLib.core.FaceManager;

import java.util.List;

/**
 * 聊天输入栏：输入框、发送键、表情面板和更多（拍照、相册）面板。点表情把它写进输入框，
 * 删除键删掉最后一个字或表情；发送、拍照、相册的点击交给页面
 */
public class FaceRelativeLayout extends RelativeLayout implements View.OnClickListener {

	public interface ImeListener {
		/**
		 * 打开面板前关闭软键盘
		 */
		void closeIme();
	}

	/**
	 * Clicks on these go to the page's panel listener, not handled here.
	 */
	private static final int[] PANEL_BUTTONS = {R.id.activity_chat_button_send,
			R.id.rl_take_photos, R.id.tv_take_photo, R.id.rl_photo_album, R.id.tv_album_photo};

	private EditText edit;
	private View facePanel;
	private View morePanel;
	private View.OnClickListener panelClickListener;
	private ImeListener imeListener;

	public FaceRelativeLayout(Context context) {
		super(context);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		edit = (EditText) findViewById(R.id.edit);
		facePanel = findViewById(R.id.face_grid);
		morePanel = findViewById(R.id.ll_more);
		findViewById(R.id.btn_face).setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
		for (int id : PANEL_BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}

		// FaceManager.init must have run before inflation, or the grid shows only the delete key,
		// which is appended last.
		final List<FaceBean> faces = FaceManager.getInstance().getFaces();
		faces.add(new FaceBean(R.drawable.face_del_icon, ""));
		GridView grid = (GridView) facePanel;
		grid.setAdapter(new FaceAdapter(getContext(), faces));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FaceBean face = faces.get(position);
				// The delete key is told apart by its image resource, not by its position.
				if (face.getImageRes() == R.drawable.face_del_icon) {
					deleteLast();
				} else {
					// getSelectionStart is -1 when the box has no selection, hence the clamp to 0.
					int start = Math.max(edit.getSelectionStart(), 0);
					edit.getText().insert(start, face.getText());
					// Setting the whole text again turns every emoji code, old and new, into an
					// image but moves the cursor, hence the setSelection. Example: inserting
					// [ee_5] at 3 puts the cursor at 9.
					edit.setText(FaceManager.getInstance().convertToSpannable(getContext(), edit.getText().toString()));
					edit.setSelection(start + face.getText().length());
				}
			}
		});
	}

	/** 删掉光标前的一个表情或一个字 */
	private void deleteLast() {
		int end = edit.getSelectionStart();
		if (end <= 0) {
			return;
		}
		Editable text = edit.getText();
		int start = end - 1;
		// Example: in "hi[ee_5]" with the cursor at 8, the char at 7 is ']' and the last '[' is at
		// 2, so 2..8 goes and "hi" remains. A ']' with no '[' before it deletes only itself.
		if (text.charAt(start) == ']') {
			int open = text.toString().lastIndexOf('[', start);
			if (open >= 0) {
				start = open;
			}
		}
		text.delete(start, end);
	}

	public void setPanelClickListener(View.OnClickListener listener) {
		panelClickListener = listener;
	}

	public void setImeListener(ImeListener listener) {
		imeListener = listener;
	}

	/**
	 * 收起表情面板和更多面板
	 */
	public void hidePanel() {
		facePanel.setVisibility(View.GONE);
		morePanel.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_face || id == R.id.btn_more) {
			View panel = id == R.id.btn_face ? facePanel : morePanel;
			// Visibility is read before hidePanel. Tapping the open panel's button closes it, and
			// tapping the other button swaps panels.
			boolean show = panel.getVisibility() != View.VISIBLE;
			hidePanel();
			if (show) {
				if (imeListener != null) {
					imeListener.closeIme();
				}
				panel.setVisibility(View.VISIBLE);
			}
		} else if (panelClickListener != null) {
			panelClickListener.onClick(v);
		}
	}
}
