package com.syvanor.prodfieldforce;

/**
 * Every field below is a static final int set from a literal, so it is a compile-time constant.
 * Java copies such values into each class that reads them. Changing a number here has no effect on
 * a class compiled earlier until that class is compiled again.
 */
public final class R2 {
    /**
     * Values in this class run from 984 to 1415, one apart and with no gaps. Each name has its own
     * number, and none of them overlaps the range used in dimen.
     */
    public static final class color {

        /**
         * This is the lowest value in this class. The block of capitalised names covers 984 to
         * 1123, which is 140 entries.
         */
        public static final int AliceBlue = 984;
        public static final int AntiqueWhite = 985;
        public static final int Aqua = 986;
        public static final int Aquamarine = 987;
        public static final int Azure = 988;
        public static final int Beige = 989;
        public static final int Bisque = 990;
        /**
         * Black (991) and black (1168) are separate constants with different values, because Java
         * names are case-sensitive. The same holds for Blue and blue, Gray and gray, Red and red,
         * and the other pairs that differ only in case.
         */
        public static final int Black = 991;
        public static final int BlanchedAlmond = 992;
        public static final int Blue = 993;
        public static final int BlueViolet = 994;
        public static final int Brown = 995;
        public static final int BurlyWood = 996;
        public static final int CadetBlue = 997;
        public static final int Chartreuse = 998;
        public static final int Chocolate = 999;
        public static final int Coral = 1000;
        public static final int CornflowerBlue = 1001;
        public static final int Cornsilk = 1002;
        public static final int Crimson = 1003;
        public static final int Cyan = 1004;
        public static final int DarkBlue = 1005;
        public static final int DarkCyan = 1006;
        public static final int DarkGoldenrod = 1007;
        public static final int DarkGray = 1008;
        public static final int DarkGreen = 1009;
        public static final int DarkKhaki = 1010;
        public static final int DarkMagenta = 1011;
        public static final int DarkOliveGreen = 1012;
        public static final int DarkOrange = 1013;
        public static final int DarkOrchid = 1014;
        public static final int DarkRed = 1015;
        public static final int DarkSalmon = 1016;
        public static final int DarkSeaGreen = 1017;
        public static final int DarkSlateBlue = 1018;
        public static final int DarkSlateGray = 1019;
        public static final int DarkTurquoise = 1020;
        public static final int DarkViolet = 1021;
        public static final int DeepPink = 1022;
        public static final int DeepSkyBlue = 1023;
        public static final int DimGray = 1024;
        public static final int DodgerBlue = 1025;
        public static final int FireBrick = 1026;
        public static final int FloralWhite = 1027;
        public static final int ForestGreen = 1028;
        public static final int Fuchsia = 1029;
        public static final int Gainsboro = 1030;
        public static final int GhostWhite = 1031;
        public static final int Gold = 1032;
        public static final int Goldenrod = 1033;
        /**
         * Gray is 1034 and gray is 1253. Reading the wrong one compiles without complaint, because
         * both are int constants in the same class.
         */
        public static final int Gray = 1034;
        public static final int Green = 1035;
        public static final int GreenYellow = 1036;
        public static final int Honeydew = 1037;
        public static final int HotPink = 1038;
        public static final int IndianRed = 1039;
        public static final int Indigo = 1040;
        public static final int Ivory = 1041;
        public static final int Khaki = 1042;
        public static final int Lavender = 1043;
        public static final int LavenderBlush = 1044;
        public static final int LawnGreen = 1045;
        public static final int LemonChiffon = 1046;
        public static final int LightBlue = 1047;
        public static final int LightCoral = 1048;
        public static final int LightCyan = 1049;
        public static final int LightGoldenrodYellow = 1050;
        public static final int LightGreen = 1051;
        /**
         * Names are matched exactly. LightGrey is spelt with an e, while LightSlateGray, SlateGray
         * and DimGray use an a, and no LightGray constant exists in this class.
         */
        public static final int LightGrey = 1052;
        public static final int LightPink = 1053;
        public static final int LightSalmon = 1054;
        public static final int LightSeaGreen = 1055;
        public static final int LightSkyBlue = 1056;
        public static final int LightSlateGray = 1057;
        public static final int LightSteelBlue = 1058;
        public static final int LightYellow = 1059;
        public static final int Lime = 1060;
        public static final int LimeGreen = 1061;
        public static final int Linen = 1062;
        public static final int Magenta = 1063;
        public static final int Maroon = 1064;
        public static final int MediumAquamarine = 1065;
        public static final int MediumBlue = 1066;
        public static final int MediumOrchid = 1067;
        public static final int MediumPurple = 1068;
        public static final int MediumSeaGreen = 1069;
        public static final int MediumSlateBlue = 1070;
        public static final int MediumSpringGreen = 1071;
        public static final int MediumTurquoise = 1072;
        public static final int MediumVioletRed = 1073;
        public static final int MidnightBlue = 1074;
        public static final int MintCream = 1075;
        public static final int MistyRose = 1076;
        public static final int Moccasin = 1077;
        public static final int NavajoWhite = 1078;
        public static final int Navy = 1079;
        public static final int OldLace = 1080;
        public static final int Olive = 1081;
        public static final int OliveDrab = 1082;
        public static final int Orange = 1083;
        public static final int OrangeRed = 1084;
        public static final int Orchid = 1085;
        public static final int PaleGoldenrod = 1086;
        public static final int PaleGreen = 1087;
        public static final int PaleTurquoise = 1088;
        public static final int PaleVioletRed = 1089;
        public static final int PapayaWhip = 1090;
        public static final int PeachPuff = 1091;
        public static final int Peru = 1092;
        public static final int Pink = 1093;
        public static final int Plum = 1094;
        public static final int PowderBlue = 1095;
        public static final int Purple = 1096;
        public static final int Red = 1097;
        public static final int RosyBrown = 1098;
        public static final int RoyalBlue = 1099;
        public static final int SaddleBrown = 1100;
        public static final int Salmon = 1101;
        public static final int SandyBrown = 1102;
        public static final int SeaGreen = 1103;
        public static final int Seashell = 1104;
        public static final int Sienna = 1105;
        public static final int Silver = 1106;
        public static final int SkyBlue = 1107;
        public static final int SlateBlue = 1108;
        public static final int SlateGray = 1109;
        public static final int Snow = 1110;
        public static final int SpringGreen = 1111;
        public static final int SteelBlue = 1112;
        public static final int Tan = 1113;
        public static final int Teal = 1114;
        public static final int Thistle = 1115;
        public static final int Tomato = 1116;
        public static final int Turquoise = 1117;
        public static final int Violet = 1118;
        public static final int Wheat = 1119;
        public static final int White = 1120;
        public static final int WhiteSmoke = 1121;
        public static final int Yellow = 1122;
        public static final int YellowGreen = 1123;
        /**
         * This is the first lowercase name, at 1124. Every constant from here to the end of the
         * class sorts after all the capitalised ones.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1124;
        public static final int abc_background_cache_hint_selector_material_light = 1125;
        public static final int abc_btn_colored_borderless_text_material = 1126;
        public static final int abc_btn_colored_text_material = 1127;
        public static final int abc_color_highlight_material = 1128;
        public static final int abc_decor_view_status_guard = 1129;
        public static final int abc_decor_view_status_guard_light = 1130;
        public static final int abc_hint_foreground_material_dark = 1131;
        public static final int abc_hint_foreground_material_light = 1132;
        public static final int abc_primary_text_disable_only_material_dark = 1133;
        public static final int abc_primary_text_disable_only_material_light = 1134;
        public static final int abc_primary_text_material_dark = 1135;
        public static final int abc_primary_text_material_light = 1136;
        public static final int abc_search_url_text = 1137;
        public static final int abc_search_url_text_normal = 1138;
        public static final int abc_search_url_text_pressed = 1139;
        public static final int abc_search_url_text_selected = 1140;
        public static final int abc_secondary_text_material_dark = 1141;
        public static final int abc_secondary_text_material_light = 1142;
        public static final int abc_tint_btn_checkable = 1143;
        public static final int abc_tint_default = 1144;
        public static final int abc_tint_edittext = 1145;
        public static final int abc_tint_seek_thumb = 1146;
        public static final int abc_tint_spinner = 1147;
        public static final int abc_tint_switch_track = 1148;
        public static final int accent_material_dark = 1149;
        public static final int accent_material_light = 1150;
        public static final int alert = 1151;
        /**
         * Names containing an underscore sort by the underscore character, which is 0x5F. It comes
         * before any lowercase letter, so app_button_bg (1154) precedes app_header (1156), and
         * app_vls_repeated (1160) precedes article_title (1161).
         */
        public static final int androidx_core_ripple_material_light = 1152;
        public static final int androidx_core_secondary_text_default_material_light = 1153;
        public static final int app_button_bg = 1154;
        public static final int app_button_bg_dark = 1155;
        public static final int app_header = 1156;
        public static final int app_header_color = 1157;
        public static final int app_header_color_light = 1158;
        public static final int app_theme_bg = 1159;
        public static final int app_vls_repeated = 1160;
        public static final int article_title = 1161;
        public static final int articlecolor = 1162;
        public static final int att_date = 1163;
        public static final int background_floating_material_dark = 1164;
        public static final int background_floating_material_light = 1165;
        public static final int background_material_dark = 1166;
        public static final int background_material_light = 1167;
        /**
         * black is 1168 and black2 is 1169. The trailing digit makes black2 a separate name, not a
         * variant that shares the same value.
         */
        public static final int black = 1168;
        public static final int black2 = 1169;
        /**
         * blue_dark (1171) and blue_light (1172) sort before blueback (1173), because an
         * underscore orders below the letter b.
         */
        public static final int blue = 1170;
        public static final int blue_dark = 1171;
        public static final int blue_light = 1172;
        public static final int blueback = 1173;
        public static final int bright_foreground_disabled_material_dark = 1174;
        public static final int bright_foreground_disabled_material_light = 1175;
        public static final int bright_foreground_inverse_material_dark = 1176;
        public static final int bright_foreground_inverse_material_light = 1177;
        public static final int bright_foreground_material_dark = 1178;
        public static final int bright_foreground_material_light = 1179;
        public static final int brown = 1180;
        public static final int button_material_dark = 1181;
        public static final int button_material_light = 1182;
        public static final int cachecolor = 1183;
        public static final int cardview_dark_background = 1184;
        public static final int cardview_light_background = 1185;
        public static final int cardview_shadow_end_color = 1186;
        public static final int cardview_shadow_start_color = 1187;
        public static final int common_google_signin_btn_text_dark = 1188;
        public static final int common_google_signin_btn_text_dark_default = 1189;
        public static final int common_google_signin_btn_text_dark_disabled = 1190;
        public static final int common_google_signin_btn_text_dark_focused = 1191;
        public static final int common_google_signin_btn_text_dark_pressed = 1192;
        public static final int common_google_signin_btn_text_light = 1193;
        public static final int common_google_signin_btn_text_light_default = 1194;
        public static final int common_google_signin_btn_text_light_disabled = 1195;
        public static final int common_google_signin_btn_text_light_focused = 1196;
        public static final int common_google_signin_btn_text_light_pressed = 1197;
        public static final int common_google_signin_btn_tint = 1198;
        public static final int dark_app_theme_color = 1199;
        public static final int darkblue = 1200;
        public static final int darkgreen = 1201;
        public static final int darkred = 1202;
        public static final int darkyellow = 1203;
        public static final int date_color = 1204;
        public static final int design_bottom_navigation_shadow_color = 1205;
        public static final int design_box_stroke_color = 1206;
        public static final int design_dark_default_color_background = 1207;
        public static final int design_dark_default_color_error = 1208;
        public static final int design_dark_default_color_on_background = 1209;
        public static final int design_dark_default_color_on_error = 1210;
        public static final int design_dark_default_color_on_primary = 1211;
        public static final int design_dark_default_color_on_secondary = 1212;
        public static final int design_dark_default_color_on_surface = 1213;
        public static final int design_dark_default_color_primary = 1214;
        public static final int design_dark_default_color_primary_dark = 1215;
        public static final int design_dark_default_color_primary_variant = 1216;
        public static final int design_dark_default_color_secondary = 1217;
        public static final int design_dark_default_color_secondary_variant = 1218;
        public static final int design_dark_default_color_surface = 1219;
        public static final int design_default_color_background = 1220;
        public static final int design_default_color_error = 1221;
        public static final int design_default_color_on_background = 1222;
        public static final int design_default_color_on_error = 1223;
        public static final int design_default_color_on_primary = 1224;
        public static final int design_default_color_on_secondary = 1225;
        public static final int design_default_color_on_surface = 1226;
        public static final int design_default_color_primary = 1227;
        public static final int design_default_color_primary_dark = 1228;
        public static final int design_default_color_primary_variant = 1229;
        /**
         * This is the lowercase gray, 1253, which is distinct from Gray at 1034.
         */
        public static final int design_default_color_secondary = 1230;
        public static final int design_default_color_secondary_variant = 1231;
        public static final int design_default_color_surface = 1232;
        public static final int design_error = 1233;
        public static final int design_fab_shadow_end_color = 1234;
        public static final int design_fab_shadow_mid_color = 1235;
        public static final int design_fab_shadow_start_color = 1236;
        public static final int design_fab_stroke_end_inner_color = 1237;
        public static final int design_fab_stroke_end_outer_color = 1238;
        public static final int design_fab_stroke_top_inner_color = 1239;
        public static final int design_fab_stroke_top_outer_color = 1240;
        public static final int design_icon_tint = 1241;
        public static final int design_snackbar_background_color = 1242;
        public static final int dim_foreground_disabled_material_dark = 1243;
        public static final int dim_foreground_disabled_material_light = 1244;
        public static final int dim_foreground_material_dark = 1245;
        public static final int dim_foreground_material_light = 1246;
        public static final int error_color_material_dark = 1247;
        public static final int error_color_material_light = 1248;
        public static final int foreground_material_dark = 1249;
        public static final int foreground_material_light = 1250;
        public static final int gold = 1251;
        public static final int golden = 1252;
        public static final int gray = 1253;
        public static final int gray2 = 1254;
        public static final int green = 1255;
        public static final int green_parrot = 1256;
        public static final int highlighted_text_material_dark = 1257;
        public static final int highlighted_text_material_light = 1258;
        public static final int hint_text_color = 1259;
        public static final int ic_launcher_background = 1260;
        public static final int icon_infield_background = 1261;
        public static final int light_gray = 1262;
        public static final int light_gray2 = 1263;
        public static final int material_blue_grey_800 = 1264;
        public static final int material_blue_grey_900 = 1265;
        public static final int material_blue_grey_950 = 1266;
        public static final int material_deep_teal_200 = 1267;
        public static final int material_deep_teal_500 = 1268;
        public static final int material_grey_100 = 1269;
        public static final int material_grey_300 = 1270;
        public static final int material_grey_50 = 1271;
        public static final int material_grey_600 = 1272;
        public static final int material_grey_800 = 1273;
        public static final int material_grey_850 = 1274;
        public static final int material_grey_900 = 1275;
        public static final int mdtp_accent_color = 1276;
        public static final int mdtp_accent_color_dark = 1277;
        public static final int mdtp_accent_color_focused = 1278;
        public static final int mdtp_ampm_text_color = 1279;
        public static final int mdtp_background_color = 1280;
        public static final int mdtp_button_color = 1281;
        public static final int mdtp_button_selected = 1282;
        public static final int mdtp_calendar_header = 1283;
        public static final int mdtp_calendar_selected_date_text = 1284;
        public static final int mdtp_circle_background = 1285;
        public static final int mdtp_circle_background_dark_theme = 1286;
        public static final int mdtp_circle_color = 1287;
        public static final int mdtp_dark_gray = 1288;
        public static final int mdtp_date_picker_month_day = 1289;
        public static final int mdtp_date_picker_month_day_dark_theme = 1290;
        public static final int mdtp_date_picker_selector = 1291;
        public static final int mdtp_date_picker_text_disabled = 1292;
        public static final int mdtp_date_picker_text_disabled_dark_theme = 1293;
        public static final int mdtp_date_picker_text_highlighted = 1294;
        public static final int mdtp_date_picker_text_highlighted_dark_theme = 1295;
        public static final int mdtp_date_picker_text_normal = 1296;
        public static final int mdtp_date_picker_text_normal_dark_theme = 1297;
        public static final int mdtp_date_picker_view_animator = 1298;
        public static final int mdtp_date_picker_view_animator_dark_theme = 1299;
        public static final int mdtp_date_picker_year_selector = 1300;
        public static final int mdtp_done_disabled_dark = 1301;
        public static final int mdtp_done_text_color = 1302;
        public static final int mdtp_done_text_color_dark = 1303;
        public static final int mdtp_done_text_color_dark_disabled = 1304;
        public static final int mdtp_done_text_color_dark_normal = 1305;
        public static final int mdtp_done_text_color_disabled = 1306;
        public static final int mdtp_done_text_color_normal = 1307;
        public static final int mdtp_light_gray = 1308;
        public static final int mdtp_line_background = 1309;
        public static final int mdtp_line_dark = 1310;
        public static final int mdtp_neutral_pressed = 1311;
        public static final int mdtp_numbers_text_color = 1312;
        public static final int mdtp_red = 1313;
        public static final int mdtp_red_focused = 1314;
        public static final int mdtp_transparent_black = 1315;
        public static final int mdtp_white = 1316;
        public static final int midblue = 1317;
        public static final int midyellow = 1318;
        public static final int mtrl_bottom_nav_colored_item_tint = 1319;
        public static final int mtrl_bottom_nav_colored_ripple_color = 1320;
        public static final int mtrl_bottom_nav_item_tint = 1321;
        public static final int mtrl_bottom_nav_ripple_color = 1322;
        public static final int mtrl_btn_bg_color_selector = 1323;
        public static final int mtrl_btn_ripple_color = 1324;
        public static final int mtrl_btn_stroke_color_selector = 1325;
        public static final int mtrl_btn_text_btn_bg_color_selector = 1326;
        public static final int mtrl_btn_text_btn_ripple_color = 1327;
        public static final int mtrl_btn_text_color_disabled = 1328;
        public static final int mtrl_btn_text_color_selector = 1329;
        public static final int mtrl_btn_transparent_bg_color = 1330;
        public static final int mtrl_calendar_selected_range = 1331;
        public static final int mtrl_card_view_foreground = 1332;
        public static final int mtrl_card_view_ripple = 1333;
        public static final int mtrl_chip_background_color = 1334;
        public static final int mtrl_chip_close_icon_tint = 1335;
        public static final int mtrl_chip_ripple_color = 1336;
        public static final int mtrl_chip_surface_color = 1337;
        public static final int mtrl_chip_text_color = 1338;
        public static final int mtrl_choice_chip_background_color = 1339;
        public static final int mtrl_choice_chip_ripple_color = 1340;
        public static final int mtrl_choice_chip_text_color = 1341;
        public static final int mtrl_error = 1342;
        public static final int mtrl_extended_fab_bg_color_selector = 1343;
        public static final int mtrl_extended_fab_ripple_color = 1344;
        public static final int mtrl_extended_fab_text_color_selector = 1345;
        public static final int mtrl_fab_ripple_color = 1346;
        public static final int mtrl_filled_background_color = 1347;
        public static final int mtrl_filled_icon_tint = 1348;
        public static final int mtrl_filled_stroke_color = 1349;
        public static final int mtrl_indicator_text_color = 1350;
        public static final int mtrl_navigation_item_background_color = 1351;
        public static final int mtrl_navigation_item_icon_tint = 1352;
        public static final int mtrl_navigation_item_text_color = 1353;
        public static final int mtrl_on_primary_disabled = 1354;
        public static final int mtrl_on_primary_emphasis_high_type = 1355;
        public static final int mtrl_on_primary_emphasis_medium = 1356;
        public static final int mtrl_on_surface_disabled = 1357;
        public static final int mtrl_on_surface_emphasis_high_type = 1358;
        public static final int mtrl_on_surface_emphasis_medium = 1359;
        public static final int mtrl_outlined_icon_tint = 1360;
        public static final int mtrl_outlined_stroke_color = 1361;
        public static final int mtrl_popupmenu_overlay_color = 1362;
        public static final int mtrl_scrim_color = 1363;
        public static final int mtrl_tabs_colored_ripple_color = 1364;
        public static final int mtrl_tabs_icon_color_selector = 1365;
        public static final int mtrl_tabs_icon_color_selector_colored = 1366;
        public static final int mtrl_tabs_legacy_text_color_selector = 1367;
        public static final int mtrl_tabs_ripple_color = 1368;
        public static final int mtrl_text_btn_text_color_selector = 1369;
        public static final int mtrl_textinput_default_box_stroke_color = 1370;
        public static final int mtrl_textinput_disabled_color = 1371;
        public static final int mtrl_textinput_filled_box_default_background_color = 1372;
        public static final int mtrl_textinput_focused_box_stroke_color = 1373;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1374;
        public static final int notification_action_color_filter = 1375;
        public static final int notification_icon_bg_color = 1376;
        public static final int notification_material_background_media_default_color = 1377;
        public static final int orange = 1378;
        public static final int orange2 = 1379;
        public static final int pink2 = 1380;
        public static final int primary_dark_material_dark = 1381;
        public static final int primary_dark_material_light = 1382;
        public static final int primary_material_dark = 1383;
        public static final int primary_material_light = 1384;
        public static final int primary_text_default_material_dark = 1385;
        public static final int primary_text_default_material_light = 1386;
        public static final int primary_text_disabled_material_dark = 1387;
        public static final int primary_text_disabled_material_light = 1388;
        public static final int purple = 1389;
        public static final int purple_500 = 1390;
        public static final int purple_700 = 1391;
        public static final int quiz_actionbar = 1392;
        public static final int quiz_actionbarnew = 1393;
        public static final int quiz_background_question = 1394;
        public static final int quiz_closed = 1395;
        public static final int quiz_date = 1396;
        public static final int quiz_footer = 1397;
        public static final int quiz_header = 1398;
        public static final int quiz_header_question = 1399;
        public static final int quiz_header_success = 1400;
        public static final int quiz_pending = 1401;
        public static final int quiz_pending_item = 1402;
        public static final int quiz_question = 1403;
        public static final int quiz_reset = 1404;
        public static final int quiz_score = 1405;
        public static final int quiz_warning = 1406;
        /**
         * This is the lowercase red, 1407, which is distinct from Red at 1097.
         */
        public static final int red = 1407;
        /**
         * The name rippelColor is used exactly as written. A reference spelt any other way will
         * not compile.
         */
        public static final int rippelColor = 1408;
        public static final int ripple_material_dark = 1409;
        public static final int ripple_material_light = 1410;
        public static final int scanner_background = 1411;
        public static final int scanner_line = 1412;
        public static final int secondary_text_default_material_dark = 1413;
        public static final int secondary_text_default_material_light = 1414;
        /**
         * This is the highest value in this class, 1415. The next number used in this file, 1871,
         * is at the start of dimen.
         */
        public static final int secondary_text_disabled_material_dark = 1415;
    }

