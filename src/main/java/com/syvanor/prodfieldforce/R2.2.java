package com.syvanor.prodfieldforce;

/**
 * Every field in this class is a public static final int set from a literal, so each is a
 * compile-time constant. Java copies such values into the classes that read them, so a changed
 * number here only reaches callers once they are recompiled. Being constants, they can also serve
 * as annotation arguments and as switch case labels.
 */
public final class R2 {
    /**
     * Each name is a group name and an attribute name joined by an underscore, for example
     * SnackbarLayout plus elevation gives SnackbarLayout_elevation. The 214 entries run from 6416
     * to 6629 and rise by exactly one per line. That is 6629 - 6416 + 1 = 214, so no two entries
     * in this class share a value.
     */
    public static final class styleable {
        /**
         * The numbering is positional. Adding, removing or reordering a line moves the value of
         * every line after it, and anything compiled against the old numbers keeps those old
         * numbers.
         */
        public static final int SmartMaterialSpinner_smsp_enableSearchHeader = 6416;
        public static final int SmartMaterialSpinner_smsp_errorText = 6417;
        public static final int SmartMaterialSpinner_smsp_errorTextAlignment = 6418;
        public static final int SmartMaterialSpinner_smsp_errorTextColor = 6419;
        public static final int SmartMaterialSpinner_smsp_errorTextSize = 6420;
        public static final int SmartMaterialSpinner_smsp_floatingLabelColor = 6421;
        public static final int SmartMaterialSpinner_smsp_floatingLabelSize = 6422;
        public static final int SmartMaterialSpinner_smsp_floatingLabelText = 6423;
        public static final int SmartMaterialSpinner_smsp_highlightColor = 6424;
        public static final int SmartMaterialSpinner_smsp_hint = 6425;
        public static final int SmartMaterialSpinner_smsp_hintColor = 6426;
        public static final int SmartMaterialSpinner_smsp_hintSize = 6427;
        public static final int SmartMaterialSpinner_smsp_isReSelectable = 6428;
        public static final int SmartMaterialSpinner_smsp_isRtl = 6429;
        public static final int SmartMaterialSpinner_smsp_isSearchable = 6430;
        public static final int SmartMaterialSpinner_smsp_itemColor = 6431;
        public static final int SmartMaterialSpinner_smsp_itemListBackgroundColor = 6432;
        public static final int SmartMaterialSpinner_smsp_itemListColor = 6433;
        public static final int SmartMaterialSpinner_smsp_itemListHintBackgroundColor = 6434;
        public static final int SmartMaterialSpinner_smsp_itemListHintColor = 6435;
        public static final int SmartMaterialSpinner_smsp_itemSize = 6436;
        public static final int SmartMaterialSpinner_smsp_itemView = 6437;
        public static final int SmartMaterialSpinner_smsp_multilineError = 6438;
        public static final int SmartMaterialSpinner_smsp_nbErrorLine = 6439;
        public static final int SmartMaterialSpinner_smsp_searchBackgroundColor = 6440;
        public static final int SmartMaterialSpinner_smsp_searchHeaderBackgroundColor = 6441;
        public static final int SmartMaterialSpinner_smsp_searchHeaderText = 6442;
        public static final int SmartMaterialSpinner_smsp_searchHeaderTextColor = 6443;
        public static final int SmartMaterialSpinner_smsp_searchHint = 6444;
        public static final int SmartMaterialSpinner_smsp_searchHintColor = 6445;
        public static final int SmartMaterialSpinner_smsp_searchTextColor = 6446;
        public static final int SmartMaterialSpinner_smsp_selectedItemListColor = 6447;
        public static final int SmartMaterialSpinner_smsp_typeface = 6448;
        public static final int SmartMaterialSpinner_smsp_underlineColor = 6449;
        public static final int SmartMaterialSpinner_smsp_underlineSize = 6450;
        public static final int Snackbar_snackbarButtonStyle = 6451;
        public static final int Snackbar_snackbarStyle = 6452;
        /**
         * An android_ infix marks an attribute from the platform's android: namespace, such as
         * android:maxWidth. Names without it come from the app or its libraries. Within a group
         * the android_ entries are listed before the others here, so they take the lower numbers:
         * 6453 before 6454 to 6458.
         */
        public static final int SnackbarLayout_android_maxWidth = 6453;
        public static final int SnackbarLayout_actionTextColorAlpha = 6454;
        public static final int SnackbarLayout_animationMode = 6455;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 6456;
        public static final int SnackbarLayout_elevation = 6457;
        public static final int SnackbarLayout_maxActionInlineWidth = 6458;
        /**
         * Listing order is not alphabetical within a group. Spinner_android_dropDownWidth (6462)
         * comes after Spinner_android_prompt (6461). Sorting these lines would therefore change
         * their values.
         */
        public static final int Spinner_android_entries = 6459;
        public static final int Spinner_android_popupBackground = 6460;
        public static final int Spinner_android_prompt = 6461;
        public static final int Spinner_android_dropDownWidth = 6462;
        /**
         * The same attribute name in two groups gives two separate constants with different
         * numbers. Spinner_popupTheme is 6463 and Toolbar_popupTheme is 6605, so the group prefix
         * must match the group being read.
         */
        public static final int Spinner_popupTheme = 6463;
        public static final int StateListDrawable_android_dither = 6464;
        public static final int StateListDrawable_android_visible = 6465;
        public static final int StateListDrawable_android_variablePadding = 6466;
        public static final int StateListDrawable_android_constantSize = 6467;
        public static final int StateListDrawable_android_enterFadeDuration = 6468;
        public static final int StateListDrawable_android_exitFadeDuration = 6469;
        public static final int StateListDrawableItem_android_drawable = 6470;
        public static final int SubmitButton_buttonColor = 6471;
        public static final int SubmitButton_buttonText = 6472;
        public static final int SubmitButton_buttonTextSize = 6473;
        public static final int SubmitButton_failedColor = 6474;
        public static final int SubmitButton_progressStyle = 6475;
        public static final int SubmitButton_succeedColor = 6476;
        public static final int SwitchCompat_android_textOn = 6477;
        public static final int SwitchCompat_android_textOff = 6478;
        public static final int SwitchCompat_android_thumb = 6479;
        public static final int SwitchCompat_showText = 6480;
        public static final int SwitchCompat_splitTrack = 6481;
        public static final int SwitchCompat_switchMinWidth = 6482;
        public static final int SwitchCompat_switchPadding = 6483;
        public static final int SwitchCompat_switchTextAppearance = 6484;
        public static final int SwitchCompat_thumbTextPadding = 6485;
        public static final int SwitchCompat_thumbTint = 6486;
        public static final int SwitchCompat_thumbTintMode = 6487;
        public static final int SwitchCompat_track = 6488;
        public static final int SwitchCompat_trackTint = 6489;
        public static final int SwitchCompat_trackTintMode = 6490;
        public static final int SwitchMaterial_useMaterialThemeColors = 6491;
        public static final int TabItem_android_icon = 6492;
        public static final int TabItem_android_layout = 6493;
        public static final int TabItem_android_text = 6494;
        public static final int TabLayout_tabBackground = 6495;
        public static final int TabLayout_tabContentStart = 6496;
        public static final int TabLayout_tabGravity = 6497;
        public static final int TabLayout_tabIconTint = 6498;
        public static final int TabLayout_tabIconTintMode = 6499;
        public static final int TabLayout_tabIndicator = 6500;
        public static final int TabLayout_tabIndicatorAnimationDuration = 6501;
        public static final int TabLayout_tabIndicatorColor = 6502;
        public static final int TabLayout_tabIndicatorFullWidth = 6503;
        public static final int TabLayout_tabIndicatorGravity = 6504;
        public static final int TabLayout_tabIndicatorHeight = 6505;
        public static final int TabLayout_tabInlineLabel = 6506;
        public static final int TabLayout_tabMaxWidth = 6507;
        public static final int TabLayout_tabMinWidth = 6508;
        public static final int TabLayout_tabMode = 6509;
        public static final int TabLayout_tabPadding = 6510;
        public static final int TabLayout_tabPaddingBottom = 6511;
        public static final int TabLayout_tabPaddingEnd = 6512;
        public static final int TabLayout_tabPaddingStart = 6513;
        public static final int TabLayout_tabPaddingTop = 6514;
        public static final int TabLayout_tabRippleColor = 6515;
        public static final int TabLayout_tabSelectedTextColor = 6516;
        public static final int TabLayout_tabTextAppearance = 6517;
        public static final int TabLayout_tabTextColor = 6518;
        public static final int TabLayout_tabUnboundedRipple = 6519;
        /**
         * The platform text attributes here are in a fixed non-alphabetical order: textSize 6520,
         * typeface 6521, textStyle 6522, textColor 6523. Code that expects neighbouring numbers
         * for neighbouring names would read the wrong attribute.
         */
        public static final int TextAppearance_android_textSize = 6520;
        public static final int TextAppearance_android_typeface = 6521;
        public static final int TextAppearance_android_textStyle = 6522;
        public static final int TextAppearance_android_textColor = 6523;
        public static final int TextAppearance_android_textColorHint = 6524;
        public static final int TextAppearance_android_textColorLink = 6525;
        public static final int TextAppearance_android_shadowColor = 6526;
        public static final int TextAppearance_android_shadowDx = 6527;
        public static final int TextAppearance_android_shadowDy = 6528;
        public static final int TextAppearance_android_shadowRadius = 6529;
        public static final int TextAppearance_android_fontFamily = 6530;
        public static final int TextAppearance_android_textFontWeight = 6531;
        /**
         * TextAppearance_fontFamily (6532) is a different entry from
         * TextAppearance_android_fontFamily (6530). One is the app-namespace attribute and the
         * other the android: one, so both can be set at once and each is read under its own
         * constant.
         */
        public static final int TextAppearance_fontFamily = 6532;
        public static final int TextAppearance_fontVariationSettings = 6533;
        public static final int TextAppearance_textAllCaps = 6534;
        public static final int TextAppearance_textLocale = 6535;
        /**
         * TextInputLayout_android_textColorHint (6536) is distinct from
         * TextAppearance_android_textColorHint (6524). The same platform attribute gets a number
         * per group that declares it.
         */
        public static final int TextInputLayout_android_textColorHint = 6536;
        public static final int TextInputLayout_android_hint = 6537;
        public static final int TextInputLayout_boxBackgroundColor = 6538;
        public static final int TextInputLayout_boxBackgroundMode = 6539;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 6540;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 6541;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 6542;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 6543;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 6544;
        public static final int TextInputLayout_boxStrokeColor = 6545;
        public static final int TextInputLayout_boxStrokeWidth = 6546;
        public static final int TextInputLayout_counterEnabled = 6547;
        public static final int TextInputLayout_counterMaxLength = 6548;
        public static final int TextInputLayout_counterOverflowTextAppearance = 6549;
        public static final int TextInputLayout_counterOverflowTextColor = 6550;
        public static final int TextInputLayout_counterTextAppearance = 6551;
        public static final int TextInputLayout_counterTextColor = 6552;
        public static final int TextInputLayout_endIconCheckable = 6553;
        public static final int TextInputLayout_endIconContentDescription = 6554;
        public static final int TextInputLayout_endIconDrawable = 6555;
        public static final int TextInputLayout_endIconMode = 6556;
        public static final int TextInputLayout_endIconTint = 6557;
        public static final int TextInputLayout_endIconTintMode = 6558;
        public static final int TextInputLayout_errorEnabled = 6559;
        public static final int TextInputLayout_errorIconDrawable = 6560;
        public static final int TextInputLayout_errorIconTint = 6561;
        public static final int TextInputLayout_errorIconTintMode = 6562;
        public static final int TextInputLayout_errorTextAppearance = 6563;
        public static final int TextInputLayout_errorTextColor = 6564;
        public static final int TextInputLayout_helperText = 6565;
        public static final int TextInputLayout_helperTextEnabled = 6566;
        public static final int TextInputLayout_helperTextTextAppearance = 6567;
        public static final int TextInputLayout_helperTextTextColor = 6568;
        public static final int TextInputLayout_hintAnimationEnabled = 6569;
        public static final int TextInputLayout_hintEnabled = 6570;
        public static final int TextInputLayout_hintTextAppearance = 6571;
        public static final int TextInputLayout_hintTextColor = 6572;
        public static final int TextInputLayout_passwordToggleContentDescription = 6573;
        public static final int TextInputLayout_passwordToggleDrawable = 6574;
        public static final int TextInputLayout_passwordToggleEnabled = 6575;
        public static final int TextInputLayout_passwordToggleTint = 6576;
        public static final int TextInputLayout_passwordToggleTintMode = 6577;
        public static final int TextInputLayout_shapeAppearance = 6578;
        public static final int TextInputLayout_shapeAppearanceOverlay = 6579;
        public static final int TextInputLayout_startIconCheckable = 6580;
        public static final int TextInputLayout_startIconContentDescription = 6581;
        public static final int TextInputLayout_startIconDrawable = 6582;
        public static final int TextInputLayout_startIconTint = 6583;
        public static final int TextInputLayout_startIconTintMode = 6584;
        public static final int ThemeEnforcement_android_textAppearance = 6585;
        public static final int ThemeEnforcement_enforceMaterialTheme = 6586;
        public static final int ThemeEnforcement_enforceTextAppearance = 6587;
        public static final int Toolbar_android_gravity = 6588;
        public static final int Toolbar_android_minHeight = 6589;
        public static final int Toolbar_buttonGravity = 6590;
        public static final int Toolbar_collapseContentDescription = 6591;
        public static final int Toolbar_collapseIcon = 6592;
        public static final int Toolbar_contentInsetEnd = 6593;
        public static final int Toolbar_contentInsetEndWithActions = 6594;
        public static final int Toolbar_contentInsetLeft = 6595;
        public static final int Toolbar_contentInsetRight = 6596;
        public static final int Toolbar_contentInsetStart = 6597;
        public static final int Toolbar_contentInsetStartWithNavigation = 6598;
        public static final int Toolbar_logo = 6599;
        public static final int Toolbar_logoDescription = 6600;
        public static final int Toolbar_maxButtonHeight = 6601;
        public static final int Toolbar_menu = 6602;
        public static final int Toolbar_navigationContentDescription = 6603;
        public static final int Toolbar_navigationIcon = 6604;
        /**
         * Same attribute name as Spinner_popupTheme (6463) but its own value, 6605.
         */
        public static final int Toolbar_popupTheme = 6605;
        public static final int Toolbar_subtitle = 6606;
        public static final int Toolbar_subtitleTextAppearance = 6607;
        public static final int Toolbar_subtitleTextColor = 6608;
        public static final int Toolbar_title = 6609;
        public static final int Toolbar_titleMargin = 6610;
        public static final int Toolbar_titleMarginBottom = 6611;
        public static final int Toolbar_titleMarginEnd = 6612;
        public static final int Toolbar_titleMarginStart = 6613;
        public static final int Toolbar_titleMarginTop = 6614;
        public static final int Toolbar_titleMargins = 6615;
        public static final int Toolbar_titleTextAppearance = 6616;
        public static final int Toolbar_titleTextColor = 6617;
        /**
         * View has both View_android_theme (6618) and View_theme (6622). These are two entries,
         * one per namespace, not a duplicate.
         */
        public static final int View_android_theme = 6618;
        public static final int View_android_focusable = 6619;
        public static final int View_paddingEnd = 6620;
        public static final int View_paddingStart = 6621;
        public static final int View_theme = 6622;
        public static final int ViewBackgroundHelper_android_background = 6623;
        public static final int ViewBackgroundHelper_backgroundTint = 6624;
        public static final int ViewBackgroundHelper_backgroundTintMode = 6625;
        public static final int ViewPager2_android_orientation = 6626;
        public static final int ViewStubCompat_android_id = 6627;
        public static final int ViewStubCompat_android_layout = 6628;
        /**
         * This is the highest value in the class. Another entry after it would take 6630 under the
         * one-per-line pattern above.
         */
        public static final int ViewStubCompat_android_inflatedId = 6629;
    }
    /**
     * Names here turn the dots of a style name into underscores. AlertDialog_AppCompat stands for
     * AlertDialog.AppCompat, and a parent-child pair such as Base_Theme_AppCompat and
     * Base_Theme_AppCompat_Dialog shares a prefix. Values start at 4728, far below the styleable
     * range, so within this class the two sets of numbers do not overlap.
     */
    public static final class style {
        /**
         * From here to Base_Theme_MaterialComponents_DialogWhenLarge the values rise by one per
         * line. That gives 97 entries, 4728 to 4824 inclusive.
         */
        public static final int AlertDialog_AppCompat = 4728;
        public static final int AlertDialog_AppCompat_Light = 4729;
        /**
         * AlertDialogCustom sorts between the AppCompat dialog styles and the Animation styles, so
         * its position, and hence its number 4730, follows the name order of this list.
         */
        public static final int AlertDialogCustom = 4730;
        public static final int Animation_AppCompat_Dialog = 4731;
        public static final int Animation_AppCompat_DropDownUp = 4732;
        public static final int Animation_AppCompat_Tooltip = 4733;
        public static final int Animation_Design_BottomSheetDialog = 4734;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 4735;
        public static final int AppBaseTheme = 4736;
        public static final int AppTheme = 4737;
        public static final int ApplicationStyle = 4738;
        public static final int Base_AlertDialog_AppCompat = 4739;
        public static final int Base_AlertDialog_AppCompat_Light = 4740;
        public static final int Base_Animation_AppCompat_Dialog = 4741;
        public static final int Base_Animation_AppCompat_DropDownUp = 4742;
        public static final int Base_Animation_AppCompat_Tooltip = 4743;
        public static final int Base_CardView = 4744;
        public static final int Base_DialogWindowTitle_AppCompat = 4745;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 4746;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 4747;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 4748;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 4749;
        public static final int Base_TextAppearance_AppCompat = 4750;
        public static final int Base_TextAppearance_AppCompat_Body1 = 4751;
        public static final int Base_TextAppearance_AppCompat_Body2 = 4752;
        public static final int Base_TextAppearance_AppCompat_Button = 4753;
        public static final int Base_TextAppearance_AppCompat_Caption = 4754;
        public static final int Base_TextAppearance_AppCompat_Display1 = 4755;
        public static final int Base_TextAppearance_AppCompat_Display2 = 4756;
        public static final int Base_TextAppearance_AppCompat_Display3 = 4757;
        public static final int Base_TextAppearance_AppCompat_Display4 = 4758;
        public static final int Base_TextAppearance_AppCompat_Headline = 4759;
        public static final int Base_TextAppearance_AppCompat_Inverse = 4760;
        public static final int Base_TextAppearance_AppCompat_Large = 4761;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 4762;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4763;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4764;
        public static final int Base_TextAppearance_AppCompat_Medium = 4765;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 4766;
        public static final int Base_TextAppearance_AppCompat_Menu = 4767;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 4768;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 4769;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 4770;
        public static final int Base_TextAppearance_AppCompat_Small = 4771;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 4772;
        public static final int Base_TextAppearance_AppCompat_Subhead = 4773;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 4774;
        public static final int Base_TextAppearance_AppCompat_Title = 4775;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 4776;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 4777;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 4778;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4779;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4780;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 4781;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4782;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4783;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 4784;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 4785;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4786;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 4787;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 4788;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 4789;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 4790;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 4791;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 4792;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 4793;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4794;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 4795;
        public static final int Base_TextAppearance_MaterialComponents_Button = 4796;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 4797;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 4798;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4799;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4800;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4801;
        public static final int Base_Theme_AppCompat = 4802;
        public static final int Base_Theme_AppCompat_CompactMenu = 4803;
        public static final int Base_Theme_AppCompat_Dialog = 4804;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 4805;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 4806;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 4807;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 4808;
        public static final int Base_Theme_AppCompat_Light = 4809;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 4810;
        public static final int Base_Theme_AppCompat_Light_Dialog = 4811;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 4812;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 4813;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 4814;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 4815;
        public static final int Base_Theme_MaterialComponents = 4816;
        public static final int Base_Theme_MaterialComponents_Bridge = 4817;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 4818;
        public static final int Base_Theme_MaterialComponents_Dialog = 4819;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 4820;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 4821;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 4822;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 4823;
        /**
         * This is the last value before a jump. The next entry is 4835, so the ten numbers 4825 to
         * 4834 are not used by any style listed here.
         */
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 4824;
        /**
         * Numbering resumes at 4835 and again rises by one per line, up to 4844 for
         * Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog. A style placed in the gap
         * above would need a number from 4825 to 4834 to keep every value unique.
         */
        public static final int Base_ThemeOverlay_AppCompat = 4835;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 4836;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 4837;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 4838;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 4839;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 4840;
        public static final int Base_ThemeOverlay_AppCompat_Light = 4841;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 4842;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 4843;
        /**
         * This is the highest style value here, 4844. It still stays below the first styleable
         * value, 6416.
         */
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 4844;
    }
}
