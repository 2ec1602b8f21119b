/*
 * Holds named int constants in four nested holder classes, color, dimen, style and styleable, with
 * no methods and no mutable state. Every field is a static final int set from an int literal, so
 * it is a compile-time constant: javac copies the number into each class that reads it, and the
 * field can serve as a switch case label or an annotation element value. The four classes use
 * separate number bands: color 984 to 1415, dimen 1871 to 1895, style 4728 to 4844 and styleable
 * 5754 to 6629, so no value appears in two classes. Callers reach a value only through its
 * qualified name, for example R2.color.Red, which is 1097.
 */
package com.syvanor.prodfieldforce;

/**
 * Declared final, so no class can extend it, and it holds nothing but the four nested classes.
 * Every read goes through a static path such as R2.dimen.ten, so no R2 object is needed to get a
 * value. Since the four number bands do not overlap, an int taken from one class can never equal
 * an int taken from another, which lets a single switch mix labels from color, dimen, style and
 * styleable without a duplicate-label error.
 */
public final class R2 {
    /**
     * Holds 432 fields whose values fill 984 to 1415 with no gap and no repeat, since 1415 - 984 +
     * 1 = 432. In listed order each field is one more than the field above it, so the Nth field
     * holds 983 + N: AliceBlue is the 1st (984) and Red the 114th (1097). Because the whole band
     * is taken, any new field given a value from 984 to 1415 would equal an existing one, and the
     * two could not both be case labels in one switch.
     */
    public static final class color {

