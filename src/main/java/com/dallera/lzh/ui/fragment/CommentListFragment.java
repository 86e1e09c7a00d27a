/*
 * Lists the comments of one subject, which is a commodity, an album or a brand, and lets the user
 * post a new comment. The subject is taken from the first of three argument keys that holds a
 * positive int. That key's name is reused twice: with its first letter lowercased it is the
 * request parameter name, and with the trailing "Id" also removed it is the API path segment. The
 * base list class drives loading through payload, getApiResponseType, getRecyclerAdapter and
 * getLayoutManager, and fills mDatas. Posting requires a logged-in user and reloads the list
 * through onRefresh on success.
 */
package com.dallera.lzh.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.Comment;
import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.CommentList;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseRecyclerListFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.StatisticsUtil;
import com.dallera.lzh.utils.ToastUtil;

import java.lang.reflect.Type;

public class CommentListFragment extends BaseRecyclerListFragment<Comment> {

    /**
     * These names are argument keys and also become request parameter names and URL path segments,
     * so renaming one changes the requests sent.
     */
    public static final String BundleKeyCommodityId = "CommodityId";
    public static final String BundleKeyAlbumId = "AlbumId";
    public static final String BundleKeyBrandId = "BrandId";
    /**
     * When no key holds a positive value this ends as the BrandId lookup's result (0 if absent),
     * and mSubjectType stays null.
     */
    private int mSubjectId;
    private String mSubjectType;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The keyboard stays hidden on entry, and the window pans instead of resizing when it
            // opens.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
            titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    backPressed();
                }
            });

            // Checked in this order, so if several keys are positive the commodity wins, then the
            // album.
            for (String type : new String[]{BundleKeyCommodityId, BundleKeyAlbumId, BundleKeyBrandId}) {
                mSubjectId = bundle.getInt(type);
                if (mSubjectId > 0) {
                    mSubjectType = type;
                    break;
                }
            }

            final EditText etComment = (EditText) findViewById(R.id.et_comment);
            etComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtil.onEvent(getContext(), "comment_input_click");
                }
            });

            findViewById(R.id.comment_submit).setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    // A user who is not logged in is sent to login, and the comment is posted only
                    // after a successful login; a failed login does nothing.
                    if (!isLogin()) {
                        gotoLogin(new UserManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess(UserInfo userInfo) {
                                addComment();
                            }

                            @Override
                            public void onLoginFailed(int errCode, String errMsg) {

                            }
                        });
                    } else {
                        addComment();
                    }
                }
            });
        }
    }

    @Override
    public java.lang.reflect.Type getApiResponseType() {
        // The anonymous TypeToken subclass keeps the CommentList type so the response can be
        // parsed into it.
        return new TypeToken<CommentList>() {
        }.getType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    protected int getListViewId() {
        return R.id.srv_comment_list;
    }

    @Override
    protected ParamBuild payload() {
        ParamBuild paramBuild = ParamBuild.create();
        // Without a subject, neither cmd nor an id is added, and an empty parameter set is
        // returned.
        if (mSubjectType != null && mSubjectType.length() > 0) {
            paramBuild.add(getTypeKey(), mSubjectId);
            paramBuild.add("cmd", getPath(1));
        }
        return paramBuild;
    }

    private String getTypeKey() {
        // For example, "AlbumId" becomes "albumId". This needs mSubjectType to be non-null.
        return mSubjectType.substring(0, 1).toLowerCase() + mSubjectType.substring(1);
    }

    //1 -> list, e.g. /commodity/commentlist.do
    //2 -> add, e.g. /commodity/addcomment.do
    private String getPath(int t) {

        // Also drops the last two characters ("Id"); e.g. "CommodityId" → "c" + "ommodity" =
        // "commodity", giving "/commodity/commentlist.do".
        String type = mSubjectType.substring(0, 1).toLowerCase() + mSubjectType.substring(1, mSubjectType.length() - 2);

        if (t == 1) {
            return "/" + type + "/commentlist.do";

        } else if (t == 2) {
            return "/" + type + "/addcomment.do";

        }
        // Any t other than 1 or 2 yields an empty path.
        return "";
    }

    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getRecyclerAdapter() {
        return new RecyclerView.Adapter<CommentHolder>() {

            @Override
            public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
                return new CommentHolder(v);
            }

            @Override
            public void onBindViewHolder(CommentHolder holder, int position) {
                // Reads the base class's mDatas, the comments loaded for the current subject.
                if (mDatas != null && mDatas.size() > 0) {
                    Comment comment = mDatas.get(position);

                    holder.mTVContent.setText(comment.getComment());

                    holder.mTVNickName.setText(comment.getNickName());
                    //photo
                    if (!TextUtils.isEmpty(comment.getUserHeadurl())) {
                        holder.mSimpleDraweeView.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(comment.getUserHeadurl())));
                    } else {
                        holder.mSimpleDraweeView.setImageURI((Uri) null);
                    }
                    holder.mTVTime.setText(comment.getTime());

                    holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                        @Override
                        public void onLimitClick(View v) {
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                return mDatas != null ? mDatas.size() : 0;
            }
        };
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mSimpleDraweeView;

        public TextView mTVNickName;

        public TextView mTVTime;

        public TextView mTVContent;

        public ViewGroup mContainer;

        public CommentHolder(View itemView) {
            super(itemView);

            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_portrait);
            mTVNickName = (TextView) itemView.findViewById(R.id.tv_nick_name);
            mTVTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTVContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    private void addComment(){
        EditText etComment = (EditText) findViewById(R.id.et_comment);
        // The text is trimmed, so a whitespace-only comment is rejected as empty.
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.shortToast(R.string.comment_empty);
        } else {
            BaseApi.requestApi(ParamBuild.create().add("cmd", getPath(2)).add(getTypeKey(), mSubjectId).add("comment", comment), new BaseApiListener() {
                @Override
                public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                    super.onResponseSuccess(request, data);
                    // Reloads the list so the new comment shows; the input is cleared only on
                    // success, so failed text stays for another try.
                    onRefresh();
                    ToastUtil.shortToast("评论成功");
                    etComment.setText("");
                }

                @Override
                public void onResponseError(ApiRequest request, ApiResponse data) {
                    super.onResponseError(request, data);
                    ToastUtil.shortToast("评论失败");
                }
            });
        }
    }

    /**
     * The reply form also sends the parent comment id and the replied-to user. Its text is sent
     * untrimmed and unchecked, and both callbacks only defer to the base listener.
     */
    private void addComment(int pCommentId, int replyUserId, String replyUserName) {
        EditText etComment = (EditText) findViewById(R.id.et_comment);
        String comment = etComment.getText().toString();

        ParamBuild param = ParamBuild.create().add("cmd", getPath(2)).add(getTypeKey(), mSubjectId).add("comment", comment).add("pCommentId", pCommentId).add("replyUserId", replyUserId).add("replyUserName", replyUserName);
        BaseApi.requestApi(param, new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);
            }

            @Override
            public void onResponseError(ApiRequest request, ApiResponse data) {
                super.onResponseError(request, data);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Comments are laid out as a single vertical list.
        return new LinearLayoutManager(getContext());
    }
}
