/*
 * Maps the app module's layout resources to their binding classes for the androidx data binding
 * runtime. A layout resource ID is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local
 * number from 1 to 106. getDataBinder then switches on that number, checks the root view's tag
 * against the one "layout/<name>_0" string expected for that layout, and constructs the matching
 * binding. getLayoutId works in the other direction, turning such a tag string back into a
 * resource ID through a map built only when its holder class is first used. IDs this mapper does
 * not own yield null or 0, so the caller can consult other mappers, four of which
 * collectDependencies supplies.
 */
package com.obsadex.ringelves;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csht.cruelmerings.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityFavoriteBinding;
import unnamed.ActivityPlayLocalMusicBinding;
import unnamed.ActivityVipBinding;
import unnamed.FragmentBottomBarBinding;
import unnamed.FragmentDialogSetTimerBinding;
import unnamed.FragmentTiktokBinding;
import unnamed.ItemLocalRingBinding;
import unnamed.ItemTagBinding;
import unnamed.ActivityFeedbackBinding;
import unnamed.ActivityPlayMusicBinding;
import unnamed.ActivityWebviewBinding;
import unnamed.FragmentCallVideoBinding;
import unnamed.FragmentFavoriteRingBinding;
import unnamed.FragmentVideoBinding;
import unnamed.ItemMineVipBinding;
import unnamed.ItemVipBinding;
import unnamed.ActivityFestivalAndSolarTermBinding;
import unnamed.ActivityRecentlyRingBinding;
import unnamed.ActivityZipCodeBinding;
import unnamed.FragmentCallVideoVpBinding;
import unnamed.FragmentFavoriteVideoBinding;
import unnamed.HeadViewHomeFragmentBinding;
import unnamed.ItemMoreSheetBinding;
import unnamed.DialogMoreSheetBinding;
import unnamed.MoreBottomSheetDialogBinding;
import unnamed.ActivityFraudGuideBinding;
import unnamed.ActivitySearchBinding;
import unnamed.DialogAgreementStrictModeBinding;
import unnamed.FragmentCountdownBinding;
import unnamed.FragmentHomeBinding;
import unnamed.HomeTabLayoutBinding;
import unnamed.ItemRecentlyRingBinding;
import unnamed.PlayBottomSheetDialogBinding;
import unnamed.ActivityAboutBinding;
import unnamed.ActivityFrontSplashBinding;
import unnamed.ActivitySetBinding;
import unnamed.DialogAvatarBinding;
import unnamed.FragmentCrbtBinding;
import unnamed.FragmentHomeVpBinding;
import unnamed.IncludeSplashLayoutLoadingBinding;
import unnamed.ItemRingBellBinding;
import unnamed.SetIncomeCallVideoBottomSheetDialogBinding;
import unnamed.ActivityBindMobileBinding;
import unnamed.ActivityLoanNewBinding;
import unnamed.ActivitySetPasswordBinding;
import unnamed.DialogCommonListBinding;
import unnamed.FragmentDataCountBinding;
import unnamed.FragmentLibEncouragementBinding;
import unnamed.IncludeTitleBarBinding;
import unnamed.ItemRingListBinding;
import unnamed.ActivityBirthdayBinding;
import unnamed.ActivityLoanResultBinding;
import unnamed.ActivitySetVideoRingelvesBinding;
import unnamed.DialogCommonUpdateInfoBinding;
import unnamed.FragmentDemoBinding;
import unnamed.FragmentMineBinding;
import unnamed.ItemAgreementBinding;
import unnamed.ItemSearchDiscoveredBinding;
import unnamed.ActivityCallPreviewBinding;
import unnamed.ActivityLoginBinding;
import unnamed.ActivitySetWallpagerBinding;
import unnamed.DialogCreateRingBellBinding;
import unnamed.FragmentDialogContactPermissionsBinding;
import unnamed.FragmentMusicBinding;
import unnamed.ItemBellListBinding;
import unnamed.ItemSearchRingBinding;
import unnamed.ActivityCheckMobileBinding;
import unnamed.ActivityMainBinding;
import unnamed.ActivitySmsLoginBinding;
import unnamed.DialogNicknameBinding;
import unnamed.FragmentDialogRingBillBinding;
import unnamed.FragmentRingBillBinding;
import unnamed.ItemCallVideoBinding;
import unnamed.ItemSearchVideoBinding;
import unnamed.ActivityCheckPermissionBinding;
import unnamed.ActivityPasswordGenerationBinding;
import unnamed.ActivitySongSheetBinding;
import unnamed.DialogSexBinding;
import unnamed.FragmentDialogRingListBinding;
import unnamed.FragmentSearchRecommendBinding;
import unnamed.ItemCurrentRingBinding;
import unnamed.ItemSetChargeSingBinding;
import unnamed.ActivityChineseTraditionColorBinding;
import unnamed.ActivityPermissionGuideBinding;
import unnamed.ActivitySplashBinding;
import unnamed.DialogYinsiConfirmBinding;
import unnamed.FragmentDialogSetChargeSingBinding;
import unnamed.FragmentSearchResultBinding;
import unnamed.ItemFavoriteVideoBinding;
import unnamed.ItemSetTimerBinding;
import unnamed.ActivityDownloadRingBinding;
import unnamed.ActivityPermissionGuideNewBinding;
import unnamed.ActivityTranslateBinding;
import unnamed.DialogYinsiNewBinding;
import unnamed.FragmentDialogSetChargeSingSuccessBinding;
import unnamed.FragmentSearchRingBinding;
import unnamed.ItemHomeFragmentBinding;
import unnamed.ItemSimpleListTextBinding;
import unnamed.ActivityEditorSongSheetBinding;
import unnamed.ActivityPersonBinding;
import unnamed.ActivityUnitConvertBinding;
import unnamed.FlowItemLayoutBinding;
import unnamed.FragmentDialogSetRingBinding;
import unnamed.FragmentSearchVideoBinding;
import unnamed.ItemHomeVpLayoutBinding;
import unnamed.ItemSongSheetBinding;