        /**
         * Opens the first of two runs in this class. The 140 names that begin with a capital
         * letter take 984 to 1123, and the 292 names that begin with a lower-case letter take 1124
         * to 1415. The names follow character-code order, in which every upper-case letter sorts
         * before every lower-case one, so all the capitalized names come first and their values
         * are all lower.
         */
        public static final int AliceBlue = 984;
        public static final int AntiqueWhite = 985;
        /**
         * Aqua (986) is a prefix of Aquamarine (987), and in character-code order a name sorts
         * just before any longer name that starts with it, so the shorter name always gets the
         * smaller value of such a pair. Lime (1060) and LimeGreen (1061) and Green (1035) and
         * GreenYellow (1036) follow the same rule.
         */
        public static final int Aqua = 986;
        public static final int Aquamarine = 987;
        public static final int Azure = 988;
        public static final int Beige = 989;
        public static final int Bisque = 990;
        /**
         * Java names are case-sensitive, so Black (991) and black (1168) are two separate fields,
         * 177 apart. The same holds for Blue and blue (993 and 1170), Brown and brown (995 and
         * 1180) and Gold and gold (1032 and 1251). Picking the wrong capitalization still compiles
         * and quietly yields a different number.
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
        /**
         * DarkGray (1008), DimGray (1024), Gray (1034), SlateGray (1109), DarkSlateGray (1019) and
         * LightSlateGray (1057) all spell the word with an a. Among the capitalized names only
         * LightGrey (1052) uses the e spelling, so R2.color.DarkGrey and R2.color.LightGray do not
         * compile.
         */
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
         * Gray (1034) and the lower-case gray (1253) and gray2 (1254) are three separate fields.
         * The distance between the capitalized and lower-case forms comes only from the two-run
         * layout, so it is not a fixed offset: Gray to gray is 219, while Red to red is 310.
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
         * LightGrey (1052), light_gray (1262) and light_gray2 (1263) are three separate fields.
         * Neither the spelling, the case nor the underscore lets one of them stand in for another,
         * and code that compares against one of these values will not match the other two.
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
        /**
         * Red (1097) and red (1407) are 310 apart. The capitalized run stops at 1123 and the
         * lower-case run then restarts from names beginning with a, so red, near the end of the
         * alphabet, sits near the top of the class band. The gap between two fields tells nothing
         * about how their names relate.
         */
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
        /**
         * YellowGreen (1123) closes the capitalized run. The next field,
         * abc_background_cache_hint_selector_material_dark, takes 1124 because a lower-case a
         * sorts after every capital letter. The underscore's character code lies between Z and a,
         * so a name starting with an underscore would fall between the two runs.
         */
        public static final int YellowGreen = 1123;
        /**
         * The 25 fields whose names start with abc_ take the block 1124 to 1148 because they share
         * a prefix. Every _light field in this block is one above the field with the same stem,
         * for example abc_hint_foreground_material_dark at 1131 and
         * abc_hint_foreground_material_light at 1132, because dark sorts before light.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1124;
        public static final int abc_background_cache_hint_selector_material_light = 1125;
        public static final int abc_btn_colored_borderless_text_material = 1126;
        public static final int abc_btn_colored_text_material = 1127;
        public static final int abc_color_highlight_material = 1128;
        /**
         * abc_decor_view_status_guard (1129) is a prefix of abc_decor_view_status_guard_light
         * (1130), so the bare stem comes first. A stem with no suffix is always the lowest of the
         * group of names that extend it.
         */
        public static final int abc_decor_view_status_guard = 1129;
        public static final int abc_decor_view_status_guard_light = 1130;
        public static final int abc_hint_foreground_material_dark = 1131;
        public static final int abc_hint_foreground_material_light = 1132;
        public static final int abc_primary_text_disable_only_material_dark = 1133;
        public static final int abc_primary_text_disable_only_material_light = 1134;
        public static final int abc_primary_text_material_dark = 1135;
        public static final int abc_primary_text_material_light = 1136;
        /**
         * abc_search_url_text (1137) is followed by its _normal, _pressed and _selected forms at
         * 1138, 1139 and 1140. The bare stem sorts first and the three suffixed names follow in
         * letter order n, p, s, so the suffix order here has no other meaning.
         */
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
        /**
         * accent_material_dark (1149) and accent_material_light (1150) come right after the abc_
         * block because abc_ and acc differ at the second letter, b before c. alert (1151) and the
         * androidx_core_ fields (1152, 1153) follow by the same letter-by-letter comparison.
         */
        public static final int accent_material_dark = 1149;
        public static final int accent_material_light = 1150;
        public static final int alert = 1151;
        public static final int androidx_core_ripple_material_light = 1152;
        public static final int androidx_core_secondary_text_default_material_light = 1153;
        public static final int app_button_bg = 1154;
        public static final int app_button_bg_dark = 1155;
        public static final int app_header = 1156;
        public static final int app_header_color = 1157;
        public static final int app_header_color_light = 1158;
        public static final int app_theme_bg = 1159;
        public static final int app_vls_repeated = 1160;
        /**
         * article_title (1161) sorts before articlecolor (1162) because the underscore, character
         * code 95, is lower than c, code 99. An underscore in a name can therefore move a field
         * ahead of a name that looks alphabetically earlier when the underscore is ignored.
         */
        public static final int article_title = 1161;
        public static final int articlecolor = 1162;
        public static final int att_date = 1163;
        public static final int background_floating_material_dark = 1164;
        public static final int background_floating_material_light = 1165;
        public static final int background_material_dark = 1166;
        public static final int background_material_light = 1167;
        /**
         * black (1168), black2 (1169) and blue (1170) show how a trailing digit keeps a name next
         * to its stem. black is a prefix of black2, so it sorts first, and blue comes after both
         * because u follows a in the third character.
         */
        public static final int black = 1168;
        public static final int black2 = 1169;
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
        /**
         * These 11 common_google_signin_btn_ fields take 1188 to 1198 as two sets of five plus
         * tint at 1198. The dark set (1188 to 1192) and the light set (1193 to 1197) list the same
         * endings in the same order, so each light field is 5 above its dark partner, for example
         * _dark_pressed 1192 and _light_pressed 1197.
         */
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
        /**
         * dark_app_theme_color (1199) comes before darkblue (1200), darkgreen, darkred and
         * darkyellow (1203) because the underscore in dark_ has a lower character code than any
         * lower-case letter. darkblue (1200) and DarkBlue (1005) are separate fields.
         */
        public static final int dark_app_theme_color = 1199;
        public static final int darkblue = 1200;
        public static final int darkgreen = 1201;
        public static final int darkred = 1202;
        public static final int darkyellow = 1203;
        public static final int date_color = 1204;
        /**
         * The design_ fields take 1205 to 1242. Inside that span, the 13
         * design_dark_default_color_ fields (1207 to 1219) and the 13 design_default_color_ fields
         * (1220 to 1232) list the same endings in the same order, so each default field is 13
         * above its dark partner: _error goes from 1208 to 1221 and _surface from 1219 to 1232.
         */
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
        public static final int design_default_color_secondary = 1230;
        public static final int design_default_color_secondary_variant = 1231;
        public static final int design_default_color_surface = 1232;
        public static final int design_error = 1233;
        /**
         * design_fab_shadow_end_color (1234), _mid (1235) and _start (1236) are ordered by the
         * letters e, m, s, not by where each sits on the shape. The four design_fab_stroke_ fields
         * (1237 to 1240) follow the same rule, end before top and inner before outer.
         */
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
        /**
         * ic_launcher_background (1260) sorts before icon_infield_background (1261) because, at
         * the third character, the underscore (code 95) is lower than o (code 111).
         */
        public static final int ic_launcher_background = 1260;
        public static final int icon_infield_background = 1261;
        public static final int light_gray = 1262;
        public static final int light_gray2 = 1263;
        /**
         * material_blue_grey_ 800, 900 and 950 take 1264 to 1266 and material_deep_teal_ 200 and
         * 500 take 1267 and 1268. The digits compare as characters, not as numbers, so
         * material_grey_50 (1271) falls after material_grey_300 (1270) and before
         * material_grey_600 (1272). Code that expects the value to rise with the numeric suffix
         * would get 50 wrong.
         */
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
        /**
         * The 41 mdtp_ fields take 1276 to 1316. mdtp_accent_color (1276) sorts before
         * mdtp_accent_color_dark (1277) and mdtp_accent_color_focused (1278), which repeats the
         * rule that a bare stem comes first.
         */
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
        /**
         * Each of the five mdtp_date_picker_ names that ends in _dark_theme sits one above the
         * field with the same stem, for example month_day at 1289 and 1290, or view_animator at
         * 1298 and 1299. mdtp_date_picker_selector (1291) and mdtp_date_picker_year_selector
         * (1300) have no such partner.
         */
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
        /**
         * mdtp_done_text_color (1302) is followed by _dark (1303), _dark_disabled (1304),
         * _dark_normal (1305), _disabled (1306) and _normal (1307). The three dark forms come
         * before _disabled because dark and disabled differ at the second letter, a before i.
         * mdtp_done_disabled_dark (1301) comes first of all, since disabled sorts before text.
         */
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
        /**
         * midblue (1317) and midyellow (1318) sit between mdtp_white (1316) and the mtrl_ block
         * (1319) because, at the second character, d sorts before i and i sorts before t.
         */
        public static final int midblue = 1317;
        public static final int midyellow = 1318;
        /**
         * The 56 mtrl_ fields take 1319 to 1374. mtrl_bottom_nav_colored_item_tint (1319) comes
         * before mtrl_bottom_nav_item_tint (1321) because colored_ begins with c and item with i.
         * The shared prefix keeps the whole group in one block.
         */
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
        /**
         * mtrl_on_primary_ (1354 to 1356) and mtrl_on_surface_ (1357 to 1359) list the same three
         * endings in the same order, so each surface field is 3 above its primary partner:
         * disabled goes from 1354 to 1357, emphasis_high_type from 1355 to 1358 and
         * emphasis_medium from 1356 to 1359.
         */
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
        /**
         * The five mtrl_textinput_ fields take 1370 to 1374 and end the mtrl_ block. The
         * notification_ fields then take 1375 to 1377, since n follows m.
         */
        public static final int mtrl_textinput_default_box_stroke_color = 1370;
        public static final int mtrl_textinput_disabled_color = 1371;
        public static final int mtrl_textinput_filled_box_default_background_color = 1372;
        public static final int mtrl_textinput_focused_box_stroke_color = 1373;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1374;
        public static final int notification_action_color_filter = 1375;
        public static final int notification_icon_bg_color = 1376;
        public static final int notification_material_background_media_default_color = 1377;
        /**
         * orange (1378) and orange2 (1379) follow the stem-then-digit rule. R2.color.pink2 is 1380
         * and R2.color.Pink is 1093, while R2.color.pink is not declared and does not compile.
         */
        public static final int orange = 1378;
        public static final int orange2 = 1379;
        public static final int pink2 = 1380;
        /**
         * These eight primary_ fields, 1381 to 1388, form four dark and light pairs, each light
         * one above its dark partner. purple (1389) and its suffixed forms purple_500 (1390) and
         * purple_700 (1391) come after them because r sorts before u at the second character.
         */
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
        /**
         * The 15 quiz_ fields take 1392 to 1406. quiz_actionbar (1392) precedes quiz_actionbarnew
         * (1393), and quiz_header (1398) precedes quiz_header_question (1399) and
         * quiz_header_success (1400). Each stem sorts just before the names that extend it, so
         * these values stay adjacent.
         */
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
        public static final int red = 1407;
        /**
         * rippelColor (1408) sorts after red (1407) and before ripple_material_dark (1409) because
         * the fifth characters are e and l. Its inner capital C plays no part, since the
         * comparison has already been decided before it is reached.
         */
        public static final int rippelColor = 1408;
        public static final int ripple_material_dark = 1409;
        public static final int ripple_material_light = 1410;
        public static final int scanner_background = 1411;
        public static final int scanner_line = 1412;
        public static final int secondary_text_default_material_dark = 1413;
        public static final int secondary_text_default_material_light = 1414;
        /**
         * Holds 1415, the highest value in color. The next value used anywhere in R2 is 1871 in
         * dimen, so no field of R2 holds 1416 to 1870.
         */
        public static final int secondary_text_disabled_material_dark = 1415;
    }

