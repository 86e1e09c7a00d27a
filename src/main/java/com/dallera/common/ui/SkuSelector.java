/*
 * Keeps a single shared bottom-sheet dialog where the user picks a product variant (SKU) from a
 * tag list and sets a quantity. getInstance first reconciles the existing instance with the
 * caller: a different activity releases it so a new one is built, and a different model resets the
 * selection, stock and quantity and reapplies the model. applyModel copies the model's items,
 * rebuilds the tag adapter and installs a fresh SkuActionListener as the binding's presenter. A
 * tag tap goes through selectSku, which moves the selected flag between beans, writes price, hint
 * and picture back into the model and notifies both listeners. Callers chain setters and then
 * show(), and call release() to drop the activity and dialog.
 */
package com.dallera.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagClickListener;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.dallera.common.R;
import com.dallera.common.bean.SkuBean;
import com.dallera.common.binding.SelectSkuBinding;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.SkuModel;
import com.dallera.common.listener.SkuActionListener;
import com.dallera.common.type.CartBuyAction;

import java.util.ArrayList;

public class SkuSelector {

    /**
     * Volatile because getInstance reads this field outside the lock in double-checked locking, so
     * other threads see only a fully built object.
     */
    private static volatile SkuSelector instance;

    /**
     * Compared by reference in updateInstance; a different activity causes a full release and
     * rebuild.
     */
    private Activity activity;

    private SelectSkuBinding binding;
    private ArrayList<SkuBean> items;
    private BaseAdapter adapter;
    private Dialog dialog;
    /**
     * Current purchase count; tag taps and the adapter pass it to hasNoMuchGoods to decide whether
     * a SKU can still be chosen.
     */
    private int quantity;
    private SkuModel model;
    /**
     * The one bean whose selected flag is true; selectSku clears the previous bean's flag before
     * setting the new one.
     */
    private SkuBean selectedSku;
    /**
     * Receives the commodity id on each selection; may be null, in which case nothing is
     * forwarded.
     */
    public CartBuyAction listener;
    /**
     * The goods' stock, when the goods page gives it; 0 means not given. The quantity cannot go
     * above a given stock.
     */
    public int stock;

    private Handler handler;
    private SkuActionListener actionListener;

