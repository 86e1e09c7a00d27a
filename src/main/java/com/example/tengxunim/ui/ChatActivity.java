/*
 * Shows a one-to-one chat screen: it loads a conversation's history through a ChatPresenter, shows
 * each message in a recycler list, and sends text, voice and image messages. beforeCreate reads
 * the intent extras (peer id, avatar URLs, an optional goods or order card) and computes
 * screen-to-design scale ratios. afterCreate wires the record button, input box and list
 * listeners, then starts the presenter and fetches the peer profile. The presenter calls back into
 * the ChatView methods, which wrap each TIMMessage with MessageFactory and add it to the shared
 * data list the adapter reads. The inner adapter picks a send, receive or card section by pointing
 * currentIds at an id map before its helpers fill in the body, so that field must be set first.
 */
package com.example.tengxunim.ui;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.interfacemodel.bridge.BridgeConfig;
import com.example.interfacemodel.bridge.HaveMsgListener;
import com.example.interfacemodel.im.ImManager;
import com.example.tengxunim.model.CustomGoodsMessage;
import com.example.tengxunim.model.ImageMessage;
import com.example.tengxunim.model.Message;
import com.example.tengxunim.model.MessageFactory;
import com.example.tengxunim.model.TextMessage;
import com.example.tengxunim.model.VoiceMessage;
import com.example.tengxunim.presentation.operation.LoginOperation;
import com.example.tengxunim.presentation.presenter.ChatPresenter;
import com.example.tengxunim.presentation.viewfeatures.ChatView;
import com.example.tengxunim.utils.BitMapUtil;
import com.example.tengxunim.utils.FileUtil;
import com.example.tengxunim.utils.LzhHelper;
import com.talrelin.fastandroiddev.common.util.DateUtil;
import com.talrelin.fastandroiddev.util.common.ParseUtil;
import com.talrelin.fastandroiddev.common.util.PermissionHelper;
import com.talrelin.fastandroiddev.util.common.ScreenUtil;
import com.talrelin.fastandroiddev.common.util.StorageUtil;
import com.talrelin.fastandroiddev.common.util.TextUtil;
import com.talrelin.fastandroiddev.util.common.ToastUtil;
import com.talrelin.fastandroiddev.App;
import com.talrelin.fastandroiddev.base.BaseListActivity;
import com.talrelin.fastandroiddev.glide.ImageLoader;
import com.talrelin.fastandroiddev.irecyclerview.BaseRecyclerAdapter;
import com.talrelin.fastandroiddev.irecyclerview.CommonHolder;
import com.talrelin.fastandroiddev.ui.CircleImageView;
import com.talrelin.fastandroiddev3.ui.LoadingDialog;
import com.talrelin.fastandroiddev.ui.RecordButton;
import com.dallera.huanxin.R;
import com.dallera.huanxin.faceLib.core.FaceManager;
import com.dallera.huanxin.faceLib.ui.FaceRelativeLayout;
import com.dallera.huanxin.kefu.ChatInfo;
import com.dallera.huanxin.kefu.KefuLinkEvent;
import com.dallera.huanxin.matriximage.MatrixImageDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * C2C 聊天
 */
public class ChatActivity extends BaseListActivity<Message> implements View.OnClickListener, ChatView {

    /**
     * Conversation handle for the C2C peer, created only when an identify extra is present; while
     * it is null, onClick and the record listener refuse to send.
     */
    private TIMConversation mTimConversation;
    /**
     * Peer user id from the "identify" extra; it keys the conversation, the presenter and the
     * profile lookup.
     */
    private String identify;
    private EditText editText;
    /**
     * Display name from the "name" extra; resetTitle is the only reader.
     */
    private String name;
    /**
     * Peer avatar URL, filled in by getUserData on success; until then received rows skip loading
     * an avatar.
     */
    private String faceUrl;

    /**
     * Own avatar URL from the extras, loaded at 90x90 into every sent row.
     */
    private String userHeadUrl;
    private String sideHandUrl;

    private ChatPresenter presenter;

    /**
     * Directory for camera output, resolved lazily in takePhoto and reused in onActivityResult to
     * rebuild the captured file's path.
     */
    private String localPath;

    private LoadingDialog dialog;
    /** 缓存目录 */
    private File cacheDir;

    /**
     * Guards addSendExtraInfo so the local card is appended only on the first showMessage(List)
     * call.
     */
    private boolean isFirst = true;

    /**
     * Makes refresh jump to the bottom only on the first non-empty load, so later loads keep the
     * user's scroll position.
     */
    private boolean isFirstIn = true;


    // 转换过的高度
    private double wBili = 0;
    /**
     * Ratios of real screen size to design size, set by get(); card thumbnails are resized only
     * when both are non-zero. Example: a 1080 px wide screen with a design width of 750 gives
     * 1.44.
     */
    private double hBili = 0;

    /**
     * Card data from the "sendExtraInfo" extra; its linkType picks the card kind in
     * addSendExtraInfo and initSendGoods loads its imageUrl.
     */
    private ChatInfo sendExtraInfo;

    /**
     * Order state text, read only when linkType is 20 or 21 and passed into the order or
     * after-sale card.
     */
    private String stateOrder ;

    private int type;

    /**
     * Copied from sendExtraInfo in beforeCreate; the switch in addSendExtraInfo reads it.
     */
    private int linkType;

    /**
     * Name of the camera output file; takePhoto replaces it with the current millisecond count so
     * onActivityResult can find the photo under localPath.
     */
    private String image_name = "send_picture.jpg";

    /**
     * First visible list position, updated each time scrolling comes to rest.
     */
    private int index = 0;

    /**
     * User ids for the profile request; afterCreate adds identify twice and getUserData reads only
     * the first returned profile.
     */
    private List<String> mList =new ArrayList<>();

    private Context mContext;

    /**
     * Separator between a cache directory and an image uuid in getCacheFilePath.
     */
    private static  String pathDiv = "/";

