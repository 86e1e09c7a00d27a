/*
 * Shows one list that merges a single pinned customer-service entry with the C2C and group
 * conversations of the Tencent IM SDK, each of the latter wrapped as a NomalConversation. The
 * presenter loads conversations and calls back initView or updateMessage, which rebuild or change
 * the shared data list; both then call refresh, which takes the pinned entry off index 0, sorts
 * the rest and puts it back before notifying the adapter. afterCreate registers a bridge listener
 * for customer-service messages, wires the title actions and then logs into both IM services
 * through initIM, which fetches the conversations again on success. Tapping a row opens the
 * matching chat screen, and long pressing a normal row opens a popup to delete it or mark it read.
 */
package com.example.tengxunim.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.interfacemodel.bridge.BridgeConfig;
import com.example.interfacemodel.bridge.MessageUpdateListener;
import com.example.interfacemodel.data.UserDefaults;
import com.example.interfacemodel.im.ImManager;
import com.example.interfacemodel.common.InitConversation;
import com.example.tengxunim.model.ConversationAll;
import com.example.tengxunim.model.HuanXinConversation;
import com.example.tengxunim.model.MessageFactory;
import com.example.tengxunim.model.NomalConversation;
import com.example.tengxunim.presentation.operation.InitOperation;
import com.example.tengxunim.presentation.operation.LoginOperation;
import com.example.tengxunim.presentation.operation.UserConfig;
import com.example.tengxunim.presentation.presenter.ConversationPresenter;
import com.example.tengxunim.presentation.viewfeatures.ConversationView;
import com.example.tengxunim.utils.LzhHelper;
import com.hyphenate.chat.EMMessage;
import com.talrelin.fastandroiddev.base.BaseListActivity;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.talrelin.fastandroiddev.irecyclerview.CommonAdapter;
import com.talrelin.fastandroiddev.irecyclerview.CommonHolder;
import com.talrelin.fastandroiddev.util.common.ScreenUtil;
import com.talrelin.fastandroiddev.util.common.ToastUtil;
import com.dallera.huanxin.R;
import com.dallera.huanxin.kefu.KefuChatManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The list items are ConversationAll values; index 0 is reserved for the pinned customer-service
 * entry once refresh has run, and the normal conversations follow in sorted order.
 */
public class ConversationActivity extends BaseListActivity<ConversationAll> implements ConversationView {

    /**
     * Created in afterCreate before any fetch and stopped in onDestroy; the popup, initIM and
     * onDestroy all call it, so it must exist before those paths run.
     */
    private ConversationPresenter presenter;
    private String identifier;//登陆腾讯云后识别用户的唯一标志
    private String userSig;//登陆腾讯云需要用到的秘钥
    private String huanXin_id;//登陆环信所需id
    private String huanXin_pw;//登陆环信所需pw
    /**
     * Set only when the launching extras hold huanXin_key; otherwise it stays null when refresh
     * builds the pinned entry.
     */
    private String hunXinKey;
    /**
     * Set only when the extras hold yun_key; otherwise it stays 0 when initIM starts the Tencent
     * SDK.
     */
    private int yunKey;

    /**
     * Receives customer-service messages from the bridge and redraws the pinned row.
     */
    private MessageUpdateListener iRefreshFriendMessage;
    private InitConversation initConversation = new InitConversation();
    /**
     * Built lazily by the first refresh and then kept, so its unread state and last message
     * survive every later rebuild of the list.
     */
    private HuanXinConversation huanXinConversation;
    /**
     * Created once by the mark-all-read action and shown again on later presses.
     */
    private Toast toast;
    /**
     * Built on the first long press and reused; its click handlers read delIdentifier and
     * delConversationAll when clicked, so they always act on the most recently pressed row.
     */
    private PopupWindow mPopUpWidow;
    private String delIdentifier;
    private ConversationAll delConversationAll;
    private ButtonListener buttonListener;
    /**
     * TOP and BOTTOM pick whether initPopupWindow shifts the popup up or down from the pressed
     * row.
     */
    private final int TOP = 1;
    private final int BOTTOM = 2;
    /**
     * Screen height read in afterCreate; a long-pressed row above half of it gets its popup below,
     * otherwise above.
     */
    private int heightScreen = 0;
    /**
     * Natural size of the popup content, measured once when the popup is built and reused for
     * positioning on every later show.
     */
    private int measuredHeight = 0;
    private int measuredWidth = 0;