    /**
     * Holds 25 fields whose values fill 1871 to 1895, each one above the field listed before it,
     * with names in character-code order. As in color, the band is full, so any new field with a
     * value in this range would repeat an existing one.
     */
    public static final class dimen {

        /**
         * The seven smsp_ fields take 1871 to 1877. The three smsp_floating_label_ spacing fields
         * run bottom, inside, top (1871 to 1873) by letter order, and smsp_label_text_size (1874)
         * follows because floating sorts before label.
         */
        public static final int smsp_floating_label_bottom_spacing = 1871;
        public static final int smsp_floating_label_inside_spacing = 1872;
        public static final int smsp_floating_label_top_spacing = 1873;
        public static final int smsp_label_text_size = 1874;
        public static final int smsp_min_content_height = 1875;
        public static final int smsp_right_left_spinner_padding = 1876;
        public static final int smsp_underline_top_spacing = 1877;
        /**
         * The four subtitle_ fields take 1878 to 1881: corner_radius, outline_width, shadow_offset
         * and shadow_radius in letter order.
         */
        public static final int subtitle_corner_radius = 1878;
        public static final int subtitle_outline_width = 1879;
        public static final int subtitle_shadow_offset = 1880;
        public static final int subtitle_shadow_radius = 1881;
        /**
         * Holds 1882. The number words in these names are not their values: ten is 1882, twenty
         * 1893, two 1894 and zero 1895. R2.dimen.zero therefore cannot be used where the int 0 is
         * meant, and comparing it with 0 is always false.
         */
        public static final int ten = 1882;
        /**
         * test_mtrl_calendar_day_cornerSize (1883) lies between ten (1882) and text_margin (1884)
         * because ten, test and text differ at the third character, n before s before x.
         */
        public static final int test_mtrl_calendar_day_cornerSize = 1883;
        public static final int text_margin = 1884;
        /**
         * The eight tooltip_ fields take 1885 to 1892. tooltip_precise_anchor_extra_offset (1888)
         * precedes tooltip_precise_anchor_threshold (1889), and tooltip_y_offset_non_touch (1891)
         * precedes tooltip_y_offset_touch (1892), in each case by the first letter that differs.
         */
        public static final int tooltip_corner_radius = 1885;
        public static final int tooltip_horizontal_padding = 1886;
        public static final int tooltip_margin = 1887;
        public static final int tooltip_precise_anchor_extra_offset = 1888;
        public static final int tooltip_precise_anchor_threshold = 1889;
        public static final int tooltip_vertical_padding = 1890;
        public static final int tooltip_y_offset_non_touch = 1891;
        public static final int tooltip_y_offset_touch = 1892;
        /**
         * twenty (1893) comes before two (1894) because the third characters are e and o.
         */
        public static final int twenty = 1893;
        public static final int two = 1894;
        /**
         * Holds 1895, the highest value in dimen. The next value used in R2 is 4728 in style.
         */
        public static final int zero = 1895;
    }

