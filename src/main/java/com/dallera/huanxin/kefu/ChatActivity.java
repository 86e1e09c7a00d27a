/*
 * Shows a customer-service chat screen. It reads the login and visitor details from the launching
 * intent, logs in through KefuChatManager, loads the stored messages into the list, and then
 * appends messages as the user sends text, photos or voice recordings or as the listener receives
 * them. An optional goods or order card passed in the extras is shown as a local message, and the
 * user can tap it to send the real goods message. ChatAdapter picks a sent, received or card
 * section for each row and binds it through the shared id table currentIds.
 * ImManager.inCustomerService is true between resume and pause, and each change is announced
 * through notifyStateChanged.
 */
package com.dallera.huanxin.kefu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.example.interfacemodel.im.ImManager;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talrelin.fastandroiddev.App;
import com.talrelin.fastandroiddev.baselib.utils.DateUtil;
import com.talrelin.fastandroiddev.baselib.utils.FileUtil;
import com.talrelin.fastandroiddev.util.common.ParseUtil;
import com.talrelin.fastandroiddev.baselib.utils.PermissionUtil;
import com.talrelin.fastandroiddev.util.common.ScreenUtil;
import com.talrelin.fastandroiddev.baselib.utils.StringUtil;
import com.talrelin.fastandroiddev.util.common.ToastUtil;
import com.talrelin.fastandroiddev.base.BaseListActivity;
import com.talrelin.fastandroiddev.glide.GlideUtil;
import com.talrelin.fastandroiddev.irecyclerview.BaseAdapter;
import com.talrelin.fastandroiddev.irecyclerview.ViewHolder;
import com.talrelin.fastandroiddev.ui.CircleImageView;
import com.talrelin.fastandroiddev3.ui.LoadingDialog;
import com.talrelin.fastandroiddev.ui.RecordButton;
import com.dallera.huanxin.R;
import com.dallera.huanxin.faceLib.core.FaceManager;
import com.dallera.huanxin.faceLib.ui.FaceRelativeLayout;
import com.dallera.huanxin.matriximage.MatrixImageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description : 在线客服界面
 */
public class ChatActivity extends BaseListActivity<EMMessage> implements View.OnClickListener{

    /**
     * Size of the first page fetched in afterCreate; getMoreData asks for 30 older messages per
     * call instead.
     */
    private int pageSize = 20;
    private KefuChatManager chatManager;
    private EditText inputEdit;
    /**
     * imageDir is resolved lazily on the first camera capture. chatId is the logged-in user id,
     * and bindMessage compares it with each message's sender to decide whether the message is
     * drawn as sent.
     */
    private String imageDir, chatId, userHeadUrl;
    /**
     * Ratios of the screen size to the configured design size, set by initScale. While either
     * stays 0, the adapter keeps the card images at their layout size.
     */
    private double widthScale = 0, heightScale = 0;
    /**
     * Name of the camera output file inside imageDir. takePhoto replaces it before each capture,
     * and onActivityResult and sendImage rebuild the same path from it, so it must not change
     * between a capture and its result.
     */
    private String pictureFileName = "send_picture.jpg";
    /**
     * Copied from the passed card's linkType in beforeCreate.
     */
    private int goodsType = 0;
    /**
     * Card passed as "sendExtraInfo". When it is present, afterCreate appends a local preview
     * message for it, and the adapter's send buttons build the outgoing goods message from this
     * object.
     */
    private ChatInfo goodsInfo;

    private LoadingDialog sendingDialog;

    @Override
    public boolean beforeCreate() {
        // Returning false stops the screen from being set up. This happens when there are no
        // extras or when any of id, pw, kefu or appKey is blank.
        Bundle b = getIntent().getExtras();
        if (b == null)
            return false;

        chatId = b.containsKey("id") ? b.getString("id") : null;
        String pwd = b.containsKey("pw") ? b.getString("pw") : null;
        String kefu = b.containsKey("kefu") ? b.getString("kefu") : null;
        userHeadUrl = b.containsKey("userHeadUrl") ? b.getString("userHeadUrl") : null;
        String appKey = b.containsKey("appKey") ? b.getString("appKey") : null;

        if (ParseUtil.isBlank(chatId) || ParseUtil.isBlank(pwd) ||
                ParseUtil.isBlank(kefu) || ParseUtil.isBlank(appKey)) {

            return false;
        }

        // The manager is obtained before any message is fetched or bound, because afterCreate and
        // the adapter use it.
        chatManager = KefuChatManager.getInstance(kefu, appKey, this);
        // A failed login is retried once, and the second result is not checked. The send paths
        // therefore test isConnected themselves before creating messages.
        if (!chatManager.login(chatId, pwd))
            chatManager.login(chatId, pwd);

        // nickName and phone are read without containsKey checks, so absent keys reach
        // setVisitorInfo as null.
        chatManager.setVisitorInfo(b.getString("nickName"), b.getString("phone"));
        // Messages that arrive from the manager reach the list through
        // ChatMessageListener.onMessageReceived, which calls addMessage.
        chatManager.setMessageListener(new ChatMessageListener());

        if (b.containsKey("sendExtraInfo")) {
            // The card's linkType later picks the card layout: 3 or 4 for goods, and 20 or 21 for
            // orders.
            goodsInfo = b.getParcelable("sendExtraInfo");
            goodsType = goodsInfo.linkType;
        }

        b.clear();
        return super.beforeCreate();
    }