    /**
     * Hides the soft keyboard; it is handed to the face panel and also called when the list is
     * touched.
     */
    private FaceRelativeLayout.ImeListener mClose = new FaceRelativeLayout.ImeListener() {
        @Override
        public void closeIme() {
            ScreenUtil.hideKeyboard(ChatActivity.this);
        }
    };

    /**
     * Binds every Message into the single item_chat layout, which holds send, receive, goods-card
     * and order-card sections; each bind hides all four and reveals one.
     */
    class YunAdapter extends BaseRecyclerAdapter<Message> {

        /**
         * One day in seconds: 60 * 60 * 24 = 86400.
         */
        private static final long DELAY = 60 * 60 * 24;
        /**
         * Logical slot keys; the same key maps to a different view id in each section's map, so
         * the helpers can address time, icon, price, text and item views without knowing which
         * section is showing.
         */
        private static final int KEY_TIME = 0;
        private static final int KEY_GOODS_ICON = 1;
        private static final int KEY_PRICE = 2;
        private static final int KEY_INFOS = 3;

        private static final int KEY_ITEM_VIEW = 4;

        /**
         * Timestamp of the last time label made visible, written by showTime.
         */
        private long lastTime = 0;

        private HashMap<String, SpannableString> sparseArray = new HashMap<>();

        /**
         * Per-section id maps; currentIds is shared state pointing at one of them, set by
         * createView and read by every init helper during the same bind.
         */
        private SparseIntArray sendIds = new SparseIntArray();
        private SparseIntArray receiveIds = new SparseIntArray();
        private SparseIntArray sendGoodsIds = new SparseIntArray();
        private SparseIntArray currentIds = new SparseIntArray();

        /**
         * Fills the maps, e.g. KEY_TIME maps to R.id.time in sent rows, R.id.time_receive in
         * received rows and R.id.time_goods in the local goods card.
         */
        public YunAdapter(List<Message> dataList, Context context) {
            super(dataList, context);

            sendIds.put(KEY_TIME, R.id.time);
            sendIds.put(KEY_GOODS_ICON, R.id.img);
            sendIds.put(KEY_PRICE, R.id.price);
            sendIds.put(KEY_INFOS, R.id.msg);
            sendIds.put(KEY_ITEM_VIEW, R.id.item);

            receiveIds.put(KEY_TIME, R.id.time_receive);
            receiveIds.put(KEY_GOODS_ICON, R.id.img_receive);
            receiveIds.put(KEY_PRICE, R.id.price_receive);
            receiveIds.put(KEY_INFOS, R.id.msg_receive);
            receiveIds.put(KEY_ITEM_VIEW, R.id.item_receive);

            sendGoodsIds.put(KEY_TIME, R.id.time_goods);
            sendGoodsIds.put(KEY_GOODS_ICON, R.id.img_goods);
            sendGoodsIds.put(KEY_PRICE, R.id.price_goods);
            sendGoodsIds.put(KEY_INFOS, R.id.msg_goods);
            sendGoodsIds.put(KEY_ITEM_VIEW, R.id.item_goods);

        }

        /**
         * Binding stops early when either the holder or the payload is null.
         */
        private boolean canShowView(CommonHolder holder, Object msg){
            return holder != null && msg != null;
        }

        @Override
        public CommonHolder createViewHolder(Context context, ViewGroup parent) {
            return CommonHolder.create(R.layout.item_chat, context, parent);
        }

        /**
         * Chooses the section and id map, sets the time label, then dispatches on the first
         * element's type to one init helper.
         */
        @Override
        public void createView(CommonHolder holder, final Message msg) {

            if (!canShowView(holder, msg)) return;

            // Holders are recycled, so all sections are hidden first; otherwise a row reused from
            // another message type could show two sections at once.
            holder.setVisible(R.id.send, false);
            holder.setVisible(R.id.receive, false);
            holder.setVisible(R.id.sendInfo, false);
            holder.setVisible(R.id.sendInfo_order, false);
            int msgType = 0;
            // Local cards built by addSendExtraInfo carry cmdType "sendGoods"; msgType 1 shows
            // sendInfo with the goods-card ids, while 2 and 3 show sendInfo_order and leave
            // currentIds as it was.
            if(msg instanceof CustomGoodsMessage && ((CustomGoodsMessage)msg).cmdType != null && "sendGoods".equals(((CustomGoodsMessage)msg).cmdType)){
                String cmdType = ((CustomGoodsMessage)msg).cmdType;
                    if (cmdType != null && "sendGoods".equals(cmdType)) {
                        msgType = ((CustomGoodsMessage)msg).msgType;
                        switch (msgType){
                            case 1 :
                                holder.setVisible(R.id.sendInfo, true);
                                currentIds = sendGoodsIds;
                                break;
                            case 2:
                                holder.setVisible(R.id.sendInfo_order, true);
                                break;
                            case 3:
                                holder.setVisible(R.id.sendInfo_order, true);
                                break;
                            default:
                                break;
                        }
                    }
            }else {
                // Ordinary messages pick the send or receive section by isSelf and load the
                // matching avatar.
                if (msg.getMessage().isSelf()) {
                    holder.setVisible(R.id.send, true);
                    CircleImageView icon = (CircleImageView) holder.getView(R.id.userHead);
                    if (icon != null) {
                        ImageLoader.loadWithSize(icon, userHeadUrl, 90, 90);
                    }
                    currentIds = sendIds;
                } else {
                    holder.setVisible(R.id.receive, true);
                    CircleImageView icon = (CircleImageView) holder.getView(R.id.receive_userHead);
                    // faceUrl stays null until the profile arrives; getUserData then calls
                    // dataChanged so these rows rebind with the avatar.
                    if (icon != null && faceUrl != null) {
                        ImageLoader.loadWithSize(icon, faceUrl, 90, 90);
                    }
                    currentIds = receiveIds;
                }
            }

                // Only the row at holder position 1 gets a visible time; itemInsert notifies at
                // list index + 1, so with that offset this is the first message in data, and every
                // other row's label is hidden.
                if (holder.getPosition() == 1) {
                    showTime(holder, msg.getMessage().timestamp(), true, msgType);
                } else {
                    showTime(holder, msg.getMessage().timestamp(), false, msgType);
                }
                // Only element 0 decides the rendering. Custom elements go to initSendGoods for
                // local "sendGoods" cards and to initGoods otherwise, which casts the message to
                // CustomGoodsMessage.
                TIMElem elem = msg.getMessage().getElement(0);
                if(elem.getType() == TIMElemType.Custom){
                    if(msg instanceof  CustomGoodsMessage &&
                            (((CustomGoodsMessage) msg).cmdType != null &&
                                    ((CustomGoodsMessage) msg).cmdType.equals("sendGoods"))){
                        initSendGoods(holder, msg);
                    }else {
                        initGoods(holder, msg);
                    }

                } else if (elem.getType() == TIMElemType.Text) {
                    // 处理文字消息
                    initText(holder, msg.getMessage());
                } else if (elem.getType() == TIMElemType.Image) {
                    initPicture(holder, (TIMImageElem) msg.getMessage().getElement(0), msg.getMessage());
                } else if (elem.getType() == TIMElemType.File) {
                    initFile(holder, (TIMFileElem) msg.getMessage().getElement(0));
                } else if(elem.getType() == TIMElemType.Sound){
                    initVoice(holder, msg.getMessage());
                }
            }