    @Override
    public Class getType() {
        return null;
    }

    /**
     * Paging is not supported: it tells the user there is nothing more, removes the
     * pull-to-refresh listener and ends any pending refresh or load-more state on the list.
     */
    @Override
    public boolean getMoreData() {

        ToastUtil.showToast("没有啦");
        mIRecyclerView.setPullToRefreshListener(null);
        mIRecyclerView.refreshComplete();
        mIRecyclerView.loadMoreComplete();
        return true;
    }


    @Override
    public CommonAdapter<ConversationAll> buildAdapter(Context context, List<ConversationAll> ConversationA) {
        return new ConversationActivity.ConversationAdapter(ConversationA, context);
    }

    /**
     * The launching intent must carry extras, since they are read directly; the two IM login pairs
     * are required, while huanXin_key and yun_key are optional.
     */
    @Override
    public boolean beforeCreate() {
        Bundle data = getIntent().getExtras();
        huanXin_id = data.getString("huanXin_id");
        huanXin_pw = data.getString("huanXin_pw");
        identifier = data.getString("identifier");
        userSig = data.getString("userSig");
        if (data.containsKey("huanXin_key")) {
            hunXinKey = data.getString("huanXin_key");
        }
        if (data.containsKey("yun_key")) {
            yunKey = data.getInt("yun_key");
        }
        return super.beforeCreate();
    }

    /**
     * Reused by initView to collect the peers whose profiles are fetched next; it is cleared on
     * every call.
     */
    List<String> users = new ArrayList<>();

    /**
     * Called by the presenter with the full conversation list; it rebuilds data from scratch with
     * the pinned entry first, so the remove(0) in refresh drops that entry and not a real
     * conversation.
     */
    public void initView(List<TIMConversation> conversationList) {
        //初始化会话列表
        data.clear();
        if (huanXinConversation != null) {
            data.add(huanXinConversation);
        }
        users.clear();
        // Every peer is collected for the profile request, but only C2C and group conversations
        // become rows; other types are skipped.
        for (TIMConversation conversation : conversationList) {
            users.add(conversation.getPeer());
            switch (conversation.getType()) {
                case C2C:
                case Group:
                    data.add(new NomalConversation(conversation));
                    break;
                default:
                    break;
            }
        }
        refresh();
        // Rows first show whatever NomalConversation gives by default; names and avatars are
        // filled in when the profile request returns.
        getUserData(users);
    }

    /**
     * A null message triggers only a re-sort; system conversations are ignored and never become
     * rows.
     */
    public void updateMessage(TIMMessage message) {
        if (message == null || data == null) {
            refresh();
            return;
        }
        if (message.getConversation().getType() == TIMConversationType.System) {
            return;
        }
        // A fresh wrapper is used only as a key: if an equal entry is already in data, that
        // existing object is reused and removed, keeping its name and avatar, so the conversation
        // is not listed twice.
        NomalConversation item = new NomalConversation(message.getConversation());
        Iterator<ConversationAll> iterator = data.iterator();
        while (iterator.hasNext()) {
            ConversationAll temp = iterator.next();
            if (item.equals(temp)) {
                item = (NomalConversation) temp;
                iterator.remove();
                break;
            }
        }
        item.setLastMessage(MessageFactory.getMessage(message));
        // The updated entry is appended at the end; the following refresh sorts it into its place.
        data.add(item);
        refresh();
    }

    public void updateFriendshipMessage() {
    }

    public void removeConversation(String identify) {
    }


    public void updateGroupInfo(TIMGroupCacheInfo info) {
    }

    /**
     * Assumes that whenever huanXinConversation exists it sits at index 0, so removing index 0
     * keeps it out of the sort and re-adding it pins it to the top. The first call builds the
     * pinned entry from the customer-service credentials and key.
     */
    public void refresh() {
        if (data != null) {
            if (data.size() > 0 && huanXinConversation != null) {
                data.remove(0);
            }
            // Relies on ConversationAll being Comparable; the sort order is defined there.
            Collections.sort(data);
            if (huanXinConversation != null) {
                data.add(0, huanXinConversation);
            } else {
                huanXinConversation = new HuanXinConversation(this, hunXinKey, huanXin_id, huanXin_pw);
                data.add(0, huanXinConversation);
            }
            // Runs after every change to data, so callers only need to change the list and call
            // refresh.
            adapter.dataChanged();
        }
    }

