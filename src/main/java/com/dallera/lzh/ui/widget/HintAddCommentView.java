/*
 * Bar that opens a full-screen popup for typing a comment or a reply and posts it to the server.
 * Callers chain setCommentType, setTargetId and optionally setAnchorView. Tapping the bar, or
 * calling reply, builds the popup once, sets the hint and toggles the popup open with the soft
 * keyboard. Submitting sends the text through the CommentType's addComment via HttpClient, and the
 * shared callback shows a toast, empties the field and toggles the popup closed.
 */
package com.dallera.lzh.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.bean.Comment;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.type.CommentType;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.TextAndDividerBinding;

import retrofit2.Call;
import retrofit2.Callback;

public class HintAddCommentView extends RelativeLayout {

	private Context context;
	private long targetId;
	private View anchorView;
	private PopupWindow popupWindow;
	private EditText inputField;
	/**
	 * Comment being answered, or null for a top-level comment; replaced on each reply call.
	 */
	private Comment replyTo;
	private Callback<HttpResultModel> callback;
	private CommentType commentApi;
	private TextAndDividerBinding binding;

	public HintAddCommentView (Context context) {
		super(context);
		init(context);
	}

	public HintAddCommentView (Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HintAddCommentView (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Returns null instead of this when the code maps to no type; commentApi is then null, so
	 * submit sends nothing.
	 */
	public HintAddCommentView setCommentType(int commentType) {

		commentApi = CommentType.fromCode(commentType);
		if (commentApi == null) {
			return null;
		}
		return this;
	}

	public HintAddCommentView setTargetId(long newsId) {

		this.targetId = newsId;
		return this;
	}

	public HintAddCommentView setAnchorView(View v) {

		this.anchorView = v;
		return this;
	}

	/**
	 * Setup runs once; a non-null context marks it as done.
	 */
	private void init(Context ctx) {

		if(context != null) {
			return;
		}
		context = ctx;
		// The popup anchors to this bar until setAnchorView sets another view.
		anchorView = this;
		initBinding();
	}

	private void initBinding() {

		binding = DataBindingUtil.inflate(LayoutInflater.from(context),
				R.layout.view_hint_add_comment, this, true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				reply(null);
			}
		});
	}

	public HintAddCommentView hideIcons() {
		if (binding != null) {
			if (binding.text != null) {
				binding.text.setVisibility(GONE);
			}
			if (binding.divider != null) {
				binding.divider.setVisibility(GONE);
			}
		}

		return this;
	}

	private void submit(String comment) {
		if (StringUtils.isBlank(comment)) {
			ToastUtil.show("评论内容不能为空!");
		} else if (commentApi != null) {
			if (replyTo != null) {
				// A reply passes the parent comment's id, user id and nickname; a top-level
				// comment passes -1 and two nulls.
				HttpClient.send(getCallBack(), commentApi.addComment(targetId, replyTo.getCommentId(),
						comment, replyTo.getUserId(), replyTo.getNickName()));
			} else {
				HttpClient.send(getCallBack(), commentApi.addComment(targetId, -1L, comment,
						null, null));
			}
		}
	}

	private Callback<HttpResultModel> getCallBack() {

		// Created lazily once and reused for every submission.
		if (callback == null) {
			callback = new Callback<HttpResultModel>() {
				@Override
				public void onResponse(Call<HttpResultModel> call,
									   retrofit2.Response<HttpResultModel> response) {

					// When the response has no body nothing happens, so the popup stays open and
					// keeps the text.
					if (response != null && response.body() != null) {
						if (response.body().success()) {
							ToastUtil.show("评论成功！");
						} else {
							ToastUtil.show(response.body().error);
						}
						clearInput();
					}
				}

				@Override
				public void onFailure(Call<HttpResultModel> call, Throwable t) {
					ToastUtil.show("评论失败！");
					clearInput();
				}
			};
		}
		return callback;
	}

	public void reply(Comment comment) {
		replyTo = comment;
		// initPopup must run first, because setHintText does nothing until inputField exists.
		initPopup();
		if(comment != null) {
			setHintText("回复@" + comment.getNickName());
		}else{
			setHintText("我来说两句吧");
		}
		togglePopup();
	}

	private void clearInput() {
		if(inputField != null){
			inputField.setText("");
			// Toggling here closes the popup, since it is showing whenever a submit can happen.
			togglePopup();
		}
	}

	public HintAddCommentView setHintText(String hintStr) {
		if (inputField != null) {
			inputField.setHint(hintStr);
		}
		return this;
	}

	private void initPopup() {
		if (popupWindow == null) {
			View contentView = View.inflate(getContext(), com.dallera.lzh.R.layout.view_add_comment, null);
			popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Partially transparent black that dims the screen behind the input.
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			popupWindow.setBackgroundDrawable(dw);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			inputField = (EditText) contentView.findViewById(R.id.et_comment);
			contentView.findViewById(R.id.comment_submit).setOnClickListener(new DebouncedClickListener() {

				@Override
				public void onDebouncedClick(View v) {
					submit(inputField.getText().toString());
				}
			});
			contentView.findViewById(R.id.feedback_bar).setOnClickListener(new DebouncedClickListener() {

				@Override
				public void onDebouncedClick(View v) {
					togglePopup();
				}
			});
		}
	}

	private void togglePopup() {
		try {
			if (popupWindow == null) {
				initPopup();
			}
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
				inputField.requestFocus();
				// Delays the keyboard toggle by 200 ms so that it happens after the popup window
				// is shown and the field has focus.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						InputMethodManager inputManager = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}, 200);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
