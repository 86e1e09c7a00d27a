/*
 * Shows messages read from the local database, a page of LIMIT at a time, with pull-to-refresh and
 * load-more paging. OFFSET and LIMIT are static, so the page window belongs to the class rather
 * than to one instance. onViewCreated and onRefresh reset OFFSET to 0 and load the first page.
 * onMoreAsked advances OFFSET and appends the next page. The adapter reads mMessages and hides the
 * title, content or image of a row whose value is empty.
 */
package com.dallera.lzh.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallera.lzh.R;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.db.DbMessage;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyMessageFragment extends BaseFragment implements OnMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Null before onViewCreated. It is replaced with a new list on each refresh or page load
     * rather than changed in place.
     */
    private List<DbMessage> mMessages;

    /**
     * Start index of the most recently read page. Being static, it is shared by all instances and
     * must be reset before a first-page read.
     */
    private static int OFFSET = 0;
    /**
     * Page size for every database read here. Being public and static, a change to it alters later
     * page sizes.
     */
    public static int LIMIT = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_message;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });

        OFFSET = 0;
        // The first page is read right here, before the list is set up, so the adapter already has
        // data when it is attached.
        mMessages = DbHelper.MessageHelper.getMessages(OFFSET, LIMIT);

        mRecyclerView = (SuperRecyclerView) findViewById(R.id.srv_my_message_list);
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setRefreshListener(this);
        // Colours cycled by the pull-to-refresh indicator.
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // Registers onMoreAsked as the load-more callback. The 2 is passed as the library's item
        // threshold for asking for more.
        mRecyclerView.setupMoreListener(this, 2);

    }

    SuperRecyclerView mRecyclerView;
    RecyclerView.Adapter recyclerAdapter = new RecyclerView.Adapter<MessageHolder>() {

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item, parent, false);
            return new MessageHolder(v);
        }

        // Each optional field is shown only when non-empty, and both branches set visibility
        // because holders are recycled between messages.
        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            if (mMessages != null) {
                DbMessage dbMessage = mMessages.get(position);
                if (!TextUtils.isEmpty( dbMessage.getTitle())) {
                    holder.mTvTitle.setText(dbMessage.getTitle());
                    holder.mTvTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvTitle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(dbMessage.getContent())) {
                    holder.mTvContent.setText(dbMessage.getContent());
                    holder.mTvContent.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvContent.setVisibility(View.GONE);
                }

                // The image view is hidden on a message without an image.
                if (!TextUtils.isEmpty(dbMessage.getImage())) {
                    holder.mSDImage.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(dbMessage.getImage())));
                    holder.mSDImage.setVisibility(View.VISIBLE);
                } else {
                    holder.mSDImage.setVisibility(View.GONE);
                }

                // An empty time leaves the text the recycled view already had.
                if (!TextUtils.isEmpty(dbMessage.getTime())) {
                    holder.mTvTime.setText(dbMessage.getTime());
                }
            }

        }

        @Override
        public int getItemCount() {
            return mMessages != null ? mMessages.size() : 0;
        }
    };

    class MessageHolder extends RecyclerView.ViewHolder {
        public ViewGroup mContainer;
        public TextView mTvTitle;
        public TextView mTvContent;
        public SimpleDraweeView mSDImage;
        public TextView mTvTime;

        public MessageHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mSDImage = (SimpleDraweeView) itemView.findViewById(R.id.sd_message);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // OFFSET grows by LIMIT on each call, e.g. 0, 10, 20, and the next page is appended.
        OFFSET += LIMIT;
        // A new list is built from the old entries plus the new page, so the previous list object
        // is not modified. For example, with 25 stored messages the calls at offsets 10 and 20
        // bring the total to 20 and then 25. A call at offset 30 adds nothing, but OFFSET still
        // advances to 30.
        List<DbMessage> merged = new ArrayList<>();
        if (mMessages != null) {
            merged.addAll(mMessages);
        }
        merged.addAll(DbHelper.MessageHelper.getMessages(OFFSET, LIMIT));
        mMessages = merged;
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * All loaded pages are dropped and only the first page is read again.
     */
    @Override
    public void onRefresh() {
        OFFSET = 0;
        mMessages = DbHelper.MessageHelper.getMessages(OFFSET, LIMIT);
        recyclerAdapter.notifyDataSetChanged();
    }
}
