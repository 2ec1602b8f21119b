package com.syvanor.prodfieldforce;

/**
 * Every field here is public static final with a literal initializer, so each is a compile-time
 * constant. Java copies its value into every class that reads it. Changing a number here does not
 * reach code that is already compiled until that code is rebuilt. Being constants also lets these
 * names serve as switch case labels and annotation values.
 */
public final class R2 {
    /**
     * The values in this block are all distinct and run from 5754 to 6070. Distinctness matters
     * wherever two of them are case labels in the same switch, because Java rejects duplicate
     * labels at compile time. The range is not contiguous: 6070 - 5754 + 1 = 317 slots, but only
     * 314 fields, because 5766, 5767 and 5768 are unused. Do not derive a count or a loop bound
     * from the first and last values.
     */
    public static final class styleable {
        public static final int CameraView_cameraVideoMaxDuration = 5754;
        public static final int CameraView_cameraVideoMaxSize = 5755;
        public static final int CameraView_cameraVideoSizeAspectRatio = 5756;
        public static final int CameraView_cameraVideoSizeBiggest = 5757;
        public static final int CameraView_cameraVideoSizeMaxArea = 5758;
        public static final int CameraView_cameraVideoSizeMaxHeight = 5759;
        public static final int CameraView_cameraVideoSizeMaxWidth = 5760;
        public static final int CameraView_cameraVideoSizeMinArea = 5761;
        public static final int CameraView_cameraVideoSizeMinHeight = 5762;
        public static final int CameraView_cameraVideoSizeMinWidth = 5763;
        public static final int CameraView_cameraVideoSizeSmallest = 5764;
        public static final int CameraView_cameraWhiteBalance = 5765;
        /**
         * Numbering resumes at 5769 after the unused 5766-5768, so Capability does not follow
         * straight on from CameraView_cameraWhiteBalance (5765).
         */
        public static final int Capability_queryPatterns = 5769;
        public static final int Capability_shortcutMatchRequired = 5770;
        /**
         * Declaration order is not value order. minHeight (5772) sits above minWidth (5771). Code
         * that sorts these fields by name, or renumbers them by position, would swap the two.
         */
        public static final int CardView_android_minHeight = 5772;
        public static final int CardView_android_minWidth = 5771;
        public static final int CardView_cardBackgroundColor = 5773;
        public static final int CardView_cardCornerRadius = 5774;
        public static final int CardView_cardElevation = 5775;
        public static final int CardView_cardMaxElevation = 5776;
        public static final int CardView_cardPreventCornerOverlap = 5777;
        public static final int CardView_cardUseCompatPadding = 5778;
        public static final int CardView_contentPadding = 5779;
        public static final int CardView_contentPaddingBottom = 5780;
        public static final int CardView_contentPaddingLeft = 5781;
        public static final int CardView_contentPaddingRight = 5782;
        public static final int CardView_contentPaddingTop = 5783;
        /**
         * The six Chip_android_* entries take 5784-5789, but not in the order listed. By value
         * they run textAppearance (5784), textColor (5785), ellipsize (5786), maxWidth (5787),
         * text (5788), checkable (5789). Read each value from its own line, not from its
         * neighbour.
         */
        public static final int Chip_android_checkable = 5789;
        public static final int Chip_android_ellipsize = 5786;
        public static final int Chip_android_maxWidth = 5787;
        public static final int Chip_android_text = 5788;
        public static final int Chip_android_textAppearance = 5784;
        public static final int Chip_android_textColor = 5785;
        public static final int Chip_checkedIcon = 5790;
        public static final int Chip_checkedIconEnabled = 5791;
        public static final int Chip_checkedIconVisible = 5792;
        public static final int Chip_chipBackgroundColor = 5793;
        public static final int Chip_chipCornerRadius = 5794;
        public static final int Chip_chipEndPadding = 5795;
        public static final int Chip_chipIcon = 5796;
        public static final int Chip_chipIconEnabled = 5797;
        public static final int Chip_chipIconSize = 5798;
        public static final int Chip_chipIconTint = 5799;
        public static final int Chip_chipIconVisible = 5800;
        public static final int Chip_chipMinHeight = 5801;
        public static final int Chip_chipMinTouchTargetSize = 5802;
        public static final int Chip_chipStartPadding = 5803;
        public static final int Chip_chipStrokeColor = 5804;
        public static final int Chip_chipStrokeWidth = 5805;
        public static final int Chip_chipSurfaceColor = 5806;
        public static final int Chip_closeIcon = 5807;
        public static final int Chip_closeIconEnabled = 5808;
        public static final int Chip_closeIconEndPadding = 5809;
        public static final int Chip_closeIconSize = 5810;
        public static final int Chip_closeIconStartPadding = 5811;
        public static final int Chip_closeIconTint = 5812;
        public static final int Chip_closeIconVisible = 5813;
        public static final int Chip_ensureMinTouchTargetSize = 5814;
        public static final int Chip_hideMotionSpec = 5815;
        public static final int Chip_iconEndPadding = 5816;
        public static final int Chip_iconStartPadding = 5817;
        public static final int Chip_rippleColor = 5818;
        public static final int Chip_shapeAppearance = 5819;
        public static final int Chip_shapeAppearanceOverlay = 5820;
        public static final int Chip_showMotionSpec = 5821;
        public static final int Chip_textEndPadding = 5822;
        public static final int Chip_textStartPadding = 5823;
        public static final int ChipGroup_checkedChip = 5824;
        public static final int ChipGroup_chipSpacing = 5825;
        public static final int ChipGroup_chipSpacingHorizontal = 5826;
        public static final int ChipGroup_chipSpacingVertical = 5827;
        public static final int ChipGroup_singleLine = 5828;
        public static final int ChipGroup_singleSelection = 5829;
        /**
         * The two CollapsingToolbarLayout_Layout_* entries appear first but hold 5846 and 5847.
         * The CollapsingToolbarLayout_* entries that follow them in source hold 5830-5845. Source
         * position therefore says nothing about numeric order within a prefix group.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5846;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5847;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 5830;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 5831;
        public static final int CollapsingToolbarLayout_contentScrim = 5832;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 5833;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 5834;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5835;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 5836;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 5837;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 5838;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 5839;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 5840;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 5841;
        public static final int CollapsingToolbarLayout_statusBarScrim = 5842;
        public static final int CollapsingToolbarLayout_title = 5843;
        public static final int CollapsingToolbarLayout_titleEnabled = 5844;
        public static final int CollapsingToolbarLayout_toolbarId = 5845;
        /**
         * android_color (5848) is listed and numbered before android_alpha (5849), not
         * alphabetically. The plain alpha entry (5850) is a separate name with its own value, so
         * android_alpha and alpha cannot be used in place of one another.
         */
        public static final int ColorStateListItem_android_color = 5848;
        public static final int ColorStateListItem_android_alpha = 5849;
        public static final int ColorStateListItem_alpha = 5850;
        public static final int CompoundButton_android_button = 5851;
        public static final int CompoundButton_buttonCompat = 5852;
        public static final int CompoundButton_buttonTint = 5853;
        public static final int CompoundButton_buttonTintMode = 5854;
        /**
         * The android_* entries of this group fill 5855-5859 ahead of the alphabetical run that
         * begins at 5860. orientation (5855) and maxWidth (5856) keep that value order rather than
         * name order.
         */
        public static final int ConstraintLayout_Layout_android_orientation = 5855;
        public static final int ConstraintLayout_Layout_android_maxWidth = 5856;
        public static final int ConstraintLayout_Layout_android_maxHeight = 5857;
        public static final int ConstraintLayout_Layout_android_minWidth = 5858;
        public static final int ConstraintLayout_Layout_android_minHeight = 5859;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 5860;
        public static final int ConstraintLayout_Layout_barrierDirection = 5861;
        public static final int ConstraintLayout_Layout_chainUseRtl = 5862;
        public static final int ConstraintLayout_Layout_constraintSet = 5863;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 5864;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 5865;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 5866;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 5867;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 5868;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 5869;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 5870;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 5871;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 5872;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 5873;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 5874;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 5875;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 5876;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 5877;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 5878;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 5879;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 5880;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 5881;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 5882;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 5883;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 5884;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 5885;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 5886;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 5887;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 5888;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 5889;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 5890;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 5891;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 5892;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 5893;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 5894;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 5895;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 5896;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5897;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 5898;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 5899;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 5900;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 5901;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 5902;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 5903;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 5904;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 5905;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 5906;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 5907;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 5908;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 5909;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 5910;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 5911;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 5912;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 5913;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 5914;
        public static final int ConstraintLayout_placeholder_content = 5915;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 5916;
        /**
         * ConstraintSet repeats most attribute suffixes of ConstraintLayout_Layout under different
         * values. For example, barrierDirection is 5861 there and 5945 here, and chainUseRtl is
         * 5862 there and 5946 here. An index is only meaningful together with its own prefix
         * group, never by suffix alone.
         */
        public static final int ConstraintSet_android_orientation = 5917;
        public static final int ConstraintSet_android_id = 5918;
        public static final int ConstraintSet_android_visibility = 5919;
        public static final int ConstraintSet_android_layout_width = 5920;
        public static final int ConstraintSet_android_layout_height = 5921;
        public static final int ConstraintSet_android_layout_marginLeft = 5922;
        public static final int ConstraintSet_android_layout_marginTop = 5923;
        public static final int ConstraintSet_android_layout_marginRight = 5924;
        public static final int ConstraintSet_android_layout_marginBottom = 5925;
        public static final int ConstraintSet_android_maxWidth = 5926;
        public static final int ConstraintSet_android_maxHeight = 5927;
        public static final int ConstraintSet_android_minWidth = 5928;
        public static final int ConstraintSet_android_minHeight = 5929;
        public static final int ConstraintSet_android_alpha = 5930;
        public static final int ConstraintSet_android_transformPivotX = 5931;
        public static final int ConstraintSet_android_transformPivotY = 5932;
        public static final int ConstraintSet_android_translationX = 5933;
        public static final int ConstraintSet_android_translationY = 5934;
        public static final int ConstraintSet_android_scaleX = 5935;
        public static final int ConstraintSet_android_scaleY = 5936;
        public static final int ConstraintSet_android_rotation = 5937;
        public static final int ConstraintSet_android_rotationX = 5938;
        public static final int ConstraintSet_android_rotationY = 5939;
        public static final int ConstraintSet_android_layout_marginStart = 5940;
        public static final int ConstraintSet_android_layout_marginEnd = 5941;
        public static final int ConstraintSet_android_translationZ = 5942;
        /**
         * ConstraintSet's android_* entries stop at 5943 with elevation. They are followed by the
         * non-android names starting at 5944, again in value order rather than alphabetical order.
         */
        public static final int ConstraintSet_android_elevation = 5943;
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 5944;
        public static final int ConstraintSet_barrierDirection = 5945;
        public static final int ConstraintSet_chainUseRtl = 5946;
        public static final int ConstraintSet_constraint_referenced_ids = 5947;
        public static final int ConstraintSet_layout_constrainedHeight = 5948;
        public static final int ConstraintSet_layout_constrainedWidth = 5949;
        public static final int ConstraintSet_layout_constraintBaseline_creator = 5950;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 5951;
        public static final int ConstraintSet_layout_constraintBottom_creator = 5952;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 5953;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 5954;
        public static final int ConstraintSet_layout_constraintCircle = 5955;
        public static final int ConstraintSet_layout_constraintCircleAngle = 5956;
        public static final int ConstraintSet_layout_constraintCircleRadius = 5957;
        public static final int ConstraintSet_layout_constraintDimensionRatio = 5958;
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 5959;
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 5960;
        public static final int ConstraintSet_layout_constraintGuide_begin = 5961;
        public static final int ConstraintSet_layout_constraintGuide_end = 5962;
        public static final int ConstraintSet_layout_constraintGuide_percent = 5963;
        public static final int ConstraintSet_layout_constraintHeight_default = 5964;
        public static final int ConstraintSet_layout_constraintHeight_max = 5965;
        public static final int ConstraintSet_layout_constraintHeight_min = 5966;
        public static final int ConstraintSet_layout_constraintHeight_percent = 5967;
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 5968;
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 5969;
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 5970;
        public static final int ConstraintSet_layout_constraintLeft_creator = 5971;
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 5972;
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 5973;
        public static final int ConstraintSet_layout_constraintRight_creator = 5974;
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 5975;
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 5976;
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 5977;
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 5978;
        public static final int ConstraintSet_layout_constraintTop_creator = 5979;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 5980;
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 5981;
        public static final int ConstraintSet_layout_constraintVertical_bias = 5982;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 5983;
        public static final int ConstraintSet_layout_constraintVertical_weight = 5984;
        public static final int ConstraintSet_layout_constraintWidth_default = 5985;
        public static final int ConstraintSet_layout_constraintWidth_max = 5986;
        public static final int ConstraintSet_layout_constraintWidth_min = 5987;
        public static final int ConstraintSet_layout_constraintWidth_percent = 5988;
        public static final int ConstraintSet_layout_editor_absoluteX = 5989;
        public static final int ConstraintSet_layout_editor_absoluteY = 5990;
        public static final int ConstraintSet_layout_goneMarginBottom = 5991;
        public static final int ConstraintSet_layout_goneMarginEnd = 5992;
        public static final int ConstraintSet_layout_goneMarginLeft = 5993;
        public static final int ConstraintSet_layout_goneMarginRight = 5994;
        public static final int ConstraintSet_layout_goneMarginStart = 5995;
        public static final int ConstraintSet_layout_goneMarginTop = 5996;
        /**
         * Here the CoordinatorLayout_* entries (5997-5998) come before CoordinatorLayout_Layout_*
         * (5999-6005). This is the reverse of the CollapsingToolbarLayout group above, so no
         * ordering rule between a group and its _Layout companion holds across this class.
         */
        public static final int CoordinatorLayout_keylines = 5997;
        public static final int CoordinatorLayout_statusBarBackground = 5998;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 5999;
        public static final int CoordinatorLayout_Layout_layout_anchor = 6000;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 6001;
        public static final int CoordinatorLayout_Layout_layout_behavior = 6002;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6003;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 6004;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6005;
        public static final int CropImageView_cropAspectRatioX = 6006;
        public static final int CropImageView_cropAspectRatioY = 6007;
        public static final int CropImageView_cropAutoZoomEnabled = 6008;
        public static final int CropImageView_cropBackgroundColor = 6009;
        public static final int CropImageView_cropBorderCornerColor = 6010;
        public static final int CropImageView_cropBorderCornerLength = 6011;
        public static final int CropImageView_cropBorderCornerOffset = 6012;
        public static final int CropImageView_cropBorderCornerThickness = 6013;
        public static final int CropImageView_cropBorderLineColor = 6014;
        public static final int CropImageView_cropBorderLineThickness = 6015;
        public static final int CropImageView_cropFixAspectRatio = 6016;
        public static final int CropImageView_cropFlipHorizontally = 6017;
        public static final int CropImageView_cropFlipVertically = 6018;
        public static final int CropImageView_cropGuidelines = 6019;
        public static final int CropImageView_cropGuidelinesColor = 6020;
        public static final int CropImageView_cropGuidelinesThickness = 6021;
        public static final int CropImageView_cropInitialCropWindowPaddingRatio = 6022;
        public static final int CropImageView_cropMaxCropResultHeightPX = 6023;
        public static final int CropImageView_cropMaxCropResultWidthPX = 6024;
        public static final int CropImageView_cropMaxZoom = 6025;
        public static final int CropImageView_cropMinCropResultHeightPX = 6026;
        public static final int CropImageView_cropMinCropResultWidthPX = 6027;
        public static final int CropImageView_cropMinCropWindowHeight = 6028;
        public static final int CropImageView_cropMinCropWindowWidth = 6029;
        public static final int CropImageView_cropMultiTouchEnabled = 6030;
        public static final int CropImageView_cropSaveBitmapToInstanceState = 6031;
        public static final int CropImageView_cropScaleType = 6032;
        public static final int CropImageView_cropShape = 6033;
        public static final int CropImageView_cropShowCropOverlay = 6034;
        public static final int CropImageView_cropShowProgressBar = 6035;
        public static final int CropImageView_cropSnapRadius = 6036;
        public static final int CropImageView_cropTouchRadius = 6037;
        public static final int DrawerArrowToggle_arrowHeadLength = 6038;
        public static final int DrawerArrowToggle_arrowShaftLength = 6039;
        public static final int DrawerArrowToggle_barLength = 6040;
        public static final int DrawerArrowToggle_color = 6041;
        public static final int DrawerArrowToggle_drawableSize = 6042;
        public static final int DrawerArrowToggle_gapBetweenBars = 6043;
        public static final int DrawerArrowToggle_spinBars = 6044;
        public static final int DrawerArrowToggle_thickness = 6045;
        /**
         * The suffix elevation occurs under three prefixes with three values: DrawerLayout 6046,
         * ExtendedFloatingActionButton 6047 and FloatingActionButton 6057. The same goes for
         * hideMotionSpec and showMotionSpec, which appear under Chip, ExtendedFloatingActionButton
         * and FloatingActionButton. Matching on the part after the underscore would pick the wrong
         * one.
         */
        public static final int DrawerLayout_elevation = 6046;
        public static final int ExtendedFloatingActionButton_elevation = 6047;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 6048;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 6049;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 6050;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 6051;
        /**
         * The behavior_autoHide name appears twice, once here (6052) and once under
         * FloatingActionButton_Behavior_Layout (6070). The two full names differ, so both compile,
         * but the numbers are not interchangeable.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 6052;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 6053;
        public static final int FloatingActionButton_backgroundTint = 6054;
        public static final int FloatingActionButton_backgroundTintMode = 6055;
        public static final int FloatingActionButton_borderWidth = 6056;
        public static final int FloatingActionButton_elevation = 6057;
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 6058;
        public static final int FloatingActionButton_fabCustomSize = 6059;
        public static final int FloatingActionButton_fabSize = 6060;
        public static final int FloatingActionButton_hideMotionSpec = 6061;
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 6062;
        public static final int FloatingActionButton_maxImageSize = 6063;
        public static final int FloatingActionButton_pressedTranslationZ = 6064;
        public static final int FloatingActionButton_rippleColor = 6065;
        public static final int FloatingActionButton_shapeAppearance = 6066;
        public static final int FloatingActionButton_shapeAppearanceOverlay = 6067;
        public static final int FloatingActionButton_showMotionSpec = 6068;
        public static final int FloatingActionButton_useCompatPadding = 6069;
        /**
         * This is the highest value in the block (6070). Any entry added after it must take a
         * number not used above to keep every value distinct.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 6070;
    }
}
