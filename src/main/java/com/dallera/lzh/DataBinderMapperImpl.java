/*
 * Maps a layout resource id and its inflated root view to the binding class that serves that
 * layout in this module. A static table turns each R.layout id into a dense internal id from 1 to
 * 190. getDataBinder looks up that id, requires the view to carry a tag, and hands off to one of
 * four create methods, one per block of fifty ids. Each create method checks that the tag string
 * matches the layout and then builds the binding. The View[] overload serves only the two layouts
 * whose binding constructors take an array of root views. collectDependencies supplies the mappers
 * of five other modules for layouts this table does not hold.
 */
package com.dallera.lzh;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dallera.lzh.databinding.ActivityBrandSearchBinding;
import com.dallera.lzh.binding.ViewBuildInfoBinding;
import com.dallera.lzh.databinding.ItemCalendarBinding;
import com.dallera.lzh.databinding.CalendarBinding;
import com.dallera.lzh.databinding.ItemDiscoveryCategoryBrandBinding;
import com.dallera.lzh.databinding.CityImpressionAllBinding;
import com.dallera.lzh.databinding.ActivityCityImpressionItemBinding;
import com.dallera.lzh.databinding.ActivityCodeLoginBinding;
import com.dallera.lzh.databinding.ItemCollectBrandMvvmBinding;
import com.dallera.lzh.databinding.FragmentCollectionGoodsDingzhiBinding;
import com.dallera.lzh.databinding.ItemCollectionGoodsBinding;
import com.dallera.lzh.databinding.ItemCommentBinding;
import com.dallera.lzh.databinding.ActivityCommentListBinding;
import com.dallera.lzh.databinding.AboutUsBinding;
import com.dallera.lzh.databinding.ItemCommercialDetailConfirmBinding;
import com.dallera.lzh.databinding.ActivityCommercialDetailConfirmBinding;
import com.dallera.lzh.binding.FragmentContentRecommendBinding;
import com.dallera.lzh.databinding.FragmentCrowdfundingTabBinding;
import com.dallera.lzh.databinding.ItemDealFragmentBinding;
import com.dallera.lzh.databinding.DingzhiBannerBinding;
import com.dallera.lzh.databinding.DingzhiCommentBinding;
import com.dallera.lzh.databinding.ItemDingzhiOnBinding;
import com.dallera.lzh.databinding.FragmentDingzhiBinding;
import com.dallera.lzh.databinding.DiscoverBrandsItemBinding;
import com.dallera.lzh.databinding.ActivityDiscoveryCategoryModelBrandsListBinding;
import com.dallera.lzh.databinding.ActivityDiscoveryCategoryMvvmBinding;
import com.dallera.lzh.databinding.FragmentDiscoveryCategoryBinding;
import com.dallera.lzh.databinding.ItemDiscoveryCategoryGoodsMvvmBinding;
import com.dallera.lzh.databinding.ViewFragmentDiscoveryCategoryBinding;
import com.dallera.lzh.databinding.ViewDiscoveryCityFoodBinding;
import com.dallera.lzh.databinding.ViewDiscoverCityFoodNewBinding;
import com.dallera.lzh.databinding.ViewDiscoveryTopSearchMvvmBinding;
import com.dallera.lzh.databinding.FragmentDiscoveryMvvmBinding;
import com.dallera.lzh.databinding.ViewDiscoveryRecommendGoodsBinding;
import com.dallera.lzh.databinding.ItemDiscoveryRecommendGoodsBinding;
import com.dallera.lzh.binding.FavorableAllBinding;
import com.dallera.lzh.binding.FragmentFavorableGoodsBinding;
import com.dallera.lzh.binding.FavorableListBinding;
import com.dallera.lzh.databinding.ActivityFeedbackBinding;
import com.dallera.lzh.databinding.ActivityFindPwBinding;
import com.dallera.lzh.databinding.ViewCommontBottomWhiteBinding;
import com.dallera.lzh.databinding.ActivityFlowBinding;
import com.dallera.lzh.binding.ActivityFlowPictureBinding;
import com.dallera.lzh.binding.ViewFourSightBannerBinding;
import com.dallera.lzh.binding.ViewFourSightHeadBrandAndFlowBinding;
import com.dallera.lzh.binding.FragmentPlaceTasteCityBinding;
import com.dallera.lzh.binding.GoodsDetailsGetCouponBinding;
import com.dallera.lzh.databinding.ItemGoodsDetailBannerBinding;
import com.dallera.lzh.databinding.GoodsDetailBottomBinding;
import com.dallera.lzh.databinding.GoodsDetailBrandBinding;
import com.dallera.lzh.databinding.GoodsDetailCommentsButtonBinding;
import com.dallera.lzh.databinding.GoodsDetailCommentsBinding;
import com.dallera.lzh.databinding.CommercialDetailConfirmFooterBinding;
import com.dallera.lzh.databinding.CommercialDetailConfirmHeadBinding;
import com.dallera.lzh.databinding.GoodsDetailSuggestListBinding;
import com.dallera.lzh.databinding.GoodsDetailOwnerBinding;
import com.dallera.lzh.databinding.GoodsDetailSelectBinding;
import com.dallera.lzh.databinding.ViewTitleGoodsDetalsBinding;
import com.dallera.lzh.databinding.ActivityGoodsDetailBinding;
import com.dallera.lzh.databinding.ViewGoodsDetailWebHintBinding;
import com.dallera.lzh.binding.GoodsSalesPromotionBinding;
import com.dallera.lzh.databinding.ViewGoodsDetailInfoBinding;
import com.dallera.lzh.binding.PromotionBinding;
import com.dallera.lzh.binding.RecyclerBinding;
import com.dallera.lzh.binding.ScrollTagsBinding;
import com.dallera.lzh.binding.TitleBarBinding;
import com.dallera.lzh.binding.ActivityBrandMoreGoodsBinding;
import com.dallera.lzh.databinding.CommonProblemItemBinding;
import com.dallera.lzh.databinding.HelpTopViewBinding;
import com.dallera.lzh.databinding.TextAndDividerBinding;
import com.dallera.lzh.databinding.HometownModifyBinding;
import com.dallera.lzh.databinding.IndexBigPictureBinding;
import com.dallera.lzh.databinding.IndexBigPictureNoTitleBinding;
import com.dallera.lzh.databinding.IndexDingzhiBinding;
import com.dallera.lzh.binding.IndexBannerHeadBinding;
import com.dallera.lzh.binding.IndexBargainHeadBinding;
import com.dallera.lzh.binding.IndexBrandHeadBinding;
import com.dallera.lzh.binding.IndexGoodTextHeadBinding;
import com.dallera.lzh.binding.IndexNewCommoditiesHeadBinding;
import com.dallera.lzh.binding.IndexPlayVideoHeadBinding;
import com.dallera.lzh.binding.FragmentIndexHeadSearchBinding;
import com.dallera.lzh.binding.IndexSelectGoodsHeadBinding;
import com.dallera.lzh.binding.IndexTopicHeadBinding;
import com.dallera.lzh.binding.IndexPageLabelHeadBinding;
import com.dallera.lzh.databinding.FragmentIndexBinding;
import com.dallera.lzh.binding.FragmentIndexHeaderBinding;
import com.dallera.lzh.databinding.IndexSmallPictureBinding;
import com.dallera.lzh.databinding.IndexThreePictureBinding;
import com.dallera.lzh.databinding.ViewIndexTopBinding;
import com.dallera.lzh.binding.ItemBrandMoreGoodsBinding;
import com.dallera.lzh.databinding.ItemCollectFlowBigPictureBinding;
import com.dallera.lzh.databinding.ItemCollectFlowSmallPictureBinding;
import com.dallera.lzh.databinding.CollectFlowThreePictureBinding;
import com.dallera.lzh.binding.ActivitySightLabelGoodsBinding;
import com.dallera.lzh.binding.ItemCommonCommodityBinding;
import com.dallera.lzh.databinding.DingzhiGoBackGoodsBinding;
import com.dallera.lzh.databinding.DingzhiStoryBinding;
import com.dallera.lzh.databinding.DiscoveryCategoryMvvmBinding;
import com.dallera.lzh.binding.ItemDiscoveryCityFoodNewBinding;
import com.dallera.lzh.databinding.GuessLikeItemBinding;
import com.dallera.lzh.databinding.DiscoveryRecommendGoodBinding;
import com.dallera.lzh.binding.ItemFavorableDingzhiBinding;
import com.dallera.lzh.binding.ItemFavorableGoodsBinding;
import com.dallera.lzh.binding.ItemFourSightHeadBrandBinding;
import com.dallera.lzh.binding.ItemGetCouponBinding;
import com.dallera.lzh.databinding.GoodsDetailSuggestGoodsBinding;
import com.dallera.lzh.binding.ItemGoodsDetailPromotionBinding;
import com.dallera.lzh.databinding.GoodsListItemBinding;
import com.dallera.lzh.binding.ItemGridViewOtherSightLabelBinding;
import com.dallera.lzh.databinding.CrowdFundingItemBinding;
import com.dallera.lzh.binding.IndexMajorSuitItemBinding;
import com.dallera.lzh.databinding.IndexTemaiItemBinding;
import com.dallera.lzh.binding.ItemPlaceTasteCityBinding;
import com.dallera.lzh.binding.ItemPlayVideoBinding;
import com.dallera.lzh.binding.ItemSightMoreBrandBinding;
import com.dallera.lzh.binding.ItemTopicDetailsBinding;
import com.dallera.lzh.binding.ItemTopicListBinding;
import com.dallera.lzh.binding.ItemViewIndexTopicBinding;
import com.dallera.lzh.binding.ItemViewOtherSightLabelBinding;
import com.dallera.lzh.databinding.IndexLastDingzhiBinding;
import com.dallera.lzh.binding.ActivitySightMoreBrandBinding;
import com.dallera.lzh.binding.ViewLimitTimeBuyForetellBinding;
import com.dallera.lzh.binding.ViewLimitTimeBuyProgressBinding;
import com.dallera.lzh.databinding.LoginActivityBinding;
import com.dallera.lzh.binding.TabTitleBinding;
import com.dallera.lzh.databinding.ViewFragmentMeCarBinding;
import com.dallera.lzh.databinding.FragmentMeBinding;
import com.dallera.lzh.databinding.ViewFragmentMeOrderBinding;
import com.dallera.lzh.databinding.MeOtherBinding;
import com.dallera.lzh.databinding.MeTopBinding;
import com.dallera.lzh.databinding.ActivityMyCollectionBinding;
import com.dallera.lzh.databinding.ActivityMyDetailsBinding;
import com.dallera.lzh.databinding.ItemMymsgBinding;
import com.dallera.lzh.databinding.ActivityNewMyMsgBinding;
import com.dallera.lzh.databinding.ItemMynotifyMvvmBinding;
import com.dallera.lzh.databinding.ActivityNicknameModifyBinding;
import com.dallera.lzh.databinding.ItemGoodsDetailNotHotCommentsBinding;
import com.dallera.lzh.binding.ActivityOtherSightBinding;
import com.dallera.lzh.binding.ViewOtherSightLabelBinding;
import com.dallera.lzh.databinding.ItemFlowPictureBinding;
import com.dallera.lzh.binding.ActivityPlaceTasteBinding;
import com.dallera.lzh.binding.ActivityPlayVideoBinding;
import com.dallera.lzh.binding.PopGetCouponBrandBinding;
import com.dallera.lzh.binding.PopGetCouponBinding;
import com.dallera.lzh.databinding.PopDetailConfirmCouponSelectBinding;
import com.dallera.lzh.databinding.FragmentRedPacketBinding;
import com.dallera.lzh.databinding.ItemRedPacketsBinding;
import com.dallera.lzh.databinding.ActivityMyAddressListBinding;
import com.dallera.lzh.binding.ItemRedPacketsSelectBinding;
import com.dallera.lzh.databinding.ItemRedPacketsTimeOutBinding;
import com.dallera.lzh.databinding.ItemRedPacketsAlreadyUsedBinding;
import com.dallera.lzh.databinding.RedPacketActivityBinding;
import com.dallera.lzh.databinding.SearchResultItemBinding;
import com.dallera.lzh.databinding.SettingActivityBinding;
import com.dallera.lzh.databinding.ViewHomePageHeadBinding;
import com.dallera.lzh.databinding.SuggestListItemBinding;
import com.dallera.lzh.databinding.ViewTaobaogoodsDetailBottomBinding;
import com.dallera.lzh.databinding.IndexTemaiGoodsBinding;
import com.dallera.lzh.binding.ViewTopicDetailsBigPicBinding;
import com.dallera.lzh.binding.ActivityTopicDetailsCommentBinding;
import com.dallera.lzh.binding.ActivityTopicDetailsBinding;
import com.dallera.lzh.binding.ActivityTopicListBinding;
import com.dallera.lzh.databinding.ItemUnclickCommentBinding;
import com.dallera.lzh.databinding.ItemMyAddressChooseBinding;
import com.dallera.lzh.databinding.ItemMyAddressBinding;
import com.dallera.lzh.binding.ViewIndexTopicBinding;
import com.dallera.lzh.databinding.ViewLineHNewBinding;
import com.dallera.lzh.databinding.ViewLineVNewBinding;
import com.dallera.lzh.databinding.WebviewApplyAfterSaleBinding;
import com.dallera.lzh.databinding.ActivityWebviewApplyRefundBinding;
import com.dallera.lzh.databinding.ActivityWebviewBrandBinding;
import com.dallera.lzh.databinding.ActivityWebviewBrandLayoutNewBinding;
import com.dallera.lzh.databinding.ActivityWebviewBusinessCoopBinding;
import com.dallera.lzh.databinding.ActivityWebviewCommonQuestionBinding;
import com.dallera.lzh.binding.ActivityAllFlowBinding;
import com.dallera.lzh.databinding.ActivityWebviewDingzhiBinding;
import com.dallera.lzh.binding.WebviewForBargainBinding;
import com.dallera.lzh.binding.WebviewCityTasteBinding;
import com.dallera.lzh.databinding.ActivityWebviewGoodsBinding;
import com.dallera.lzh.databinding.ActivityWebviewRefundBinding;
import com.dallera.lzh.databinding.ActivityWebviewShareBinding;
import com.dallera.lzh.binding.WebviewUserFavorableBinding;
import com.dallera.lzh.databinding.ActivityWebviewBinding;
import com.dallera.lzh.databinding.ActivityBirthdayModifyBinding;
import com.dallera.lzh.databinding.ViewCommontBottomBlackBinding;
import com.dallera.lzh.databinding.ItemBrandBinding;
import com.dallera.lzh.databinding.FragmentBrandListBinding;
import com.dallera.lzh.databinding.ActivityBrandSearchResultBinding;
import com.dallera.lzh.binding.ActivityBigPicBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data binding mapper for this module: it answers only for the layouts placed in layoutIds and
 * returns null for every other layout id. It keeps no per-instance state, since the table is
 * static and filled once at class initialisation. A new instance therefore behaves exactly like
 * any other. Every call builds a fresh binding object; nothing is cached between calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Key is an R.layout resource id and value is this class's internal id, from 1 to 190.
   * SparseIntArray.get returns 0 for a key it does not hold, and no entry uses 0. That is why both
   * getDataBinder overloads can read "value > 0" as "this module knows the layout". The
   * constructor argument only sets the starting capacity; the array grows if more entries are put.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(189);
  static {
    // Internal ids are handed out in the order of these puts, and every case label below depends
    // on them. Renumbering an entry means changing its case label in the create method too, and
    // possibly moving the case to another method. The method is chosen by (id - 1) / 50, so the id
    // decides which method must hold the case. Putting the same R.layout key twice would silently
    // replace the earlier internal id.
    layoutIds.put(R.layout.activity_about_us, 1);
    layoutIds.put(R.layout.activity_all_flow, 2);
    layoutIds.put(R.layout.activity_big_pic, 3);
    layoutIds.put(R.layout.activity_birthday_modify, 4);
    layoutIds.put(R.layout.activity_brand_more_goods, 5);
    layoutIds.put(R.layout.activity_brand_search, 6);
    layoutIds.put(R.layout.activity_brand_search_result, 7);
    layoutIds.put(R.layout.activity_calendar, 8);
    layoutIds.put(R.layout.activity_city_impression_all, 9);
    layoutIds.put(R.layout.activity_city_impression_item, 10);
    layoutIds.put(R.layout.activity_code_login, 11);
    layoutIds.put(R.layout.activity_comment_list, 12);
    layoutIds.put(R.layout.activity_commercial_detail_confirm_fooder, 13);
    layoutIds.put(R.layout.activity_commercial_detail_confirm_head, 14);
    layoutIds.put(R.layout.activity_commerical_detail_confirm, 15);
    layoutIds.put(R.layout.activity_discovery_category_model_brands_list, 16);
    layoutIds.put(R.layout.activity_discovery_category_mvvm, 17);
    layoutIds.put(R.layout.activity_favorable_all, 18);
    layoutIds.put(R.layout.activity_favorable_goods, 19);
    layoutIds.put(R.layout.activity_feedback, 20);
    layoutIds.put(R.layout.activity_find_pw, 21);
    layoutIds.put(R.layout.activity_flow, 22);
    layoutIds.put(R.layout.activity_flow_picture, 23);
    layoutIds.put(R.layout.activity_goods_detail, 24);
    layoutIds.put(R.layout.activity_goods_details_get_coupon, 25);
    layoutIds.put(R.layout.activity_goods_sales_promotion, 26);
    layoutIds.put(R.layout.activity_goods_tab, 27);
    layoutIds.put(R.layout.activity_hometown_modify, 28);
    layoutIds.put(R.layout.activity_login, 29);
    // activity_main gets id 30, so it falls in the first block ((30 - 1) / 50 = 0). Its case sits
    // in createActivityBinding, which returns TabTitleBinding for it.
    layoutIds.put(R.layout.activity_main, 30);
    layoutIds.put(R.layout.activity_my_address_list, 31);
    layoutIds.put(R.layout.activity_my_collection, 32);
    layoutIds.put(R.layout.activity_my_details, 33);
    layoutIds.put(R.layout.activity_new_my_msg, 34);
    layoutIds.put(R.layout.activity_nickname_modify, 35);
    layoutIds.put(R.layout.activity_other_sight, 36);
    layoutIds.put(R.layout.activity_place_taste, 37);
    layoutIds.put(R.layout.activity_play_video, 38);
    layoutIds.put(R.layout.activity_red_packet, 39);
    layoutIds.put(R.layout.activity_setting, 40);
    layoutIds.put(R.layout.activity_sight_label_goods, 41);
    layoutIds.put(R.layout.activity_sight_more_brand, 42);
    layoutIds.put(R.layout.activity_topic_details, 43);
    layoutIds.put(R.layout.activity_topic_details_comment, 44);
    layoutIds.put(R.layout.activity_topic_list, 45);
    layoutIds.put(R.layout.activity_webview, 46);
    layoutIds.put(R.layout.activity_webview_apply_refund, 47);
    layoutIds.put(R.layout.activity_webview_brand, 48);
    layoutIds.put(R.layout.activity_webview_brand_layout_new, 49);
    // Id 50 is the last id of the first block: (50 - 1) / 50 = 0. Its case therefore has to stay
    // in createActivityBinding. Moving it to the next method would make the lookup fall through to
    // null.
    layoutIds.put(R.layout.activity_webview_business_coop, 50);
    // Id 51 opens the second block: (51 - 1) / 50 = 1. Although this layout name begins with
    // activity_, its case lives in createFragmentItemBinding, because the id alone decides the
    // block.
    layoutIds.put(R.layout.activity_webview_common_question, 51);
    layoutIds.put(R.layout.activity_webview_dingzhi, 52);
    layoutIds.put(R.layout.activity_webview_goods, 53);
    layoutIds.put(R.layout.activity_webview_refund, 54);
    layoutIds.put(R.layout.activity_webview_share, 55);
    layoutIds.put(R.layout.discover_brands_item, 56);
    layoutIds.put(R.layout.fragment_brand_list, 57);
    layoutIds.put(R.layout.fragment_collection_goods_dingzhi, 58);
    layoutIds.put(R.layout.fragment_content_recommend, 59);
    layoutIds.put(R.layout.fragment_crowdfunding_tab, 60);
    layoutIds.put(R.layout.fragment_dingzhi, 61);
    layoutIds.put(R.layout.fragment_discovery_category, 62);
    layoutIds.put(R.layout.fragment_discovery_mvvm, 63);
    layoutIds.put(R.layout.fragment_favorable_goods, 64);
    layoutIds.put(R.layout.fragment_index, 65);
    layoutIds.put(R.layout.fragment_index_head_bargain, 66);
    layoutIds.put(R.layout.fragment_index_head_brand, 67);
    layoutIds.put(R.layout.fragment_index_head_good_text_read, 68);
    layoutIds.put(R.layout.fragment_index_head_new_commodities, 69);
    layoutIds.put(R.layout.fragment_index_head_play_video, 70);
    layoutIds.put(R.layout.fragment_index_head_search, 71);
    layoutIds.put(R.layout.fragment_index_head_select_goods, 72);
    layoutIds.put(R.layout.fragment_index_head_topic, 73);
    layoutIds.put(R.layout.fragment_index_header, 74);
    layoutIds.put(R.layout.fragment_index_hread_banner, 75);
    layoutIds.put(R.layout.fragment_me, 76);
    layoutIds.put(R.layout.fragment_place_taste_city, 77);
    layoutIds.put(R.layout.fragment_red_packet, 78);
    layoutIds.put(R.layout.index_big_picture, 79);
    layoutIds.put(R.layout.index_big_picture_no_title, 80);
    layoutIds.put(R.layout.index_dingzhi, 81);
    layoutIds.put(R.layout.index_fragment_page_label_head, 82);
    layoutIds.put(R.layout.index_small_picture, 83);
    layoutIds.put(R.layout.index_temai_goods, 84);
    layoutIds.put(R.layout.index_three_picture, 85);
    layoutIds.put(R.layout.item_brand, 86);
    layoutIds.put(R.layout.item_brand_more_goods, 87);
    layoutIds.put(R.layout.item_calendar, 88);
    layoutIds.put(R.layout.item_collect_brand_mvvm, 89);
    layoutIds.put(R.layout.item_collect_flow_big_picture, 90);
    layoutIds.put(R.layout.item_collect_flow_small_picture, 91);
    layoutIds.put(R.layout.item_collect_flow_three_picture, 92);
    layoutIds.put(R.layout.item_collection_goods, 93);
    layoutIds.put(R.layout.item_comment, 94);
    layoutIds.put(R.layout.item_commerical_detail_confrim, 95);
    layoutIds.put(R.layout.item_common_commodity, 96);
    layoutIds.put(R.layout.item_common_problem, 97);
    layoutIds.put(R.layout.item_deal_fragment, 98);
    layoutIds.put(R.layout.item_dingzhi_comment, 99);
    // Id 100 is still block 1, since (100 - 1) / 50 = 1 after integer division. Its case therefore
    // belongs in createFragmentItemBinding.
    layoutIds.put(R.layout.item_dingzhi_go_back_goods, 100);
    // Id 101 opens block 2, since (101 - 1) / 50 = 2. From here up to 150, the cases sit in
    // createItemBinding.
    layoutIds.put(R.layout.item_dingzhi_on, 101);
    layoutIds.put(R.layout.item_dingzhi_story, 102);
    layoutIds.put(R.layout.item_discovery_category_brand, 103);
    layoutIds.put(R.layout.item_discovery_category_goods_mvvm, 104);
    layoutIds.put(R.layout.item_discovery_category_mvvm, 105);
    layoutIds.put(R.layout.item_discovery_city_food_new, 106);
    layoutIds.put(R.layout.item_discovery_guess_your_like, 107);
    layoutIds.put(R.layout.item_discovery_recommend_good, 108);
    layoutIds.put(R.layout.item_discovery_recommend_goods, 109);
    layoutIds.put(R.layout.item_favorable_dingzhi, 110);
    layoutIds.put(R.layout.item_favorable_goods, 111);
    layoutIds.put(R.layout.item_flow_picture, 112);
    layoutIds.put(R.layout.item_four_sight_head_brand, 113);
    layoutIds.put(R.layout.item_fragment_dingzhi_banner, 114);
    layoutIds.put(R.layout.item_get_coupon, 115);
    layoutIds.put(R.layout.item_goods_detail_banner, 116);
    layoutIds.put(R.layout.item_goods_detail_not_hot_comments, 117);
    layoutIds.put(R.layout.item_goods_detail_promotion, 118);
    layoutIds.put(R.layout.item_goods_detail_promotion_detail, 119);
    layoutIds.put(R.layout.item_goods_detail_suggest_goods, 120);
    layoutIds.put(R.layout.item_goods_list_new, 121);
    layoutIds.put(R.layout.item_grid_view_other_sight_label, 122);
    layoutIds.put(R.layout.item_home_page_new_dingzhi, 123);
    layoutIds.put(R.layout.item_index_fragment_head_major_suit, 124);
    layoutIds.put(R.layout.item_index_temai, 125);
    layoutIds.put(R.layout.item_my_address, 126);
    layoutIds.put(R.layout.item_my_address_choose, 127);
    layoutIds.put(R.layout.item_mymsg, 128);
    layoutIds.put(R.layout.item_mynotify_mvvm, 129);
    layoutIds.put(R.layout.item_place_taste_city, 130);
    layoutIds.put(R.layout.item_play_video, 131);
    layoutIds.put(R.layout.item_red_packets, 132);
    layoutIds.put(R.layout.item_red_packets_already_used, 133);
    layoutIds.put(R.layout.item_red_packets_select, 134);
    layoutIds.put(R.layout.item_red_packets_time_out, 135);
    layoutIds.put(R.layout.item_sight_more_brand, 136);
    layoutIds.put(R.layout.item_topic_details, 137);
    layoutIds.put(R.layout.item_topic_list, 138);
    layoutIds.put(R.layout.item_unclick_commemt, 139);
    layoutIds.put(R.layout.item_view_index_topic, 140);
    layoutIds.put(R.layout.item_view_other_sight_label, 141);
    layoutIds.put(R.layout.pop_detail_confirm_coupon_select, 142);
    layoutIds.put(R.layout.pop_get_coupon, 143);
    layoutIds.put(R.layout.pop_get_coupon_brand, 144);
    layoutIds.put(R.layout.search_result_list_item, 145);
    layoutIds.put(R.layout.suggest_list_item, 146);
    layoutIds.put(R.layout.view_build_info, 147);
    layoutIds.put(R.layout.view_commont_bottom_black, 148);
    layoutIds.put(R.layout.view_commont_bottom_white, 149);
    // Id 150 is the last id routed to createItemBinding: (150 - 1) / 50 = 2.
    layoutIds.put(R.layout.view_discover_city_food_new, 150);
    // Id 151 opens block 3: (151 - 1) / 50 = 3. Every id from here to the end of the table is
    // built by createViewBinding.
    layoutIds.put(R.layout.view_discovery_city_food, 151);
    layoutIds.put(R.layout.view_discovery_recommend_goods, 152);
    layoutIds.put(R.layout.view_discovery_top_search_mvvm, 153);
    layoutIds.put(R.layout.view_four_sight_banner, 154);
    layoutIds.put(R.layout.view_four_sight_head_brand_and_flow, 155);
    layoutIds.put(R.layout.view_fragment_discovery_category, 156);
    layoutIds.put(R.layout.view_fragment_me_car, 157);
    // Id 158 is one of two layouts whose binding is built from an array of root views. The id must
    // match case 158 in both the createViewBinding switch and the View[] overload of
    // getDataBinder.
    layoutIds.put(R.layout.view_fragment_me_order, 158);
    layoutIds.put(R.layout.view_fragment_me_other, 159);
    layoutIds.put(R.layout.view_fragment_me_top, 160);
    layoutIds.put(R.layout.view_goods_detail_bottom, 161);
    layoutIds.put(R.layout.view_goods_detail_brand, 162);
    layoutIds.put(R.layout.view_goods_detail_comments, 163);
    layoutIds.put(R.layout.view_goods_detail_comments_button, 164);
    layoutIds.put(R.layout.view_goods_detail_info, 165);
    layoutIds.put(R.layout.view_goods_detail_owner, 166);
    layoutIds.put(R.layout.view_goods_detail_select, 167);
    layoutIds.put(R.layout.view_goods_detail_suggest_list, 168);
    layoutIds.put(R.layout.view_goods_detail_web_hint, 169);
    layoutIds.put(R.layout.view_goods_promotion_list, 170);
    layoutIds.put(R.layout.view_goods_tab_tags, 171);
    // Id 172 is the other array-built layout. It appears as case 172 in createViewBinding and
    // again in the View[] overload. Both places must change together if it is renumbered.
    layoutIds.put(R.layout.view_hint_add_comment, 172);
    layoutIds.put(R.layout.view_home_page_head, 173);
    layoutIds.put(R.layout.view_index_last_dingzhi, 174);
    layoutIds.put(R.layout.view_index_top, 175);
    layoutIds.put(R.layout.view_index_topic, 176);
    layoutIds.put(R.layout.view_limit_time_buy_foretell, 177);
    layoutIds.put(R.layout.view_limit_time_buy_progress, 178);
    layoutIds.put(R.layout.view_line_h_new, 179);
    layoutIds.put(R.layout.view_line_v_new, 180);
    layoutIds.put(R.layout.view_other_sight_label, 181);
    layoutIds.put(R.layout.view_taobaogoods_detail_bottom, 182);
    layoutIds.put(R.layout.view_title_goods_detals, 183);
    layoutIds.put(R.layout.view_top_activity_help, 184);
    layoutIds.put(R.layout.view_topic_details_big_pic, 185);
    layoutIds.put(R.layout.webview_apply_after_sale, 186);
    layoutIds.put(R.layout.webview_city_taste, 187);
    layoutIds.put(R.layout.webview_for_bargain, 188);
    // Id 189 is the last entry in the otherwise alphabetical run of layout names.
    layoutIds.put(R.layout.webview_user_favorable, 189);
    // This entry breaks the alphabetical order of the table but takes the next free id, 190.
    // Appending like this keeps every earlier id, and every case label tied to it, unchanged. Its
    // block is (190 - 1) / 50 = 3, so its case sits at the end of createViewBinding. A new layout
    // added the same way as id 191 would still land in block 3 ((191 - 1) / 50 = 3). That keeps
    // working up to id 200.
    layoutIds.put(R.layout.item_commercial_detail_confiirm_coupon, 190);
  }
  /**
   * Builds the binding for internal ids 1 to 50. getDataBinder only calls it when (id - 1) / 50 is
   * 0. Each case first compares the view's tag with the exact string for its layout, then
   * constructs the binding from the component and the single root view. Callers get back
   * ViewDataBinding and must cast to the class the case names. For several ids that class name
   * does not follow the layout name.
   */
  private final ViewDataBinding createActivityBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Each case is a block that either throws or returns, so no case falls through into the next
    // one.
    switch(internalId) {
      case  1 :{
        // The expected tag is "layout/", then the layout name exactly as R.layout spells it, then
        // "_0". The literal is the receiver of equals, so a tag of a different type simply fails
        // the comparison instead of throwing a ClassCastException. A mismatch means the view was
        // not inflated from this layout. The exception reports the tag that was received.
        if (!"layout/activity_about_us_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        // Only reached after the tag check passes. The binding is built around the view that was
        // passed in; no new view is created here.
        return new AboutUsBinding(component, view);
      }
      case  2 :{
        if (!"layout/activity_all_flow_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_all_flow is invalid. Received: " + tag);
        }
        return new ActivityAllFlowBinding(component, view);
      }
      case  3 :{
        if (!"layout/activity_big_pic_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_big_pic is invalid. Received: " + tag);
        }
        return new ActivityBigPicBinding(component, view);
      }
      case  4 :{
        if (!"layout/activity_birthday_modify_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_birthday_modify is invalid. Received: " + tag);
        }
        return new ActivityBirthdayModifyBinding(component, view);
      }
      case  5 :{
        if (!"layout/activity_brand_more_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_brand_more_goods is invalid. Received: " + tag);
        }
        return new ActivityBrandMoreGoodsBinding(component, view);
      }
      case  6 :{
        if (!"layout/activity_brand_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_brand_search is invalid. Received: " + tag);
        }
        return new ActivityBrandSearchBinding(component, view);
      }
      case  7 :{
        if (!"layout/activity_brand_search_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_brand_search_result is invalid. Received: " + tag);
        }
        return new ActivityBrandSearchResultBinding(component, view);
      }
      case  8 :{
        if (!"layout/activity_calendar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
        }
        // activity_calendar is served by CalendarBinding, whereas item_calendar (id 88) uses
        // ItemCalendarBinding. A cast must follow the class returned here, not the layout name.
        return new CalendarBinding(component, view);
      }
      case  9 :{
        if (!"layout/activity_city_impression_all_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_city_impression_all is invalid. Received: " + tag);
        }
        return new CityImpressionAllBinding(component, view);
      }
      case  10 :{
        if (!"layout/activity_city_impression_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_city_impression_item is invalid. Received: " + tag);
        }
        return new ActivityCityImpressionItemBinding(component, view);
      }
      case  11 :{
        if (!"layout/activity_code_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_code_login is invalid. Received: " + tag);
        }
        return new ActivityCodeLoginBinding(component, view);
      }
      case  12 :{
        if (!"layout/activity_comment_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
        }
        return new ActivityCommentListBinding(component, view);
      }
      case  13 :{
        if (!"layout/activity_commercial_detail_confirm_fooder_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_commercial_detail_confirm_fooder is invalid. Received: " + tag);
        }
        // This layout is bound by CommercialDetailConfirmFooterBinding. Note that the tag string
        // spells the layout name the same way the R.layout field does.
        return new CommercialDetailConfirmFooterBinding(component, view);
      }
      case  14 :{
        if (!"layout/activity_commercial_detail_confirm_head_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_commercial_detail_confirm_head is invalid. Received: " + tag);
        }
        return new CommercialDetailConfirmHeadBinding(component, view);
      }
      case  15 :{
        if (!"layout/activity_commerical_detail_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_commerical_detail_confirm is invalid. Received: " + tag);
        }
        // activity_commerical_detail_confirm is bound by ActivityCommercialDetailConfirmBinding.
        // The tag comparison uses the layout's own spelling, not the binding class's spelling.
        return new ActivityCommercialDetailConfirmBinding(component, view);
      }
      case  16 :{
        if (!"layout/activity_discovery_category_model_brands_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_discovery_category_model_brands_list is invalid. Received: " + tag);
        }
        return new ActivityDiscoveryCategoryModelBrandsListBinding(component, view);
      }
      case  17 :{
        if (!"layout/activity_discovery_category_mvvm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_discovery_category_mvvm is invalid. Received: " + tag);
        }
        return new ActivityDiscoveryCategoryMvvmBinding(component, view);
      }
      case  18 :{
        if (!"layout/activity_favorable_all_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_favorable_all is invalid. Received: " + tag);
        }
        // activity_favorable_all is built as FavorableAllBinding, whose name drops the activity_
        // prefix.
        return new FavorableAllBinding(component, view);
      }
      case  19 :{
        if (!"layout/activity_favorable_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_favorable_goods is invalid. Received: " + tag);
        }
        // activity_favorable_goods returns FavorableListBinding. fragment_favorable_goods (id 64)
        // instead returns FragmentFavorableGoodsBinding. The two layouts share part of a name but
        // produce unrelated binding classes.
        return new FavorableListBinding(component, view);
      }
      case  20 :{
        if (!"layout/activity_feedback_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        return new ActivityFeedbackBinding(component, view);
      }
      case  21 :{
        if (!"layout/activity_find_pw_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_find_pw is invalid. Received: " + tag);
        }
        return new ActivityFindPwBinding(component, view);
      }
      case  22 :{
        if (!"layout/activity_flow_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_flow is invalid. Received: " + tag);
        }
        return new ActivityFlowBinding(component, view);
      }
      case  23 :{
        if (!"layout/activity_flow_picture_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_flow_picture is invalid. Received: " + tag);
        }
        return new ActivityFlowPictureBinding(component, view);
      }
      case  24 :{
        if (!"layout/activity_goods_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
        }
        return new ActivityGoodsDetailBinding(component, view);
      }
      case  25 :{
        if (!"layout/activity_goods_details_get_coupon_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_goods_details_get_coupon is invalid. Received: " + tag);
        }
        // activity_goods_details_get_coupon returns GoodsDetailsGetCouponBinding. Code that holds
        // the result should cast to that class.
        return new GoodsDetailsGetCouponBinding(component, view);
      }
      case  26 :{
        if (!"layout/activity_goods_sales_promotion_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_goods_sales_promotion is invalid. Received: " + tag);
        }
        return new GoodsSalesPromotionBinding(component, view);
      }
      case  27 :{
        if (!"layout/activity_goods_tab_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_goods_tab is invalid. Received: " + tag);
        }
        // activity_goods_tab is served by TitleBarBinding. Any cast of this result must use
        // TitleBarBinding; a cast to a class named after the layout would fail.
        return new TitleBarBinding(component, view);
      }
      case  28 :{
        if (!"layout/activity_hometown_modify_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_hometown_modify is invalid. Received: " + tag);
        }
        return new HometownModifyBinding(component, view);
      }
      case  29 :{
        if (!"layout/activity_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        return new LoginActivityBinding(component, view);
      }
      case  30 :{
        if (!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // activity_main is served by TabTitleBinding, so callers casting the result must use that
        // class.
        return new TabTitleBinding(component, view);
      }
      case  31 :{
        if (!"layout/activity_my_address_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_address_list is invalid. Received: " + tag);
        }
        return new ActivityMyAddressListBinding(component, view);
      }
      case  32 :{
        if (!"layout/activity_my_collection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
        }
        return new ActivityMyCollectionBinding(component, view);
      }
      case  33 :{
        if (!"layout/activity_my_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_details is invalid. Received: " + tag);
        }
        return new ActivityMyDetailsBinding(component, view);
      }
      case  34 :{
        if (!"layout/activity_new_my_msg_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_new_my_msg is invalid. Received: " + tag);
        }
        return new ActivityNewMyMsgBinding(component, view);
      }
      case  35 :{
        if (!"layout/activity_nickname_modify_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_nickname_modify is invalid. Received: " + tag);
        }
        return new ActivityNicknameModifyBinding(component, view);
      }
      case  36 :{
        if (!"layout/activity_other_sight_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_other_sight is invalid. Received: " + tag);
        }
        return new ActivityOtherSightBinding(component, view);
      }
      case  37 :{
        if (!"layout/activity_place_taste_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_place_taste is invalid. Received: " + tag);
        }
        return new ActivityPlaceTasteBinding(component, view);
      }
      case  38 :{
        if (!"layout/activity_play_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
        }
        return new ActivityPlayVideoBinding(component, view);
      }
      case  39 :{
        if (!"layout/activity_red_packet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_red_packet is invalid. Received: " + tag);
        }
        // activity_red_packet returns RedPacketActivityBinding, while fragment_red_packet (id 78)
        // returns FragmentRedPacketBinding. Each class fits only its own layout.
        return new RedPacketActivityBinding(component, view);
      }
      case  40 :{
        if (!"layout/activity_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // activity_setting is bound by SettingActivityBinding, with the word order reversed from
        // the layout name.
        return new SettingActivityBinding(component, view);
      }
      case  41 :{
        if (!"layout/activity_sight_label_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sight_label_goods is invalid. Received: " + tag);
        }
        return new ActivitySightLabelGoodsBinding(component, view);
      }
      case  42 :{
        if (!"layout/activity_sight_more_brand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sight_more_brand is invalid. Received: " + tag);
        }
        return new ActivitySightMoreBrandBinding(component, view);
      }
      case  43 :{
        if (!"layout/activity_topic_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_topic_details is invalid. Received: " + tag);
        }
        return new ActivityTopicDetailsBinding(component, view);
      }
      case  44 :{
        if (!"layout/activity_topic_details_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_topic_details_comment is invalid. Received: " + tag);
        }
        return new ActivityTopicDetailsCommentBinding(component, view);
      }
      case  45 :{
        if (!"layout/activity_topic_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_topic_list is invalid. Received: " + tag);
        }
        return new ActivityTopicListBinding(component, view);
      }
      case  46 :{
        if (!"layout/activity_webview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        return new ActivityWebviewBinding(component, view);
      }
      case  47 :{
        if (!"layout/activity_webview_apply_refund_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview_apply_refund is invalid. Received: " + tag);
        }
        return new ActivityWebviewApplyRefundBinding(component, view);
      }
      case  48 :{
        if (!"layout/activity_webview_brand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview_brand is invalid. Received: " + tag);
        }
        return new ActivityWebviewBrandBinding(component, view);
      }
      case  49 :{
        if (!"layout/activity_webview_brand_layout_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview_brand_layout_new is invalid. Received: " + tag);
        }
        return new ActivityWebviewBrandLayoutNewBinding(component, view);
      }
      case  50 :{
        if (!"layout/activity_webview_business_coop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview_business_coop is invalid. Received: " + tag);
        }
        // Last case of this method. Ids 51 and above are never routed here, because (51 - 1) / 50
        // = 1 selects the next method.
        return new ActivityWebviewBusinessCoopBinding(component, view);
      }
    }
    // Reached only for an id from 1 to 50 that has no case. The table gives every id in that range
    // a case, so a table value does not get here.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 100, that is, when (id - 1) / 50 is 1. It follows
   * the same tag-then-construct pattern as createActivityBinding. Its range also covers the
   * activity_webview_* layouts with ids 51 to 55, so the method name does not limit which layouts
   * it serves. A case added here must carry an id inside 51 to 100, or getDataBinder will never
   * route to it.
   */
  private final ViewDataBinding createFragmentItemBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of the second block: id 51, reached because (51 - 1) / 50 = 1.
      case  51 :{
        if (!"layout/activity_webview_common_question_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview_common_question is invalid. Received: " + tag);
        }
        return new ActivityWebviewCommonQuestionBinding(component, view);
      }
      case  52 :{
        if (!"layout/activity_webview_dingzhi_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview_dingzhi is invalid. Received: " + tag);
        }
        return new ActivityWebviewDingzhiBinding(component, view);
      }
      case  53 :{
        if (!"layout/activity_webview_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview_goods is invalid. Received: " + tag);
        }
        return new ActivityWebviewGoodsBinding(component, view);
      }
      case  54 :{
        if (!"layout/activity_webview_refund_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview_refund is invalid. Received: " + tag);
        }
        return new ActivityWebviewRefundBinding(component, view);
      }
      case  55 :{
        if (!"layout/activity_webview_share_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview_share is invalid. Received: " + tag);
        }
        return new ActivityWebviewShareBinding(component, view);
      }
      case  56 :{
        if (!"layout/discover_brands_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for discover_brands_item is invalid. Received: " + tag);
        }
        // discover_brands_item is bound by DiscoverBrandsItemBinding. The layout and class share
        // one name, so the cast needs no translation.
        return new DiscoverBrandsItemBinding(component, view);
      }
      case  57 :{
        if (!"layout/fragment_brand_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_brand_list is invalid. Received: " + tag);
        }
        return new FragmentBrandListBinding(component, view);
      }
      case  58 :{
        if (!"layout/fragment_collection_goods_dingzhi_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_collection_goods_dingzhi is invalid. Received: " + tag);
        }
        return new FragmentCollectionGoodsDingzhiBinding(component, view);
      }
      case  59 :{
        if (!"layout/fragment_content_recommend_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_content_recommend is invalid. Received: " + tag);
        }
        // fragment_content_recommend returns FragmentContentRecommendBinding. This class is
        // imported from a different package than most of the bindings in this file, so two classes
        // with similar names could come from different packages.
        return new FragmentContentRecommendBinding(component, view);
      }
      case  60 :{
        if (!"layout/fragment_crowdfunding_tab_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_crowdfunding_tab is invalid. Received: " + tag);
        }
        return new FragmentCrowdfundingTabBinding(component, view);
      }
      case  61 :{
        if (!"layout/fragment_dingzhi_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_dingzhi is invalid. Received: " + tag);
        }
        return new FragmentDingzhiBinding(component, view);
      }
      case  62 :{
        if (!"layout/fragment_discovery_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discovery_category is invalid. Received: " + tag);
        }
        return new FragmentDiscoveryCategoryBinding(component, view);
      }
      case  63 :{
        if (!"layout/fragment_discovery_mvvm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discovery_mvvm is invalid. Received: " + tag);
        }
        return new FragmentDiscoveryMvvmBinding(component, view);
      }
      case  64 :{
        if (!"layout/fragment_favorable_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_favorable_goods is invalid. Received: " + tag);
        }
        // fragment_favorable_goods returns FragmentFavorableGoodsBinding, which is a different
        // class from the FavorableListBinding that serves activity_favorable_goods.
        return new FragmentFavorableGoodsBinding(component, view);
      }
      case  65 :{
        if (!"layout/fragment_index_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        return new FragmentIndexBinding(component, view);
      }
      case  66 :{
        if (!"layout/fragment_index_head_bargain_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index_head_bargain is invalid. Received: " + tag);
        }
        // The fragment_index_head_* layouts (ids 66 to 73) are served by classes named
        // Index...HeadBinding, except fragment_index_head_search (id 71). That one keeps its own
        // name as FragmentIndexHeadSearchBinding. Look up each class here before casting.
        return new IndexBargainHeadBinding(component, view);
      }
      case  67 :{
        if (!"layout/fragment_index_head_brand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index_head_brand is invalid. Received: " + tag);
        }
        return new IndexBrandHeadBinding(component, view);
      }
      case  68 :{
        if (!"layout/fragment_index_head_good_text_read_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index_head_good_text_read is invalid. Received: " + tag);
        }
        return new IndexGoodTextHeadBinding(component, view);
      }
      case  69 :{
        if (!"layout/fragment_index_head_new_commodities_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index_head_new_commodities is invalid. Received: " + tag);
        }
        return new IndexNewCommoditiesHeadBinding(component, view);
      }
      case  70 :{
        if (!"layout/fragment_index_head_play_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index_head_play_video is invalid. Received: " + tag);
        }
        return new IndexPlayVideoHeadBinding(component, view);
      }
      case  71 :{
        if (!"layout/fragment_index_head_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index_head_search is invalid. Received: " + tag);
        }
        return new FragmentIndexHeadSearchBinding(component, view);
      }
      case  72 :{
        if (!"layout/fragment_index_head_select_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index_head_select_goods is invalid. Received: " + tag);
        }
        return new IndexSelectGoodsHeadBinding(component, view);
      }
      case  73 :{
        if (!"layout/fragment_index_head_topic_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index_head_topic is invalid. Received: " + tag);
        }
        return new IndexTopicHeadBinding(component, view);
      }
      case  74 :{
        if (!"layout/fragment_index_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index_header is invalid. Received: " + tag);
        }
        // fragment_index_header (id 74) returns FragmentIndexHeaderBinding. fragment_index (id 65)
        // returns FragmentIndexBinding. The two are separate layouts with separate classes.
        return new FragmentIndexHeaderBinding(component, view);
      }
      case  75 :{
        if (!"layout/fragment_index_hread_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index_hread_banner is invalid. Received: " + tag);
        }
        // fragment_index_hread_banner is bound by IndexBannerHeadBinding. The tag check uses the
        // layout's spelling exactly as it appears in R.layout.
        return new IndexBannerHeadBinding(component, view);
      }
      case  76 :{
        if (!"layout/fragment_me_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        return new FragmentMeBinding(component, view);
      }
      case  77 :{
        if (!"layout/fragment_place_taste_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_place_taste_city is invalid. Received: " + tag);
        }
        return new FragmentPlaceTasteCityBinding(component, view);
      }
      case  78 :{
        if (!"layout/fragment_red_packet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_red_packet is invalid. Received: " + tag);
        }
        return new FragmentRedPacketBinding(component, view);
      }
      case  79 :{
        if (!"layout/index_big_picture_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for index_big_picture is invalid. Received: " + tag);
        }
        return new IndexBigPictureBinding(component, view);
      }
      case  80 :{
        if (!"layout/index_big_picture_no_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for index_big_picture_no_title is invalid. Received: " + tag);
        }
        return new IndexBigPictureNoTitleBinding(component, view);
      }
      case  81 :{
        if (!"layout/index_dingzhi_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for index_dingzhi is invalid. Received: " + tag);
        }
        return new IndexDingzhiBinding(component, view);
      }
      case  82 :{
        if (!"layout/index_fragment_page_label_head_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for index_fragment_page_label_head is invalid. Received: " + tag);
        }
        // index_fragment_page_label_head returns IndexPageLabelHeadBinding.
        return new IndexPageLabelHeadBinding(component, view);
      }
      case  83 :{
        if (!"layout/index_small_picture_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for index_small_picture is invalid. Received: " + tag);
        }
        return new IndexSmallPictureBinding(component, view);
      }
      case  84 :{
        if (!"layout/index_temai_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for index_temai_goods is invalid. Received: " + tag);
        }
        return new IndexTemaiGoodsBinding(component, view);
      }
      case  85 :{
        if (!"layout/index_three_picture_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for index_three_picture is invalid. Received: " + tag);
        }
        return new IndexThreePictureBinding(component, view);
      }
      case  86 :{
        if (!"layout/item_brand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
        }
        return new ItemBrandBinding(component, view);
      }
      case  87 :{
        if (!"layout/item_brand_more_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_brand_more_goods is invalid. Received: " + tag);
        }
        return new ItemBrandMoreGoodsBinding(component, view);
      }
      case  88 :{
        if (!"layout/item_calendar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_calendar is invalid. Received: " + tag);
        }
        return new ItemCalendarBinding(component, view);
      }
      case  89 :{
        if (!"layout/item_collect_brand_mvvm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_collect_brand_mvvm is invalid. Received: " + tag);
        }
        return new ItemCollectBrandMvvmBinding(component, view);
      }
      case  90 :{
        if (!"layout/item_collect_flow_big_picture_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_collect_flow_big_picture is invalid. Received: " + tag);
        }
        return new ItemCollectFlowBigPictureBinding(component, view);
      }
      case  91 :{
        if (!"layout/item_collect_flow_small_picture_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_collect_flow_small_picture is invalid. Received: " + tag);
        }
        return new ItemCollectFlowSmallPictureBinding(component, view);
      }
      case  92 :{
        if (!"layout/item_collect_flow_three_picture_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_collect_flow_three_picture is invalid. Received: " + tag);
        }
        // item_collect_flow_three_picture returns CollectFlowThreePictureBinding, which has no
        // Item prefix. Its siblings with ids 90 and 91 do keep the Item prefix.
        return new CollectFlowThreePictureBinding(component, view);
      }
      case  93 :{
        if (!"layout/item_collection_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_collection_goods is invalid. Received: " + tag);
        }
        return new ItemCollectionGoodsBinding(component, view);
      }
      case  94 :{
        if (!"layout/item_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        return new ItemCommentBinding(component, view);
      }
      case  95 :{
        if (!"layout/item_commerical_detail_confrim_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_commerical_detail_confrim is invalid. Received: " + tag);
        }
        // This case checks the tag against the layout name exactly as spelled in R.layout. It
        // returns ItemCommercialDetailConfirmBinding.
        return new ItemCommercialDetailConfirmBinding(component, view);
      }
      case  96 :{
        if (!"layout/item_common_commodity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_common_commodity is invalid. Received: " + tag);
        }
        return new ItemCommonCommodityBinding(component, view);
      }
      case  97 :{
        if (!"layout/item_common_problem_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_common_problem is invalid. Received: " + tag);
        }
        // item_common_problem is served by CommonProblemItemBinding, which moves the word Item to
        // the end of the name.
        return new CommonProblemItemBinding(component, view);
      }
      case  98 :{
        if (!"layout/item_deal_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_deal_fragment is invalid. Received: " + tag);
        }
        return new ItemDealFragmentBinding(component, view);
      }
      case  99 :{
        if (!"layout/item_dingzhi_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_dingzhi_comment is invalid. Received: " + tag);
        }
        // item_dingzhi_comment returns DingzhiCommentBinding, and item_dingzhi_go_back_goods (id
        // 100) returns DingzhiGoBackGoodsBinding. Both drop the Item prefix from the layout name.
        return new DingzhiCommentBinding(component, view);
      }
      case  100 :{
        if (!"layout/item_dingzhi_go_back_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_dingzhi_go_back_goods is invalid. Received: " + tag);
        }
        // Id 100 is the upper edge of this method: (100 - 1) / 50 = 1. Id 101 moves to
        // createItemBinding.
        return new DingzhiGoBackGoodsBinding(component, view);
      }
    }
    // Not reached for any table value, because ids 51 to 100 all have cases above.
    return null;
  }

  /**
   * Builds the binding for internal ids 101 to 150, where (id - 1) / 50 is 2. Each case checks the
   * tag, then constructs the binding around the single root view. The range includes pop_*
   * layouts, search and suggest list items, and the first few view_* layouts up to id 150, not
   * only item layouts. New cases must use ids in 101 to 150 to be reachable.
   */
  private final ViewDataBinding createItemBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // First case of block 2. Id 101 gives (101 - 1) / 50 = 2.
      case  101 :{
        if (!"layout/item_dingzhi_on_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_dingzhi_on is invalid. Received: " + tag);
        }
        return new ItemDingzhiOnBinding(component, view);
      }
      case  102 :{
        if (!"layout/item_dingzhi_story_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_dingzhi_story is invalid. Received: " + tag);
        }
        // item_dingzhi_story returns DingzhiStoryBinding. item_dingzhi_on (id 101) keeps the Item
        // prefix as ItemDingzhiOnBinding.
        return new DingzhiStoryBinding(component, view);
      }
      case  103 :{
        if (!"layout/item_discovery_category_brand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_discovery_category_brand is invalid. Received: " + tag);
        }
        return new ItemDiscoveryCategoryBrandBinding(component, view);
      }
      case  104 :{
        if (!"layout/item_discovery_category_goods_mvvm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_discovery_category_goods_mvvm is invalid. Received: " + tag);
        }
        return new ItemDiscoveryCategoryGoodsMvvmBinding(component, view);
      }
      case  105 :{
        if (!"layout/item_discovery_category_mvvm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_discovery_category_mvvm is invalid. Received: " + tag);
        }
        // item_discovery_category_mvvm returns DiscoveryCategoryMvvmBinding. Do not confuse it
        // with ActivityDiscoveryCategoryMvvmBinding (id 17), which belongs to a different layout.
        return new DiscoveryCategoryMvvmBinding(component, view);
      }
      case  106 :{
        if (!"layout/item_discovery_city_food_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_discovery_city_food_new is invalid. Received: " + tag);
        }
        return new ItemDiscoveryCityFoodNewBinding(component, view);
      }
      case  107 :{
        if (!"layout/item_discovery_guess_your_like_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_discovery_guess_your_like is invalid. Received: " + tag);
        }
        // item_discovery_guess_your_like is served by GuessLikeItemBinding.
        return new GuessLikeItemBinding(component, view);
      }
      case  108 :{
        if (!"layout/item_discovery_recommend_good_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_discovery_recommend_good is invalid. Received: " + tag);
        }
        // item_discovery_recommend_good (singular) returns DiscoveryRecommendGoodBinding.
        // item_discovery_recommend_goods (plural, id 109) returns
        // ItemDiscoveryRecommendGoodsBinding. The two ids are adjacent, and each tag string tells
        // them apart.
        return new DiscoveryRecommendGoodBinding(component, view);
      }
      case  109 :{
        if (!"layout/item_discovery_recommend_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_discovery_recommend_goods is invalid. Received: " + tag);
        }
        return new ItemDiscoveryRecommendGoodsBinding(component, view);
      }
      case  110 :{
        if (!"layout/item_favorable_dingzhi_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_favorable_dingzhi is invalid. Received: " + tag);
        }
        return new ItemFavorableDingzhiBinding(component, view);
      }
      case  111 :{
        if (!"layout/item_favorable_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_favorable_goods is invalid. Received: " + tag);
        }
        return new ItemFavorableGoodsBinding(component, view);
      }
      case  112 :{
        if (!"layout/item_flow_picture_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_flow_picture is invalid. Received: " + tag);
        }
        return new ItemFlowPictureBinding(component, view);
      }
      case  113 :{
        if (!"layout/item_four_sight_head_brand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_four_sight_head_brand is invalid. Received: " + tag);
        }
        return new ItemFourSightHeadBrandBinding(component, view);
      }
      case  114 :{
        if (!"layout/item_fragment_dingzhi_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_fragment_dingzhi_banner is invalid. Received: " + tag);
        }
        // item_fragment_dingzhi_banner returns DingzhiBannerBinding.
        return new DingzhiBannerBinding(component, view);
      }
      case  115 :{
        if (!"layout/item_get_coupon_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_get_coupon is invalid. Received: " + tag);
        }
        return new ItemGetCouponBinding(component, view);
      }
      case  116 :{
        if (!"layout/item_goods_detail_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_goods_detail_banner is invalid. Received: " + tag);
        }
        return new ItemGoodsDetailBannerBinding(component, view);
      }
      case  117 :{
        if (!"layout/item_goods_detail_not_hot_comments_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_goods_detail_not_hot_comments is invalid. Received: " + tag);
        }
        return new ItemGoodsDetailNotHotCommentsBinding(component, view);
      }
      case  118 :{
        if (!"layout/item_goods_detail_promotion_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_goods_detail_promotion is invalid. Received: " + tag);
        }
        // item_goods_detail_promotion returns ItemGoodsDetailPromotionBinding. The longer
        // item_goods_detail_promotion_detail (id 119) instead returns PromotionBinding.
        return new ItemGoodsDetailPromotionBinding(component, view);
      }
      case  119 :{
        if (!"layout/item_goods_detail_promotion_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_goods_detail_promotion_detail is invalid. Received: " + tag);
        }
        // The tag must carry the full name including the _detail suffix. A view tagged for id 118
        // reaching this case throws, because the strings differ.
        return new PromotionBinding(component, view);
      }
      case  120 :{
        if (!"layout/item_goods_detail_suggest_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_goods_detail_suggest_goods is invalid. Received: " + tag);
        }
        // item_goods_detail_suggest_goods returns GoodsDetailSuggestGoodsBinding, without the Item
        // prefix.
        return new GoodsDetailSuggestGoodsBinding(component, view);
      }
      case  121 :{
        if (!"layout/item_goods_list_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_goods_list_new is invalid. Received: " + tag);
        }
        // item_goods_list_new is served by GoodsListItemBinding.
        return new GoodsListItemBinding(component, view);
      }
      case  122 :{
        if (!"layout/item_grid_view_other_sight_label_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_grid_view_other_sight_label is invalid. Received: " + tag);
        }
        return new ItemGridViewOtherSightLabelBinding(component, view);
      }
      case  123 :{
        if (!"layout/item_home_page_new_dingzhi_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_home_page_new_dingzhi is invalid. Received: " + tag);
        }
        // item_home_page_new_dingzhi returns CrowdFundingItemBinding. Its class name shares no
        // word with the layout, so a cast must use exactly this class.
        return new CrowdFundingItemBinding(component, view);
      }
      case  124 :{
        if (!"layout/item_index_fragment_head_major_suit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_index_fragment_head_major_suit is invalid. Received: " + tag);
        }
        // item_index_fragment_head_major_suit returns IndexMajorSuitItemBinding.
        return new IndexMajorSuitItemBinding(component, view);
      }
      case  125 :{
        if (!"layout/item_index_temai_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_index_temai is invalid. Received: " + tag);
        }
        // item_index_temai returns IndexTemaiItemBinding, while index_temai_goods (id 84) returns
        // IndexTemaiGoodsBinding.
        return new IndexTemaiItemBinding(component, view);
      }
      case  126 :{
        if (!"layout/item_my_address_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_my_address is invalid. Received: " + tag);
        }
        return new ItemMyAddressBinding(component, view);
      }
      case  127 :{
        if (!"layout/item_my_address_choose_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_my_address_choose is invalid. Received: " + tag);
        }
        return new ItemMyAddressChooseBinding(component, view);
      }
      case  128 :{
        if (!"layout/item_mymsg_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_mymsg is invalid. Received: " + tag);
        }
        return new ItemMymsgBinding(component, view);
      }
      case  129 :{
        if (!"layout/item_mynotify_mvvm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_mynotify_mvvm is invalid. Received: " + tag);
        }
        return new ItemMynotifyMvvmBinding(component, view);
      }
      case  130 :{
        if (!"layout/item_place_taste_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_place_taste_city is invalid. Received: " + tag);
        }
        return new ItemPlaceTasteCityBinding(component, view);
      }
      case  131 :{
        if (!"layout/item_play_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_play_video is invalid. Received: " + tag);
        }
        return new ItemPlayVideoBinding(component, view);
      }
      case  132 :{
        if (!"layout/item_red_packets_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_red_packets is invalid. Received: " + tag);
        }
        // The four red packet item layouts (ids 132 to 135) each have their own binding class. The
        // tag decides which one is built, so a view from one variant cannot be bound as another.
        return new ItemRedPacketsBinding(component, view);
      }
      case  133 :{
        if (!"layout/item_red_packets_already_used_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_red_packets_already_used is invalid. Received: " + tag);
        }
        return new ItemRedPacketsAlreadyUsedBinding(component, view);
      }
      case  134 :{
        if (!"layout/item_red_packets_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_red_packets_select is invalid. Received: " + tag);
        }
        return new ItemRedPacketsSelectBinding(component, view);
      }
      case  135 :{
        if (!"layout/item_red_packets_time_out_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_red_packets_time_out is invalid. Received: " + tag);
        }
        return new ItemRedPacketsTimeOutBinding(component, view);
      }
      case  136 :{
        if (!"layout/item_sight_more_brand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sight_more_brand is invalid. Received: " + tag);
        }
        return new ItemSightMoreBrandBinding(component, view);
      }
      case  137 :{
        if (!"layout/item_topic_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_topic_details is invalid. Received: " + tag);
        }
        return new ItemTopicDetailsBinding(component, view);
      }
      case  138 :{
        if (!"layout/item_topic_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_topic_list is invalid. Received: " + tag);
        }
        return new ItemTopicListBinding(component, view);
      }
      case  139 :{
        if (!"layout/item_unclick_commemt_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_unclick_commemt is invalid. Received: " + tag);
        }
        // This case checks the tag against the layout name as R.layout spells it. It returns
        // ItemUnclickCommentBinding.
        return new ItemUnclickCommentBinding(component, view);
      }
      case  140 :{
        if (!"layout/item_view_index_topic_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_index_topic is invalid. Received: " + tag);
        }
        return new ItemViewIndexTopicBinding(component, view);
      }
      case  141 :{
        if (!"layout/item_view_other_sight_label_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_other_sight_label is invalid. Received: " + tag);
        }
        return new ItemViewOtherSightLabelBinding(component, view);
      }
      case  142 :{
        if (!"layout/pop_detail_confirm_coupon_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for pop_detail_confirm_coupon_select is invalid. Received: " + tag);
        }
        // pop_detail_confirm_coupon_select returns PopDetailConfirmCouponSelectBinding.
        return new PopDetailConfirmCouponSelectBinding(component, view);
      }
      case  143 :{
        if (!"layout/pop_get_coupon_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for pop_get_coupon is invalid. Received: " + tag);
        }
        // For pop_get_coupon this returns PopGetCouponBinding, so code that holds the result must
        // use that class.
        return new PopGetCouponBinding(component, view);
      }
      case  144 :{
        if (!"layout/pop_get_coupon_brand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for pop_get_coupon_brand is invalid. Received: " + tag);
        }
        // pop_get_coupon_brand returns PopGetCouponBrandBinding. It is separate from the
        // PopGetCouponBinding of id 143.
        return new PopGetCouponBrandBinding(component, view);
      }
      case  145 :{
        if (!"layout/search_result_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for search_result_list_item is invalid. Received: " + tag);
        }
        // search_result_list_item is bound by SearchResultItemBinding.
        return new SearchResultItemBinding(component, view);
      }
      case  146 :{
        if (!"layout/suggest_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for suggest_list_item is invalid. Received: " + tag);
        }
        return new SuggestListItemBinding(component, view);
      }
      case  147 :{
        if (!"layout/view_build_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_build_info is invalid. Received: " + tag);
        }
        // view_build_info returns ViewBuildInfoBinding.
        return new ViewBuildInfoBinding(component, view);
      }
      case  148 :{
        if (!"layout/view_commont_bottom_black_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_commont_bottom_black is invalid. Received: " + tag);
        }
        return new ViewCommontBottomBlackBinding(component, view);
      }
      case  149 :{
        if (!"layout/view_commont_bottom_white_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_commont_bottom_white is invalid. Received: " + tag);
        }
        // view_commont_bottom_white (id 149) and view_commont_bottom_black (id 148) each return
        // their own Black or White binding.
        return new ViewCommontBottomWhiteBinding(component, view);
      }
      case  150 :{
        if (!"layout/view_discover_city_food_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_discover_city_food_new is invalid. Received: " + tag);
        }
        // Id 150 is the last id routed here: (150 - 1) / 50 = 2.
        return new ViewDiscoverCityFoodNewBinding(component, view);
      }
    }
    // Not reached for table values, since ids 101 to 150 each have a case.
    return null;
  }

  /**
   * Builds the binding for internal ids 151 to 190, where (id - 1) / 50 is 3. Cases 158 and 172
   * differ from all the others: they pass the single view inside a one-element array. Their
   * binding constructors take View[], which is also the form the View[] overload of getDataBinder
   * uses. Ids 191 to 200 would still be routed here, so that is the room left for appending
   * layouts without adding a fifth method.
   */
  private final ViewDataBinding createViewBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // First case of block 3. Id 151 gives (151 - 1) / 50 = 3.
      case  151 :{
        if (!"layout/view_discovery_city_food_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_discovery_city_food is invalid. Received: " + tag);
        }
        // view_discovery_city_food returns ViewDiscoveryCityFoodBinding.
        // view_discover_city_food_new (id 150) returns ViewDiscoverCityFoodNewBinding and is built
        // by createItemBinding.
        return new ViewDiscoveryCityFoodBinding(component, view);
      }
      case  152 :{
        if (!"layout/view_discovery_recommend_goods_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_discovery_recommend_goods is invalid. Received: " + tag);
        }
        return new ViewDiscoveryRecommendGoodsBinding(component, view);
      }
      case  153 :{
        if (!"layout/view_discovery_top_search_mvvm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_discovery_top_search_mvvm is invalid. Received: " + tag);
        }
        return new ViewDiscoveryTopSearchMvvmBinding(component, view);
      }
      case  154 :{
        if (!"layout/view_four_sight_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_four_sight_banner is invalid. Received: " + tag);
        }
        // view_four_sight_banner and view_four_sight_head_brand_and_flow (ids 154 and 155) each
        // return a class named after the layout.
        return new ViewFourSightBannerBinding(component, view);
      }
      case  155 :{
        if (!"layout/view_four_sight_head_brand_and_flow_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_four_sight_head_brand_and_flow is invalid. Received: " + tag);
        }
        return new ViewFourSightHeadBrandAndFlowBinding(component, view);
      }
      case  156 :{
        if (!"layout/view_fragment_discovery_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_fragment_discovery_category is invalid. Received: " + tag);
        }
        return new ViewFragmentDiscoveryCategoryBinding(component, view);
      }
      case  157 :{
        if (!"layout/view_fragment_me_car_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_fragment_me_car is invalid. Received: " + tag);
        }
        // For view_fragment_me_car this returns ViewFragmentMeCarBinding. Id 160 returns
        // MeTopBinding, so casts must match the class named here, not the layout
        // name.
        return new ViewFragmentMeCarBinding(component, view);
      }
      case  158 :{
        if (!"layout/view_fragment_me_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_fragment_me_order is invalid. Received: " + tag);
        }
        // The single root is wrapped as new View[]{view} because this binding's constructor takes
        // an array. The same constructor receives the full array when the View[] overload of
        // getDataBinder handles id 158.
        return new ViewFragmentMeOrderBinding(component, new View[]{view});
      }
      case  159 :{
        if (!"layout/view_fragment_me_other_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_fragment_me_other is invalid. Received: " + tag);
        }
        // For view_fragment_me_other this returns MeOtherBinding, so casts of the
        // result must use that class.
        return new MeOtherBinding(component, view);
      }
      case  160 :{
        if (!"layout/view_fragment_me_top_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_fragment_me_top is invalid. Received: " + tag);
        }
        // For view_fragment_me_top this returns MeTopBinding.
        return new MeTopBinding(component, view);
      }
      case  161 :{
        if (!"layout/view_goods_detail_bottom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_goods_detail_bottom is invalid. Received: " + tag);
        }
        // The view_goods_detail_* layouts (ids 161 to 168, apart from 165) return
        // GoodsDetail...Binding classes without the View prefix. Id 165 keeps the prefix.
        return new GoodsDetailBottomBinding(component, view);
      }
      case  162 :{
        if (!"layout/view_goods_detail_brand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_goods_detail_brand is invalid. Received: " + tag);
        }
        return new GoodsDetailBrandBinding(component, view);
      }
      case  163 :{
        if (!"layout/view_goods_detail_comments_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_goods_detail_comments is invalid. Received: " + tag);
        }
        return new GoodsDetailCommentsBinding(component, view);
      }
      case  164 :{
        if (!"layout/view_goods_detail_comments_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_goods_detail_comments_button is invalid. Received: " + tag);
        }
        return new GoodsDetailCommentsButtonBinding(component, view);
      }
      case  165 :{
        if (!"layout/view_goods_detail_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_goods_detail_info is invalid. Received: " + tag);
        }
        // For view_goods_detail_info this returns ViewGoodsDetailInfoBinding, so casts of the result
        // for this layout must use that class.
        return new ViewGoodsDetailInfoBinding(component, view);
      }
      case  166 :{
        if (!"layout/view_goods_detail_owner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_goods_detail_owner is invalid. Received: " + tag);
        }
        return new GoodsDetailOwnerBinding(component, view);
      }
      case  167 :{
        if (!"layout/view_goods_detail_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_goods_detail_select is invalid. Received: " + tag);
        }
        return new GoodsDetailSelectBinding(component, view);
      }
      case  168 :{
        if (!"layout/view_goods_detail_suggest_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_goods_detail_suggest_list is invalid. Received: " + tag);
        }
        return new GoodsDetailSuggestListBinding(component, view);
      }
      case  169 :{
        if (!"layout/view_goods_detail_web_hint_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_goods_detail_web_hint is invalid. Received: " + tag);
        }
        // view_goods_detail_web_hint keeps the View prefix as ViewGoodsDetailWebHintBinding. Its
        // neighbour with id 168 does not keep the prefix.
        return new ViewGoodsDetailWebHintBinding(component, view);
      }
      case  170 :{
        if (!"layout/view_goods_promotion_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_goods_promotion_list is invalid. Received: " + tag);
        }
        // view_goods_promotion_list is served by RecyclerBinding. Its name shares no word with the
        // layout, so a cast must use this class.
        return new RecyclerBinding(component, view);
      }
      case  171 :{
        if (!"layout/view_goods_tab_tags_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_goods_tab_tags is invalid. Received: " + tag);
        }
        // view_goods_tab_tags is served by ScrollTagsBinding.
        return new ScrollTagsBinding(component, view);
      }
      case  172 :{
        if (!"layout/view_hint_add_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_hint_add_comment is invalid. Received: " + tag);
        }
        // The single view is wrapped in a one-element array for the array constructor. The View[]
        // overload reaches the same constructor with every root view, and this path gives it one.
        return new TextAndDividerBinding(component, new View[]{view});
      }
      case  173 :{
        if (!"layout/view_home_page_head_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_home_page_head is invalid. Received: " + tag);
        }
        // view_home_page_head returns ViewHomePageHeadBinding.
        return new ViewHomePageHeadBinding(component, view);
      }
      case  174 :{
        if (!"layout/view_index_last_dingzhi_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_index_last_dingzhi is invalid. Received: " + tag);
        }
        // view_index_last_dingzhi returns IndexLastDingzhiBinding, without the View prefix.
        return new IndexLastDingzhiBinding(component, view);
      }
      case  175 :{
        if (!"layout/view_index_top_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_index_top is invalid. Received: " + tag);
        }
        return new ViewIndexTopBinding(component, view);
      }
      case  176 :{
        if (!"layout/view_index_topic_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_index_topic is invalid. Received: " + tag);
        }
        // view_index_topic (id 176) returns ViewIndexTopicBinding, while item_view_index_topic (id
        // 140) returns ItemViewIndexTopicBinding. The tag keeps the two layouts apart.
        return new ViewIndexTopicBinding(component, view);
      }
      case  177 :{
        if (!"layout/view_limit_time_buy_foretell_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_limit_time_buy_foretell is invalid. Received: " + tag);
        }
        return new ViewLimitTimeBuyForetellBinding(component, view);
      }
      case  178 :{
        if (!"layout/view_limit_time_buy_progress_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_limit_time_buy_progress is invalid. Received: " + tag);
        }
        // view_limit_time_buy_foretell and view_limit_time_buy_progress (ids 177 and 178) each
        // return their own binding class.
        return new ViewLimitTimeBuyProgressBinding(component, view);
      }
      case  179 :{
        if (!"layout/view_line_h_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_line_h_new is invalid. Received: " + tag);
        }
        return new ViewLineHNewBinding(component, view);
      }
      case  180 :{
        if (!"layout/view_line_v_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_line_v_new is invalid. Received: " + tag);
        }
        // view_line_h_new and view_line_v_new (ids 179 and 180) map to ViewLineHNewBinding and
        // ViewLineVNewBinding respectively.
        return new ViewLineVNewBinding(component, view);
      }
      case  181 :{
        if (!"layout/view_other_sight_label_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_other_sight_label is invalid. Received: " + tag);
        }
        return new ViewOtherSightLabelBinding(component, view);
      }
      case  182 :{
        if (!"layout/view_taobaogoods_detail_bottom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_taobaogoods_detail_bottom is invalid. Received: " + tag);
        }
        return new ViewTaobaogoodsDetailBottomBinding(component, view);
      }
      case  183 :{
        if (!"layout/view_title_goods_detals_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_title_goods_detals is invalid. Received: " + tag);
        }
        // The tag string repeats the layout name exactly as R.layout has it. It returns
        // ViewTitleGoodsDetalsBinding.
        return new ViewTitleGoodsDetalsBinding(component, view);
      }
      case  184 :{
        if (!"layout/view_top_activity_help_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_top_activity_help is invalid. Received: " + tag);
        }
        // view_top_activity_help is served by HelpTopViewBinding.
        return new HelpTopViewBinding(component, view);
      }
      case  185 :{
        if (!"layout/view_topic_details_big_pic_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_topic_details_big_pic is invalid. Received: " + tag);
        }
        // view_topic_details_big_pic returns ViewTopicDetailsBigPicBinding.
        return new ViewTopicDetailsBigPicBinding(component, view);
      }
      case  186 :{
        if (!"layout/webview_apply_after_sale_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for webview_apply_after_sale is invalid. Received: " + tag);
        }
        // The four webview_* layouts (ids 186 to 189) each return a binding named after the
        // layout.
        return new WebviewApplyAfterSaleBinding(component, view);
      }
      case  187 :{
        if (!"layout/webview_city_taste_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for webview_city_taste is invalid. Received: " + tag);
        }
        return new WebviewCityTasteBinding(component, view);
      }
      case  188 :{
        if (!"layout/webview_for_bargain_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for webview_for_bargain is invalid. Received: " + tag);
        }
        return new WebviewForBargainBinding(component, view);
      }
      case  189 :{
        if (!"layout/webview_user_favorable_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for webview_user_favorable is invalid. Received: " + tag);
        }
        return new WebviewUserFavorableBinding(component, view);
      }
      // The confirm page's coupon row, which GoodsConfirmPresenter binds.
      case  190 :{
        if (!"layout/item_commercial_detail_confiirm_coupon_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_commercial_detail_confiirm_coupon is invalid. Received: " + tag);
        }
        // This binding class is written with its full package name because it is not among the
        // imports. Without the package name the file would not compile.
        return new com.dallera.lzh.databinding.ItemCommercialDetailConfirmCouponBinding(component, view);
      }
    }
    // Returned only for an id outside 151 to 190, which the table never produces.
    return null;
  }

  /**
   * Entry point for a layout inflated with a single root view. If layoutId is absent from the
   * table, the method returns null without reading the tag. If the layout is known but the view
   * has no tag, it throws a RuntimeException before any create method runs. Otherwise it routes by
   * block. Example: activity_goods_detail has id 24, (24 - 1) / 50 = 0, so createActivityBinding
   * checks the tag "layout/activity_goods_detail_0" and returns ActivityGoodsDetailBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the resource id to the internal id. A layout not in the table yields 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Rejects 0, the value SparseIntArray.get returns for a missing key. All stored ids are 1 to
    // 190, so every known layout passes this check.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the create method, which compares it against the one
      // string that fits the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected here, before dispatch. The create methods therefore never see a
        // null tag, although their equals calls would simply return false for one.
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are grouped in blocks of 50, one lookup method per block
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50. Example: id 30, (30 - 1) / 50 = 0.
        case  0 :{
          return createActivityBinding(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100. Example: id 76, (76 - 1) / 50 = 1.
        case  1 :{
          return createFragmentItemBinding(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150. Example: id 143, (143 - 1) / 50 = 2.
        case  2 :{
          return createItemBinding(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200. Example: id 172, (172 - 1) / 50 = 3. The table's highest id, 190, also
        // lands here.
        case  3 :{
          return createViewBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is not in the table, so a caller can try other mappers. A tag
    // mismatch never returns here; it throws inside the create method instead.
    return null;
  }

  /**
   * Entry point for a layout inflated with several root views. Only ids 158 and 172 are handled.
   * Any other layout, including known single-root ones, returns null even if its tag would match.
   * Only the first view's tag is checked, and the whole array goes to the binding constructor. A
   * null or empty array returns null before the table lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards views[0] below. Without this check an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not in this table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. Tags on the other roots are not examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A missing tag on the first root throws before any case is matched, even for ids this
        // switch then ignores.
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the internal id directly instead of by block, since only two ids have array
      // constructors.
      switch(localizedLayoutId) {
        // Same layout as case 158 in createViewBinding. Here the constructor receives every root
        // instead of a one-element array.
        case  158: {
          if ("layout/view_fragment_me_order_0".equals(tag)) {
            // The tag test is inverted compared with the create methods: a match returns, and
            // anything else falls to the throw below.
            return new ViewFragmentMeOrderBinding(component, views);
          }
          // A known id whose first root carries the wrong tag throws rather than returning null.
          // The caller sees this as a layout mismatch, not as an unknown layout.
          throw new IllegalArgumentException("The tag for view_fragment_me_order is invalid. Received: " + tag);
        }
        // Same layout as case 172 in createViewBinding, built from the whole array.
        case  172: {
          if ("layout/view_hint_add_comment_0".equals(tag)) {
            return new TextAndDividerBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_hint_add_comment is invalid. Received: " + tag);
        }
      }
    }
    // Returned for unknown layouts and for known ids other than 158 and 172.
    return null;
  }

  /**
   * Returns the binding mappers of five other modules, so a caller holding this mapper can also
   * reach layouts declared there. This table only covers the layouts listed above. Each call
   * builds a new list with new mapper instances; none are cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // First in the list is the mapper from the data binding library's own baseAdapters package.
    // The order of the list is the order the additions are made in.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talrelin.fastandroiddev3.DataBinderMapperImpl());
    result.add(new com.dallera.common.DataBinderMapperImpl());
    result.add(new com.dallera.order.DataBinderMapperImpl());
    result.add(new top.talrator.ibase.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList. Changing it does not affect later calls, because
    // every call constructs its own list.
    return result;
  }
}