    @Override
    public void afterCreate() {
 /***********InitView***************/
        super.afterCreate();

        // The presenter must exist before refresh, getConversation and initIM below run.
        presenter = new ConversationPresenter(this);
        heightScreen = ScreenUtil.getScreenHeight(getApplicationContext());
        buttonListener = new ButtonListener();
/***********ApplicationStatus***************/
        iRefreshFriendMessage = new MessageUpdateListener() {
            @Override
            public void upDataMessage(EMMessage message) {
                // Only acts while the pinned entry is at index 0, which refresh guarantees once it
                // has run; the message is stored on that entry.
                if (message != null && data != null && data.size() > 0 && data.get(0) instanceof HuanXinConversation) {
                    huanXinConversation.setEmMessage(message);
                    if (mIRecyclerView != null && adapter != null) {
                        // Posting to the list view queues the redraw on that view's UI thread
                        // whichever thread delivered the message.
                        mIRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        };
        if (iRefreshFriendMessage != null) {
            BridgeConfig.setMessageListener(iRefreshFriendMessage);
        }
/***********initTittle***************/
        TextView label = (TextView) findViewById(R.id.label);
        if (label != null) {
            label.setText(getResources().getString(com.example.tengxunim.R.string.keFu_center));
            label.setTextColor(Color.BLACK);
        }
        TextView rightText = (TextView) findViewById(R.id.right);
        if (rightText != null) {
            rightText.setText(getResources().getString(com.example.tengxunim.R.string.keFu_sign_read));
            rightText.setTextColor(getResources().getColor(com.example.tengxunim.R.color.keFu_sign_readC));
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //全部标记为已读
                    if (data != null && data.size() > 0) {
                        // Marks every row as read, the pinned entry included, then refresh redraws
                        // the list; nothing happens on an empty list.
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            data.get(i).readAllMessage();
                        }
                        refresh();
                        if (toast == null) {
                            toast = Toast.makeText(getApplicationContext(), "已全部标记为已读", Toast.LENGTH_LONG);
                        }
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            });
        }
        // Paging, pull-to-refresh and load-more are all switched off because the whole list
        // arrives at once.
        mIRecyclerView.setHasMore(false);
        mIRecyclerView.setRefreshEnabled(false);
        mIRecyclerView.setLoadMoreEnabled(false);
        // The long-press listener on the list itself consumes the event; row long presses are
        // handled by each row's own listener in the adapter.
        mIRecyclerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        showNoData = false;
        refreshOnResume = false;
        if (initConversation.customConversation != null) {
        }
        // Running refresh before any conversations arrive puts the pinned customer-service entry
        // on screen straight away.
        refresh();
        // Conversations are requested now and again after each successful login in initIM, so the
        // list fills in even if the first request ran before login.
        presenter.getConversation();
        initIM(huanXin_id, huanXin_pw, identifier, userSig);
    }

    /**
     * 获取会话人对应需要的数据
     *
     * @param users 需要获取数据的用户标识
     */
    private void getUserData(List<String> users) {
        // Profiles are requested with a flag set to true; on error nothing changes and rows keep
        // their earlier names and avatars.
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> friends) {
                // Each profile is matched to its row by identifier, setting the nickname and face
                // URL as the row's name and avatar; profiles with no row are skipped.
                for (TIMUserProfile timUserProfile : friends) {
                    NomalConversation conversation = getConversation(timUserProfile.getIdentifier());
                    if (conversation != null) {
                        conversation.setName(timUserProfile.getNickName());
                        conversation.setAvatar(timUserProfile.getFaceUrl());
                    }
                }
                if (adapter != null) {
                    adapter.dataChanged();
                }
            }
        });
    }

    /**
     * 根据标识获取会话相对应的ui显示资料
     *
     * @param id 会话标识
     * @return
     */
    private NomalConversation getConversation(String id) {
        // Linear scan returning the first NomalConversation whose identifier equals id, or null;
        // the pinned entry is never returned.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof NomalConversation && ((NomalConversation) data.get(i)).getIdentify().equals(id))
                    return (NomalConversation) data.get(i);
            }
        }
        return null;
    }

    @Override
    public void afterResume() {
        super.afterResume();
        // This sets the shared flag to show the conversation list is in front, and onPause clears
        // it. In both places the state listeners are told.
        ImManager.inConversation = true;
        // Re-sorts and redraws so that changes made to data since the last display are shown.
        refresh();
        ImManager.notifyStateChanged();
    }

    /**
     * 删除会话
     */
    private void delConversation(String identify) {

    }

    /**
     * 弹窗显示数据
     */
    private void initPopupWindow(int positon, View view, ConversationAll conversation) {
        //初始化需要删除的identify和ConversationAll
        delIdentifier = conversation.getIdentify();
        // Both fields are overwritten on each long press, before the popup is built or shown.
        delConversationAll = conversation;
        //通过View的getLocationOnScreen方法获得控件的位置坐标
        int[] point = new int[2];
        view.getLocationOnScreen(point);
        //使用单例模式,防止重复创建
        if (mPopUpWidow == null) {
            //新建一个view
            View contentView = LayoutInflater.from(ConversationActivity.this).inflate(com.example.tengxunim.R.layout.conversation_delete_pop, null);
            //获取view的高度和宽度信息
            contentView.measure(0, 0);
            measuredHeight = contentView.getMeasuredHeight();
            measuredWidth = contentView.getMeasuredWidth();
            //获取需要显示的文字控件
            TextView del_text = (TextView) contentView.findViewById(com.example.tengxunim.R.id.delete_text);
            TextView read_signText = (TextView) contentView.findViewById(com.example.tengxunim.R.id.read_sign);
            // These handlers are attached only while the popup is first built, so later presses
            // reuse them with the updated fields.
            if (del_text != null && delConversationAll != null && delIdentifier != null) {
                //添加需要的交互事件
                del_text.setOnTouchListener(buttonListener);
                del_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除会话并刷新
                        Log.e("Conversation", delIdentifier);
                        // Deletion uses the pressed conversation's own type, C2C or Group.
                        presenter.delConversation(((NomalConversation) delConversationAll).getType(), delIdentifier);
                        // The long-press popup is only opened for NomalConversation rows, so the
                        // cast in the line above holds. The row is removed from data locally right
                        // after the delete request is sent, without waiting for its result.
                        if (data != null) {
                            data.remove(delConversationAll);
                        }
                        mPopUpWidow.dismiss();
                        refresh();
                    }
                });
            }
            if (read_signText != null && delConversationAll != null && delIdentifier != null) {
                //添加需要的点击标记已读事件
                read_signText.setOnTouchListener(buttonListener);
                read_signText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delConversationAll.readAllMessage();
                        mPopUpWidow.dismiss();
                        refresh();
                    }
                });
            }
            //新建一个弹出框
            mPopUpWidow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置弹出框关闭的事件
            mPopUpWidow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            //设置弹出框为透明背景
            mPopUpWidow.setBackgroundDrawable(new ColorDrawable(0));
            mPopUpWidow.setFocusable(true);
            mPopUpWidow.setOutsideTouchable(true);
        }
        //定位弹出框的位置
        if (positon == TOP && mPopUpWidow != null) {
            //坐标以屏幕左上角为原点
            mPopUpWidow.showAtLocation(view, Gravity.NO_GRAVITY, (view.getWidth() / 2) - (measuredWidth / 2), point[1] - measuredHeight / 2);
        } else if (mPopUpWidow != null) {
            //坐标以屏幕左上角为原点,向下偏移
            mPopUpWidow.showAtLocation(view, Gravity.NO_GRAVITY, (view.getWidth() / 2) - (measuredWidth / 2), point[1] + measuredHeight / 2);
        }
    }

    /**
     * 初始化im获取的数据
     */
    private void initIM(String huanxinID, String huanXinPw, String id, String usersig) {
        //默认的是kefu渠道
        KefuChatManager chatManager = KefuChatManager.getInstance("kefu", LzhHelper.getHuanXinAppKey(), this);
        //环信登录失败时初始化SDK后重新登录
        if (!chatManager.login(huanxinID, huanXinPw)) {
            // A failed customer-service login is retried once after initialising that SDK, then
            // the conversation list is requested again.
            KefuChatManager.initSdk(this, LzhHelper.getHuanXinAppKey());
            chatManager.login(huanxinID, huanXinPw);
            presenter.getConversation();
        }
        //未初始化或未登录腾讯云时需要重新初始化并登录
        if (!InitOperation.isInitYunIm || !LoginOperation.isLoginYunIm) {
            // yunKey is 0 here when the launching extras did not carry yun_key.
            InitOperation.start(yunKey, getApplicationContext(), TIMLogLevel.DEBUG, true);
            //初始化User的相关设置
            UserConfig.initUserConfig();
            //登录腾讯云
            LoginOperation.loginYunImCusTomCallBack(id, usersig, new TIMCallBack() {
                // A failed Tencent login is ignored, leaving whatever conversations are already
                // loaded.
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess() {
                    //登录成功后重新拉取会话信息
                    if (presenter != null) {
                        presenter.getConversation();
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the shared flag set in afterResume and tells the state listeners about it.
        ImManager.inConversation = false;
        ImManager.notifyStateChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has finished its own teardown.
        presenter.stop();
    }


    /**
     * Inverts the popup buttons' colours while a finger is down and restores them on release; it
     * returns false so the click listeners still get the tap.
     */
    class ButtonListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the mark-read and delete buttons of the popup are recoloured; other views pass
            // through unchanged.
            int i = v.getId();
            if (i == com.example.tengxunim.R.id.read_sign || i == com.example.tengxunim.R.id.delete_text) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.d("test", "cansal button ---> cancel");
                    ((TextView) v).setTextColor(getResources().getColor(com.example.tengxunim.R.color.black));
                    v.setBackgroundResource(com.example.tengxunim.R.drawable.bg_delete_conversition_up);
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("test", "cansal button ---> down");
                    ((TextView) v).setTextColor(getResources().getColor(com.example.tengxunim.R.color.white));
                    v.setBackgroundResource(com.example.tengxunim.R.drawable.bg_delete_conversition_down);
                }
            }
            return false;
        }
    }


    /**
     * Draws the two row kinds with one layout: normal conversations and the pinned
     * customer-service entry, which differ in divider lines, time format, default avatar and the
     * screen opened on tap.
     */
    public class ConversationAdapter extends CommonAdapter<ConversationAll> {

        public ConversationAdapter(List<ConversationAll> ConversationA, Context context) {
            super(ConversationA, context);
        }

        @Override
        public CommonHolder createViewHolder(Context context, ViewGroup parent) {
            return CommonHolder.create(com.example.tengxunim.R.layout.item_conversation, ConversationActivity.this.mContext, parent);
        }

        @Override
        public void createView(CommonHolder holder, final ConversationAll Conversation) {
            if (Conversation instanceof NomalConversation) {
                TextView name = (TextView) holder.getView(com.example.tengxunim.R.id.name);
                name.setText(Conversation.getName());
                // The unread mark shows when there are unread messages or when the entry's
                // isVisible flag is set.
                if (Conversation.getUnreadNum() > 0 || Conversation.isVisible) {
                    //展示未读标记
                    holder.setVisible(com.example.tengxunim.R.id.unReadIcon, true);
                } else {
                    holder.setVisible(com.example.tengxunim.R.id.unReadIcon, false);
                }
                //设置分隔线的显示
                holder.setVisible(com.example.tengxunim.R.id.line_one, false);
                holder.setVisible(com.example.tengxunim.R.id.line_two, true);

                ImageView avatar = (ImageView) holder.getView(com.example.tengxunim.R.id.avatar);
                // The placeholder drawable is stored as a tag on the avatar view before loading,
                // so the image loader can read it.
                avatar.setTag(com.example.tengxunim.R.string.glide_tag_placeholder, com.example.tengxunim.R.drawable.default_merchant);
                // An empty or null avatar URL falls back to the bundled default; otherwise the URL
                // is loaded at 80 by 80.
                if (TextUtils.isEmpty(Conversation.getAvatar())) {
                    //设置默认头像
                    Glide
                            .with((Activity) ConversationActivity.this.mContext)
                            .load(com.example.tengxunim.R.drawable.default_merchant)
                            .into(avatar);
                } else {
                    //设置网络头像
                    ImageLoader.load(avatar, Conversation.getAvatar(), 80, 80);
                }

                holder.setText(com.example.tengxunim.R.id.content, Conversation.getLastMessageSummary());
                TextView time = (TextView) holder.getView(com.example.tengxunim.R.id.time);
                time.setText(LzhHelper.changeCreateTimeT(Conversation.getLastMessageTime()));
                holder.setOnClickListener(com.example.tengxunim.R.id.item_relativeLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击之后需要进入到聊天详情页
                        if (Conversation != null) {
                            // Unread state is cleared before the chat screen opens; userHeadUrl is
                            // added only when the user's own head URL is known.
                            Conversation.readAllMessage();
                            Intent intent = new Intent(ConversationActivity.this, ChatActivity.class);
                            Bundle data = new Bundle();
                            data.putString("identify", Conversation.getIdentify());
                            data.putString("name", Conversation.getName());
                            //将自己的头像也显示出来
                            if (UserDefaults.headUrl != null) {
                                data.putString("userHeadUrl", UserDefaults.headUrl);
                            }
                            data.putString("sideHeadUrl", Conversation.getAvatar());
                            intent.putExtras(data);
                            startActivity(intent);
                        }
                    }
                });
                // Returns true so the long press is consumed here. view.getY() is the row's
                // position inside the list, compared with half the screen height: with a 1920
                // screen, a row at y 500 is below 960's line, so the popup opens below it.
                holder.setOnLongClickListener(com.example.tengxunim.R.id.item_relativeLayout, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        //进去之后需要显示点击时的弹窗
                        int y = (int) view.getY();
                        //如果y小于屏幕高度的一半，那么就说明是属于上半部分，显示就需要是往下偏移
                        if (y < heightScreen / 2) {
                            //底部
                            initPopupWindow(BOTTOM, view, Conversation);
                        } else {
                            //顶部
                            initPopupWindow(TOP, view, Conversation);
                        }
                        return true;
                    }
                });
            }
            // The pinned entry only falls back to its own icon when the avatar is null; an empty
            // string is still passed to the loader.
            if (Conversation instanceof HuanXinConversation) {
                holder.setText(com.example.tengxunim.R.id.name, Conversation.getName());

                ImageView avatar = (ImageView) holder.getView(com.example.tengxunim.R.id.avatar);
                avatar.setTag(com.example.tengxunim.R.string.glide_tag_placeholder, com.example.tengxunim.R.drawable.default_merchant);
                //将头像设置上
                if (Conversation.getAvatar() == null) {
                    //如果头像为空就使用默认的头像
                    avatar.setImageResource(com.example.tengxunim.R.drawable.lzh_kefu_icon);
                } else {
                    ImageLoader.load(avatar, Conversation.getAvatar(), 80, 80);
                }
                //设置未读标记
                if (Conversation.getUnreadNum() > 0 || Conversation.isVisible) {

                    //展示未读标记
                    holder.setVisible(com.example.tengxunim.R.id.unReadIcon, true);
                } else {
                    holder.setVisible(com.example.tengxunim.R.id.unReadIcon, false);
                }
                //设置分隔线的显示
                holder.setVisible(com.example.tengxunim.R.id.line_one, true);
                holder.setVisible(com.example.tengxunim.R.id.line_two, false);

                holder.setText(com.example.tengxunim.R.id.content, Conversation.getLastMessageSummary());
                //显示最新消息的时间
                TextView time = (TextView) holder.getView(com.example.tengxunim.R.id.time);
                // Uses changeCreateTime, while normal rows use changeCreateTimeT.
                time.setText(LzhHelper.changeCreateTime(Conversation.getLastMessageTime()));
                holder.setOnClickListener(com.example.tengxunim.R.id.item_relativeLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击后进入到客服聊天页
                        Conversation.readAllMessage();
                        // Opens the customer-service chat with a fixed channel name and the app
                        // key from LzhHelper.
                        Intent intent = new Intent(ConversationActivity.this, com.dallera.huanxin.kefu.ChatActivity.class);
                        Bundle data = new Bundle();
                        // The customer-service chat reads its credentials from UserDefaults, not from
                        // the extras this activity received.
                        data.putString("id", UserDefaults.huanXinId);
                        data.putString("pw", UserDefaults.huanXinPw);
                        data.putString("kefu", "kefu");
                        data.putString("nickName", UserDefaults.nickname);
                        data.putString("phone", UserDefaults.phone);
                        //将自己的头像也一起传进来使用
                        data.putString("userHeadUrl", UserDefaults.headUrl);
                        data.putString("appKey", LzhHelper.getHuanXinAppKey());
                        intent.putExtras(data);
                        startActivity(intent);
                    }
                });
            }
        }

        private boolean canShowView(CommonHolder holder, Object data) {
            return holder != null && data != null;
        }
    }

}
