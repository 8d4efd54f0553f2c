package com.nt.pictionary;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_from_left = 2130772000;
        public static final int slide_from_right = 2130772001;
        public static final int slide_to_left = 2130772002;
        public static final int slide_to_right = 2130772003;

        private anim() {
        }
    }

    public static final class attr {
        public static final int minTextSize = 2130903788;
        public static final int precision = 2130903880;
        public static final int sizeToFit = 2130903964;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int black20 = 2131034146;
        public static final int blue = 2131034147;
        public static final int drawBlack = 2131034214;
        public static final int ic_launcher_background = 2131034221;
        public static final int purple_200 = 2131034723;
        public static final int purple_500 = 2131034724;
        public static final int purple_700 = 2131034725;
        public static final int red = 2131034727;
        public static final int teal_200 = 2131034740;
        public static final int teal_700 = 2131034741;
        public static final int white = 2131034747;
        public static final int white20 = 2131034748;
        public static final int yellow = 2131034749;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_draw = 2131165271;

        private drawable() {
        }
        public static final int bg_pref_img = 2131165272;
        public static final int black_background = 2131165273;
        public static final int black_background_pref = 2131165274;
        public static final int black_bg_pref_word = 2131165275;
        public static final int blue_background = 2131165276;
        public static final int blue_bg_drawer = 2131165277;
        public static final int blue_gradient = 2131165278;
        public static final int circular_bg_transperent = 2131165292;
        public static final int contact_menu = 2131165312;
        public static final int create_btn_bg = 2131165313;
        public static final int custom_checkbox = 2131165314;
        public static final int dialog_bg = 2131165320;
        public static final int dialog_bg_pref = 2131165321;
        public static final int down_arrow_lock = 2131165322;
        public static final int final_icon = 2131165323;
        public static final int gradient1 = 2131165326;
        public static final int gradient10 = 2131165327;
        public static final int gradient2 = 2131165328;
        public static final int gradient3 = 2131165329;
        public static final int gradient4 = 2131165330;
        public static final int gradient5 = 2131165331;
        public static final int gradient6 = 2131165332;
        public static final int gradient7 = 2131165333;
        public static final int gradient8 = 2131165334;
        public static final int gradient9 = 2131165335;
        public static final int group21_3x2 = 2131165336;
        public static final int group22_3x = 2131165337;
        public static final int group22_3x_white = 2131165338;
        public static final int home_bg = 2131165339;
        public static final int ic_launcher_background = 2131165379;
        public static final int icn_bg = 2131165531;
        public static final int more_menu = 2131165550;
        public static final int pictionary_icon = 2131165602;
        public static final int premium_diamond = 2131165603;
        public static final int purchase_menu = 2131165604;
        public static final int purple_gradient = 2131165605;
        public static final int share_menu = 2131165606;
        public static final int time_bottom_bg_white = 2131165609;
        public static final int weekly_deselected = 2131165612;
        public static final int weekly_selected = 2131165613;
        public static final int white_background = 2131165614;
        public static final int white_bg_icon = 2131165615;
        public static final int white_bg_pref = 2131165616;
        public static final int yearly_deselected = 2131165617;
        public static final int yearly_selected = 2131165618;
        public static final int yellow_background = 2131165619;
        public static final int yellow_bg_round = 2131165620;
    }

    public static final class font {
        public static final int poppins_bold = 2131230720;
        public static final int poppins_medium = 2131230721;
        public static final int poppins_regular = 2131230722;

        private font() {
        }
    }

    public static final class id {
        public static final int advertisement_loader = 2131296330;
        public static final int appIntroMenu = 2131296340;
        public static final int ask = 2131296343;
        public static final int backBtn = 2131296349;
        public static final int backBtnDraw = 2131296350;
        public static final int backPref = 2131296351;
        public static final int cancelBtn = 2131296366;
        public static final int category_btn = 2131296371;
        public static final int category_indicator = 2131296372;
        public static final int closeDrawer = 2131296395;
        public static final int closeIcon = 2131296396;
        public static final int closePurchase = 2131296397;
        public static final int constraintLayout = 2131296405;
        public static final int constraintLayout2 = 2131296406;
        public static final int constraintLayoutPref = 2131296407;
        public static final int contactMenu = 2131296408;
        public static final int contact_menu = 2131296409;
        public static final int content_indicator = 2131296413;
        public static final int continuePurchase = 2131296415;
        public static final int createBtnPref = 2131296420;
        public static final int drawBtn = 2131296454;
        public static final int drawLayout = 2131296455;
        public static final int draw_banner = 2131296456;
        public static final int drawerLayout = 2131296457;
        public static final int drawer_btn = 2131296458;
        public static final int dropDownIcon = 2131296459;
        public static final int dropdown_draw = 2131296460;
        public static final int easyBtn = 2131296468;
        public static final int edit_mainPref = 2131296469;
        public static final int eraseDraw = 2131296479;
        public static final int getImgLayout = 2131296502;
        public static final int getImgPref = 2131296503;
        public static final int hardBtn = 2131296517;
        public static final int icon1 = 2131296525;
        public static final int iconLayout1 = 2131296526;
        public static final int icon_word = 2131296529;
        public static final int imageView = 2131296534;
        public static final int imageView14 = 2131296535;
        public static final int imageView18 = 2131296536;
        public static final int imageView2 = 2131296537;
        public static final int imageView3 = 2131296538;
        public static final int imageView6 = 2131296539;
        public static final int imageView7 = 2131296540;
        public static final int imageView8 = 2131296541;
        public static final int imageViewDraw = 2131296542;
        public static final int indexIndicator = 2131296545;
        public static final int intro1Parent = 2131296547;
        public static final int intro2Parent = 2131296548;
        public static final int introBtn = 2131296549;
        public static final int introParent = 2131296550;
        public static final int intro_menu = 2131296551;
        public static final int l1 = 2131296558;
        public static final int l2 = 2131296559;
        public static final int l3 = 2131296560;
        public static final int linearLayout = 2131296570;
        public static final int linearLayout2 = 2131296571;
        public static final int linearLayout3 = 2131296572;
        public static final int linearLayout4 = 2131296573;
        public static final int linearLayout5 = 2131296574;
        public static final int linearLayout6 = 2131296575;
        public static final int linearLayout7 = 2131296576;
        public static final int loading_cont = 2131296579;
        public static final int main_banner = 2131296580;
        public static final int mediumBtn = 2131296606;
        public static final int menu_layout = 2131296607;
        public static final int moreAppsMenu = 2131296618;
        public static final int more_menu = 2131296619;
        public static final int navView = 2131296698;
        public static final int next_btn = 2131296709;
        public static final int okBtn = 2131296720;
        public static final int pencilDraw = 2131296736;
        public static final int prefBtn = 2131296741;
        public static final int prefTitle = 2131296742;
        public static final int prefWord = 2131296743;
        public static final int pref_word = 2131296744;
        public static final int previous_btn = 2131296745;
        public static final int purchase = 2131296748;
        public static final int purchase_menu = 2131296749;
        public static final int recyclerview_main = 2131296753;
        public static final int recyclerview_mainPref = 2131296754;
        public static final int remove_mainPref = 2131296755;
        public static final int resetBtn = 2131296757;
        public static final int resetBtnDraw = 2131296758;
        public static final int resetDraw = 2131296759;
        public static final int rvPref = 2131296769;
        public static final int rv_icon = 2131296770;
        public static final int rv_img = 2131296771;
        public static final int rv_img_mainPref = 2131296772;
        public static final int rv_layout = 2131296773;
        public static final int rv_layout_mainPref = 2131296774;
        public static final int rv_text = 2131296775;
        public static final int rv_text_mainPref = 2131296776;
        public static final int rv_text_visible = 2131296777;
        public static final int rv_text_visible_mainPref = 2131296778;
        public static final int shareAppMenu = 2131296802;
        public static final int share_menu = 2131296803;
        public static final int skipIntro = 2131296812;
        public static final int startBtn = 2131296836;
        public static final int startBtn2 = 2131296837;
        public static final int startBtn2Draw = 2131296838;
        public static final int startBtnDraw = 2131296839;
        public static final int textView = 2131296876;
        public static final int textView10 = 2131296877;
        public static final int textView15 = 2131296878;
        public static final int textView16 = 2131296879;
        public static final int textView2 = 2131296880;
        public static final int textView3 = 2131296881;
        public static final int textView4 = 2131296882;
        public static final int textView5 = 2131296883;
        public static final int textView7 = 2131296884;
        public static final int textView8 = 2131296885;
        public static final int textView9 = 2131296886;
        public static final int time1 = 2131296897;
        public static final int time2 = 2131296898;
        public static final int time3 = 2131296899;
        public static final int time30 = 2131296900;
        public static final int time5 = 2131296901;
        public static final int timerIcon = 2131296902;
        public static final int timerLayout = 2131296903;
        public static final int timerLayoutDraw = 2131296904;
        public static final int timerTextView = 2131296905;
        public static final int timerTextViewDraw = 2131296906;
        public static final int timer_banner = 2131296907;
        public static final int totalItems = 2131296914;
        public static final int tv1 = 2131296924;
        public static final int view2 = 2131296931;
        public static final int vp2 = 2131296941;
        public static final int word_layout = 2131296946;
        public static final int yealyPurchase = 2131296953;
        public static final int yearlyPrice = 2131296954;
        public static final int yearlySelected = 2131296955;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_drawing_screen = 2131492892;
        public static final int activity_intro_screen = 2131492893;
        public static final int activity_main = 2131492894;
        public static final int activity_pref_icon_screen = 2131492895;
        public static final int activity_preferred = 2131492896;
        public static final int activity_purchase_screen = 2131492897;
        public static final int activity_splash_screen = 2131492898;
        public static final int activity_timer_screen = 2131492899;
        public static final int advertisement_loader = 2131492900;
        public static final int custom_popup_screen = 2131492902;
        public static final int custom_popup_timer = 2131492903;

        private layout() {
        }
        public static final int icon_item = 2131492920;
        public static final int intro1 = 2131492921;
        public static final int intro2 = 2131492922;
        public static final int pref_popup_custom = 2131493001;
        public static final int pref_word_item = 2131493002;
        public static final int premium_purchase_dialog = 2131493003;
        public static final int rv_item_main = 2131493004;
        public static final int rv_item_main_pref = 2131493005;
    }

    public static final class menu {
        public static final int main_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int action = 2131623936;
        public static final int all_play = 2131623937;
        public static final int app = 2131623938;
        public static final int back = 2131623939;
        public static final int beginner = 2131623940;
        public static final int body_parts = 2131623941;
        public static final int bones_type = 2131623942;
        public static final int cart = 2131623943;
        public static final int celebrities = 2131623944;

        private mipmap() {
        }
        public static final int close_btn = 2131623945;
        public static final int clothes = 2131623946;
        public static final int colors = 2131623947;
        public static final int contact = 2131623948;
        public static final int currency = 2131623949;
        public static final int delete3x = 2131623950;
        public static final int diamond = 2131623951;
        public static final int difficult = 2131623952;
        public static final int down_arrow = 2131623953;
        public static final int draw = 2131623954;
        public static final int drinks = 2131623955;
        public static final int edit3x = 2131623956;
        public static final int eight = 2131623957;
        public static final int eleven = 2131623958;
        public static final int emotion = 2131623959;
        public static final int fifteen = 2131623960;
        public static final int five = 2131623961;
        public static final int flags = 2131623962;
        public static final int flowers = 2131623963;
        public static final int food = 2131623964;
        public static final int four = 2131623965;
        public static final int fourteen = 2131623966;
        public static final int fruits = 2131623967;
        public static final int funny = 2131623968;
        public static final int furniture = 2131623969;
        public static final int group = 2131623970;
        public static final int group1 = 2131623971;
        public static final int group17 = 2131623972;
        public static final int group17_1 = 2131623973;
        public static final int group19 = 2131623974;
        public static final int group19_3x = 2131623975;
        public static final int group2 = 2131623976;
        public static final int group20 = 2131623977;
        public static final int group20_3x = 2131623978;
        public static final int group21_3x = 2131623979;
        public static final int group23 = 2131623980;
        public static final int group24 = 2131623981;
        public static final int group251_3x = 2131623982;
        public static final int group25_3x = 2131623983;
        public static final int group261_3x = 2131623984;
        public static final int holidays = 2131623985;
        public static final int household_items = 2131623986;
        public static final int ic_launcher = 2131623987;
        public static final int ic_launcher_foreground = 2131623988;
        public static final int ic_launcher_round = 2131623989;
        public static final int icn_close = 2131623990;
        public static final int idioms = 2131623991;
        public static final int imag = 2131623992;
        public static final int layer11 = 2131623993;
        public static final int machines = 2131623994;
        public static final int menu_icon = 2131623995;
        public static final int movies = 2131623996;
        public static final int musical_instruments = 2131623997;
        public static final int nine = 2131623998;
        public static final int object = 2131623999;
        public static final int one = 2131624000;
        public static final int person_place_animal = 2131624001;
        public static final int selected = 2131624002;
        public static final int setting = 2131624003;
        public static final int seven = 2131624004;
        public static final int shape = 2131624005;
        public static final int shape1 = 2131624006;
        public static final int shape883 = 2131624007;
        public static final int shape_1_copy = 2131624008;
        public static final int shapes = 2131624009;
        public static final int share = 2131624010;
        public static final int six = 2131624011;
        public static final int sports = 2131624012;
        public static final int star = 2131624013;
        public static final int symbol = 2131624014;
        public static final int ten = 2131624015;
        public static final int thirteen = 2131624016;
        public static final int three = 2131624017;
        public static final int timer = 2131624018;
        public static final int tools = 2131624019;
        public static final int travel = 2131624020;
        public static final int twelve = 2131624021;
        public static final int two = 2131624022;
        public static final int unselected = 2131624023;
        public static final int vector_smart_object = 2131624024;
        public static final int vegetables = 2131624025;
        public static final int vehicle = 2131624026;
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131820586;
        public static final int gcm_defaultSenderId = 2131820610;
        public static final int google_api_key = 2131820611;
        public static final int google_app_id = 2131820612;
        public static final int google_crash_reporting_api_key = 2131820613;
        public static final int google_storage_bucket = 2131820614;
        public static final int project_id = 2131820729;

        private string() {
        }
    }

    public static final class style {
        public static final int HiddenTitleTheme = 2131886353;
        public static final int Theme_PictionaryPractical_Test = 2131886704;
        public static final int roundedImageViewRounded = 2131887158;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] AutofitTextView = {2130903788, 2130903880, 2130903964};
        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
