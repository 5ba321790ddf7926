package com.zallator.module_framework;

public final class R {

    public static final class anim {
        public static int slide_aplha_in = 2130772016;
        public static int slide_aplha_out = 2130772017;
        public static int slide_bottom_in = 2130772018;
        public static int slide_bottom_out = 2130772019;
        public static int slide_in_left = 2130772020;
        public static int slide_in_right = 2130772021;
        public static int slide_out_left = 2130772022;
        public static int slide_out_right = 2130772023;

        private anim() {
        }
    }

    public static final class attr {
        public static int back_img = 2130903113;
        public static int border_color = 2130903159;
        public static int border_width = 2130903160;
        public static int color_checked = 2130903333;
        public static int color_tick = 2130903334;
        public static int color_unchecked = 2130903335;
        public static int color_unchecked_stroke = 2130903336;
        public static int corner_radius = 2130903375;
        public static int duration = 2130903459;
        public static int leftBottom_corner_radius = 2130903739;
        public static int leftTop_corner_radius = 2130903740;
        public static int need_pause_icon = 2130903912;
        public static int need_progress = 2130903913;
        public static int rcv_bottomLeftRadiu = 2130904009;
        public static int rcv_bottomRightRadiu = 2130904010;
        public static int rcv_topLeftRadiu = 2130904011;
        public static int rcv_topRightRadiu = 2130904012;
        public static int rightBottom_corner_radius = 2130904021;
        public static int rightTop_corner_radius = 2130904022;
        public static int right_text = 2130904023;
        public static int right_text_color = 2130904024;
        public static int right_text_size = 2130904025;
        public static int right_text_visibility = 2130904026;
        public static int starBackground = 2130904103;
        public static int starClickable = 2130904104;
        public static int starDistance = 2130904105;
        public static int starDrawBackground = 2130904106;
        public static int starHeight = 2130904107;
        public static int starWidth = 2130904108;
        public static int starsNum = 2130904109;
        public static int stroke_width = 2130904132;
        public static int title = 2130904263;
        public static int title_bold = 2130904278;
        public static int title_color = 2130904279;
        public static int title_end_drawable = 2130904280;
        public static int title_size = 2130904281;
        public static int title_visibility = 2130904282;
        public static int toolbar_color = 2130904288;
        public static int type = 2130904318;

        private attr() {
        }
    }

    public static final class bool {
        public static int FIREBASE_ANALYTICS_DEACTIVATED = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int color_00F5FC = 2131034163;
        public static int color_00FF85 = 2131034164;
        public static int color_0C0C0C = 2131034165;
        public static int color_1A00F5FC = 2131034166;
        public static int color_1D1E1F = 2131034168;
        public static int color_3362EFFF = 2131034177;
        public static int color_59000000 = 2131034181;
        public static int color_62EFFF = 2131034182;
        public static int color_8062EFFF = 2131034186;
        public static int color_99000000 = 2131034190;
        public static int color_B2C2C9 = 2131034191;
        public static int color_FF3B30 = 2131034198;
        public static int color_ripple = 2131034213;
        public static int color_transparent = 2131034214;
        public static int purple_200 = 2131034941;
        public static int purple_500 = 2131034942;
        public static int purple_700 = 2131034943;
        public static int selector_rights_color_for_use = 2131034951;
        public static int teal_200 = 2131034958;
        public static int teal_700 = 2131034959;
        public static int white = 2131034962;

        private color() {
        }
    }