    /**
     * getItem returns null for an out-of-range position, so such taps are ignored, as are taps on
     * a SKU that hasNoMuchGoods for the current quantity. After a valid pick the SKU's maxNum is
     * copied into the model and the tags are asked to redraw.
     */
    private OnTagClickListener tagClickListener = new OnTagClickListener() {
        @Override
        public void onItemClick(FlowTagLayout parent, View view, int position) {

            SkuBean bean = adapter == null ? null : (SkuBean)adapter.getItem(position);

            if (bean != null && !bean.hasNoMuchGoods(quantity)){

                selectSku(bean);
                model.maxNum = bean.maxNum;
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * updateInstance runs first; if it released an instance bound to another activity, instance is
     * null here and a new one is built with this model. The model argument only reaches the
     * constructor when a new instance is created.
     */
    public static SkuSelector getInstance(Activity context, SkuModel model){

        updateInstance(context, model);

        SkuSelector temp = instance;
        if (temp == null){
            synchronized (SkuSelector.class){
                temp = instance;
                if (temp == null){
                    temp = new SkuSelector(context, model);
                    instance = temp;
                }
            }
        }

        return temp;
    }

    public SkuSelector setListener(CartBuyAction listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Both checks compare references, so a new SkuModel object equal in content still resets
     * state. Example: same activity, new model with selectedNum 0 sets quantity 0, then applyModel
     * raises it to 1.
     */
    private static void updateInstance(Activity context, SkuModel model) {

        if (instance != null && instance.activity != context){
            instance.release();
        }

        if (instance != null && instance.model != model){

            instance.selectedSku = null;
            instance.stock = 0;
            instance.quantity = model == null ? 0 : model.selectedNum;
            instance.model = model;
            instance.applyModel(model);
        }
    }

    /**
     * The layout is inflated without a parent and hosted in a dialog pinned to the bottom, as wide
     * as the screen, with no decor padding.
     */
    private SkuSelector(Activity context, SkuModel model) {

        this.activity = context;
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_select_sku, null, false);
        this.dialog = new Dialog(context, R.style.dialog_no_title_style);
        Window window = dialog.getWindow();
        if (window != null){

            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ActivityCloser.getScreenWidth(context);
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dialog_from_bottom);
        }

        dialog.setContentView(binding.getRoot());
        // Returning true consumes every key, so the system's own back handling never closes the
        // dialog; a released back key is forwarded to actionListener.onBack instead.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && actionListener != null){
                    actionListener.onBack();
                }

                return true;
            }
        });

        this.model = model;

        selectedSku = model == null ? null : model.defaultSkuBean;
        quantity = model == null ? 0 : model.selectedNum;
        // applyModel may replace the quantity just set from selectedNum, turning 0 into 1.
        applyModel(model);
    }

    public SkuSelector setTitleVisible(boolean visible){
        if (binding != null && binding.tvConfirm != null){
            binding.tvConfirm.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public SkuSelector setTitle(String title){

        if (binding != null && binding.tvConfirm != null){

            binding.tvConfirm.setVisibility(View.VISIBLE);
            binding.tvConfirm.setText(title);
        }

        return this;
    }

    public SkuSelector setSubtitle(String subtitle){

        if (binding != null && binding.tvSizeTag != null){

            binding.tvSizeTag.setVisibility(View.VISIBLE);
            binding.tvSizeTag.setText(subtitle);
        }

        return this;
    }

    /**
     * A negative quantity leaves the text and field unchanged, but the adapter and model are still
     * notified.
     */
    public SkuSelector setQuantity(int quantity){

        if (quantity >= 0 && binding != null && binding.tvNum != null){

            binding.tvNum.setText(String.valueOf(quantity));
            this.quantity = quantity;
        }

        if (adapter != null){
            adapter.notifyDataSetChanged();
        }

        if (model != null){
            model.notifyChange();
        }

        return this;
    }

    /**
     * Forwards only to the current actionListener; applyModel creates a new one each time, so call
     * this after getInstance.
     */
    public SkuSelector setSelectionCallback(SkuActionListener.Callback selectionCallback) {

        if (actionListener != null){
            actionListener.setSelectionCallback(selectionCallback);
        }

        return this;
    }

    public SkuBean getSelectedSku(){
        return selectedSku;
    }

    /**
     * A null bean is ignored, leaving the selection and all views unchanged.
     */
    private SkuSelector selectSku(SkuBean bean){

        if (bean != null){

            if (selectedSku != null){
                selectedSku.selected = false;
            }

            selectedSku = bean;
            selectedSku.selected = true;

            // The views and model are updated only when the bound views and model exist; listeners
            // below are notified either way.
            if (binding != null && binding.tvPrice != null && binding.tvSelectHint != null && model != null){

                binding.tvPrice.setText("￥ " + bean.price);
                binding.tvPrice.setVisibility(View.VISIBLE);

                String selectHint = "已选择: " + bean.text;
                // Hint, price and picture are stored in the model as the defaults, keeping them
                // alongside the selection data.
                model.defaultSelectHint = selectHint;
                model.defaultPrice = bean.price;
                model.defaultPic = bean.imgUrl;
                binding.tvSelectHint.setText(selectHint);

                ImageLoader.loadSized(binding.ivSkuPic, UrlUtils.toAbsoluteUrl(bean.imgUrl), 160, 160);
            }

            if (actionListener != null){
                actionListener.onSkuSelected(bean);
            }

            if (listener != null){
                // The same commodity id is given as the SKU id and, when the listener has none
                // yet, as the product id.
                listener.setSkuId(bean.commodityId);
                listener.setProductIdIfAbsent(bean.commodityId);
            }
        }

        return this;
    }

    private SkuSelector applyModel(SkuModel model) {

        if (model != null){

            /**
             * 1. 如果已经加入购物车 初始购买数量为 已经选择的数量
             *    其他情况 初始购买数量为 1
             */
            model.alreadyInCart = model.selectedNum > 0;
            model.selectedNum = model.alreadyInCart ? model.selectedNum : 1;

            // Example: selectedNum 0 gives alreadyInCart false and quantity 1; selectedNum 2 gives
            // alreadyInCart true and quantity 2.
            quantity = model.selectedNum;
            binding.setSkuModel(model);

            // The tag list works on its own list of the model's items; later changes to
            // model.items show only after applyModel runs again.
            items = new ArrayList<>();

            if (model.items != null && !model.items.isEmpty()){
                items.addAll(model.items);
            }

            refreshList();
        }

        // Created even when the model is null, so the presenter is always replaced.
        actionListener = new SkuActionListener(this);
        binding.setPresenter(actionListener);

        return this;
    }

    /**
     * Builds a new adapter on each call; after release() binding and activity are null and nothing
     * happens.
     */
    private void refreshList() {

        if (binding != null && activity != null){

            adapter = createAdapter();
            binding.skuTagLayout.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            binding.skuTagLayout.setOnTagClickListener(tagClickListener);
        }
    }

    private BaseAdapter createAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                // Out-of-range positions give null, which both the tag click handler and getView
                // check for.
                return position < getCount() && position >= 0 ? items.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                com.talrelin.fastandroiddev.irecyclerview.CommonHolder holder = convertView == null ? null : (com.talrelin.fastandroiddev.irecyclerview.CommonHolder) convertView.getTag();

                // A tag is styled when its view is first inflated: selected beans get white text
                // on the selected background, beans lacking goods for the current quantity get
                // grey text, others black.
                if (holder == null){
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_sku, null);

                    holder = new com.talrelin.fastandroiddev.irecyclerview.CommonHolder(convertView, activity, false);

                    SkuBean bean = (SkuBean) getItem(position);

                    // For a null bean the bare view is returned without a holder tag.
                    if (bean == null){
                        return holder.itemView;
                    }

                    holder.setText(R.id.word, bean.text);

                    if (bean.selected){
                        applySelectedStyle(holder);
                    }else {
                        if (bean.hasNoMuchGoods(quantity)){
                            applyDisabledStyle(holder);
                        }else {
                            applyNormalStyle(holder);
                        }
                    }

                    convertView.setTag(holder);
                }

                return holder.itemView;
            }

            private void applyDisabledStyle(com.talrelin.fastandroiddev.irecyclerview.CommonHolder holder) {
                holder.setTextColor(R.id.word, R.color.color_999999);
                holder.setBackgroundRes(R.id.word, R.drawable.radius_sku_normal);
            }

            private void applyNormalStyle(com.talrelin.fastandroiddev.irecyclerview.CommonHolder holder) {
                holder.setTextColor(R.id.word, R.color.color_000000);
                holder.setBackgroundRes(R.id.word, R.drawable.radius_sku_normal);
            }

            private void applySelectedStyle(com.talrelin.fastandroiddev.irecyclerview.CommonHolder holder) {
                holder.setTextColor(R.id.word, R.color.color_FFFFFF);
                holder.setBackgroundRes(R.id.word, R.drawable.radius_sku_selected);
            }
        };
    }

    public SkuSelector show(){

        if (dialog != null && !dialog.isShowing()){
            dialog.show();
        }

        return this;
    }

    /**
     * Uses cancel, which fires any cancel listener before dismissing.
     */
    public SkuSelector dismiss(){

        if (dialog != null && dialog.isShowing()){
            dialog.cancel();
        }

        return this;
    }

    /**
     * Clears pending handler work, cancels the dialog and clears the shared instance, so the next
     * getInstance builds a new selector.
     */
    public void release(){

        binding = null;
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (dialog != null){
            dialog.cancel();
        }
        activity = null;
        dialog = null;
        instance = null;
    }


}