        /**
         * Shows the duration with a play icon, downloads the sound into a temp file under
         * cacheDir, and only once the download succeeds makes the row tappable to play it.
         */
        private void initVoice(final CommonHolder commonHolder, final TIMMessage msg){

            if(!canShowView(commonHolder, msg)){
                return;
            }

            final TIMSoundElem elem = (TIMSoundElem) msg.getElement(0);
            final String path =
                    FileUtil.getTempFile(FileUtil.FileType.AUDIO, ChatActivity.this.cacheDir).getAbsolutePath();
            // Example: duration 5 gives "5''  icon" (9 chars); the span covers chars 5 to 9, so
            // the trailing "icon" text is drawn as the bitmap. The len > 4 test keeps the start
            // from going negative.
            String msgName = elem.getDuration() + "''  icon";
            int len = msgName.length();

            Bitmap bm = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.chat_voice_play);
            // The play icon is scaled to 28 x 32 pixels before it becomes a span.
            bm = Bitmap.createScaledBitmap(bm,28, 32, true);
            ImageSpan imageSpan = new ImageSpan(getContext(), bm);
            SpannableString spannableString = new SpannableString(msgName);
            spannableString.setSpan(imageSpan, len > 4 ? len - 4 : 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            commonHolder.setVisible(currentIds.get(KEY_GOODS_ICON), false);
            commonHolder.setVisible(currentIds.get(KEY_PRICE), false);
            commonHolder.setVisible(currentIds.get(KEY_INFOS), true);
            commonHolder.setText(currentIds.get(KEY_INFOS), spannableString);

            // Keeps the map this row was bound with, because the download callback can run after
            // currentIds has been reassigned by another row's bind.
            final SparseIntArray voiceIds = currentIds;
            // An empty onError means a failed download leaves the row showing its duration with no
            // tap-to-play.
            elem.getSoundToFile(path, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    final TextView textView = (TextView) commonHolder.getView(voiceIds.get(KEY_INFOS));
                    textView.setMaxLines(1000);

                    // A zero-length recording never gets a click handler.
                    if(elem.getDuration() > 0){
                        commonHolder.setOnClickListener(voiceIds.get(KEY_ITEM_VIEW), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ScreenUtil.playSound(path, null);
                            }
                        });
                    }
                }
            });

        }

        /**
         * Shows a file element as an image in the icon slot and opens it full screen in
         * MatrixImageDialog on tap.
         */
        private void initFile(CommonHolder commonHolder, TIMFileElem fileElem) {

            if (!canShowView(commonHolder, fileElem)) {
                return;
            }

            commonHolder.setVisible(currentIds.get(KEY_GOODS_ICON), true);
            commonHolder.setVisible(currentIds.get(KEY_PRICE), false);
            commonHolder.setVisible(currentIds.get(KEY_INFOS), false);

            final ImageView icon = (ImageView) commonHolder.getView(currentIds.get(KEY_GOODS_ICON));
            if(icon == null){
                return;
            }

            icon.setTag(com.example.tengxunim.R.string.glide_tag_placeholder, com.example.tengxunim.R.mipmap.mrt100x100);
            icon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            File file;
            // A blank path gives a null file; when the file is missing the path is read again from
            // the same element, so the loader and the dialog get the element's path either way.
            String path = fileElem.getPath();
            if(ParseUtil.isBlank(path)){
                file = null;
            }else {
                file = new File(path);
            }
            if(file == null || !file.exists()){
                path  = fileElem.getPath();
            }
            ImageLoader.load(icon, path);

            final String finalPath = path;

            commonHolder.setOnClickListener(currentIds.get(KEY_ITEM_VIEW), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] paths = {finalPath};
                    new MatrixImageDialog(getContext()).setImages(paths).setPosition(0).show();
                }
            });
        }

        /**
         * Renders by send status: while Sending it shows a thumbnail built from the local path;
         * after SendSucc it walks the server image list; any other status sets no image.
         */
        private void initPicture(final CommonHolder commonHolder, final TIMImageElem image, final TIMMessage msg) {
            if (!canShowView(commonHolder, image)) {
                return;
            }


            commonHolder.setVisible(currentIds.get(KEY_GOODS_ICON), true);
            commonHolder.setVisible(currentIds.get(KEY_PRICE), false);
            commonHolder.setVisible(currentIds.get(KEY_INFOS), false);
            final ImageView imageView = (ImageView) commonHolder.getView(currentIds.get(KEY_GOODS_ICON));
            if (imageView == null) {
                return;
            }
            imageView.setTag(com.example.tengxunim.R.string.glide_tag_placeholder, com.example.tengxunim.R.mipmap.mrt100x100);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            switch(msg.status()){
                case Sending:
                    imageView.setImageBitmap(BitMapUtil.getThumb(image.getPath()));
                    break;
                case SendSucc:

                    for (final TIMImage timImage : image.getImageList()) {
                        if (timImage.getType() == TIMImageType.Thumb) {
                            // The thumbnail's uuid is its cache file name, so an existing file is
                            // decoded directly and only a missing one is downloaded.
                            final String cacheFile = timImage.getUuid();
                            if (isCacheFileExist(cacheFile, mContext)) {
                                showThumb(imageView, cacheFile, mContext);
                            } else {
                                // A failed download leaves the placeholder in place; success
                                // decodes the new cache file.
                                timImage.getImage(getCacheFilePath(cacheFile, mContext), new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        showThumb(imageView, cacheFile, mContext);
                                    }
                                });
                            }
                        }

                        // The tap-to-open handler is registered only for the Original-size entry,
                        // and it is attached to the whole item view.
                        if(timImage.getType() == TIMImageType.Original){
                            commonHolder.setOnClickListener(currentIds.get(KEY_ITEM_VIEW), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    LzhHelper.navToImageview(timImage, mContext);
                                }
                            });

                        }
                    }
                    break;
            }

        }

        /**
         * Uses the external cache directory when storage is mounted, else the internal files
         * directory; uuid "abc" becomes "<dir>/abc".
         */
        public String getCacheFilePath(String uuid,Context context){
            File dir = null;
            if(!isExternalStorageWritable()){
                dir = context.getFilesDir();
            }else {
                dir = context.getExternalCacheDir();
            }
            return dir.getAbsolutePath() + pathDiv + uuid;
        }

        /**
         * Any state other than MEDIA_MOUNTED is logged and treated as unwritable.
         */
        public boolean isExternalStorageWritable() {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                return true;
            }
            Log.e(ChatActivity.this.getTAG(), "ExternalStorage not mounted");
            return false;
        }

        public boolean isCacheFileExist(String uuid, Context context){
            File file = new File(getCacheFilePath(uuid, context));
            return file.exists();
        }


        /**
         * Decodes the cached thumbnail from disk; BitmapFactory.decodeFile returns null for an
         * unreadable file, which clears the image view.
         */
        private void showThumb(ImageView imageView, String origin, Context context) {
            //缩略图
            String path = getCacheFilePath(origin, context);
            Bitmap bm = BitmapFactory.decodeFile(path);//获取缩略图
            imageView.setImageBitmap(bm);
        }

        /**
         * Picks the time view for the card type, always hides it, and shows the formatted
         * timestamp only when init is true; it returns true only in that case. Types 2 and 3 fall
         * back to odd_time_goods while currentIds is still the empty initial map.
         */
        private boolean showTime(CommonHolder commonHolder, long time, boolean init, int type){
            View view = null;
            switch (type){
                case 0:
                case 1:
                    view = commonHolder.getView(currentIds.get(KEY_TIME));
                    break;
                case 2:
                case 3:
                    if(currentIds.size() > 0){
                        view = commonHolder.getView(currentIds.get(KEY_TIME));
                    }else {
                        view = commonHolder.getView(R.id.odd_time_goods);
                    }
                    break;
            }
            if(view == null) return  false;

            view.setVisibility(View.GONE);
            if(init && view instanceof TextView){
                ((TextView)view).setText(DateUtil.formatTime(time + "", "yyyy年MM月dd日 HH:mm"));
                view.setVisibility(View.VISIBLE);
                lastTime = time;
                return true;
            }
            return false;
        }

        /**
         * Converts face codes in the text into image spans with FaceManager and lifts the line
         * limit to 1000, since a recycled view may still carry the goods card's limit of 2.
         */
        private void initText(CommonHolder commonHolder, TIMMessage msg){

            if(!canShowView(commonHolder, msg)){
                return;
            }

            commonHolder.setVisible(currentIds.get(KEY_GOODS_ICON), false);
            commonHolder.setVisible(currentIds.get(KEY_PRICE), false);
            commonHolder.setVisible(currentIds.get(KEY_INFOS), true);

            TIMTextElem textElem = (TIMTextElem) msg.getElement(0);
            commonHolder.setText(currentIds.get(KEY_INFOS), dealString(textElem.getText()));

            TextView textView = ((TextView) commonHolder.getView(currentIds.get(KEY_INFOS)));
            textView.setMaxLines(1000);
            //复制
            commonHolder.setOnLongClickListener(currentIds.get(KEY_INFOS), new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(v instanceof TextView){
                        String text = ((TextView)v).getText().toString();
                        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(CLIPBOARD_SERVICE);
                        clipboardManager.setText(text);
                        ToastUtil.showToast("消息已复制");
                    }
                    // Returning false leaves the long press unconsumed, so other long-click
                    // handling on the view still runs.
                    return false;
                }
            });
        }

        private SpannableString  dealString(String t){
            SpannableString spannableString = FaceManager.getInstance().convertToSpannable(getContext(), t);
            return spannableString;
        }

        /**
         * Fills a custom goods card: a two-line title, a price line chosen by msgType (1 price in
         * yuan, 2 order state, 3 service-order state, the last two colored odd_content), an image
         * and a tap action.
         */
        private void initGoods(final CommonHolder holder, final Message msg){
            if (!canShowView(holder, msg)) return;

            TextView textView = ((TextView) holder.getView(currentIds.get(KEY_INFOS)));
            textView.setMaxLines(2);

            holder.setVisible(currentIds.get(KEY_GOODS_ICON), true);
            holder.setVisible(currentIds.get(KEY_PRICE), true);
            holder.setVisible(currentIds.get(KEY_INFOS), true);

            int msgType = ((CustomGoodsMessage)msg).msgType;

            switch (msgType){
                case 1 :
                    holder.setText(currentIds.get(KEY_PRICE), "￥ " + ((CustomGoodsMessage)msg).price);
                    break;
                case 2:
                    holder.setText(currentIds.get(KEY_PRICE), "订单 · " + ((CustomGoodsMessage)msg).state);
                    ((TextView)holder.getView(currentIds.get(KEY_PRICE))).setTextColor(ChatActivity.this.getResources().getColor(com.example.tengxunim.R.color.odd_content));
                    break;
                case 3:
                    holder.setText(currentIds.get(KEY_PRICE), "服务单 · "+ ((CustomGoodsMessage)msg).state);
                    ((TextView)holder.getView(currentIds.get(KEY_PRICE))).setTextColor(ChatActivity.this.getResources().getColor(com.example.tengxunim.R.color.odd_content));
                    break;
            }

            holder.setText(currentIds.get(KEY_INFOS), ((CustomGoodsMessage)msg).title);

            String imageUrl = ((CustomGoodsMessage)msg).image;
            if (TextUtil.isNotEmpty(imageUrl)) {
                final ImageView imageView = (ImageView) holder.getView(currentIds.get(KEY_GOODS_ICON));
                // The 102-unit design size is scaled per axis; with both ratios 1.44 the image
                // becomes (int) 146.88 = 146 px square.
                if (ChatActivity.this.wBili != 0 && ChatActivity.this.hBili != 0)
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams((int) (102 * ChatActivity.this.wBili), (int) (102 * ChatActivity.this.hBili)));

                imageView.setTag(com.example.tengxunim.R.string.glide_tag_placeholder, com.example.tengxunim.R.mipmap.mrt100x100);

                ImageLoader.load(imageView, imageUrl );

            }

            // Tapping posts a KefuLinkEvent with the card's link id, type, URL and description on
            // the default EventBus for its subscribers.
            holder.setOnClickListener(currentIds.get(KEY_ITEM_VIEW), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KefuLinkEvent customer = new KefuLinkEvent();
                    customer.linkId = ((CustomGoodsMessage)msg).linkId;
                    customer.linkType = ((CustomGoodsMessage)msg).linkType;
                    customer.url = ((CustomGoodsMessage)msg).url;
                    customer.description = ((CustomGoodsMessage)msg).description;

                    EventBus.getDefault().post(customer);

                }
            });

        }

        /**
         * Fills a local, not yet sent card. msgType 1 uses the goods-card ids; 2 and 3 fill the
         * order section through upDataView. The picture always comes from sendExtraInfo, not from
         * the message.
         */
        private void initSendGoods(CommonHolder holder, final Message msg){
            final String imageUrl = ChatActivity.this.sendExtraInfo.imageUrl;

            if (!canShowView(holder, msg)) return;

            int msgType = ((CustomGoodsMessage)msg).msgType;

            switch (msgType){
                case 1 :

                    ((TextView)holder.getView(currentIds.get(KEY_INFOS))).setMaxLines(2);

                    holder.setVisible(currentIds.get(KEY_GOODS_ICON), true);
                    holder.setVisible(currentIds.get(KEY_PRICE), true);
                    holder.setVisible(currentIds.get(KEY_INFOS), true);

                    holder.setText(currentIds.get(KEY_INFOS), ((CustomGoodsMessage)msg).title);
                    holder.setText(currentIds.get(KEY_PRICE), "￥ " + ((CustomGoodsMessage)msg).price);

                    // Tapping the card's send view removes the local card from the list and sends
                    // the card's TIMMessage through the presenter.
                    if(sendExtraInfo != null) {
                        holder.setOnClickListener(com.example.tengxunim.R.id.sendExtraInfo, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                ChatActivity.this.removeMessage(msg);
                                presenter.sendMessage(msg.getMessage());

                            }
                        });
                    }else {
                        // Without sendExtraInfo the method ends here, before any image is loaded.
                        return ;
                    }
                    break;
                case 2:

                    holder.setText(R.id.item_order_number, "订单编号 ： " + ((CustomGoodsMessage)msg).linkId);
                    upDataView(holder, msg);

                    break;
                case 3:

                    holder.setText(R.id.item_order_number, "服务单号 ： " + ((CustomGoodsMessage)msg).linkId);
                    upDataView(holder, msg);

                    break;
            }

            // The picture is 140 design units; with ratios of 1.44 it becomes (int) 201.6 = 201 px
            // each way. Commodity cards use the icon slot and order cards use item_order_pic.
            if(TextUtil.isNotEmpty(imageUrl)) {
                ImageView imageView = null;

                switch(msgType){
                    case 1 :
                        imageView = (ImageView) holder.getView(currentIds.get(KEY_GOODS_ICON));
                        break;
                    case 2:
                    case 3:
                        imageView = (ImageView) holder.getView(R.id.item_order_pic);
                        break;
                }

                if (imageView != null && ChatActivity.this.wBili != 0 && ChatActivity.this.hBili != 0)

                    imageView.setLayoutParams(new LinearLayout.LayoutParams((int) (140 * ChatActivity.this.wBili), (int) (140 * ChatActivity.this.hBili)));
                imageView.setTag(com.example.tengxunim.R.string.glide_tag_placeholder, com.example.tengxunim.R.mipmap.mrt100x100);
                ImageLoader.load(imageView, imageUrl);
            }
        }

        /**
         * Shows the order section with the title in item_order_msg and the message's price field
         * in item_order_status; a tap on sendExtraInfo_odd removes and sends the card like the
         * commodity card does.
         */
        private void upDataView(CommonHolder holder, final Message msg){
            holder.setVisible(R.id.item_goods, true);
            holder.setVisible(R.id.item_order_info, true);
            holder.setVisible(R.id.item_order_info, true);

            holder.setText(R.id.item_order_msg, ((CustomGoodsMessage)msg).title);
            holder.setText(R.id.item_order_status, ((CustomGoodsMessage)msg).price);

            holder.setOnClickListener(com.example.tengxunim.R.id.sendExtraInfo_odd, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivity.this.removeMessage(msg);
                    presenter.sendMessage(msg.getMessage());
                }
            });
        }
    }

    /**
     * Removes the message by equals from the shared list and rebinds the whole list; it does
     * nothing before the base list has built data and adapter.
     */
    private void removeMessage(Message removeMsg){
        if(data != null && adapter != null){
            data.remove(removeMsg);
            adapter.dataChanged();
        }
    }

    /**
     * Wraps the TIMMessage in a fresh CustomGoodsMessage and returns the cmdType that wrapper
     * exposes.
     */
    private String initsendGoodsStr(Message msg){

        TIMMessage timMessage = msg.getMessage();
        CustomGoodsMessage customGoodsMessage = new CustomGoodsMessage(timMessage);
        String cmdType = customGoodsMessage.cmdType;
        return cmdType;
    }

    /**
     * Runs before the layout exists: it resolves the cache directory, reads the extras, opens the
     * conversation and computes scale ratios, and only then defers to the base class.
     */
    @Override
    public boolean beforeCreate() {

        mContext = this;

        // Same mounted-or-internal rule as getCacheFilePath; initVoice writes its temp audio files
        // here.
        if(mContext != null){
            if(!LzhHelper.isExternalStorageWritable()){
                cacheDir = mContext.getFilesDir();
            }else {
                cacheDir = mContext.getExternalCacheDir();
            }
        }

        Bundle bundle = getIntent().getExtras();
        identify = bundle.getString("identify");
        name = bundle.getString("name");

        userHeadUrl = bundle.getString("userHeadUrl");

        // The avatar extra is optional, so it is read only when the key is present.
        if(bundle.containsKey("sideHeadUrl")){
            sideHandUrl = bundle.getString("sideHeadUrl");
        }

        if(identify != null)
            mTimConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, identify);

        if(bundle.containsKey("sendExtraInfo")){
            sendExtraInfo = bundle.getParcelable("sendExtraInfo");
            linkType = sendExtraInfo.linkType;
            // stateOrder is needed only for linkType 20 and 21, which addSendExtraInfo turns into
            // order and after-sale cards.
            if(linkType == 20 || linkType == 21) {
                if(bundle.containsKey("stateOrder"))
                    stateOrder = bundle.getString("stateOrder");
            }
        }

        if(bundle.containsKey("type"))
            type = bundle.getInt("type");

        bundle.clear();

        get();

        // get() has already filled wBili and hBili, so the ratios are ready before any row is
        // bound.
        return super.beforeCreate();
    }

    /**
     * Leaving the screen clears the in-chat flag, notifies ImManager, and asks the presenter to
     * mark the conversation's messages read.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ImManager.inChat = false;
        ImManager.notifyStateChanged();
        presenter.readMessages();
    }

    /**
     * Sets the in-chat flag while the screen is visible and notifies ImManager of the change.
     */
    @Override
    public void afterResume() {
        super.afterResume();
        ImManager.inChat = true;
        ImManager.notifyStateChanged();
    }

    @Override
    public void afterCreate() {
        super.afterCreate();

        TextView title = (TextView) findViewById(R.id.label);
        title.setText("");
        title.setTextColor(Color.BLACK);

        // Registers a message listener whose callback does nothing.
        BridgeConfig.setHaveMsgListener(new HaveMsgListener() {
            @Override
            public void isHaveMsg(boolean have) {

            }
        });

        mList.add(identify);
        mList.add(identify);

        // Audio recordings go into an "audio" subfolder, created up front so the record button has
        // a directory to save into.
        String path = StorageUtil.getDirectory(mContext, "audio") + "/audio/";

        File directory = new File(path);
        directory.mkdirs();

        RecordButton recordButton = (RecordButton) findViewById(R.id.record_button);
        recordButton.setSavePath(path);
        recordButton.setOnFinishedRecordListener(record);
        // Record button clicks are routed to this activity's onClick.
        recordButton.clickListener = this;

        editText = (EditText) findViewById(R.id.edit);
        // The presenter exists only from here on; onPause and onDestroy call it without a null
        // check, so they rely on afterCreate having run.
        presenter = new ChatPresenter(this, identify, TIMConversationType.C2C);

        // Pull-to-refresh and load-more are both disabled on the list.
        mIRecyclerView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        mIRecyclerView.setHasMore(false);
        mIRecyclerView.setPullRefreshEnabled(false);
        mIRecyclerView.setLoadMoreEnabled(false);

        mIRecyclerView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    index = manager.findFirstVisibleItemPosition();
                }

            }
        });

        final FaceRelativeLayout relativeLayout = (FaceRelativeLayout) findViewById(R.id.faceView);
        // Touching the list hides the keyboard and the face panel; returning false lets the touch
        // still scroll the list.
        mIRecyclerView.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(mClose != null){
                    mClose.closeIme();
                }
                if(relativeLayout != null){
                    relativeLayout.hidePanel();
                }
                return false;
            }
        });

        showNoData = false;
        refreshOnResume = false;
        if(relativeLayout != null){
            relativeLayout.setPanelClickListener(this);
            relativeLayout.setImeListener(mClose);
        }

        // The presenter starts loading history before the peer profile is fetched; both report
        // back through callbacks.
        presenter.start();

        getUserData(mList);
    }

    /**
     * On success the first profile sets the title and the peer avatar, then the list rebinds so
     * received rows pick up the avatar; errors are ignored.
     */
    private void getUserData(List<String> list){
        TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {

                title = timUserProfiles.get(0).getNickName();
                ((TextView)findViewById(R.id.label)).setText(title);
                faceUrl = timUserProfiles.get(0).getFaceUrl();
                if(adapter != null) adapter.dataChanged();
            }
        });
    }

    @Override
    public Class getType() {
        return null;
    }


    private String title;

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    /**
     * The send button checks for blank input first, then needs both a conversation and the IM
     * login flag; each photo action is reachable from two view ids.
     */
    @Override
    public void onClick(View view) {

        if(view == null) return;

        int id = view.getId();
        if (id == R.id.activity_chat_button_send) {
            if(ParseUtil.isBlank(ScreenUtil.getText(editText))){
                ToastUtil.showToast("输入不能为空~");
            } else if(mTimConversation != null && LoginOperation.isLoginYunIm){
                sendText();
            } else {
                ToastUtil.showToast("没有连接到服务器,请检查网络~");
            }
        } else if (id == R.id.rl_take_photos || id == R.id.tv_take_photo) {
            takePhoto();
        } else if (id == R.id.rl_photo_album || id == R.id.tv_album_photo) {
            selectPicture();
        }
    }

    /**
     * Request codes matched in onActivityResult to tell an album pick from a camera capture.
     */
    private static final int IMAGE_PICK = 1;
    private static final int TAKE_PHOTO = 2;

    /**
     * Opens the system picker over external images; failing to start it shows a toast.
     */
    private void selectPicture(){
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, IMAGE_PICK);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastResource(R.string.image_pick_failed);
        }
    }

    /**
     * Checks storage first, then camera, and requests only the first missing one per call, so it
     * returns true only when both are already granted and the user may have to tap twice.
     */
    private boolean requestPermission(){
        PermissionHelper helper = new PermissionHelper(this);
        if (!helper.isStoragePermitted()) {
            helper.requestStoragePermission();
            return false;
        } else if (!helper.isCameraPermitted()) {
            helper.requestCameraPermission();
            return false;
        }
        return true;
    }

    /**
     * Builds the output file as localPath plus a millisecond timestamp with no extension, and
     * onActivityResult rebuilds the same file from these two fields.
     */
    private void takePhoto(){
        if(!requestPermission()){
            return;
        }
        if(localPath == null){
            localPath = StorageUtil.getDirectory(mContext, "images");
        }
        try {
            image_name = System.currentTimeMillis()+"";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(localPath, image_name)));
            startActivityForResult(intent, TAKE_PHOTO);
        } catch (Exception e) {
            ToastUtil.showToastResource(R.string.image_capture_failed);
        }
    }

    /**
     * Divides the screen size by the design size from manifest metadata; a 1080 x 1920 screen with
     * a 750 x 1334 design gives wBili 1.44 and hBili about 1.44.
     */
    private void get(){
        int w = ParseUtil.parseInt(ScreenUtil.getMetaData(App.getContext(), "design_width"));
        int h = ParseUtil.parseInt(ScreenUtil.getMetaData(App.getContext(), "design_height"));

        int width = ScreenUtil.getScreenWidth(App.getContext());
        int height = ScreenUtil.getScreenHeight(App.getContext());

        wBili = (double) width / w;
        hBili = (double) height / h;
    }

    /**
     * The base list builds its adapter here, over the same data list the ChatView callbacks
     * modify.
     */
    @Override
    public BaseRecyclerAdapter<Message> buildAdapter(Context context, List<Message> mData) {
        return new ChatActivity.YunAdapter(mData, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }


    /**
     * Puts the name extra into the title view when both exist.
     */
    private Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            TextView title = (TextView) findViewById(R.id.label);
            if(title != null && name != null){
                title.setText(name);
            }
        }
    };

    /**
     * Handles one new message from the presenter; null means only redraw. The new message's time
     * flag is set against the last message in data, or against none when the list is empty.
     */
    @Override
    public void showMessage(TIMMessage msg) {
        if(data == null || adapter == null){
            return;
        }
        if(msg == null){
            adapter.notifyDataSetChanged();
        } else {
            Message message = MessageFactory.getMessage(msg);
            if(message != null){
                if(data.size() == 0){
                    message.setHasTime(null);
                }else{
                    message.setHasTime(data.get(data.size() - 1).getMessage());
                }

                itemInsert(message);
            }
        }
    }

    /**
     * Appends at the end of data and notifies and scrolls at index + 1; with 5 messages the new
     * one lands at index 5 and position 6 is notified.
     */
    private void itemInsert(Message message){
        if(data == null || adapter == null) return;

        int num = data.size();
        data.add(num, message);
        adapter.itemInsert(num + 1);
        scrollToPosition(num + 1);
    }

    @Override
    public void clearAllMessage() {

    }

    /**
     * Inserts each message at index 0, so the list's last element ends up first; a list ordered
     * newest first, like [C, B, A], is shown as A, B, C. Each message's time flag compares against
     * the next, older entry, and deleted messages are skipped.
     */
    @Override
    public void showMessage(List<TIMMessage> msgs) {
        if(data == null || msgs == null){
            return;
        }
        int len = msgs.size();
        for(int i = 0; i < len; i++){
            Message message = MessageFactory.getMessage(msgs.get(i));
            if(message != null && msgs.get(i).status() != TIMMessageStatus.HasDeleted){
                if(i != msgs.size() - 1)
                {
                    message.setHasTime(msgs.get(i + 1));
                    data.add(0, message);
                }
                else
                    data.add(0, message);
            }
        }
        // The local card is appended after the first history load so it sits below the real
        // messages.
        if(isFirst) {
            addSendExtraInfo();
            isFirst = false;
        }

        refresh();
    }

    /**
     * linkType 3 and 4 become commodity cards, 20 an order card and 21 an after-sale card carrying
     * stateOrder; any other value adds nothing. The "sendGoods" cmdType makes createView render
     * them as local cards.
     */
    private void addSendExtraInfo(){
        if(sendExtraInfo != null){
            switch (linkType){
                case 3:
                    CustomGoodsMessage tempCommodityMsg = new CustomGoodsMessage(sendExtraInfo.imageUrl, sendExtraInfo.title
                            , sendExtraInfo.description, sendExtraInfo.price, sendExtraInfo.linkId,
                            sendExtraInfo.url, sendExtraInfo.linkType, "sendGoods",
                            CustomGoodsMessage.COMMODITY);
                    data.add(tempCommodityMsg);
                    break;
                case 4:
                    CustomGoodsMessage tempCommodityMsg1 = new CustomGoodsMessage(sendExtraInfo.imageUrl, sendExtraInfo.title
                            , sendExtraInfo.description, sendExtraInfo.price, sendExtraInfo.linkId,
                            sendExtraInfo.url, sendExtraInfo.linkType, "sendGoods",
                            CustomGoodsMessage.COMMODITY);
                    data.add(tempCommodityMsg1);
                    break;
                case 20:
                    CustomGoodsMessage tempOrderMsg = new CustomGoodsMessage(sendExtraInfo.imageUrl, sendExtraInfo.title
                            , sendExtraInfo.description, sendExtraInfo.price, sendExtraInfo.linkId,
                            sendExtraInfo.url, sendExtraInfo.linkType, "sendGoods", stateOrder,
                            CustomGoodsMessage.ORDER);
                    data.add(tempOrderMsg);
                    break;
                case 21:
                    CustomGoodsMessage tempSellMsg = new CustomGoodsMessage(sendExtraInfo.imageUrl, sendExtraInfo.title
                            , sendExtraInfo.description, sendExtraInfo.price, sendExtraInfo.linkId,
                            sendExtraInfo.url, sendExtraInfo.linkType, "sendGoods", stateOrder,
                            CustomGoodsMessage.AFTERSALE);
                    data.add(tempSellMsg);
                    break;
            }
        }
    }

    @Override
    public void onSendMessageSuccess(TIMMessage msg) {

    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage msg) {

    }

    @Override
    public void sendImage() {

    }

    @Override
    public void sendPhoto() {

    }

    /**
     * Wraps the input text in a TextMessage, hands it to the presenter and clears the box; nothing
     * is added to the list here.
     */
    @Override
    public void sendText() {

        Message message = new TextMessage(ScreenUtil.getText(editText));
        presenter.sendMessage(message.getMessage());
        editText.setText("");
    }

    @Override
    public void sendFile() {

    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void sendVideo(String path) {

    }

    @Override
    public void cancelSendVoice() {

    }

    /**
     * Prepends an older page the same way showMessage(List) does, then rebinds and stops both list
     * spinners.
     */
    @Override
    public void refreshData(List<TIMMessage> mData) {
        if(data == null || mData == null){
            return;
        }
        int len = mData.size();
        for(int i = 0; i < len; i++){
            Message message = MessageFactory.getMessage(mData.get(i));
            if(message != null && mData.get(i).status() != TIMMessageStatus.HasDeleted){
                if(i != mData.size() - 1)
                {
                    message.setHasTime(mData.get(i + 1));
                    data.add(0, message);
                }
                else
                    data.add(0, message);
            }
        }

        if(adapter != null){
            adapter.dataChanged();
        }
        mIRecyclerView.refreshComplete();
        mIRecyclerView.loadMoreComplete();
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }



    /**
     * From page 2 on it only stops the spinners. Otherwise it asks the presenter for messages
     * older than the first item; with an empty list it shows "没有啦" and detaches the pull listener.
     * It always returns true.
     */
    @Override
    public boolean getMoreData() {

        if(pageNo > 1){
            mIRecyclerView.refreshComplete();
            mIRecyclerView.loadMoreComplete();
        }else {
            if(data != null && data.size() > 0 && presenter != null){
                presenter.getMessageRefresh(data.get(0).getMessage());
            }else {
                ToastUtil.showToast("没有啦");
                if(mIRecyclerView != null){
                    mIRecyclerView.setPullToRefreshListener(null);
                    // nothing to load: the refresh spinner stops
                    mIRecyclerView.refreshComplete();
                }
            }
        }

        return true;
    }

    /**
     * A recording reported with time below 1 is dropped; longer ones are sent as voice messages
     * only when connected and logged in.
     */
    private RecordButton.OnFinishedRecordListener record = new RecordButton.OnFinishedRecordListener() {
        @Override
        public void onFinishedRecord(String audioPath, int time) {
            // 录音结束后发送语音消息
            if(time >= 1){

                if(mTimConversation != null && LoginOperation.isLoginYunIm){
                    Message message = new VoiceMessage(time, audioPath);
                    presenter.sendMessage(message.getMessage());
                } else {
                    ToastUtil.showToast("没有连接到服务器,请检查网络~");
                }
            }
        }
    };

    /**
     * An album pick returns a content Uri in the result intent; a camera capture does not, so its
     * Uri is rebuilt from localPath and image_name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IMAGE_PICK:
                if (resultCode == RESULT_OK && null != data) {
                    Uri uri = data.getData();
                    sendFile(uri);
                }
                break;
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    Uri uri = Uri.fromFile(new File(localPath, image_name));
                    sendFile(uri);
                }
                break;
        }
    }

    /**
     * Resolves the Uri to a path, decodes the image and saves a compressed copy at path + ".jpg",
     * then sends that copy. The 10 MB limit (10485760 bytes) is checked against the source file,
     * not the copy.
     */
    private void sendFile(Uri uri){
        String path = (uri == null) ? null : StorageUtil.getPathFromUri(mContext, uri);
        if (path != null) {
            File file = new File(path);
            // A missing source only shows a toast; the steps below still run, and the existence of
            // the .jpg copy decides whether anything is sent.
            if (!file.exists()) {
                ToastUtil.showToast("获取图片失败");
            }
            Bitmap bitmap = ScreenUtil.decodeBitmap(path);
            File myCaptureFile = new File(path + ".jpg");
            StorageUtil.saveBitmap(bitmap, myCaptureFile.getAbsolutePath());//压缩保存到本地

            //正式开始给图片发送
            if (myCaptureFile.exists()) {
                if (file.length() > 10 * 1024 * 1024L) {
                    Toast.makeText(this, getString(com.example.tengxunim.R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                } else {
                    Message message = new ImageMessage(myCaptureFile.getAbsolutePath());
                    presenter.sendMessage(message.getMessage());
                }
            } else {
                Toast.makeText(this, getString(com.example.tengxunim.R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebinds the list, and on the first non-empty load scrolls to position size, the last message
     * given the list's offset of one; with 20 messages it scrolls to 20.
     */
    private void refresh(){
        int size = 0;
        if(adapter != null){
            adapter.dataChanged();
        }
        if(data != null){
            size = data.size();
        }
        if(size == 0)
            return;
        if(isFirstIn){
            isFirstIn = false;
            scrollToPosition(size);
        }
    }


}