    public static final class dimen {
        public static int dp_1 = 2131099794;
        public static int dp_10 = 2131099795;
        public static int dp_100 = 2131099796;
        public static int dp_101 = 2131099797;
        public static int dp_102 = 2131099798;
        public static int dp_103 = 2131099799;
        public static int dp_104 = 2131099800;
        public static int dp_105 = 2131099801;
        public static int dp_106 = 2131099802;
        public static int dp_107 = 2131099803;
        public static int dp_108 = 2131099804;
        public static int dp_109 = 2131099805;
        public static int dp_11 = 2131099806;
        public static int dp_110 = 2131099807;
        public static int dp_111 = 2131099808;
        public static int dp_112 = 2131099809;
        public static int dp_113 = 2131099810;
        public static int dp_114 = 2131099811;
        public static int dp_115 = 2131099812;
        public static int dp_116 = 2131099813;
        public static int dp_117 = 2131099814;
        public static int dp_118 = 2131099815;
        public static int dp_119 = 2131099816;
        public static int dp_12 = 2131099817;
        public static int dp_120 = 2131099818;
        public static int dp_121 = 2131099819;
        public static int dp_122 = 2131099820;
        public static int dp_123 = 2131099821;
        public static int dp_124 = 2131099822;
        public static int dp_125 = 2131099823;
        public static int dp_126 = 2131099824;
        public static int dp_127 = 2131099825;
        public static int dp_128 = 2131099826;
        public static int dp_129 = 2131099827;
        public static int dp_13 = 2131099828;
        public static int dp_130 = 2131099829;
        public static int dp_131 = 2131099830;
        public static int dp_132 = 2131099831;
        public static int dp_133 = 2131099832;
        public static int dp_134 = 2131099833;
        public static int dp_135 = 2131099834;
        public static int dp_136 = 2131099835;
        public static int dp_137 = 2131099836;
        public static int dp_138 = 2131099837;
        public static int dp_139 = 2131099838;
        public static int dp_14 = 2131099839;
        public static int dp_140 = 2131099840;
        public static int dp_141 = 2131099841;
        public static int dp_142 = 2131099842;
        public static int dp_143 = 2131099843;
        public static int dp_144 = 2131099844;
        public static int dp_145 = 2131099845;
        public static int dp_146 = 2131099846;
        public static int dp_147 = 2131099847;
        public static int dp_148 = 2131099848;
        public static int dp_149 = 2131099849;
        public static int dp_15 = 2131099850;
        public static int dp_150 = 2131099851;
        public static int dp_151 = 2131099852;
        public static int dp_152 = 2131099853;
        public static int dp_153 = 2131099854;
        public static int dp_154 = 2131099855;
        public static int dp_155 = 2131099856;
        public static int dp_156 = 2131099857;
        public static int dp_157 = 2131099858;
        public static int dp_158 = 2131099859;
        public static int dp_159 = 2131099860;
        public static int dp_16 = 2131099861;
        public static int dp_160 = 2131099862;
        public static int dp_161 = 2131099863;
        public static int dp_162 = 2131099864;
        public static int dp_163 = 2131099865;
        public static int dp_164 = 2131099866;
        public static int dp_165 = 2131099867;
        public static int dp_166 = 2131099868;
        public static int dp_167 = 2131099869;
        public static int dp_168 = 2131099870;
        public static int dp_169 = 2131099871;
        public static int dp_17 = 2131099872;
        public static int dp_170 = 2131099873;
        public static int dp_171 = 2131099874;
        public static int dp_172 = 2131099875;
        public static int dp_173 = 2131099876;
        public static int dp_174 = 2131099877;
        public static int dp_175 = 2131099878;
        public static int dp_176 = 2131099879;
        public static int dp_177 = 2131099880;
        public static int dp_178 = 2131099881;
        public static int dp_179 = 2131099882;
        public static int dp_18 = 2131099883;
        public static int dp_180 = 2131099884;
        public static int dp_181 = 2131099885;
        public static int dp_182 = 2131099886;
        public static int dp_183 = 2131099887;
        public static int dp_184 = 2131099888;
        public static int dp_185 = 2131099889;
        public static int dp_186 = 2131099890;
        public static int dp_187 = 2131099891;
        public static int dp_188 = 2131099892;
        public static int dp_189 = 2131099893;
        public static int dp_19 = 2131099894;
        public static int dp_190 = 2131099895;
        public static int dp_191 = 2131099896;
        public static int dp_192 = 2131099897;
        public static int dp_193 = 2131099898;
        public static int dp_194 = 2131099899;
        public static int dp_195 = 2131099900;
        public static int dp_196 = 2131099901;
        public static int dp_197 = 2131099902;
        public static int dp_198 = 2131099903;
        public static int dp_199 = 2131099904;
        public static int dp_1_5 = 2131099905;
        public static int dp_2 = 2131099906;
        public static int dp_20 = 2131099907;
        public static int dp_200 = 2131099908;
        public static int dp_201 = 2131099909;
        public static int dp_202 = 2131099910;
        public static int dp_203 = 2131099911;
        public static int dp_204 = 2131099912;
        public static int dp_205 = 2131099913;
        public static int dp_206 = 2131099914;
        public static int dp_207 = 2131099915;
        public static int dp_208 = 2131099916;
        public static int dp_209 = 2131099917;
        public static int dp_21 = 2131099918;
        public static int dp_210 = 2131099919;
        public static int dp_211 = 2131099920;
        public static int dp_212 = 2131099921;
        public static int dp_213 = 2131099922;
        public static int dp_214 = 2131099923;
        public static int dp_215 = 2131099924;
        public static int dp_216 = 2131099925;
        public static int dp_217 = 2131099926;
        public static int dp_218 = 2131099927;
        public static int dp_219 = 2131099928;
        public static int dp_22 = 2131099929;
        public static int dp_220 = 2131099930;
        public static int dp_221 = 2131099931;
        public static int dp_222 = 2131099932;
        public static int dp_223 = 2131099933;
        public static int dp_224 = 2131099934;
        public static int dp_225 = 2131099935;
        public static int dp_226 = 2131099936;
        public static int dp_227 = 2131099937;
        public static int dp_228 = 2131099938;
        public static int dp_229 = 2131099939;
        public static int dp_23 = 2131099940;
        public static int dp_230 = 2131099941;
        public static int dp_231 = 2131099942;
        public static int dp_232 = 2131099943;
        public static int dp_233 = 2131099944;
        public static int dp_234 = 2131099945;
        public static int dp_235 = 2131099946;
        public static int dp_236 = 2131099947;
        public static int dp_237 = 2131099948;
        public static int dp_238 = 2131099949;
        public static int dp_239 = 2131099950;
        public static int dp_24 = 2131099951;
        public static int dp_240 = 2131099952;
        public static int dp_241 = 2131099953;
        public static int dp_242 = 2131099954;
        public static int dp_243 = 2131099955;
        public static int dp_244 = 2131099956;
        public static int dp_245 = 2131099957;
        public static int dp_246 = 2131099958;
        public static int dp_247 = 2131099959;
        public static int dp_248 = 2131099960;
        public static int dp_249 = 2131099961;
        public static int dp_25 = 2131099962;
        public static int dp_250 = 2131099963;
        public static int dp_251 = 2131099964;
        public static int dp_252 = 2131099965;
        public static int dp_253 = 2131099966;
        public static int dp_254 = 2131099967;
        public static int dp_255 = 2131099968;
        public static int dp_256 = 2131099969;
        public static int dp_257 = 2131099970;
        public static int dp_258 = 2131099971;
        public static int dp_259 = 2131099972;
        public static int dp_26 = 2131099973;
        public static int dp_260 = 2131099974;
        public static int dp_261 = 2131099975;
        public static int dp_262 = 2131099976;
        public static int dp_263 = 2131099977;
        public static int dp_264 = 2131099978;
        public static int dp_265 = 2131099979;
        public static int dp_266 = 2131099980;
        public static int dp_267 = 2131099981;
        public static int dp_268 = 2131099982;
        public static int dp_269 = 2131099983;
        public static int dp_27 = 2131099984;
        public static int dp_270 = 2131099985;
        public static int dp_271 = 2131099986;
        public static int dp_272 = 2131099987;
        public static int dp_273 = 2131099988;
        public static int dp_274 = 2131099989;
        public static int dp_275 = 2131099990;
        public static int dp_276 = 2131099991;
        public static int dp_277 = 2131099992;
        public static int dp_278 = 2131099993;
        public static int dp_279 = 2131099994;
        public static int dp_28 = 2131099995;
        public static int dp_280 = 2131099996;
        public static int dp_281 = 2131099997;
        public static int dp_282 = 2131099998;
        public static int dp_283 = 2131099999;
        public static int dp_284 = 2131100000;
        public static int dp_285 = 2131100001;
        public static int dp_286 = 2131100002;
        public static int dp_287 = 2131100003;
        public static int dp_288 = 2131100004;
        public static int dp_289 = 2131100005;
        public static int dp_29 = 2131100006;
        public static int dp_290 = 2131100007;
        public static int dp_291 = 2131100008;
        public static int dp_292 = 2131100009;
        public static int dp_293 = 2131100010;
        public static int dp_294 = 2131100011;
        public static int dp_295 = 2131100012;
        public static int dp_296 = 2131100013;
        public static int dp_297 = 2131100014;
        public static int dp_298 = 2131100015;
        public static int dp_299 = 2131100016;
        public static int dp_2_5 = 2131100017;
        public static int dp_3 = 2131100018;
        public static int dp_30 = 2131100019;
        public static int dp_300 = 2131100020;
        public static int dp_301 = 2131100021;
        public static int dp_302 = 2131100022;
        public static int dp_303 = 2131100023;
        public static int dp_304 = 2131100024;
        public static int dp_305 = 2131100025;
        public static int dp_306 = 2131100026;
        public static int dp_307 = 2131100027;
        public static int dp_308 = 2131100028;
        public static int dp_309 = 2131100029;
        public static int dp_31 = 2131100030;
        public static int dp_310 = 2131100031;
        public static int dp_311 = 2131100032;
        public static int dp_312 = 2131100033;
        public static int dp_313 = 2131100034;
        public static int dp_314 = 2131100035;
        public static int dp_315 = 2131100036;
        public static int dp_316 = 2131100037;
        public static int dp_317 = 2131100038;
        public static int dp_318 = 2131100039;
        public static int dp_319 = 2131100040;
        public static int dp_32 = 2131100041;
        public static int dp_320 = 2131100042;
        public static int dp_321 = 2131100043;
        public static int dp_322 = 2131100044;
        public static int dp_323 = 2131100045;
        public static int dp_324 = 2131100046;
        public static int dp_325 = 2131100047;
        public static int dp_326 = 2131100048;
        public static int dp_327 = 2131100049;
        public static int dp_328 = 2131100050;
        public static int dp_329 = 2131100051;
        public static int dp_33 = 2131100052;
        public static int dp_330 = 2131100053;
        public static int dp_331 = 2131100054;
        public static int dp_332 = 2131100055;
        public static int dp_333 = 2131100056;
        public static int dp_334 = 2131100057;
        public static int dp_335 = 2131100058;
        public static int dp_336 = 2131100059;
        public static int dp_337 = 2131100060;
        public static int dp_338 = 2131100061;
        public static int dp_339 = 2131100062;
        public static int dp_34 = 2131100063;
        public static int dp_340 = 2131100064;
        public static int dp_341 = 2131100065;
        public static int dp_342 = 2131100066;
        public static int dp_343 = 2131100067;
        public static int dp_344 = 2131100068;
        public static int dp_345 = 2131100069;
        public static int dp_346 = 2131100070;
        public static int dp_347 = 2131100071;
        public static int dp_348 = 2131100072;
        public static int dp_349 = 2131100073;
        public static int dp_35 = 2131100074;
        public static int dp_350 = 2131100075;
        public static int dp_351 = 2131100076;
        public static int dp_352 = 2131100077;
        public static int dp_353 = 2131100078;
        public static int dp_354 = 2131100079;
        public static int dp_355 = 2131100080;
        public static int dp_356 = 2131100081;
        public static int dp_357 = 2131100082;
        public static int dp_358 = 2131100083;
        public static int dp_359 = 2131100084;
        public static int dp_36 = 2131100085;
        public static int dp_360 = 2131100086;
        public static int dp_365 = 2131100087;
        public static int dp_37 = 2131100088;
        public static int dp_370 = 2131100089;
        public static int dp_38 = 2131100090;
        public static int dp_380 = 2131100091;
        public static int dp_39 = 2131100092;
        public static int dp_4 = 2131100093;
        public static int dp_40 = 2131100094;
        public static int dp_400 = 2131100095;
        public static int dp_41 = 2131100096;
        public static int dp_410 = 2131100097;
        public static int dp_42 = 2131100098;
        public static int dp_422 = 2131100099;
        public static int dp_43 = 2131100100;
        public static int dp_44 = 2131100101;
        public static int dp_45 = 2131100102;
        public static int dp_46 = 2131100103;
        public static int dp_47 = 2131100104;
        public static int dp_472 = 2131100105;
        public static int dp_48 = 2131100106;
        public static int dp_49 = 2131100107;
        public static int dp_5 = 2131100108;
        public static int dp_50 = 2131100109;
        public static int dp_500 = 2131100110;
        public static int dp_51 = 2131100111;
        public static int dp_52 = 2131100112;
        public static int dp_53 = 2131100113;
        public static int dp_54 = 2131100114;
        public static int dp_55 = 2131100115;
        public static int dp_56 = 2131100116;
        public static int dp_57 = 2131100117;
        public static int dp_58 = 2131100118;
        public static int dp_59 = 2131100119;
        public static int dp_6 = 2131100120;
        public static int dp_60 = 2131100121;
        public static int dp_600 = 2131100122;
        public static int dp_61 = 2131100123;
        public static int dp_62 = 2131100124;
        public static int dp_63 = 2131100125;
        public static int dp_64 = 2131100126;
        public static int dp_640 = 2131100127;
        public static int dp_65 = 2131100128;
        public static int dp_66 = 2131100129;
        public static int dp_67 = 2131100130;
        public static int dp_68 = 2131100131;
        public static int dp_69 = 2131100132;
        public static int dp_7 = 2131100133;
        public static int dp_70 = 2131100134;
        public static int dp_71 = 2131100135;
        public static int dp_72 = 2131100136;
        public static int dp_720 = 2131100137;
        public static int dp_73 = 2131100138;
        public static int dp_74 = 2131100139;
        public static int dp_75 = 2131100140;
        public static int dp_76 = 2131100141;
        public static int dp_77 = 2131100142;
        public static int dp_78 = 2131100143;
        public static int dp_79 = 2131100144;
        public static int dp_8 = 2131100145;
        public static int dp_80 = 2131100146;
        public static int dp_81 = 2131100147;
        public static int dp_82 = 2131100148;
        public static int dp_83 = 2131100149;
        public static int dp_84 = 2131100150;
        public static int dp_85 = 2131100151;
        public static int dp_86 = 2131100152;
        public static int dp_87 = 2131100153;
        public static int dp_88 = 2131100154;
        public static int dp_89 = 2131100155;
        public static int dp_9 = 2131100156;
        public static int dp_90 = 2131100157;
        public static int dp_91 = 2131100158;
        public static int dp_92 = 2131100159;
        public static int dp_93 = 2131100160;
        public static int dp_94 = 2131100161;
        public static int dp_95 = 2131100162;
        public static int dp_96 = 2131100163;
        public static int dp_97 = 2131100164;
        public static int dp_98 = 2131100165;
        public static int dp_99 = 2131100166;
        public static int dp_m_10 = 2131100167;
        public static int dp_m_13 = 2131100168;
        public static int dp_m_16 = 2131100169;
        public static int dp_m_20 = 2131100170;
        public static int dp_m_4 = 2131100171;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_cc000000_radius_4 = 2131165408;
        public static int bg_ff3b30_radius_8 = 2131165409;
        public static int bg_shape_loading = 2131165410;
        public static int bg_white_radius_8 = 2131165411;
        public static int shape_exo_player_mask144 = 2131165540;
        public static int shape_loading_notice_bg = 2131165541;