    @Override
    public void afterResume() {
        super.afterResume();
        // Marks the chat as being in front and notifies listeners; onPause reverses both.
        ImManager.inCustomerService = true;
        ImManager.notifyStateChanged();
    }

    @Override
    public void afterCreate() {

        TextView label = (TextView) findViewById(R.id.label);
        label.setText("在线客服");
        label.setTextColor(Color.BLACK);

        // Scales must be computed before rows bind, because bindGoodsLink, bindOrderLink and
        // bindGoodsMessage read them.
        initScale();
        String dir = FileUtil.getDir(mContext, "audio");
        String path = dir + "/audio/";
        // The recording directory is created up front so RecordButton can write its files there;
        // recordListener receives each finished file path.
        new File(path).mkdirs();

        RecordButton recordButton = (RecordButton) findViewById(R.id.record_button);
        recordButton.setSavePath(path);
        recordButton.setOnFinishedRecordListener(recordListener);
        recordButton.activity = this;

        inputEdit = (EditText) findViewById(R.id.edit);
        // Refresh and load-more are switched off on the list, so getMoreData is only reached
        // through whatever other path still calls it.
        mIRecyclerView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        mIRecyclerView.setHasMore(false);
        mIRecyclerView.setRefreshEnabled(false);
        mIRecyclerView.setLoadMoreEnabled(false);

        final FaceRelativeLayout faceView = (FaceRelativeLayout) findViewById(R.id.faceView);
        // Any touch on the message list closes the keyboard and the face panel. Returning false
        // leaves the touch unconsumed, so the list still scrolls.
        mIRecyclerView.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // keyboardListener is set to null in onDestroy, hence the null check.
                if (keyboardListener != null) {
                    keyboardListener.closeIme();
                }
                if (faceView != null)
                    faceView.hidePanel();

                return false;
            }
        });

        showNoData = false;
        refreshOnResume = false;
        if (faceView != null) {
            faceView.setPanelClickListener(this);
            faceView.setImeListener(keyboardListener);
        }

        // The first fetch passes an empty id, while getMoreData passes the id of the oldest shown
        // message.
        List<EMMessage> initData = chatManager.fetchMessages("", pageSize);
        if (goodsInfo != null) {
            // A null result is replaced with a new list, so the card can still be shown when there
            // is no history.
            List<EMMessage> newList = initData == null ? new ArrayList<EMMessage>() : initData;

            // The card message is only created locally and added to the list. The real goods
            // message is sent when the user taps the card's button, which calls replaceMessage.
            EMMessage goodsMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            // cmdType "sendGoods" makes bindMessage show a card section and route the row to
            // bindExtraInfo.
            goodsMessage.setAttribute("cmdType", "sendGoods");
            goodsMessage.setAttribute("description", goodsInfo.description);
            goodsMessage.setAttribute("title", goodsInfo.title);
            goodsMessage.setAttribute("price", goodsInfo.price);
            goodsMessage.setAttribute("imgUrl", goodsInfo.imageUrl);
            goodsMessage.setAttribute("linkType", goodsInfo.linkType);
            goodsMessage.setAttribute("linkId", goodsInfo.linkId);

            newList.add(goodsMessage);
            initData = newList;
        }

        if (initData != null && !initData.isEmpty()) {
            data.addAll(initData);
            adapter.dataChanged();
            // List positions run one above data indexes (see addMessage), so data.size() is the
            // position of the last message.
            scrollToPosition(data.size());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Blank input is rejected before the connection check, and a message is created only when
        // both checks pass.
        if (id == R.id.activity_chat_button_send) {
            String txt = ScreenUtil.getText(inputEdit);
            if (ParseUtil.isBlank(txt)) {
                ToastUtil.showToast("输入不能为空~");
            } else if (chatManager == null || !chatManager.isConnected()) {
                ToastUtil.showToast("没有连接到服务器,请检查网络~");
            } else {
                addMessage(chatManager.createTextMessage(ScreenUtil.getText(inputEdit)));
                // The input is cleared only after a message was added, so a failed check leaves
                // the typed text in place.
                inputEdit.setText("");
            }
        } else if (id == R.id.rl_take_photos || id == R.id.tv_take_photo) {
            this.takePhoto();
        } else if (id == R.id.rl_photo_album || id == R.id.tv_album_photo) {
            this.pickPhoto();
        }
    }

    /**
     * Requests at most one missing permission per call, camera first and then storage, and returns
     * true only when both are already granted. On false, takePhoto does nothing more, so the user
     * has to tap again after granting.
     */
    private boolean checkCameraPermission() {
        PermissionUtil permissionUtil = new PermissionUtil(this);
        if (!permissionUtil.hasCameraPermission()) {
            permissionUtil.requestCameraPermission();
        } else if (!permissionUtil.hasStoragePermission()) {
            permissionUtil.requestStoragePermission();
        } else {
            return true;
        }
        return false;
    }

    private void takePhoto() {
        if (checkCameraPermission()) {
            if (imageDir == null)
                imageDir = FileUtil.getDir(mContext, "images");

            try {
                //根据系统时间生成唯一的ImageName
                pictureFileName = "" + System.currentTimeMillis();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image to this file uri. onActivityResult later
                // rebuilds the path from imageDir and pictureFileName.
                Uri uri = Uri.fromFile(new File(imageDir, pictureFileName));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 2 means camera and 1 means gallery, matching the switch in
                // onActivityResult.
                startActivityForResult(intent, 2);
            } catch (Exception e) {
                ToastUtil.showToastResource(R.string.image_capture_failed);
            }
        }
    }

    private void pickPhoto() {
        try {
            Intent intent;
            intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastResource(R.string.image_pick_failed);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A gallery result carries the picked uri in the intent. A camera result is read from the
        // file given as EXTRA_OUTPUT, so the intent is not used there. Other request codes are
        // ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    sendImage(intent.getData());
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    sendImage(Uri.fromFile(new File(imageDir, pictureFileName)));
                }
                break;
        }
    }

    private void showSendingDialog() {
        // The dialog is created once and reused for later sends.
        if (sendingDialog == null) {
            sendingDialog = new LoadingDialog(mContext, "发送中...");
        }
        sendingDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (chatManager != null) {
            // Messages are marked read on pause and again in onDestroy.
            chatManager.markAllRead();
        }
        ImManager.inCustomerService = false;
        // Leaving the screen tells the listeners and closes any pending sending dialog, so it
        // cannot outlive the pause.
        ImManager.notifyStateChanged();
        dismissSendingDialog();
    }

    private void dismissSendingDialog() {
        // The dialog is cancelled only when it exists and is showing, so this method can be called
        // at any time.
        if (sendingDialog != null && sendingDialog.isShowing())
            sendingDialog.cancel();
    }

    /**
     * Resolves the uri to a file path, decodes the bitmap, saves a copy at path plus ".jpg", and
     * sends the copy. For example, a camera file ".../images/123" becomes ".../images/123.jpg",
     * and a gallery file "/sdcard/a.jpg" becomes "/sdcard/a.jpg.jpg".
     */
    private void sendImage(Uri uri) {
        String path = uri == null ? null : FileUtil.getPath(mContext, uri);
        final File file = path == null ? null : new File(path);
        if (file != null && file.exists()) {
            // The dialog is shown before decoding and saving, which can take time on large images.
            showSendingDialog();

            Bitmap bitmap = ScreenUtil.decodeBitmap(path);
            String fileName = path + ".jpg";

            FileUtil.saveBitmap(bitmap, fileName);

            // The connection is checked only after the copy has been saved, so the copy stays on
            // disk when this branch returns.
            if (chatManager == null || !chatManager.isConnected() || mContext == null) {
                ToastUtil.showToast("没有连接到服务器,请检查网络~");
                return;
            }

            EMMessage message = null;
            try {
                message = chatManager.createMessageWithFlag(fileName, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The decoded pixel size is stored on the message, falling back to the screen size
            // when decoding gave no bitmap. bindImageMessage reads these attributes when the body
            // reports a width or height of 0.
            message.setAttribute("width", bitmap == null ? ScreenUtil.getScreenWidth(mContext) : bitmap.getWidth());
            message.setAttribute("height", bitmap == null ? ScreenUtil.getScreenHeight(mContext) : bitmap.getHeight());

            // The bitmap is recycled after its size has been read, because only the saved file is
            // sent.
            if (bitmap != null)
                bitmap.recycle();

            // A captured camera file is deleted once its copy exists, so only the ".jpg" copy
            // remains on disk. A picked gallery file is kept.
            if (file.exists() && new File(fileName).exists() && imageDir != null
                    && file.equals(new File(imageDir, pictureFileName)))
                file.delete();

            // The message joins the list before the dialog is closed.
            addMessage(message);
            dismissSendingDialog();
        } else {
            ToastUtil.showToast("获取图片失败");
        }
    }

    /**
     * 关闭软键盘
     */
    private FaceRelativeLayout.ImeListener keyboardListener = new FaceRelativeLayout.ImeListener() {
        // This listener is shared by the face panel and the list touch handler, and both close the
        // keyboard through it.
        @Override
        public void closeIme() {
            ScreenUtil.hideKeyboard(ChatActivity.this);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops received messages from calling addMessage after the screen
        // is gone.
        if (chatManager != null) {
            chatManager.markAllRead();
            chatManager.clearListener();
        }
        ScreenUtil.clearCache();
        keyboardListener = null;
    }

    /**
     * Appends the message at the end of data and notifies the adapter one position higher. For
     * example, with 5 messages the new one goes to index 5, position 6 is inserted, and the list
     * scrolls there. Nothing happens while data or adapter is not yet built.
     */
    private void addMessage(EMMessage msg) {
        if (data == null || adapter == null)
            return;

        final int size = data.size();
        data.add(size, msg);
        adapter.itemInsert(size + 1);
        scrollToPosition(size + 1);
    }

    /**
     * Removes the old message, refreshes the whole list, then appends the new one. The tapped card
     * therefore disappears from its place and the goods message appears at the bottom.
     */
    private void replaceMessage(EMMessage oldMessage, EMMessage newMessage) {
        if (data == null || adapter == null)
            return;

        data.remove(oldMessage);
        adapter.dataChanged();
        addMessage(newMessage);
    }

    private class ChatMessageListener implements KefuChatManager.MessageListener {

        /**
         * Changes to existing messages are not reflected in the list; only received messages are
         * added.
         */
        @Override
        public void onMessageChanged(EMMessage message) {

        }

        @Override
        public void onMessageReceived(EMMessage message) {
            addMessage(message);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public Class getType() {
        return null;
    }

    @Override
    public boolean getMoreData() {

        // The first data item is the oldest shown message, and its id is the cursor for the next
        // older page.
        if (data != null && !data.isEmpty()) {
            EMMessage msg = data.get(0);
            String lastId = msg.getMsgId();
            List<EMMessage> temp = chatManager.fetchMessages(lastId, 30);
            int size = temp == null ? 0 : temp.size();

            if (size > 0) {
                // Older messages are inserted at index 0, which keeps the list ordered oldest
                // first.
                data.addAll(0, temp);
                if (adapter != null)
                    adapter.dataChanged();
            } else {
                ToastUtil.showToast("没有更多聊天记录了");
                // After an empty page, the pull-to-refresh listener is removed so no further loads
                // are started from it.
                mIRecyclerView.setPullToRefreshListener(null);
            }
        }
        // Both indicators are completed on every path, including when data is empty, and the
        // method always returns true.
        mIRecyclerView.refreshComplete();
        mIRecyclerView.loadMoreComplete();

        return true;
    }

    @Override
    public BaseAdapter<EMMessage> buildAdapter(Context c, List<EMMessage> data) {
        return new ChatAdapter(c, data);
    }

    /**
     * 录音完成后发送语音消息
     */
    private RecordButton.OnFinishedRecordListener recordListener = new RecordButton
            .OnFinishedRecordListener() {
        @Override
        public void onFinishedRecord(final String recordPath, final int recordTime) {
            if (recordTime < 1) {
                return;
            }
            if (chatManager == null || !chatManager.isConnected()) {
                ToastUtil.showToast("没有连接到服务器,请检查网络~");
                return;
            }
            EMMessage message = chatManager.createVoiceMessage(recordPath, recordTime);
            addMessage(message);
        }
    };

    /**
     * For example, a design width of 750 and a screen width of 1080 give widthScale 1.44, so a
     * 140-unit card image becomes 201 px wide.
     */
    private void initScale() {
        int designWidth = ParseUtil.parseInt(ScreenUtil.getConfigValue(App.getAppContext(), "design_width"));
        int designHeight = ParseUtil.parseInt(ScreenUtil.getConfigValue(App.getAppContext(), "design_height"));
        int screenWidth = ScreenUtil.getScreenWidth(App.getAppContext());
        int screenHeight = ScreenUtil.getScreenHeight(App.getAppContext());
        widthScale = screenWidth / (double) designWidth;
        heightScale = screenHeight / (double) designHeight;
    }

    /**
     * Every row uses item_chat, which contains sent, received and two card sections. Each bind
     * hides all of them, shows the one that fits the message, and points currentIds at the
     * matching id table, so the same binding code fills whichever section is visible.
     * lastTimeShown carries state from one bind to the next.
     */
    public class ChatAdapter extends BaseAdapter {
        /**
         * 缓存表情文本
         */
        private HashMap<String, SpannableString> spannableCache = new HashMap<>();
        /**
         * Time of the last shown time label, in seconds. Because it is shared across binds, the
         * order in which rows bind affects which rows show a time.
         */
        private long lastTimeShown;
        /**
         * Slot 0 is the time, 1 the image, 2 the price, 3 the text, and 4 the clickable item; the
         * three tables use the same slots. timeIds serves sent messages.
         */
        private SparseIntArray timeIds = new SparseIntArray();
        private SparseIntArray receiveIds = new SparseIntArray();
        private SparseIntArray goodsIds = new SparseIntArray();
        /**
         * Starts empty. For cards of linkType 20 or 21, bindMessage does not reassign it, so those
         * rows keep the table of the row bound before them; bindTime falls back to odd_time_goods
         * only while it is still empty.
         */
        private SparseIntArray currentIds = new SparseIntArray();

        @Override
        public void createView(ViewHolder holder, Object o) {
            bindMessage(holder, (EMMessage) o);
        }

        public ChatAdapter(Context context, List<EMMessage> objList) {
            super(objList, context);

            timeIds.put(0, R.id.time);
            timeIds.put(1, R.id.img);
            timeIds.put(2, R.id.price);
            timeIds.put(3, R.id.msg);
            timeIds.put(4, R.id.item);

            receiveIds.put(0, R.id.time_receive);
            receiveIds.put(1, R.id.img_receive);
            receiveIds.put(2, R.id.price_receive);
            receiveIds.put(3, R.id.msg_receive);
            receiveIds.put(4, R.id.item_receive);

            goodsIds.put(0, R.id.time_goods);
            goodsIds.put(1, R.id.img_goods);
            goodsIds.put(2, R.id.price_goods);
            goodsIds.put(3, R.id.msg_goods);
            goodsIds.put(4, R.id.item_goods);
        }

        @Override
        public ViewHolder createViewHolder(Context context, ViewGroup parent) {
            return ViewHolder.create(R.layout.item_chat, context, parent);
        }

        private boolean isValid(ViewHolder holder, Object data) {
            // Only the holder and the object are checked, not the object's contents.
            return holder != null && data != null;
        }

        /**
         * 绑定消息内容
         *
         * @param message 消息
         */
        public void bindMessage(ViewHolder holder, EMMessage message) {

            if (!isValid(holder, message))
                return;

            // Holders are reused, so all sections are hidden first. The branches below show at
            // most one: a "sendGoods" card with a linkType other than 3, 4, 20 or 21 shows none.
            holder.setVisible(R.id.send, false);
            holder.setVisible(R.id.receive, false);
            holder.setVisible(R.id.sendInfo, false);
            holder.setVisible(R.id.sendInfo_order, false);

            // Plain messages have no linkType attribute and read as 0, which bindTime treats like
            // a goods card.
            int linkType = message.getIntAttribute("linkType", 0);
            if ("sendGoods".equals(message.getStringAttribute("cmdType", null))) {//额外信息, 绑定商品消息
                switch (linkType) {
                    case 3:
                    case 4:
                        holder.setVisible(R.id.sendInfo, true);
                        currentIds = goodsIds;
                        break;
                    case 20:
                    case 21:
                        holder.setVisible(R.id.sendInfo_order, true);
                        break;
                }
            } else if ((chatId != null && chatId.equals(message.getFrom()))) {//发送的消息
                holder.setVisible(R.id.send, true);
                CircleImageView iv = (CircleImageView) holder.getView(R.id.userHead);
                if (iv != null) {
                    GlideUtil.loadImage(iv, userHeadUrl, 90, 90);
                }

                currentIds = timeIds;
            } else {//收到的消息
                holder.setVisible(R.id.receive, true);
                currentIds = receiveIds;
            }

            EMMessage.Type type = message.getType();
            // Only the row at position 1, the first message, is forced to show its time. Other
            // rows show one only after a gap of more than a day (see bindTime).
            if (holder.getPosition() == 1 )
                message.setAttribute("showTime", true);
            else
                message.setAttribute("showTime", false);

            // Message time is in milliseconds and is converted to seconds here, to match the
            // 24*60*60 threshold in bindTime.
            bindTime(holder, message.getMsgTime() / 1000, message.getBooleanAttribute("showTime", false), linkType);

            // cmdType is checked before the body type, so goods and card messages never reach the
            // text binder even though they are TXT messages.
            final String cmdType = message.getStringAttribute("cmdType", null);
            if ("goods".equals(cmdType)) {
                bindGoodsMessage(holder, message);
            } else if ("sendGoods".equals(cmdType)) {
                bindExtraInfo(holder, message);
            } else if (type == EMMessage.Type.TXT) {
                bindTextMessage(holder, (EMTextMessageBody) message.getBody(), message.getMsgId());
            } else if (type == EMMessage.Type.IMAGE) {
                bindImageMessage(holder, message);
            } else if (type == EMMessage.Type.VOICE) {
                bindVoiceMessage(holder, (EMVoiceMessageBody) message.getBody());
            }
        }

        /**
         * @param time 消息时间
         * @param exValue 额外的判断是否显示时间, 因为有一些消息虽然时间在24小时以内, 但是排在第一个,
         *                这个时候也需要显示时间
         * @return true 代表显示时间条目, false 代表隐藏时间
         */
        private boolean bindTime(ViewHolder holder, long time, boolean exValue, int linkType) {
            // linkType picks the time view. For 0, 3 and 4 it is slot 0 of currentIds. For 20 and
            // 21 it is the same, unless the table is still empty, in which case odd_time_goods is
            // used. Any other value finds no view and returns false.
            View time_temp = null;
            switch (linkType) {
                case 0:
                case 3:
                case 4:
                    time_temp = holder.getView(currentIds.get(0));
                    break;
                case 20:
                case 21://商品消息单独显示时间
                    if (currentIds.size() > 0) {
                        time_temp = holder.getView(currentIds.get(0));
                    } else {
                        time_temp = holder.getView(R.id.odd_time_goods);
                    }
                    break;
            }
            boolean flag = false;
            if (time_temp != null) {
                // The gap must exceed one day in seconds. With lastTimeShown 1000, a time of 87401
                // shows the label (gap 86401), while 87400 does not (gap exactly 86400).
                boolean showTime = exValue || time - lastTimeShown > 24 * 60 * 60;
                // The label is hidden before the decision so a reused view does not keep an old
                // time.
                time_temp.setVisibility(View.GONE);
                if (showTime && time_temp instanceof TextView) {
                    ((TextView) time_temp).setText(
                            DateUtil.format(time + "", "yyyy年MM月dd日 HH:mm"));
                    time_temp.setVisibility(View.VISIBLE);
                    // Only a shown label moves the reference point, so the next gap is measured
                    // from the last visible time.
                    lastTimeShown = time;
                    flag = true;
                }
            }
            return flag;
        }

        /**
         * Fills the card from the message attributes, then wires the send button that matches the
         * linkType: sendExtraInfo for 3 and 4, sendExtraInfo_odd for 20 and 21. The outgoing goods
         * message is built from the goodsInfo field, not from this message.
         */
        private void bindExtraInfo(ViewHolder holder, final EMMessage message) {
            int linkType = message.getIntAttribute("linkType", 0);
            bindGoodsLink(holder, message);
            switch (linkType) {
                case 3:
                case 4:
                    if (goodsInfo != null) {
                        holder.setOnClickListener(R.id.sendExtraInfo, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (chatManager == null || !chatManager.isConnected()) {
                                    ToastUtil.showToast("没有连接到服务器,请检查网络~");
                                    return;
                                }
                                replaceMessage(message, chatManager.createGoodsMessage(goodsInfo));
                            }
                        });
                    }

                    break;
                case 20:
                case 21:
                    if (goodsInfo != null) {
                        holder.setOnClickListener(R.id.sendExtraInfo_odd, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (chatManager == null || !chatManager.isConnected()) {
                                    ToastUtil.showToast("没有连接到服务器,请检查网络~");
                                    return;
                                }
                                replaceMessage(message, chatManager.createGoodsMessage(goodsInfo));
                            }
                        });
                    }
                    break;
            }
        }

        private void bindGoodsLink(ViewHolder holder, EMMessage message) {
            if (!isValid(holder, message))
                return;

            // A local value read from the message, separate from the activity's goodsType field.
            int goodsType = message.getIntAttribute("linkType", 0);
            if (goodsType == 0)
                return;

            String imgUrl, title, price, linkId;
            imgUrl = message.getStringAttribute("imgUrl", null);
            // Goods cards (3 and 4) fill the currentIds slots with a price line and a title of at
            // most two lines. Order cards (20 and 21) fill fixed order views, where the price
            // attribute is shown as the order status and linkId as the number.
            switch (goodsType) {
                case 3:
                case 4:
                    TextView title_temp = (TextView) holder.getView(currentIds.get(3));
                    title_temp.setMaxLines(2);

                    holder.setVisible(currentIds.get(1), true);
                    holder.setVisible(currentIds.get(2), true);
                    holder.setVisible(currentIds.get(3), true);

                    price = message.getStringAttribute("price", "");
                    title = message.getStringAttribute("title", "");
                    holder.setText(currentIds.get(2), "￥ " + price);
                    holder.setText(currentIds.get(3), title);
                    if (StringUtil.isNotEmpty(imgUrl)) {
                        ImageView imageView = (ImageView) holder.getView(currentIds.get(1));
                        imageView.setTag(R.string.glide_tag_placeholder, R.mipmap.mrt100x100);
                        if (widthScale != 0 && heightScale != 0) {
                            // The card image is sized to 140 design units through the scales. For
                            // example, at widthScale 1.44 it becomes 201 px wide.
                            imageView.setLayoutParams(new LinearLayout.LayoutParams((int) (140 * widthScale), (int) (140 * heightScale)));
                        }
                        GlideUtil.loadImage(imageView, imgUrl);
                    }
                    break;
                case 20:
                    linkId = message.getStringAttribute("linkId", "");
                    holder.setText(R.id.item_order_status, message.getStringAttribute("price", ""));
                    holder.setText(R.id.item_order_number, "订单编号： " + linkId);
                    bindOrderLink(holder, message);
                    break;
                case 21:
                    linkId = message.getStringAttribute("linkId", "");
                    holder.setText(R.id.item_order_status, message.getStringAttribute("price", ""));
                    holder.setText(R.id.item_order_number, "服务单号： " + linkId);
                    bindOrderLink(holder, message);
                    break;
            }
        }

        private void bindOrderLink(ViewHolder holder, EMMessage message) {
            // Makes the order section visible, then fills its title and image the same way as the
            // goods card.
            holder.setVisible(R.id.item_goods, true);
            holder.setVisible(R.id.item_order_info, true);
            holder.setVisible(R.id.item_order_info, true);

            holder.setText(R.id.item_order_msg, message.getStringAttribute("title", ""));
            String imgUrl = message.getStringAttribute("imgUrl", null);
            if (StringUtil.isNotEmpty(imgUrl)) {
                ImageView img = (ImageView) holder.getView(R.id.item_order_pic);
                img.setTag(R.string.glide_tag_placeholder, R.mipmap.mrt100x100);
                if (widthScale != 0 && heightScale != 0) {
                    img.setLayoutParams(new LinearLayout.LayoutParams((int) (140 * widthScale), (int) (140 * heightScale)));
                }
                GlideUtil.loadImage(img, imgUrl);
            }
        }

        /**
         * 绑定商品消息
         */
        private void bindGoodsMessage(ViewHolder holder, final EMMessage message) {
            if (!isValid(holder, message))
                return;

            int linkType = message.getIntAttribute("linkType", 0);
            // Messages without a linkType are left with whatever the sections already show.
            if (linkType == 0)
                return;

            String imgUrl, title, price;
            imgUrl = message.getStringAttribute("imgUrl", null);
            title = message.getStringAttribute("title", "");

            TextView title_temp = (TextView) holder.getView(currentIds.get(3));
            title_temp.setMaxLines(2);

            holder.setVisible(currentIds.get(1), true);
            holder.setVisible(currentIds.get(2), true);
            holder.setVisible(currentIds.get(3), true);
            switch (linkType) {
                case 3:
                case 4:
                    price = message.getStringAttribute("price", "");
                    holder.setText(currentIds.get(2), "￥ " + price);
                    holder.setText(currentIds.get(3), title);
                    break;
                case 20:
                    price = message.getStringAttribute("price", "");
                    holder.setText(currentIds.get(2), "订单 · " + price);
                    ((TextView) holder.getView(currentIds.get(2))).setTextColor(getResources().getColor(R.color.odd_content));
                    holder.setText(currentIds.get(3), title);
                    break;
                case 21:
                    price = message.getStringAttribute("price", "");
                    holder.setText(currentIds.get(2), "服务单 · " + price);
                    ((TextView) holder.getView(currentIds.get(2))).setTextColor(getResources().getColor(R.color.odd_content));
                    holder.setText(currentIds.get(3), title);
                    break;
            }

            if (StringUtil.isNotEmpty(imgUrl)) {
                ImageView imageView = (ImageView) holder.getView(currentIds.get(1));
                imageView.setTag(R.string.glide_tag_placeholder, R.mipmap.mrt100x100);
                if (widthScale != 0 && heightScale != 0) {
                    // This image uses RelativeLayout params at 102 design units, unlike the
                    // 140-unit LinearLayout sizing in bindGoodsLink.
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams((int) (102 * widthScale), (int) (102 * heightScale)));
                }
                GlideUtil.loadImage(imageView, imgUrl);
            }

            holder.setOnClickListener(currentIds.get(4), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KefuLinkEvent info = new KefuLinkEvent();
                    info.linkId = message.getStringAttribute("linkId", null);
                    info.linkType = message.getIntAttribute("linkType", 0);
                    info.url = message.getStringAttribute("url", null);
                    info.description = message.getStringAttribute("description", null);
                    EventBus.getDefault().post(info);
                }
            });
        }

        /**
         * @param text 缓存key
         * @param source 要转换表情的文本
         */
        private SpannableString getFaceText(String text, String source) {
            // The lookup key and the converted text are separate, so callers can cache by id while
            // converting the message body.
            SpannableString result = spannableCache.get(text);
            if (result == null) {
                result = FaceManager.getInstance().convertToSpannable(getContext(), source);
                spannableCache.put(text, result);
            }
            return result;
        }

        private void bindTextMessage(ViewHolder holder, EMTextMessageBody txtMessage, String source) {
            if (!isValid(holder, txtMessage))
                return;

            // The image and price slots are hidden, because a reused row may have held a card or
            // an image.
            holder.setVisible(currentIds.get(1), false);
            holder.setVisible(currentIds.get(2), false);
            holder.setVisible(currentIds.get(3), true);
            // The message id is passed as the cache key and the body text as the source.
            SpannableString spannableString = getFaceText(source, txtMessage.getMessage());
            holder.setText(currentIds.get(3), spannableString);

            TextView txtView = (TextView) holder.getView(currentIds.get(3));
            // A large line count undoes the two-line limit that card binds set on the same text
            // view.
            txtView.setMaxLines(1000);
            // A long press copies the shown text to the clipboard. Returning false leaves the
            // event unconsumed.
            holder.setOnLongClickListener(currentIds.get(3), new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (view instanceof TextView) {
                        String msg = ((TextView) view).getText().toString();
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(msg);
                        ToastUtil.showToast("消息已复制");
                    }
                    return false;
                }
            });
        }

        private void bindImageMessage(ViewHolder holder, EMMessage m) {

            final ImageView img_temp;
            // A null message leaves the body null, which isValid then rejects.
            EMImageMessageBody imgMessage = m == null ? null : (EMImageMessageBody) m.getBody();

            if (!isValid(holder, imgMessage))
                return;

            holder.setVisible(currentIds.get(1), true);
            holder.setVisible(currentIds.get(2), false);
            holder.setVisible(currentIds.get(3), false);

            img_temp = (ImageView) holder.getView(currentIds.get(1));
            if (img_temp == null)
                return;

            img_temp.setTag(R.string.glide_tag_placeholder, R.mipmap.mrt100x100);
            // The layout is reset to wrap_content, because card binds may have given this view a
            // scaled fixed size.
            img_temp.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            ));

            String localPath = imgMessage.getLocalUrl();
            File file = ParseUtil.isBlank(localPath) ? null : new File(localPath);
            int width = imgMessage.getWidth();
            int height = imgMessage.getHeight();
            try {
                // The size from the message body comes first. Only a 0 value is replaced by the
                // attribute written in sendImage, and if an attribute read throws, the remaining
                // sizes stay as the body gave them.
                if (width == 0)
                    width = m.getIntAttribute("width");
                if (height == 0)
                    height = m.getIntAttribute("height");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A local file that still exists is preferred; otherwise the remote url is used.
            final String url = file == null || !file.exists() ? imgMessage.getRemoteUrl() : localPath;
            GlideUtil.loadImageWithSize(img_temp, url, width, height);

            // Tapping the item opens a one-image viewer on the same url.
            holder.setOnClickListener(currentIds.get(4), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] sb = {url};
                    new MatrixImageDialog(getContext()).setImages(sb).setPosition(0).show();
                }
            });
        }

        private void bindVoiceMessage(ViewHolder holder, final EMVoiceMessageBody voiceMessage) {
            if (!isValid(holder, voiceMessage))
                return;

            // For a 5-second clip the text is "5''  icon" (9 chars). The span below covers chars 5
            // to 9, so the word "icon" is drawn as the play bitmap.
            String content = voiceMessage.getLength() + "''" + "  " + "icon";
            int length = content.length();

            // The play icon is decoded and scaled to 28x32 on every bind of a voice row.
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.chat_voice_play);
            bitmap = Bitmap.createScaledBitmap(bitmap, 28, 32, true);
            ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(imageSpan, length > 4 ? length - 4 : 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.setVisible(currentIds.get(1), false);
            holder.setVisible(currentIds.get(2), false);
            holder.setVisible(currentIds.get(3), true);
            holder.setText(currentIds.get(3), spannableString);

            TextView textView = (TextView) holder.getView(currentIds.get(3));
            textView.setMaxLines(1000);
            // Only clips with a positive length get a click handler, which plays the local file.
            if (voiceMessage.getLength() > 0) {
                holder.setOnClickListener(currentIds.get(4), new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ScreenUtil.playAudio(voiceMessage.getLocalUrl(), null);
                    }
                });
            }
        }
    }
}