/**
 * Every public method overrides a DataBinderMapper hook. The class declares no instance fields,
 * and all of its tables are static and filled once during class initialization, so separate
 * instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0. SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats only values above 0 as layouts owned here. If numbering started at 0,
   * activity_about could not be told apart from an ID this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBINDMOBILE = 2;

  private static final int LAYOUT_ACTIVITYBIRTHDAY = 3;

  private static final int LAYOUT_ACTIVITYCALLPREVIEW = 4;

  private static final int LAYOUT_ACTIVITYCHECKMOBILE = 5;

  private static final int LAYOUT_ACTIVITYCHECKPERMISSION = 6;

  private static final int LAYOUT_ACTIVITYCHINESETRADITIONCOLOR = 7;

  private static final int LAYOUT_ACTIVITYDOWNLOADRING = 8;

  private static final int LAYOUT_ACTIVITYEDITORSONGSHEET = 9;

  private static final int LAYOUT_ACTIVITYFAVORITE = 10;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 11;

  private static final int LAYOUT_ACTIVITYFESTIVALANDSOLARTERM = 12;

  private static final int LAYOUT_ACTIVITYFRAUDGUIDE = 13;

  private static final int LAYOUT_ACTIVITYFRONTSPLASH = 14;

  private static final int LAYOUT_ACTIVITYLOANNEW = 15;

  private static final int LAYOUT_ACTIVITYLOANRESULT = 16;

  private static final int LAYOUT_ACTIVITYLOGIN = 17;

  /**
   * Value 18 is what INTERNAL_LAYOUT_ID_LOOKUP returns for R.layout.activity_main, and the
   * getDataBinder case for activity_main switches on this same constant.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 18;

  private static final int LAYOUT_ACTIVITYPASSWORDGENERATION = 19;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDE = 20;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDENEW = 21;

  private static final int LAYOUT_ACTIVITYPERSON = 22;

  private static final int LAYOUT_ACTIVITYPLAYLOCALMUSIC = 23;

  private static final int LAYOUT_ACTIVITYPLAYMUSIC = 24;

  private static final int LAYOUT_ACTIVITYRECENTLYRING = 25;

  private static final int LAYOUT_ACTIVITYSEARCH = 26;

  private static final int LAYOUT_ACTIVITYSET = 27;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 28;

  private static final int LAYOUT_ACTIVITYSETVIDEORINGELVES = 29;

  private static final int LAYOUT_ACTIVITYSETWALLPAGER = 30;

  private static final int LAYOUT_ACTIVITYSMSLOGIN = 31;

  private static final int LAYOUT_ACTIVITYSONGSHEET = 32;

  private static final int LAYOUT_ACTIVITYSPLASH = 33;

  private static final int LAYOUT_ACTIVITYTRANSLATE = 34;

  private static final int LAYOUT_ACTIVITYUNITCONVERT = 35;

  private static final int LAYOUT_ACTIVITYVIP = 36;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 37;

  private static final int LAYOUT_ACTIVITYZIPCODE = 38;

  /**
   * Numbers 39 to 47 cover the dialog_ layouts. The values only need to be positive and unique.
   * Their grouping and order have no effect on lookup or dispatch.
   */
  private static final int LAYOUT_DIALOGAGREEMENTSTRICTMODE = 39;

  private static final int LAYOUT_DIALOGAVATAR = 40;

  private static final int LAYOUT_DIALOGCOMMONLIST = 41;

  private static final int LAYOUT_DIALOGCOMMONUPDATEINFO = 42;

  private static final int LAYOUT_DIALOGCREATERINGBELL = 43;

  private static final int LAYOUT_DIALOGNICKNAME = 44;

  private static final int LAYOUT_DIALOGSEX = 45;

  private static final int LAYOUT_DIALOGYINSICONFIRM = 46;

  private static final int LAYOUT_DIALOGYINSINEW = 47;

  /**
   * flow_item_layout takes 48, between the dialog and fragment groups, which follows the
   * alphabetical order of the layout names.
   */
  private static final int LAYOUT_FLOWITEMLAYOUT = 48;

  /**
   * Numbers 49 to 76 cover the fragment_ layouts, including the fragment_dialog_ ones, which are
   * fragments by name prefix and are handled like any other entry.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMBAR = 49;

  private static final int LAYOUT_FRAGMENTCALLVIDEO = 50;

  private static final int LAYOUT_FRAGMENTCALLVIDEOVP = 51;

  private static final int LAYOUT_FRAGMENTCOUNTDOWN = 52;

  private static final int LAYOUT_FRAGMENTCRBT = 53;

  private static final int LAYOUT_FRAGMENTDATACOUNT = 54;

  private static final int LAYOUT_FRAGMENTDEMO = 55;

  private static final int LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS = 56;

  private static final int LAYOUT_FRAGMENTDIALOGRINGBILL = 57;

  private static final int LAYOUT_FRAGMENTDIALOGRINGLIST = 58;

  private static final int LAYOUT_FRAGMENTDIALOGSETCHARGESING = 59;

  private static final int LAYOUT_FRAGMENTDIALOGSETCHARGESINGSUCCESS = 60;

  private static final int LAYOUT_FRAGMENTDIALOGSETRING = 61;

  private static final int LAYOUT_FRAGMENTDIALOGSETTIMER = 62;

  private static final int LAYOUT_FRAGMENTFAVORITERING = 63;

  private static final int LAYOUT_FRAGMENTFAVORITEVIDEO = 64;

  private static final int LAYOUT_FRAGMENTHOME = 65;

  private static final int LAYOUT_FRAGMENTHOMEVP = 66;

  private static final int LAYOUT_FRAGMENTLIBENCOURAGEMENT = 67;

  private static final int LAYOUT_FRAGMENTMINE = 68;

  private static final int LAYOUT_FRAGMENTMUSIC = 69;

  private static final int LAYOUT_FRAGMENTRINGBILL = 70;

  private static final int LAYOUT_FRAGMENTSEARCHRECOMMEND = 71;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 72;

  private static final int LAYOUT_FRAGMENTSEARCHRING = 73;

  private static final int LAYOUT_FRAGMENTSEARCHVIDEO = 74;

  private static final int LAYOUT_FRAGMENTTIKTOK = 75;

  private static final int LAYOUT_FRAGMENTVIDEO = 76;

  /**
   * Numbers 77 to 80 cover the header, tab and include_ layouts. These are bound through the same
   * single-view path as full screens.
   */
  private static final int LAYOUT_HEADVIEWHOMEFRAGMENT = 77;

  private static final int LAYOUT_HOMETABLAYOUT = 78;

  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 79;

  private static final int LAYOUT_INCLUDETITLEBAR = 80;

  /**
   * Numbers 81 to 102 cover the item_ layouts. In getDataBinder each one still needs its own case
   * and its own exact tag string.
   */
  private static final int LAYOUT_ITEMAGREEMENT = 81;

  private static final int LAYOUT_ITEMBELLLIST = 82;

  private static final int LAYOUT_ITEMCALLVIDEO = 83;

  private static final int LAYOUT_ITEMCURRENTRING = 84;

  private static final int LAYOUT_ITEMFAVORITEVIDEO = 85;

  private static final int LAYOUT_ITEMHOMEFRAGMENT = 86;

  private static final int LAYOUT_ITEMHOMEVPLAYOUT = 87;

  private static final int LAYOUT_ITEMLOCALRING = 88;

  private static final int LAYOUT_ITEMMINEVIP = 89;

  private static final int LAYOUT_ITEMMORESHEET = 90;

  private static final int LAYOUT_ITEMRECENTLYRING = 91;

  private static final int LAYOUT_ITEMRINGBELL = 92;

  private static final int LAYOUT_ITEMRINGLIST = 93;

  private static final int LAYOUT_ITEMSEARCHDISCOVERED = 94;

  private static final int LAYOUT_ITEMSEARCHRING = 95;

  private static final int LAYOUT_ITEMSEARCHVIDEO = 96;

  private static final int LAYOUT_ITEMSETCHARGESING = 97;

  private static final int LAYOUT_ITEMSETTIMER = 98;

  private static final int LAYOUT_ITEMSIMPLELISTTEXT = 99;

  private static final int LAYOUT_ITEMSONGSHEET = 100;

  private static final int LAYOUT_ITEMTAG = 101;

  private static final int LAYOUT_ITEMVIP = 102;

  /**
   * Numbers 103 to 105 cover the three bottom sheet dialog layouts, whose names end in _dialog
   * instead of starting with dialog_.
   */
  private static final int LAYOUT_MOREBOTTOMSHEETDIALOG = 103;

  private static final int LAYOUT_PLAYBOTTOMSHEETDIALOG = 104;

  private static final int LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG = 105;

  /**
   * dialog_more_sheet takes the last number, 106, outside the run of the other dialog_ constants.
   * Nothing depends on numeric order, so it is registered and dispatched exactly like its
   * neighbours.
   */
  private static final int LAYOUT_DIALOGMORESHEET = 106;

  /**
   * Translates an R.layout resource ID into the local number used by the switch in getDataBinder.
   * Resource IDs are large, scattered integers. A SparseIntArray keeps the table compact and
   * avoids boxing, and looks keys up by binary search over its sorted key array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(105);

  static {
    // Filled once during class initialization, before any getDataBinder call can run, so the
    // switch never sees a partly built table. Adding a layout takes four coordinated changes: a
    // put here, a constant, a switch case and a tag entry in InnerLayoutIdLookup. Without the put,
    // getDataBinder returns null for that layout even when the rest exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_mobile, LAYOUT_ACTIVITYBINDMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_birthday, LAYOUT_ACTIVITYBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_preview, LAYOUT_ACTIVITYCALLPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_mobile, LAYOUT_ACTIVITYCHECKMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_permission, LAYOUT_ACTIVITYCHECKPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chinese_tradition_color, LAYOUT_ACTIVITYCHINESETRADITIONCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_ring, LAYOUT_ACTIVITYDOWNLOADRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor_song_sheet, LAYOUT_ACTIVITYEDITORSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_festival_and_solar_term, LAYOUT_ACTIVITYFESTIVALANDSOLARTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fraud_guide, LAYOUT_ACTIVITYFRAUDGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_front_splash, LAYOUT_ACTIVITYFRONTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_new, LAYOUT_ACTIVITYLOANNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_result, LAYOUT_ACTIVITYLOANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // Example pair used below: R.layout.activity_main maps to 18, so getDataBinder reaches the
    // activity_main case for that ID.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_generation, LAYOUT_ACTIVITYPASSWORDGENERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_guide, LAYOUT_ACTIVITYPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_guide_new, LAYOUT_ACTIVITYPERMISSIONGUIDENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person, LAYOUT_ACTIVITYPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_local_music, LAYOUT_ACTIVITYPLAYLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_music, LAYOUT_ACTIVITYPLAYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recently_ring, LAYOUT_ACTIVITYRECENTLYRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_video_ringelves, LAYOUT_ACTIVITYSETVIDEORINGELVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_wallpager, LAYOUT_ACTIVITYSETWALLPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_login, LAYOUT_ACTIVITYSMSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_sheet, LAYOUT_ACTIVITYSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_convert, LAYOUT_ACTIVITYUNITCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zip_code, LAYOUT_ACTIVITYZIPCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement_strict_mode, LAYOUT_DIALOGAGREEMENTSTRICTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatar, LAYOUT_DIALOGAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_list, LAYOUT_DIALOGCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_update_info, LAYOUT_DIALOGCOMMONUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_ring_bell, LAYOUT_DIALOGCREATERINGBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nickname, LAYOUT_DIALOGNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sex, LAYOUT_DIALOGSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_confirm, LAYOUT_DIALOGYINSICONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_new, LAYOUT_DIALOGYINSINEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_item_layout, LAYOUT_FLOWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_bar, LAYOUT_FRAGMENTBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_video, LAYOUT_FRAGMENTCALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_video_vp, LAYOUT_FRAGMENTCALLVIDEOVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_countdown, LAYOUT_FRAGMENTCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crbt, LAYOUT_FRAGMENTCRBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_count, LAYOUT_FRAGMENTDATACOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo, LAYOUT_FRAGMENTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_contact_permissions, LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ring_bill, LAYOUT_FRAGMENTDIALOGRINGBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ring_list, LAYOUT_FRAGMENTDIALOGRINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_charge_sing, LAYOUT_FRAGMENTDIALOGSETCHARGESING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_charge_sing_success, LAYOUT_FRAGMENTDIALOGSETCHARGESINGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_ring, LAYOUT_FRAGMENTDIALOGSETRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_timer, LAYOUT_FRAGMENTDIALOGSETTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_ring, LAYOUT_FRAGMENTFAVORITERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_video, LAYOUT_FRAGMENTFAVORITEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_vp, LAYOUT_FRAGMENTHOMEVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lib_encouragement, LAYOUT_FRAGMENTLIBENCOURAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ring_bill, LAYOUT_FRAGMENTRINGBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_recommend, LAYOUT_FRAGMENTSEARCHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_ring, LAYOUT_FRAGMENTSEARCHRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_video, LAYOUT_FRAGMENTSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tiktok, LAYOUT_FRAGMENTTIKTOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_view_home_fragment, LAYOUT_HEADVIEWHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_layout, LAYOUT_HOMETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bell_list, LAYOUT_ITEMBELLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_video, LAYOUT_ITEMCALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_current_ring, LAYOUT_ITEMCURRENTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_video, LAYOUT_ITEMFAVORITEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_fragment, LAYOUT_ITEMHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_vp_layout, LAYOUT_ITEMHOMEVPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_ring, LAYOUT_ITEMLOCALRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_vip, LAYOUT_ITEMMINEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_sheet, LAYOUT_ITEMMORESHEET);
    // dialog_more_sheet is put between the item_ entries. Insertion order does not matter, because
    // SparseIntArray keeps its keys sorted by resource ID whatever order the put calls come in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more_sheet, LAYOUT_DIALOGMORESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_ring, LAYOUT_ITEMRECENTLYRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring_bell, LAYOUT_ITEMRINGBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring_list, LAYOUT_ITEMRINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_discovered, LAYOUT_ITEMSEARCHDISCOVERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_ring, LAYOUT_ITEMSEARCHRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_video, LAYOUT_ITEMSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_set_charge_sing, LAYOUT_ITEMSETCHARGESING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_set_timer, LAYOUT_ITEMSETTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_list_text, LAYOUT_ITEMSIMPLELISTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_sheet, LAYOUT_ITEMSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip, LAYOUT_ITEMVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_bottom_sheet_dialog, LAYOUT_MOREBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_bottom_sheet_dialog, LAYOUT_PLAYBOTTOMSHEETDIALOG);
    // After this put the table holds 106 pairs, one for each constant above. Every value stored
    // here has a matching case in the single-view getDataBinder switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_income_call_video_bottom_sheet_dialog, LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG);
  }

  /**
   * Builds the binding for a single inflated root view. The resource ID is mapped to a local
   * number. A value of 0 means the layout is not owned here, and the method skips to return null.
   * For an owned layout the root's tag must be non-null and must equal the one string written for
   * that layout. Otherwise an exception is thrown rather than binding a view of the wrong shape.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main gives 18. Any ID absent from the table, such as a layout
    // belonging to another module, gives the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are owned here. For 0 the tag is never read, so views from other
    // modules pass through untouched and produce null.
    if(localizedLayoutId > 0) {
      // The tag records which layout file produced the view. It is compared with String.equals
      // against a literal, so a tag that is not a String never matches and ends in the case's
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // A null tag on an owned layout is a hard error, not a null result. Returning null here
      // would make the caller treat the layout as belonging to some other mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with the single accepted string, then
      // either construct the binding from the component and root view or throw
      // IllegalArgumentException naming the layout and the tag received. Case order differs
      // slightly from numeric order, which has no effect because dispatch is by value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The accepted string is "layout/activity_about_0", the same key InnerLayoutIdLookup
          // maps to R.layout.activity_about. getLayoutId on this tag therefore returns the ID that
          // leads back to this case.
          if ("layout/activity_about_0".equals(tag)) {
            // A new binding object is created on every call, and nothing is cached here. Two calls
            // with the same view and ID return two distinct binding instances.
            return new ActivityAboutBinding(component, view);
          }
          // Reached when the tag is present but different. For example, a view tagged
          // "layout/activity_login_0" passed with R.layout.activity_about throws here. The
          // received tag is in the message so the mismatch can be traced to the view's source.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDMOBILE: {
          // Each case accepts exactly one tag. A view with the right layout ID but a tag ending in
          // a different suffix, such as "layout/activity_bind_mobile_1", is rejected.
          if ("layout/activity_bind_mobile_0".equals(tag)) {
            return new ActivityBindMobileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIRTHDAY: {
          if ("layout/activity_birthday_0".equals(tag)) {
            return new ActivityBirthdayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLPREVIEW: {
          if ("layout/activity_call_preview_0".equals(tag)) {
            return new ActivityCallPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKMOBILE: {
          if ("layout/activity_check_mobile_0".equals(tag)) {
            return new ActivityCheckMobileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKPERMISSION: {
          if ("layout/activity_check_permission_0".equals(tag)) {
            return new ActivityCheckPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHINESETRADITIONCOLOR: {
          if ("layout/activity_chinese_tradition_color_0".equals(tag)) {
            return new ActivityChineseTraditionColorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chinese_tradition_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADRING: {
          if ("layout/activity_download_ring_0".equals(tag)) {
            return new ActivityDownloadRingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORSONGSHEET: {
          if ("layout/activity_editor_song_sheet_0".equals(tag)) {
            return new ActivityEditorSongSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_song_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new ActivityFavoriteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFESTIVALANDSOLARTERM: {
          if ("layout/activity_festival_and_solar_term_0".equals(tag)) {
            return new ActivityFestivalAndSolarTermBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_festival_and_solar_term is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAUDGUIDE: {
          if ("layout/activity_fraud_guide_0".equals(tag)) {
            return new ActivityFraudGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fraud_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRONTSPLASH: {
          if ("layout/activity_front_splash_0".equals(tag)) {
            return new ActivityFrontSplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_front_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANNEW: {
          if ("layout/activity_loan_new_0".equals(tag)) {
            return new ActivityLoanNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANRESULT: {
          if ("layout/activity_loan_result_0".equals(tag)) {
            return new ActivityLoanResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Trace: getDataBinder(component, v, R.layout.activity_main) with v tagged
        // "layout/activity_main_0" arrives through local number 18 and returns a new
        // ActivityMainBinding. With the same ID and a tag of "layout/activity_main_1", it falls
        // through to the throw below.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDGENERATION: {
          if ("layout/activity_password_generation_0".equals(tag)) {
            return new ActivityPasswordGenerationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_generation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONGUIDE: {
          if ("layout/activity_permission_guide_0".equals(tag)) {
            return new ActivityPermissionGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONGUIDENEW: {
          if ("layout/activity_permission_guide_new_0".equals(tag)) {
            return new ActivityPermissionGuideNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSON: {
          if ("layout/activity_person_0".equals(tag)) {
            return new ActivityPersonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLOCALMUSIC: {
          if ("layout/activity_play_local_music_0".equals(tag)) {
            return new ActivityPlayLocalMusicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_local_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYMUSIC: {
          if ("layout/activity_play_music_0".equals(tag)) {
            return new ActivityPlayMusicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENTLYRING: {
          if ("layout/activity_recently_ring_0".equals(tag)) {
            return new ActivityRecentlyRingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recently_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSET: {
          // The comparison is exact, not a prefix test. "layout/activity_set_password_0" does not
          // match here even though it begins with "layout/activity_set". The two layouts stay
          // distinct as long as each case keeps its own full string.
          if ("layout/activity_set_0".equals(tag)) {
            return new ActivitySetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          // This is the longer neighbour of the activity_set case. Passing
          // R.layout.activity_set_password with a view tagged "layout/activity_set_0" throws here,
          // because the tag must match the layout ID that chose the case.
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETVIDEORINGELVES: {
          if ("layout/activity_set_video_ringelves_0".equals(tag)) {
            return new ActivitySetVideoRingelvesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_video_ringelves is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETWALLPAGER: {
          if ("layout/activity_set_wallpager_0".equals(tag)) {
            return new ActivitySetWallpagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_wallpager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMSLOGIN: {
          if ("layout/activity_sms_login_0".equals(tag)) {
            return new ActivitySmsLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONGSHEET: {
          if ("layout/activity_song_sheet_0".equals(tag)) {
            return new ActivitySongSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATE: {
          if ("layout/activity_translate_0".equals(tag)) {
            return new ActivityTranslateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERT: {
          if ("layout/activity_unit_convert_0".equals(tag)) {
            return new ActivityUnitConvertBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_convert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZIPCODE: {
          if ("layout/activity_zip_code_0".equals(tag)) {
            return new ActivityZipCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zip_code is invalid. Received: " + tag);
        }
        // From here to dialog_yinsi_new the cases handle the dialog_ layouts, numbers 39 to 47.
        // They differ from the activity cases only in the tag string and the binding class
        // constructed.
        case  LAYOUT_DIALOGAGREEMENTSTRICTMODE: {
          if ("layout/dialog_agreement_strict_mode_0".equals(tag)) {
            return new DialogAgreementStrictModeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAVATAR: {
          if ("layout/dialog_avatar_0".equals(tag)) {
            return new DialogAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONLIST: {
          if ("layout/dialog_common_list_0".equals(tag)) {
            return new DialogCommonListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONUPDATEINFO: {
          if ("layout/dialog_common_update_info_0".equals(tag)) {
            return new DialogCommonUpdateInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_update_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATERINGBELL: {
          if ("layout/dialog_create_ring_bell_0".equals(tag)) {
            return new DialogCreateRingBellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_ring_bell is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNICKNAME: {
          if ("layout/dialog_nickname_0".equals(tag)) {
            return new DialogNicknameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEX: {
          if ("layout/dialog_sex_0".equals(tag)) {
            return new DialogSexBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSICONFIRM: {
          if ("layout/dialog_yinsi_confirm_0".equals(tag)) {
            return new DialogYinsiConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSINEW: {
          if ("layout/dialog_yinsi_new_0".equals(tag)) {
            return new DialogYinsiNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
        }
        // flow_item_layout (48) follows the same check as the others. Its tag mirrors the layout
        // name with the "layout/" prefix and "_0" suffix.
        case  LAYOUT_FLOWITEMLAYOUT: {
          if ("layout/flow_item_layout_0".equals(tag)) {
            return new FlowItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for flow_item_layout is invalid. Received: " + tag);
        }
        // From here to fragment_video the cases cover numbers 49 to 76. Each one again accepts
        // only its own full tag.
        case  LAYOUT_FRAGMENTBOTTOMBAR: {
          if ("layout/fragment_bottom_bar_0".equals(tag)) {
            return new FragmentBottomBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLVIDEO: {
          if ("layout/fragment_call_video_0".equals(tag)) {
            return new FragmentCallVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLVIDEOVP: {
          // fragment_call_video_vp is a separate layout from fragment_call_video above. A view
          // tagged for one and passed with the other's ID throws, because equals requires the full
          // string, suffix included.
          if ("layout/fragment_call_video_vp_0".equals(tag)) {
            return new FragmentCallVideoVpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_video_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTDOWN: {
          if ("layout/fragment_countdown_0".equals(tag)) {
            return new FragmentCountdownBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRBT: {
          if ("layout/fragment_crbt_0".equals(tag)) {
            return new FragmentCrbtBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crbt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATACOUNT: {
          if ("layout/fragment_data_count_0".equals(tag)) {
            return new FragmentDataCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_count is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO: {
          if ("layout/fragment_demo_0".equals(tag)) {
            return new FragmentDemoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS: {
          if ("layout/fragment_dialog_contact_permissions_0".equals(tag)) {
            return new FragmentDialogContactPermissionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_contact_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRINGBILL: {
          if ("layout/fragment_dialog_ring_bill_0".equals(tag)) {
            return new FragmentDialogRingBillBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ring_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRINGLIST: {
          if ("layout/fragment_dialog_ring_list_0".equals(tag)) {
            return new FragmentDialogRingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETCHARGESING: {
          if ("layout/fragment_dialog_set_charge_sing_0".equals(tag)) {
            return new FragmentDialogSetChargeSingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_charge_sing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETCHARGESINGSUCCESS: {
          // As with activity_set, the _success variant has its own tag.
          // "layout/fragment_dialog_set_charge_sing_0" does not satisfy this case even though it
          // shares the prefix.
          if ("layout/fragment_dialog_set_charge_sing_success_0".equals(tag)) {
            return new FragmentDialogSetChargeSingSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_charge_sing_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETRING: {
          if ("layout/fragment_dialog_set_ring_0".equals(tag)) {
            return new FragmentDialogSetRingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETTIMER: {
          if ("layout/fragment_dialog_set_timer_0".equals(tag)) {
            return new FragmentDialogSetTimerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITERING: {
          if ("layout/fragment_favorite_ring_0".equals(tag)) {
            return new FragmentFavoriteRingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEVIDEO: {
          if ("layout/fragment_favorite_video_0".equals(tag)) {
            return new FragmentFavoriteVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEVP: {
          if ("layout/fragment_home_vp_0".equals(tag)) {
            return new FragmentHomeVpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBENCOURAGEMENT: {
          if ("layout/fragment_lib_encouragement_0".equals(tag)) {
            return new FragmentLibEncouragementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lib_encouragement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSIC: {
          if ("layout/fragment_music_0".equals(tag)) {
            return new FragmentMusicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGBILL: {
          if ("layout/fragment_ring_bill_0".equals(tag)) {
            return new FragmentRingBillBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ring_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRECOMMEND: {
          if ("layout/fragment_search_recommend_0".equals(tag)) {
            return new FragmentSearchRecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRING: {
          if ("layout/fragment_search_ring_0".equals(tag)) {
            return new FragmentSearchRingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHVIDEO: {
          if ("layout/fragment_search_video_0".equals(tag)) {
            return new FragmentSearchVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIKTOK: {
          if ("layout/fragment_tiktok_0".equals(tag)) {
            return new FragmentTiktokBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tiktok is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        // dialog_more_sheet (106) is handled among the fragment cases. Switch dispatch is by
        // value, so its position does not matter, but it still needs its own constant, tag string
        // and lookup entry.
        case  LAYOUT_DIALOGMORESHEET: {
          if ("layout/dialog_more_sheet_0".equals(tag)) {
            return new DialogMoreSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADVIEWHOMEFRAGMENT: {
          // head_view_home_fragment and item_home_fragment share part of their names but have
          // unrelated tags and numbers, so neither can be bound through the other's case.
          if ("layout/head_view_home_fragment_0".equals(tag)) {
            return new HeadViewHomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for head_view_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETABLAYOUT: {
          if ("layout/home_tab_layout_0".equals(tag)) {
            return new HomeTabLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
        }
        // The two include_ layouts (79 and 80) are bound through the same path. A view from one of
        // them must carry its own "layout/include_..._0" tag like any root view.
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if ("layout/include_title_bar_0".equals(tag)) {
            return new IncludeTitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
        }
        // From here to item_vip the cases cover numbers 81 to 102. These item layouts use the same
        // one-tag check.
        case  LAYOUT_ITEMAGREEMENT: {
          if ("layout/item_agreement_0".equals(tag)) {
            return new ItemAgreementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBELLLIST: {
          if ("layout/item_bell_list_0".equals(tag)) {
            return new ItemBellListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bell_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALLVIDEO: {
          if ("layout/item_call_video_0".equals(tag)) {
            return new ItemCallVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENTRING: {
          if ("layout/item_current_ring_0".equals(tag)) {
            return new ItemCurrentRingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_current_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITEVIDEO: {
          if ("layout/item_favorite_video_0".equals(tag)) {
            return new ItemFavoriteVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFRAGMENT: {
          if ("layout/item_home_fragment_0".equals(tag)) {
            return new ItemHomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEVPLAYOUT: {
          if ("layout/item_home_vp_layout_0".equals(tag)) {
            return new ItemHomeVpLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_vp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALRING: {
          if ("layout/item_local_ring_0".equals(tag)) {
            return new ItemLocalRingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEVIP: {
          if ("layout/item_mine_vip_0".equals(tag)) {
            return new ItemMineVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORESHEET: {
          if ("layout/item_more_sheet_0".equals(tag)) {
            return new ItemMoreSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTLYRING: {
          if ("layout/item_recently_ring_0".equals(tag)) {
            return new ItemRecentlyRingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recently_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGBELL: {
          if ("layout/item_ring_bell_0".equals(tag)) {
            return new ItemRingBellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring_bell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGLIST: {
          if ("layout/item_ring_list_0".equals(tag)) {
            return new ItemRingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHDISCOVERED: {
          if ("layout/item_search_discovered_0".equals(tag)) {
            return new ItemSearchDiscoveredBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_discovered is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRING: {
          if ("layout/item_search_ring_0".equals(tag)) {
            return new ItemSearchRingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHVIDEO: {
          if ("layout/item_search_video_0".equals(tag)) {
            return new ItemSearchVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETCHARGESING: {
          if ("layout/item_set_charge_sing_0".equals(tag)) {
            return new ItemSetChargeSingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_set_charge_sing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTIMER: {
          if ("layout/item_set_timer_0".equals(tag)) {
            return new ItemSetTimerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_set_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLELISTTEXT: {
          if ("layout/item_simple_list_text_0".equals(tag)) {
            return new ItemSimpleListTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_list_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGSHEET: {
          if ("layout/item_song_sheet_0".equals(tag)) {
            return new ItemSongSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAG: {
          if ("layout/item_tag_0".equals(tag)) {
            return new ItemTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIP: {
          if ("layout/item_vip_0".equals(tag)) {
            return new ItemVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
        }
        // The last three cases cover the bottom sheet dialog layouts, numbers 103 to 105.
        case  LAYOUT_MOREBOTTOMSHEETDIALOG: {
          if ("layout/more_bottom_sheet_dialog_0".equals(tag)) {
            return new MoreBottomSheetDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for more_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBOTTOMSHEETDIALOG: {
          if ("layout/play_bottom_sheet_dialog_0".equals(tag)) {
            return new PlayBottomSheetDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for play_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG: {
          // Every number stored in INTERNAL_LAYOUT_ID_LOOKUP has a case in this switch, and the
          // switch has no default. A number added to the table without a matching case would leave
          // the switch and return null instead of throwing.
          if ("layout/set_income_call_video_bottom_sheet_dialog_0".equals(tag)) {
            return new SetIncomeCallVideoBottomSheetDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for set_income_call_video_bottom_sheet_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for IDs missing from INTERNAL_LAYOUT_ID_LOOKUP, since every owned layout either
    // returns a binding or throws above. A null here means the layout is not owned here, which
    // differs from the exceptions for owned layouts with bad tags.
    return null;
  }

  /**
   * Variant for layouts whose inflation produces several root views. Only the first view's tag is
   * read. The layout ID is resolved through the same SparseIntArray as in the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also ensures that views[0] below
    // cannot throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method. An unknown layout gives 0 and leads straight
    // to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For an owned layout the first root's tag is still required. A null tag throws even though
      // no case below would construct anything.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For every owned layout whose first view has a non-null tag,
      // control leaves it and the method returns null. The only exception this overload can raise
      // is the null-tag RuntimeException above.
      switch(localizedLayoutId) {
      }
    }
    // Covers every path that does not throw, including owned layouts. Callers of this overload
    // always receive null from this mapper.
    return null;
  }

  /**
   * Reverse lookup from a view tag string to an R.layout ID, with 0 meaning unknown. 0 can serve
   * as the sentinel because valid Android resource IDs are never 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup. On this path the holder class is
    // not initialized and its map is not built.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer and builds the map once.
    // Later calls only hash the string. Example: "layout/item_tag_0" yields R.layout.item_tag,
    // while "layout/item_tag_1" or "item_tag" yields null from the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores boxed Integers. Checking for null before unboxing turns an unknown tag into
    // 0, where a direct unboxing would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable ID to its name. InnerBrLookup holds only entry 0, so 0 returns "_all".
   * Every other ID returns null, which is what SparseArray.get gives for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Accessing InnerBrLookup here is what triggers its static initializer. The one-entry table is
    // therefore built on the first call of this method and not before.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers from other packages, whose layouts this mapper leaves to them by returning
   * null or 0. A new list holding new mapper instances is built on every call, so no list is
   * shared between callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 equals the number of add calls below, so the list never needs to
    // resize while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the mapper from the androidx data binding base adapters. The next three
    // are referenced only by fully qualified name, because each class is also named
    // DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jallenia.sign_utils.DataBinderMapperImpl());
    // This is the last of the four dependencies. A layout from a package missing here gets no
    // binding from this mapper or from this list.
    result.add(new com.jallenia.tools.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the binding-variable names. The JVM runs a class's static initializer on
   * first use, so this table is created only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Sized for a single entry, which is all the static block puts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // ID 0 is the only binding-variable ID defined here, and its name is "_all". Any other ID
      // passed to convertBrIdToString finds no entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource map used by getLayoutId, built on first use like InnerBrLookup.
   * Each tag string here must match, character for character, the string the corresponding
   * getDataBinder case compares against. Otherwise a layout found by its tag would be rejected
   * when bound.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values are boxed R.layout IDs. The constructor argument only sets
     * the initial capacity of the HashMap.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(105);

    static {
      // Each entry is the inverse of one tag check in getDataBinder.
      // getLayoutId("layout/activity_about_0") returns R.layout.activity_about, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 1, which selects the case that accepts this same string.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_bind_mobile_0", R.layout.activity_bind_mobile);
      sKeys.put("layout/activity_birthday_0", R.layout.activity_birthday);
      sKeys.put("layout/activity_call_preview_0", R.layout.activity_call_preview);
      sKeys.put("layout/activity_check_mobile_0", R.layout.activity_check_mobile);
      sKeys.put("layout/activity_check_permission_0", R.layout.activity_check_permission);
      sKeys.put("layout/activity_chinese_tradition_color_0", R.layout.activity_chinese_tradition_color);
      sKeys.put("layout/activity_download_ring_0", R.layout.activity_download_ring);
      sKeys.put("layout/activity_editor_song_sheet_0", R.layout.activity_editor_song_sheet);
      sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_festival_and_solar_term_0", R.layout.activity_festival_and_solar_term);
      sKeys.put("layout/activity_fraud_guide_0", R.layout.activity_fraud_guide);
      sKeys.put("layout/activity_front_splash_0", R.layout.activity_front_splash);
      sKeys.put("layout/activity_loan_new_0", R.layout.activity_loan_new);
      sKeys.put("layout/activity_loan_result_0", R.layout.activity_loan_result);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      // Continues the activity_main trace: getLayoutId("layout/activity_main_0") gives
      // R.layout.activity_main, which maps to 18 and the case that accepts exactly this tag.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_password_generation_0", R.layout.activity_password_generation);
      sKeys.put("layout/activity_permission_guide_0", R.layout.activity_permission_guide);
      sKeys.put("layout/activity_permission_guide_new_0", R.layout.activity_permission_guide_new);
      sKeys.put("layout/activity_person_0", R.layout.activity_person);
      sKeys.put("layout/activity_play_local_music_0", R.layout.activity_play_local_music);
      sKeys.put("layout/activity_play_music_0", R.layout.activity_play_music);
      sKeys.put("layout/activity_recently_ring_0", R.layout.activity_recently_ring);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_set_0", R.layout.activity_set);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_set_video_ringelves_0", R.layout.activity_set_video_ringelves);
      sKeys.put("layout/activity_set_wallpager_0", R.layout.activity_set_wallpager);
      sKeys.put("layout/activity_sms_login_0", R.layout.activity_sms_login);
      sKeys.put("layout/activity_song_sheet_0", R.layout.activity_song_sheet);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_translate_0", R.layout.activity_translate);
      sKeys.put("layout/activity_unit_convert_0", R.layout.activity_unit_convert);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_zip_code_0", R.layout.activity_zip_code);
      sKeys.put("layout/dialog_agreement_strict_mode_0", R.layout.dialog_agreement_strict_mode);
      sKeys.put("layout/dialog_avatar_0", R.layout.dialog_avatar);
      sKeys.put("layout/dialog_common_list_0", R.layout.dialog_common_list);
      sKeys.put("layout/dialog_common_update_info_0", R.layout.dialog_common_update_info);
      sKeys.put("layout/dialog_create_ring_bell_0", R.layout.dialog_create_ring_bell);
      sKeys.put("layout/dialog_nickname_0", R.layout.dialog_nickname);
      sKeys.put("layout/dialog_sex_0", R.layout.dialog_sex);
      sKeys.put("layout/dialog_yinsi_confirm_0", R.layout.dialog_yinsi_confirm);
      sKeys.put("layout/dialog_yinsi_new_0", R.layout.dialog_yinsi_new);
      sKeys.put("layout/flow_item_layout_0", R.layout.flow_item_layout);
      sKeys.put("layout/fragment_bottom_bar_0", R.layout.fragment_bottom_bar);
      sKeys.put("layout/fragment_call_video_0", R.layout.fragment_call_video);
      sKeys.put("layout/fragment_call_video_vp_0", R.layout.fragment_call_video_vp);
      sKeys.put("layout/fragment_countdown_0", R.layout.fragment_countdown);
      sKeys.put("layout/fragment_crbt_0", R.layout.fragment_crbt);
      sKeys.put("layout/fragment_data_count_0", R.layout.fragment_data_count);
      sKeys.put("layout/fragment_demo_0", R.layout.fragment_demo);
      sKeys.put("layout/fragment_dialog_contact_permissions_0", R.layout.fragment_dialog_contact_permissions);
      sKeys.put("layout/fragment_dialog_ring_bill_0", R.layout.fragment_dialog_ring_bill);
      sKeys.put("layout/fragment_dialog_ring_list_0", R.layout.fragment_dialog_ring_list);
      sKeys.put("layout/fragment_dialog_set_charge_sing_0", R.layout.fragment_dialog_set_charge_sing);
      sKeys.put("layout/fragment_dialog_set_charge_sing_success_0", R.layout.fragment_dialog_set_charge_sing_success);
      sKeys.put("layout/fragment_dialog_set_ring_0", R.layout.fragment_dialog_set_ring);
      sKeys.put("layout/fragment_dialog_set_timer_0", R.layout.fragment_dialog_set_timer);
      sKeys.put("layout/fragment_favorite_ring_0", R.layout.fragment_favorite_ring);
      sKeys.put("layout/fragment_favorite_video_0", R.layout.fragment_favorite_video);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_vp_0", R.layout.fragment_home_vp);
      sKeys.put("layout/fragment_lib_encouragement_0", R.layout.fragment_lib_encouragement);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_music_0", R.layout.fragment_music);
      sKeys.put("layout/fragment_ring_bill_0", R.layout.fragment_ring_bill);
      sKeys.put("layout/fragment_search_recommend_0", R.layout.fragment_search_recommend);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_search_ring_0", R.layout.fragment_search_ring);
      sKeys.put("layout/fragment_search_video_0", R.layout.fragment_search_video);
      sKeys.put("layout/fragment_tiktok_0", R.layout.fragment_tiktok);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/head_view_home_fragment_0", R.layout.head_view_home_fragment);
      sKeys.put("layout/home_tab_layout_0", R.layout.home_tab_layout);
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
      sKeys.put("layout/include_title_bar_0", R.layout.include_title_bar);
      sKeys.put("layout/item_agreement_0", R.layout.item_agreement);
      sKeys.put("layout/item_bell_list_0", R.layout.item_bell_list);
      sKeys.put("layout/item_call_video_0", R.layout.item_call_video);
      sKeys.put("layout/item_current_ring_0", R.layout.item_current_ring);
      sKeys.put("layout/item_favorite_video_0", R.layout.item_favorite_video);
      sKeys.put("layout/item_home_fragment_0", R.layout.item_home_fragment);
      sKeys.put("layout/item_home_vp_layout_0", R.layout.item_home_vp_layout);
      sKeys.put("layout/item_local_ring_0", R.layout.item_local_ring);
      sKeys.put("layout/item_mine_vip_0", R.layout.item_mine_vip);
      sKeys.put("layout/item_more_sheet_0", R.layout.item_more_sheet);
      // dialog_more_sheet is inserted among the item_ entries. A HashMap keeps no insertion order,
      // so its position affects neither lookup nor iteration.
      sKeys.put("layout/dialog_more_sheet_0", R.layout.dialog_more_sheet);
      sKeys.put("layout/item_recently_ring_0", R.layout.item_recently_ring);
      sKeys.put("layout/item_ring_bell_0", R.layout.item_ring_bell);
      sKeys.put("layout/item_ring_list_0", R.layout.item_ring_list);
      sKeys.put("layout/item_search_discovered_0", R.layout.item_search_discovered);
      sKeys.put("layout/item_search_ring_0", R.layout.item_search_ring);
      sKeys.put("layout/item_search_video_0", R.layout.item_search_video);
      sKeys.put("layout/item_set_charge_sing_0", R.layout.item_set_charge_sing);
      sKeys.put("layout/item_set_timer_0", R.layout.item_set_timer);
      sKeys.put("layout/item_simple_list_text_0", R.layout.item_simple_list_text);
      sKeys.put("layout/item_song_sheet_0", R.layout.item_song_sheet);
      sKeys.put("layout/item_tag_0", R.layout.item_tag);
      sKeys.put("layout/item_vip_0", R.layout.item_vip);
      sKeys.put("layout/more_bottom_sheet_dialog_0", R.layout.more_bottom_sheet_dialog);
      sKeys.put("layout/play_bottom_sheet_dialog_0", R.layout.play_bottom_sheet_dialog);
      // The keys are all distinct, so each put adds a new mapping. A repeated tag string would
      // silently replace the earlier resource ID, and getLayoutId would then resolve that tag to
      // the later layout.
      sKeys.put("layout/set_income_call_video_bottom_sheet_dialog_0", R.layout.set_income_call_video_bottom_sheet_dialog);
    }
  }
}