    /**
     * Holds 107 fields in two runs. The first 97, down to
     * Base_Theme_MaterialComponents_DialogWhenLarge, take 4728 to 4824. The last 10 take 4835 to
     * 4844. No field holds 4825 to 4834, so 4844 - 4728 + 1 = 117 is larger than the number of
     * fields here, and neither a count nor a loop bound should be taken from the two ends.
     */
    public static final class style {
        /**
         * AlertDialog_AppCompat (4728) and AlertDialog_AppCompat_Light (4729) come before
         * AlertDialogCustom (4730). In character codes C (67) is lower than the underscore (95),
         * so this class does not follow the ordering seen in color. Do not predict a style field's
         * value by sorting its name.
         */
        public static final int AlertDialog_AppCompat = 4728;
        public static final int AlertDialog_AppCompat_Light = 4729;
        public static final int AlertDialogCustom = 4730;
        public static final int Animation_AppCompat_Dialog = 4731;
        public static final int Animation_AppCompat_DropDownUp = 4732;
        public static final int Animation_AppCompat_Tooltip = 4733;
        public static final int Animation_Design_BottomSheetDialog = 4734;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 4735;
        /**
         * AppBaseTheme (4736), AppTheme (4737) and ApplicationStyle (4738) are three separate
         * fields with adjacent values. Nothing in the numbers ties any of them to the Base_ fields
         * that follow.
         */
        public static final int AppBaseTheme = 4736;
        public static final int AppTheme = 4737;
        public static final int ApplicationStyle = 4738;
        /**
         * A Base_ prefix makes a separate field, and the offset to the unprefixed name is not
         * fixed. AlertDialog_AppCompat (4728) and Base_AlertDialog_AppCompat (4739) are 11 apart,
         * while Animation_AppCompat_Dialog (4731) and Base_Animation_AppCompat_Dialog (4741) are
         * 10 apart.
         */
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
        /**
         * The 45 Base_TextAppearance_AppCompat fields take 4750 to 4794 in one unbroken block.
         * Body1 (4751) through Display4 (4758) show the digit suffixes, and _Inverse forms follow
         * their stems, for example Large (4761) and Large_Inverse (4762).
         */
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
        /**
         * The four Base_TextAppearance_MaterialComponents_ fields take 4795 to 4798, and the three
         * Base_TextAppearance_Widget_AppCompat_ fields take 4799 to 4801, just before the
         * Base_Theme_ block starts at 4802.
         */
        public static final int Base_TextAppearance_MaterialComponents_Badge = 4795;
        public static final int Base_TextAppearance_MaterialComponents_Button = 4796;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 4797;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 4798;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4799;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4800;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4801;
        /**
         * Base_Theme_AppCompat takes 4802 to 4815. The five Light dialog fields (4811 to 4815)
         * list the same endings as the plain dialog fields (4804 to 4808), so each is 7 above its
         * partner: Dialog goes from 4804 to 4811 and DialogWhenLarge from 4808 to 4815.
         */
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
        /**
         * The nine Base_Theme_MaterialComponents fields take 4816 to 4824.
         * Base_Theme_MaterialComponents_Dialog (4819) and
         * Base_Theme_MaterialComponents_Dialog_Bridge (4821) are separate fields, with
         * Dialog_Alert (4820) between them.
         */
        public static final int Base_Theme_MaterialComponents = 4816;
        public static final int Base_Theme_MaterialComponents_Bridge = 4817;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 4818;
        public static final int Base_Theme_MaterialComponents_Dialog = 4819;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 4820;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 4821;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 4822;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 4823;
        /**
         * Holds 4824, the top of the first run in style. The field after it holds 4835, not 4825.
         */
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 4824;
        /**
         * Restarts at 4835, after the ten values 4825 to 4834 that no field holds. The ten
         * Base_ThemeOverlay_ fields then rise by one per field to 4844.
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
         * Holds 4844, the highest value in style. The next value used in R2 is 5754, the first
         * field of styleable.
         */
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 4844;
    }
    /**
     * The values in this block are all distinct and fall in two runs: 5754 to 6070 (the
     * CameraView_ to FloatingActionButton_Behavior_Layout_ names, 314 fields) and 6416 to 6629
     * (the SmartMaterialSpinner_ to ViewStubCompat_ names, 214 fields), 528 fields in all.
     * Distinctness matters wherever two of them are case labels in the same switch, because Java
     * rejects duplicate labels at compile time. The range is not contiguous: 5766, 5767 and 5768
     * are unused, and so is the whole stretch 6071 to 6415. Do not derive a count or a loop bound
     * from the first and last values.
     */
    public static final class styleable {
        /**
         * The twelve CameraView_ fields rise by one per field from 5754 to 5765. Each attribute
         * part itself begins with camera, for example CameraView_cameraVideoMaxDuration, which
         * must be written in full.
         */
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
         * Capability_queryPatterns (5769) and Capability_shortcutMatchRequired (5770) form a
         * two-field group. CardView_ then begins at 5771.
         */
        public static final int Capability_queryPatterns = 5769;
        public static final int Capability_shortcutMatchRequired = 5770;
        /**
         * In listed order and in value order these two disagree: CardView_android_minHeight is
         * listed first but holds 5772, and CardView_android_minWidth below it holds 5771. Code
         * that assumes the next field down holds the next higher value fails here, and at the
         * Chip_ and CollapsingToolbarLayout_ groups as well.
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
         * The six Chip_android_ fields together take 5784 to 5789 but in a different order from
         * their listing: textAppearance is the lowest (5784), textColor 5785, ellipsize 5786,
         * maxWidth 5787, text 5788 and checkable the highest (5789). From Chip_checkedIcon (5790)
         * onward the group rises by one per field again.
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
        /**
         * The same attribute ending carries different values in different groups: Chip_rippleColor
         * is 5818, FloatingActionButton_rippleColor 6065, and Chip_hideMotionSpec 5815 against
         * ExtendedFloatingActionButton_hideMotionSpec 6049 and FloatingActionButton_hideMotionSpec
         * 6061. A value names one group and attribute pair, never the attribute alone.
         */
        public static final int Chip_rippleColor = 5818;
        public static final int Chip_shapeAppearance = 5819;
        public static final int Chip_shapeAppearanceOverlay = 5820;
        public static final int Chip_showMotionSpec = 5821;
        public static final int Chip_textEndPadding = 5822;
        public static final int Chip_textStartPadding = 5823;
        /**
         * The six ChipGroup_ fields take 5824 to 5829, directly after Chip_textStartPadding
         * (5823), so Chip_ and ChipGroup_ together fill 5784 to 5829 without a gap.
         */
        public static final int ChipGroup_checkedChip = 5824;
        public static final int ChipGroup_chipSpacing = 5825;
        public static final int ChipGroup_chipSpacingHorizontal = 5826;
        public static final int ChipGroup_chipSpacingVertical = 5827;
        public static final int ChipGroup_singleLine = 5828;
        public static final int ChipGroup_singleSelection = 5829;
        /**
         * The two CollapsingToolbarLayout_Layout_ fields are listed first but hold the group's two
         * highest values, 5846 and 5847. The 16 fields below them take 5830 to 5845, so the 18
         * fields together fill 5830 to 5847.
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
         * From ColorStateListItem_android_color (5848) down to
         * FloatingActionButton_useCompatPadding (6069), values follow the listed order and rise by
         * exactly one per field: 6069 - 5848 + 1 = 222 fields. ColorStateListItem_android_alpha
         * (5849) and ColorStateListItem_alpha (5850) are separate fields.
         */
        public static final int ColorStateListItem_android_color = 5848;
        public static final int ColorStateListItem_android_alpha = 5849;
        public static final int ColorStateListItem_alpha = 5850;
        public static final int CompoundButton_android_button = 5851;
        public static final int CompoundButton_buttonCompat = 5852;
        public static final int CompoundButton_buttonTint = 5853;
        public static final int CompoundButton_buttonTintMode = 5854;
        /**
         * The 60 ConstraintLayout_Layout_ fields take 5855 to 5914, and the two
         * ConstraintLayout_placeholder_ fields take 5915 and 5916. Only the first five carry
         * android_ in the attribute part.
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
         * The 80 ConstraintSet_ fields take 5917 to 5996. This group has 27 android_ fields, while
         * ConstraintLayout_Layout_ has 5, and ConstraintLayout_Layout_ has a constraintSet field
         * at 5863 with no match here. Matching endings therefore differ by 84 up to that point and
         * by 83 after it: barrierDirection 5861 and 5945, goneMarginTop 5913 and 5996.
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
         * The two CoordinatorLayout_ fields take 5997 and 5998. CoordinatorLayout_Layout_ fields
         * follow at 5999 to 6005, even though keylines and statusBarBackground are listed ahead of
         * a name starting with a capital L. Do not use sorting to predict values here.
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
        /**
         * The 32 CropImageView_ fields take 6006 to 6037. cropMaxCropResultHeightPX (6023) and
         * cropMinCropResultHeightPX (6026) are separate fields, each read by its exact name.
         */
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
        /**
         * The eight DrawerArrowToggle_ fields take 6038 to 6045. DrawerArrowToggle_color (6041)
         * has no connection to any field in the color class; the two namespaces are separate and
         * their bands do not overlap.
         */
        public static final int DrawerArrowToggle_arrowHeadLength = 6038;
        public static final int DrawerArrowToggle_arrowShaftLength = 6039;
        public static final int DrawerArrowToggle_barLength = 6040;
        public static final int DrawerArrowToggle_color = 6041;
        public static final int DrawerArrowToggle_drawableSize = 6042;
        public static final int DrawerArrowToggle_gapBetweenBars = 6043;
        public static final int DrawerArrowToggle_spinBars = 6044;
        public static final int DrawerArrowToggle_thickness = 6045;
        /**
         * Five groups each declare an elevation field with different values:
         * ConstraintSet_android_elevation 5943, DrawerLayout_elevation 6046,
         * ExtendedFloatingActionButton_elevation 6047, FloatingActionButton_elevation 6057 and
         * SnackbarLayout_elevation 6457.
         */
        public static final int DrawerLayout_elevation = 6046;
        public static final int ExtendedFloatingActionButton_elevation = 6047;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 6048;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 6049;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 6050;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 6051;
        /**
         * ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide (6052) and
         * FloatingActionButton_Behavior_Layout_behavior_autoHide (6070) share the whole ending
         * after the group name yet are 18 apart. The part before the attribute decides which field
         * is meant.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 6052;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 6053;
        /**
         * The sixteen FloatingActionButton_ fields take 6054 to 6069. The Behavior_Layout_ field
         * that follows them is a separate group that happens to share the FloatingActionButton
         * prefix.
         */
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
         * This is the highest value of the first run (6070). The second run resumes at 6416, so
         * 6071 to 6415 are unused; the highest value in the whole block is 6629.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 6070;
        /**
         * Second run. From SmartMaterialSpinner_smsp_enableSearchHeader (6416) to
         * ViewStubCompat_android_inflatedId (6629) the 214 entries rise by exactly one per line:
         * 6629 - 6416 + 1 = 214, so no two of them share a value. Each name is a group name and an
         * attribute name joined by an underscore, for example SnackbarLayout plus elevation gives
         * SnackbarLayout_elevation. The numbering is positional. Adding, removing or reordering a
         * line moves the value of every line after it, and anything compiled against the old
         * numbers keeps those old numbers.
         */
        public static final int SmartMaterialSpinner_smsp_enableSearchHeader = 6416;
        /**
         * The 35 SmartMaterialSpinner_ fields take 6416 to 6450. The attribute part of each name
         * itself begins with smsp_, so the full name is, for example,
         * SmartMaterialSpinner_smsp_errorText at 6417.
         */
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
        /**
         * Snackbar_ (6451, 6452) and SnackbarLayout_ (6453 to 6458) are two groups that share a
         * prefix. SnackbarLayout_elevation is 6457, and there is no Snackbar_elevation.
         */
        public static final int Snackbar_snackbarButtonStyle = 6451;
        public static final int Snackbar_snackbarStyle = 6452;
        public static final int SnackbarLayout_android_maxWidth = 6453;
        public static final int SnackbarLayout_actionTextColorAlpha = 6454;
        public static final int SnackbarLayout_animationMode = 6455;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 6456;
        public static final int SnackbarLayout_elevation = 6457;
        public static final int SnackbarLayout_maxActionInlineWidth = 6458;
        /**
         * The five Spinner_ fields take 6459 to 6463. Spinner_popupTheme (6463) and
         * Toolbar_popupTheme (6605) share an attribute ending but are 142 apart.
         */
        public static final int Spinner_android_entries = 6459;
        public static final int Spinner_android_popupBackground = 6460;
        public static final int Spinner_android_prompt = 6461;
        public static final int Spinner_android_dropDownWidth = 6462;
        public static final int Spinner_popupTheme = 6463;
        /**
         * The six StateListDrawable_ fields take 6464 to 6469, and the single
         * StateListDrawableItem_android_drawable takes 6470. The two are separate groups that
         * share a prefix.
         */
        public static final int StateListDrawable_android_dither = 6464;
        public static final int StateListDrawable_android_visible = 6465;
        public static final int StateListDrawable_android_variablePadding = 6466;
        public static final int StateListDrawable_android_constantSize = 6467;
        public static final int StateListDrawable_android_enterFadeDuration = 6468;
        public static final int StateListDrawable_android_exitFadeDuration = 6469;
        public static final int StateListDrawableItem_android_drawable = 6470;
        /**
         * The six SubmitButton_ fields take 6471 to 6476. SubmitButton_buttonColor (6471) and
         * SubmitButton_buttonText (6472) are distinct from CompoundButton_buttonTint (5853).
         */
        public static final int SubmitButton_buttonColor = 6471;
        public static final int SubmitButton_buttonText = 6472;
        public static final int SubmitButton_buttonTextSize = 6473;
        public static final int SubmitButton_failedColor = 6474;
        public static final int SubmitButton_progressStyle = 6475;
        public static final int SubmitButton_succeedColor = 6476;
        /**
         * The fourteen SwitchCompat_ fields take 6477 to 6490, and
         * SwitchMaterial_useMaterialThemeColors takes 6491. thumbTint (6486) and trackTint (6489)
         * each sit directly before their TintMode partners.
         */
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
        /**
         * The three TabItem_ fields take 6492 to 6494, and the 25 TabLayout_ fields take 6495 to
         * 6519. TabItem_android_text (6494) and Chip_android_text (5788) share an ending but hold
         * different values.
         */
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
         * The sixteen TextAppearance_ fields take 6520 to 6535 and are not listed alphabetically.
         * TextAppearance_android_fontFamily (6530) and TextAppearance_fontFamily (6532) are
         * separate fields, because android_ is part of the attribute name.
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
        public static final int TextAppearance_fontFamily = 6532;
        public static final int TextAppearance_fontVariationSettings = 6533;
        public static final int TextAppearance_textAllCaps = 6534;
        public static final int TextAppearance_textLocale = 6535;
        /**
         * The 49 TextInputLayout_ fields take 6536 to 6584. The endIcon set (6553 to 6558) has a
         * Mode field that the startIcon set (6580 to 6584) does not, so matching endings differ by
         * 27 before Mode and by 26 after it: Checkable 6553 and 6580, Tint 6557 and 6583.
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
        /**
         * The three ThemeEnforcement_ fields take 6585 to 6587.
         * ThemeEnforcement_android_textAppearance (6585) and Chip_android_textAppearance (5784)
         * share an ending but hold different values.
         */
        public static final int ThemeEnforcement_android_textAppearance = 6585;
        public static final int ThemeEnforcement_enforceMaterialTheme = 6586;
        public static final int ThemeEnforcement_enforceTextAppearance = 6587;
        /**
         * The 30 Toolbar_ fields take 6588 to 6617. The five contentInset fields take 6593 to
         * 6597, and contentInsetStartWithNavigation follows at 6598.
         */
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
        /**
         * Toolbar_titleMargin (6610) and Toolbar_titleMargins (6615) are separate fields. The four
         * titleMarginBottom, End, Start and Top fields (6611 to 6614) sit between them because the
         * capital letters B, E, S and T have lower character codes than the lower-case s.
         */
        public static final int Toolbar_titleMargins = 6615;
        public static final int Toolbar_titleTextAppearance = 6616;
        public static final int Toolbar_titleTextColor = 6617;
        /**
         * The five View_ fields take 6618 to 6622. View_android_theme (6618) and View_theme (6622)
         * are separate fields, so a check against one will not match the other.
         */
        public static final int View_android_theme = 6618;
        public static final int View_android_focusable = 6619;
        public static final int View_paddingEnd = 6620;
        public static final int View_paddingStart = 6621;
        public static final int View_theme = 6622;
        /**
         * The three ViewBackgroundHelper_ fields take 6623 to 6625.
         * ViewBackgroundHelper_backgroundTint (6624) and FloatingActionButton_backgroundTint
         * (6054) share an ending but hold different values.
         */
        public static final int ViewBackgroundHelper_android_background = 6623;
        public static final int ViewBackgroundHelper_backgroundTint = 6624;
        public static final int ViewBackgroundHelper_backgroundTintMode = 6625;
        /**
         * ViewPager2_android_orientation (6626) is the fourth field ending in android_orientation,
         * after ConstraintLayout_Layout_ (5855) and ConstraintSet_ (5917). Each holds its own
         * value.
         */
        public static final int ViewPager2_android_orientation = 6626;
        /**
         * The three ViewStubCompat_ fields take 6627 to 6629 in the order id, layout, inflatedId,
         * which is not alphabetical, so their values cannot be found by sorting their names.
         */
        public static final int ViewStubCompat_android_id = 6627;
        public static final int ViewStubCompat_android_layout = 6628;
        /**
         * Holds 6629, the highest value in styleable and in all of R2.
         */
        public static final int ViewStubCompat_android_inflatedId = 6629;
    }
}