    /**
     * Values in this class run from 1871 to 1895, one apart and in ASCII order of name. None of
     * them matches a value in color, so an int from this file identifies its class by range alone.
     */
    public static final class dimen {

        /**
         * This is the lowest value in this class. The entries from here through
         * smsp_underline_top_spacing hold consecutive values from 1871 to 1877.
         */
        public static final int smsp_floating_label_bottom_spacing = 1871;
        public static final int smsp_floating_label_inside_spacing = 1872;
        public static final int smsp_floating_label_top_spacing = 1873;
        public static final int smsp_label_text_size = 1874;
        public static final int smsp_min_content_height = 1875;
        public static final int smsp_right_left_spinner_padding = 1876;
        public static final int smsp_underline_top_spacing = 1877;
        public static final int subtitle_corner_radius = 1878;
        public static final int subtitle_outline_width = 1879;
        public static final int subtitle_shadow_offset = 1880;
        public static final int subtitle_shadow_radius = 1881;
        /**
         * The name ten is not the number 10. Its value is 1882, so code needing the number 10 must
         * not use this constant in its place.
         */
        public static final int ten = 1882;
        /**
         * This name mixes underscores with a capital S in cornerSize, and it must be written with
         * exactly that casing. It sorts after ten because the letter e follows the letter e-n
         * comparison at the second character only after t, and test starts with the same t.
         */
        public static final int test_mtrl_calendar_day_cornerSize = 1883;
        public static final int text_margin = 1884;
        public static final int tooltip_corner_radius = 1885;
        public static final int tooltip_horizontal_padding = 1886;
        public static final int tooltip_margin = 1887;
        public static final int tooltip_precise_anchor_extra_offset = 1888;
        public static final int tooltip_precise_anchor_threshold = 1889;
        public static final int tooltip_vertical_padding = 1890;
        public static final int tooltip_y_offset_non_touch = 1891;
        public static final int tooltip_y_offset_touch = 1892;
        /**
         * The name twenty is not the number 20. Its value is 1893.
         */
        public static final int twenty = 1893;
        /**
         * The name two is not the number 2. Its value is 1894. It sorts after twenty because the
         * letter e comes before the letter o.
         */
        public static final int two = 1894;
        /**
         * The name zero is not 0. Its value is 1895, which is the highest in this class. Testing
         * this constant in place of 0 never matches an int that is really zero.
         */
        public static final int zero = 1895;
    }
}