        private drawable() {
        }
    }

    public static final class id {
        public static int circle = 2131230844;
        public static int container = 2131230857;
        public static int description = 2131230880;
        public static int iv_type = 2131231005;
        public static int oval = 2131231139;
        public static int round = 2131231206;
        public static int tv_title = 2131231371;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_common_loading = 2131427429;
        public static int layout_common_toast = 2131427432;
        public static int layout_top_toast = 2131427433;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int common_icon_paly_nrm = 2131558473;
        public static int ic_toast_fail = 2131558476;
        public static int ic_toast_success = 2131558477;
        public static int ic_toast_warn = 2131558478;
        public static int logo_facefly_default = 2131558479;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int loading = 2131689483;

        private raw() {
        }
    }

    public static final class style {
        public static int LoadingDialog = 2131820846;
        public static int common_widget_ffffff_12 = 2131821683;

        private style() {
        }
    }

    public static final class styleable {
        public static int RadiusCardView_rcv_bottomLeftRadiu = 0;
        public static int RadiusCardView_rcv_bottomRightRadiu = 1;
        public static int RadiusCardView_rcv_topLeftRadiu = 2;
        public static int RadiusCardView_rcv_topRightRadiu = 3;
        public static int RoundImageView_border_color = 0;
        public static int RoundImageView_border_width = 1;
        public static int RoundImageView_corner_radius = 2;
        public static int RoundImageView_leftBottom_corner_radius = 3;
        public static int RoundImageView_leftTop_corner_radius = 4;
        public static int RoundImageView_rightBottom_corner_radius = 5;
        public static int RoundImageView_rightTop_corner_radius = 6;
        public static int RoundImageView_type = 7;
        public static int SmoothCheckBox_color_checked = 0;
        public static int SmoothCheckBox_color_tick = 1;
        public static int SmoothCheckBox_color_unchecked = 2;
        public static int SmoothCheckBox_color_unchecked_stroke = 3;
        public static int SmoothCheckBox_duration = 4;
        public static int SmoothCheckBox_stroke_width = 5;
        public static int XYExoplayer_need_pause_icon = 0;
        public static int XYExoplayer_need_progress = 1;
        public static int XYToolBar_back_img = 0;
        public static int XYToolBar_right_text = 1;
        public static int XYToolBar_right_text_color = 2;
        public static int XYToolBar_right_text_size = 3;
        public static int XYToolBar_right_text_visibility = 4;
        public static int XYToolBar_title = 5;
        public static int XYToolBar_title_bold = 6;
        public static int XYToolBar_title_color = 7;
        public static int XYToolBar_title_end_drawable = 8;
        public static int XYToolBar_title_size = 9;
        public static int XYToolBar_title_visibility = 10;
        public static int XYToolBar_toolbar_color = 11;
        public static int starView_starBackground = 0;
        public static int starView_starClickable = 1;
        public static int starView_starDistance = 2;
        public static int starView_starDrawBackground = 3;
        public static int starView_starHeight = 4;
        public static int starView_starWidth = 5;
        public static int starView_starsNum = 6;
        public static int[] RadiusCardView = {R.attr.rcv_bottomLeftRadiu, R.attr.rcv_bottomRightRadiu, R.attr.rcv_topLeftRadiu, R.attr.rcv_topRightRadiu};
        public static int[] RoundImageView = {R.attr.border_color, R.attr.border_width, R.attr.corner_radius, R.attr.leftBottom_corner_radius, R.attr.leftTop_corner_radius, R.attr.rightBottom_corner_radius, R.attr.rightTop_corner_radius, R.attr.type};
        public static int[] SmoothCheckBox = {R.attr.color_checked, R.attr.color_tick, R.attr.color_unchecked, R.attr.color_unchecked_stroke, R.attr.duration, R.attr.stroke_width};
        public static int[] XYExoplayer = {R.attr.need_pause_icon, R.attr.need_progress};
        public static int[] XYToolBar = {R.attr.back_img, R.attr.right_text, R.attr.right_text_color, R.attr.right_text_size, R.attr.right_text_visibility, R.attr.title, R.attr.title_bold, R.attr.title_color, R.attr.title_end_drawable, R.attr.title_size, R.attr.title_visibility, R.attr.toolbar_color};
        public static int[] starView = {R.attr.starBackground, R.attr.starClickable, R.attr.starDistance, R.attr.starDrawBackground, R.attr.starHeight, R.attr.starWidth, R.attr.starsNum};

        private styleable() {
        }
    }
}
