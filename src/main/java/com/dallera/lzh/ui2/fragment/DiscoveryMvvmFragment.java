/*
 * Runs the discovery home page. One request for a DiscoveryViewModel fills three header sections
 * and the first page of the main list, and later pages of guess-you-like goods come from a
 * separate paged request. afterCreate turns off auto loading and creates the headers with their
 * backing lists and adapters. getCall for page 1 refreshes the cart badge and starts
 * loadDiscovery, whose response reaches bindDiscovery. bindDiscovery copies icons, city shops and
 * activities into the lists those adapters hold, then adds the recommended goods to the main
 * adapter so later pages go through getCall. guessHelper serves as the presenter for the page and
 * its item layouts.
 */
package com.dallera.lzh.ui2.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingAdapter;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemBinding;
import com.dallera.common.api.DiscoveryApi;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.common.model.DiscoveryViewModel;
import com.dallera.common.model.GuessYouLikeModel;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.FragmentDiscoveryMvvmBinding;
import com.dallera.lzh.databinding.ItemDiscoveryRecommendGoodsBinding;
import com.dallera.lzh.databinding.ViewDiscoveryRecommendGoodsBinding;
import com.dallera.lzh.databinding.ViewFragmentDiscoveryCategoryBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.net.StartupHelper;
import com.dallera.lzh.presenter3.DiscoveryNavigator;
import com.dallera.lzh.util.CityShopAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoveryMvvmFragment extends
        BaseListFragment<FragmentDiscoveryMvvmBinding, GuessYouLikeModel.CommoditysEntity, GuessYouLikeModel>{

    private DiscoveryNavigator guessHelper;
    /**
     * cityShops is given to CityShopAdapter alongside cityShopList, which holds the capped list
     * the strip shows; bindCityShops points this field at the server's full list.
     */
    public ArrayList<DiscoveryViewModel.CityShop> cityShops = new ArrayList<>();
    CityShopAdapter cityAdapter;

    /**
     * iconList, cityShopList and activityList stay null until afterCreate creates them, and the
     * bind methods return false while they are null, so a response fills the headers only if it
     * arrives after afterCreate.
     */
    private ArrayList<NewDiscoverySort> iconList;
    private BindingAdapter<NewDiscoverySort> iconAdapter;
    private ArrayList<DiscoveryViewModel.CityShop> cityShopList;
    private ArrayList<DiscoveryViewModel.ActivitysEntity> activityList;
    private BindingAdapter<DiscoveryViewModel.ActivitysEntity> activityAdapter;
    public DiscoveryViewModel discoveryViewModel;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery_mvvm;
    }

    @Override
    public IRecyclerView getIRecyclerView() {
        return binding.list;
    }

    @Override
    public ItemBinding getItemBinding() {
        if(binding == null || binding.list == null){
            return null;
        }

        if(guessHelper == null){
            guessHelper = new DiscoveryNavigator(this);
        }

        // Sets the main list to two columns each time an item binding is requested.
        binding.list.setSpanCount(2, null);

        return ItemBinding. of(R.layout.item_discovery_guess_your_like, 4)
                .bindExtra(16, guessHelper);

    }

    @Override
    public Call<GuessYouLikeModel> getCall(int page) {
        // Once the discovery data is loaded, pages after the first fetch guess-you-like page
        // page+1, so page 2 asks for 3. Page 1, or any page before the data has loaded, reloads
        // the discovery data instead and returns no call.
        if(discoveryViewModel != null && page != 1){
            return HttpClient.create(DiscoveryApi.class).getGuessYouLikeList(page+1, 2);
        }else if(binding != null && binding.topSearch != null && binding.topSearch.cartCount != null){
            StartupHelper.refreshCartBadge(binding.topSearch.cartCount);
            loadDiscovery();
            return null;
        }

        // This is reached when the top bar's cart badge view is missing; then nothing is loaded.
        return null;
    }

    private void loadDiscovery(){
        DiscoveryApi api =  HttpClient.create(DiscoveryApi.class);
        Call<DiscoveryViewModel> call = api.getDiscoveryView();

        HttpClient.enqueue(new Callback<DiscoveryViewModel>() {
            @Override
            public void onFailure(Call<DiscoveryViewModel> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<DiscoveryViewModel> call, Response<DiscoveryViewModel> response) {

                // A response with no body sets discoveryViewModel to null, which also sends the
                // next getCall back to reloading.
                discoveryViewModel = response == null ? null : response.body();

                if (discoveryViewModel != null) {
                    bindDiscovery();
                }
            }
        }, call);
    }

    private float scrollY ;

    private void bindDiscovery(){
        // Each section binder returns early on its own missing data, so one empty section does not
        // stop the others.
        if(discoveryViewModel == null || binding == null) return;
        bindIcons();
        bindCityShops();
        bindActivities();
        bindRecommend();
    }

    private boolean bindRecommend(){
        if(iRecyclerView == null  || discoveryViewModel.commodityRecommend == null) return false;
        // An empty recommendation list ends loading. Otherwise the goods are wrapped in a
        // GuessYouLikeModel as the first page, and hasMore is set so scrolling asks getCall for
        // page 2.
        if( discoveryViewModel.commodityRecommend.isEmpty()){
            iRecyclerView.onLoadFinished(true, true, true);
        }else {
            GuessYouLikeModel model = new GuessYouLikeModel();
            model.commoditys = discoveryViewModel.commodityRecommend;
            iRecyclerView.adapter.addData(model);
            iRecyclerView.setHasMore(true);
        }
        return true;
    }

    private boolean bindActivities(){

        // Returning before the clear leaves the previous activities on screen when the new
        // response has none.
        if(activityList == null || activityAdapter == null || discoveryViewModel.activitys == null ||
                discoveryViewModel.activitys.isEmpty()) return false;

        activityList.clear();
        activityList.addAll(discoveryViewModel.activitys);
        activityAdapter.refresh();

        return true;
    }

    private boolean bindCityShops(){
        if(cityShopList == null || cityAdapter == null || discoveryViewModel.cityShops == null || discoveryViewModel.cityShops
                .isEmpty()) return false;

        cityShops.clear();
        cityShops = discoveryViewModel.cityShops;
        cityShopList.clear();

        int maxIcon = cityShops.size();

        // Shows at most 7 shops: 10 shops give the first 7, and 4 shops give all 4.
        if(cityShops.size() > 7){
            for (int i = 0 ; i < 7 ; i++){
                cityShopList.add(discoveryViewModel.cityShops.get(i));
            }
        }else {
            for (int i = 0 ; i < maxIcon ; i++){
                cityShopList.add(discoveryViewModel.cityShops.get(i));
            }
        }

        cityAdapter.notifyDataSetChanged();

        return true;
    }

    private boolean bindIcons(){
        if(iconList == null || iconAdapter == null || discoveryViewModel.icons == null || discoveryViewModel.icons.isEmpty())
            return false;

        iconList.clear();
        // At most 9 server icons are kept before the "全部" entry is appended, so 12 icons give 10
        // cells (two rows of the 5-column grid) and 5 icons give 6.
        if (discoveryViewModel.icons.size() > 9){
            iconList.addAll(discoveryViewModel.icons.subList(0,9));
        }else {
            iconList.addAll(discoveryViewModel.icons);
        }

        // Logs the image field of every server icon, including those cut off above.
        for (int i = 0 ; i < discoveryViewModel.icons.size() ; i++){
            Log.e("pic",String.valueOf(discoveryViewModel.icons.get(i).iconImg));
        }

        NewDiscoverySort lastItem = new NewDiscoverySort();
        lastItem.linkName = "全部";
        iconList.add(lastItem);

        iconAdapter.refresh();

        return true;
    }

    @Override
    public void afterCreate() {

        autoLoad = false;

        if(guessHelper == null){
            guessHelper = new DiscoveryNavigator(this);
        }

        cityShopList = new ArrayList<>();

        // The same guessHelper is the page presenter and the extra for every item binding below,
        // so one navigator handles all the clicks.
        binding.setPresenter(guessHelper);

        if(binding != null && binding.image != null){
            binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkNavigator.scrollToTop(iRecyclerView.recyclerView);
                }
            });
        }

        if(binding != null && iRecyclerView != null && iRecyclerView.recyclerView != null){
            iRecyclerView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrollY += dy;
                    LinkNavigator.updateBackToTopVisibility(recyclerView, scrollY, binding.image);
                }
            });
        }

        // Converts 88 dp to pixels for the footer hint height: at density 2.0 that is 176.
        int height = (int) (88 * getResources().getDisplayMetrics().density);
        LayoutInflater inflater = LayoutInflater.from(context);
        View footer = inflater.inflate(R.layout.item_discovery_bottom, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        iRecyclerView.addFooterView(footer);
        iRecyclerView.setFooterHintHeight(height);
        // Headers are added in this order, so the page shows the icon grid, then the city shops
        // strip, then the activity list, all above the goods.
        ViewFragmentDiscoveryCategoryBinding categoryBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R
                .layout.view_fragment_discovery_category, null, false);
        iRecyclerView.addHeaderView(categoryBinding.getRoot());
        categoryBinding.list.setLayoutManager(new GridLayoutManager(context, 5));

        iconList = new ArrayList<>();
        ItemBinding ss = ItemBinding
                .of(R.layout.item_discovery_category_mvvm, 19)
                .bindExtra(16,guessHelper);
        // iconAdapter is given iconList; bindIcons refills that same list and then calls refresh.
        iconAdapter = new BindingAdapter<>(context, iconList,ss);
        categoryBinding.list.setAdapter(iconAdapter);


        //City food
        View cityView = LayoutInflater.from(context).inflate(R.layout.view_discover_city_food_new, null, false);
        iRecyclerView.addHeaderView(cityView.getRootView());
        RecyclerView recyclerView = (RecyclerView)cityView.findViewById(R.id.list);
        recyclerView.setLayoutManager(IRecyclerView.horizontalLayoutManager(context));
        cityAdapter = new CityShopAdapter(cityShopList,context,getActivity(),cityShops,this);
        recyclerView.setAdapter(cityAdapter);





        ViewDiscoveryRecommendGoodsBinding recomendBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R
                .layout.view_discovery_recommend_goods, null, false);
        iRecyclerView.addHeaderView(recomendBinding.getRoot());
        recomendBinding.list.setLayoutManager(IRecyclerView.verticalLayoutManager(context));
        activityList = new ArrayList<>();
        activityAdapter =
                new BindingAdapter<>(
                        context,
                        activityList,
                        ItemBinding
                                .of(R.layout.item_discovery_recommend_goods, 19)
                                .bindExtra(16, guessHelper)
                                .setOnBindListener(new ItemBinding.OnBindListener() {
                                    @Override
                                    public <T> void onBind(T item, int pos, ViewDataBinding binding) {
                                        // Runs on each activity row bind and gives that row its
                                        // own horizontal goods list.
                                        if(item instanceof DiscoveryViewModel.ActivitysEntity && binding instanceof
                                                ItemDiscoveryRecommendGoodsBinding){
                                            bindActivityGoods((DiscoveryViewModel.ActivitysEntity)item,
                                                    (ItemDiscoveryRecommendGoodsBinding)binding);
                                        }
                                    }
                                })
                );
        recomendBinding.list.setAdapter(activityAdapter);

    }

    private void bindActivityGoods(DiscoveryViewModel.ActivitysEntity entity, ItemDiscoveryRecommendGoodsBinding binding){
        if(entity == null || entity.commoditys == null || entity.commoditys.isEmpty() || binding == null) return;

        RecyclerView recyclerView = binding.goodsList;
        recyclerView.setLayoutManager(IRecyclerView.horizontalLayoutManager(context));
        ArrayList<GuessYouLikeModel.CommoditysEntity> entities = new ArrayList<>();
        entities.addAll(entity.commoditys);
        // an empty entry follows the goods
        entities.add(new GuessYouLikeModel.CommoditysEntity());
        // The activity entity is bound as an extra next to guessHelper, so each goods cell can
        // reach the activity it belongs to.
        ItemBinding builder = ItemBinding.of(R.layout.item_discovery_recommend_good, 4).bindExtra
                (16, guessHelper)
                .bindExtra(12 , entity);

        recyclerView.setAdapter(new BindingAdapter<>(context, entities, builder));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge on each resume once guessHelper exists, which is after
        // afterCreate or getItemBinding has run.
        if(binding == null || binding.topSearch.cartCount == null) return;
        if(guessHelper != null) DiscoveryNavigator.loadCartBadge(binding.topSearch.cartCount);
    }

    @Override
    public void onSuccess(GuessYouLikeModel guessYouLikeModel) {
        super.onSuccess(guessYouLikeModel);
    }
}
