/*
 * Holds a fixed table of 1997 named int identifiers and has no behaviour. Each field is public,
 * static and final and is bound to a literal, and the literals run from 2131296256 to 2131298252,
 * each exactly one above the field before it. Fields are listed in character-code order of their
 * names: uppercase letters come before underscore, underscore comes before lowercase letters, and
 * digits come before all three. No field is ever written, so callers only read constants and no
 * call order applies. Each field is a constant variable, so code that names one takes its number
 * when that code is compiled.
 */
package co.tallato;

/**
 * The class is final and its only constructor is private, so it has no instances and no
 * subclasses; it is used only by reading its static fields. Subtracting 2131296256 from a value
 * gives its zero-based position in the listing. For example, aboutDescription at 2131296271 is at
 * index 15, right after the fifteen capitalised names at indexes 0 to 14.
 */
public final class R$id {
   /**
    * ALT has the lowest number, 2131296256, and each later constant is this base plus its index.
    * That keeps every value distinct and strictly increasing. The base is positive and the values
    * only grow, so no constant here equals 0 or any negative number. All of them can also sit
    * together as case labels in one switch, because Java rejects a switch with two equal case
    * constants.
    */
   public static final int ALT = 2131296256;
   /**
    * BOTTOM_END and BOTTOM_START share the prefix BOTTOM_ and are decided by the next character: E
    * (69) against S (83). So BOTTOM_END gets 2131296257 and BOTTOM_START the next number,
    * 2131296258.
    */
   public static final int BOTTOM_END = 2131296257;
   public static final int BOTTOM_START = 2131296258;
   /**
    * CTRL, FUNCTION and META follow at 2131296259 to 2131296261 because C, F and M ascend. No
    * value is skipped between neighbours anywhere in the table, so the count of constants equals
    * the highest value minus the lowest plus one: 2131298252 minus 2131296256 plus 1 gives 1997.
    */
   public static final int CTRL = 2131296259;
   public static final int FUNCTION = 2131296260;
   public static final int META = 2131296261;
   public static final int NO_DEBUG = 2131296262;
   /**
    * RelativeLayout is the only mixed-case name among the leading capitalised entries. It still
    * falls between NO_DEBUG (2131296262) and SHIFT (2131296264), because only the first character
    * is needed to place it: R sorts between N and S, and its lowercase letters never get compared.
    */
   public static final int RelativeLayout = 2131296263;
   /**
    * SHIFT precedes the SHOW_ names because I (73) is below O (79) in the third position.
    * SHOW_PATH and SHOW_PROGRESS match through SHOW_P and are split by A against R, which gives
    * them 2131296266 and 2131296267.
    */
   public static final int SHIFT = 2131296264;
   public static final int SHOW_ALL = 2131296265;
   public static final int SHOW_PATH = 2131296266;
   public static final int SHOW_PROGRESS = 2131296267;
   /**
    * SYM at 2131296268 comes after the SHOW_ names because Y sorts above H in the second position.
    * TOP_END and TOP_START then close the capitalised block at 2131296269 and 2131296270, split by
    * E against S as with the BOTTOM_ pair.
    */
   public static final int SYM = 2131296268;
   public static final int TOP_END = 2131296269;
   public static final int TOP_START = 2131296270;
   /**
    * aboutDescription opens the lowercase names at index 15 with 2131296271. Every uppercase
    * letter has a lower code than any lowercase letter, so all fifteen capitalised names are
    * numbered before it. The about names then follow by their first differing character, ending
    * with aboutVersion at 2131296279.
    */
   public static final int aboutDescription = 2131296271;
   public static final int aboutDivider = 2131296272;
   public static final int aboutIcon = 2131296273;
   public static final int aboutName = 2131296274;
   /**
    * aboutSpecial1 to aboutSpecial3 take 2131296275 to 2131296277. aboutSpecialContainer comes
    * after them at 2131296278 because the digits 1, 2 and 3 (codes 49 to 51) sort below capital C
    * (67).
    */
   public static final int aboutSpecial1 = 2131296275;
   public static final int aboutSpecial2 = 2131296276;
   public static final int aboutSpecial3 = 2131296277;
   public static final int aboutSpecialContainer = 2131296278;
   public static final int aboutVersion = 2131296279;
   /**
    * accelerate at 2131296280 and accentTheme at 2131296281 share the prefix acce and are split by
    * l against n. acceptedPaymentsImages follows because p sorts above n at the same position, so
    * the three keep the order l, n, p.
    */
   public static final int accelerate = 2131296280;
   public static final int accentTheme = 2131296281;
   public static final int acceptedPaymentsImages = 2131296282;
   public static final int accessibility_action_clickable_span = 2131296283;
   /**
    * accessibility_custom_action_0 through _31 are ordered as text, not as numbers. The order is
    * _0, _1, then _10 to _19, then _2, _20 to _29, _3, _30, _31, and only then _4 to _9. A value
    * therefore cannot be found by adding the suffix to the value of _0. That sum, 2131296284 plus
    * 9 = 2131296293, is _17, while _9 actually holds 2131296315.
    */
   public static final int accessibility_custom_action_0 = 2131296284;
   public static final int accessibility_custom_action_1 = 2131296285;
   /**
    * _10 comes directly after _1 because both start with 1 and the shorter name runs out first. A
    * name that is a prefix of another sorts before it, the same rule that puts action_bar before
    * action_bar_activity_content and add before addPaymentMethodButton.
    */
   public static final int accessibility_custom_action_10 = 2131296286;
   public static final int accessibility_custom_action_11 = 2131296287;
   public static final int accessibility_custom_action_12 = 2131296288;
   public static final int accessibility_custom_action_13 = 2131296289;
   public static final int accessibility_custom_action_14 = 2131296290;
   public static final int accessibility_custom_action_15 = 2131296291;
   public static final int accessibility_custom_action_16 = 2131296292;
   public static final int accessibility_custom_action_17 = 2131296293;
   public static final int accessibility_custom_action_18 = 2131296294;
   public static final int accessibility_custom_action_19 = 2131296295;
   /**
    * _2 resumes after _19 with 2131296296. That is eleven above _1 at 2131296285, because the ten
    * names _10 to _19 sit between them.
    */
   public static final int accessibility_custom_action_2 = 2131296296;
   public static final int accessibility_custom_action_20 = 2131296297;
   public static final int accessibility_custom_action_21 = 2131296298;
   public static final int accessibility_custom_action_22 = 2131296299;
   public static final int accessibility_custom_action_23 = 2131296300;
   public static final int accessibility_custom_action_24 = 2131296301;
   public static final int accessibility_custom_action_25 = 2131296302;
   public static final int accessibility_custom_action_26 = 2131296303;
   public static final int accessibility_custom_action_27 = 2131296304;
   public static final int accessibility_custom_action_28 = 2131296305;
   public static final int accessibility_custom_action_29 = 2131296306;
   public static final int accessibility_custom_action_3 = 2131296307;
   /**
    * _30 and _31, at 2131296308 and 2131296309, follow _3 directly and come before _4. The same
    * text ordering places each two-digit suffix right after the one-digit suffix that is its
    * prefix.
    */
   public static final int accessibility_custom_action_30 = 2131296308;
   public static final int accessibility_custom_action_31 = 2131296309;
   public static final int accessibility_custom_action_4 = 2131296310;
   public static final int accessibility_custom_action_5 = 2131296311;
   public static final int accessibility_custom_action_6 = 2131296312;
   public static final int accessibility_custom_action_7 = 2131296313;
   public static final int accessibility_custom_action_8 = 2131296314;
   public static final int accessibility_custom_action_9 = 2131296315;
   /**
    * accountManagementList follows the whole accessibility group because acce sorts before acco.
    * It also precedes account_number_edit_text (2131296318) because capital M (77) is lower than
    * underscore (95) at the eighth character.
    */
   public static final int accountManagementList = 2131296316;
   public static final int accountManagementSuccess = 2131296317;
   public static final int account_number_edit_text = 2131296318;
   public static final int account_number_text_input_layout = 2131296319;
   /**
    * action0 at 2131296320 is the first action name. The digit 0 (48) sorts below every letter and
    * below underscore, so action0 precedes actionDown, actionDownUp and actionUp, and those three
    * precede every action_ name.
    */
   public static final int action0 = 2131296320;
   public static final int actionDown = 2131296321;
   /**
    * actionDown (2131296321) and actionDownUp differ only in length, so the shorter comes first.
    * actionUp follows at 2131296323 because D sorts below U at the seventh character.
    */
   public static final int actionDownUp = 2131296322;
   public static final int actionUp = 2131296323;
   /**
    * action_bar opens the underscore names at 2131296324. The six names that extend action_bar_
    * follow it directly, up to action_bar_title at 2131296330, and action_cart comes next. The
    * prefix rule keeps every group sharing a longer prefix contiguous.
    */
   public static final int action_bar = 2131296324;
   public static final int action_bar_activity_content = 2131296325;
   public static final int action_bar_container = 2131296326;
   public static final int action_bar_root = 2131296327;
   public static final int action_bar_spinner = 2131296328;
   public static final int action_bar_subtitle = 2131296329;
   public static final int action_bar_title = 2131296330;
   public static final int action_cart = 2131296331;
   public static final int action_close = 2131296332;
   public static final int action_container = 2131296333;
   public static final int action_context_bar = 2131296334;
   public static final int action_divider = 2131296335;
   public static final int action_image = 2131296336;
   public static final int action_menu_divider = 2131296337;
   public static final int action_menu_presenter = 2131296338;
   public static final int action_mode_bar = 2131296339;
   public static final int action_mode_bar_stub = 2131296340;
   public static final int action_mode_close_button = 2131296341;
   public static final int action_notifications = 2131296342;
   public static final int action_save = 2131296343;
   public static final int action_settings = 2131296344;
   public static final int action_text = 2131296345;
   /**
    * actions, at 2131296346, comes after action_text because its extra s (115) is higher than
    * underscore (95). That is why all twenty-two action_ names fall between actionUp and actions.
    */
   public static final int actions = 2131296346;
   public static final int activate_button = 2131296347;
   public static final int active_tickets_layout = 2131296348;
   public static final int active_tickets_recycler_view = 2131296349;
   public static final int active_tickets_text = 2131296350;
   public static final int activity_chooser_view_content = 2131296351;
   /**
    * add at 2131296352 precedes every longer name starting with add. addPaymentMethodButton,
    * addToCartButton and add_button follow in the order P, T, underscore, then the two
    * add_payment_method_ names. address1 comes after them because r sorts above underscore.
    */
   public static final int add = 2131296352;
   public static final int addPaymentMethodButton = 2131296353;
   public static final int addToCartButton = 2131296354;
   public static final int add_button = 2131296355;
   public static final int add_payment_method_card = 2131296356;
   public static final int add_payment_method_header = 2131296357;
   /**
    * address1 and its two extensions take 2131296358 to 2131296360, and address2 follows at
    * 2131296361. The prefix sorts first, and 1 (49) is below 2 (50). addressPlaceHolderTextView
    * follows both groups because capital P (80) is above the digits.
    */
   public static final int address1 = 2131296358;
   public static final int address1_divider = 2131296359;
   public static final int address1_layout = 2131296360;
   public static final int address2 = 2131296361;
   public static final int address2_divider = 2131296362;
   public static final int address2_layout = 2131296363;
   public static final int addressPlaceHolderTextView = 2131296364;
   public static final int adjust_height = 2131296365;
   public static final int adjust_width = 2131296366;
   public static final int agencyImageView = 2131296367;
   public static final int agencyNameTextView = 2131296368;
   public static final int alertTitle = 2131296369;
   public static final int alignBounds = 2131296370;
   public static final int alignMargins = 2131296371;
   public static final int aligned = 2131296372;
   /**
    * The names all, allStates and always take 2131296373 to 2131296375. all comes first as a
    * prefix of allStates. always comes last because its third character, w (119), is above the l
    * (108) that the other two have there.
    */
   public static final int all = 2131296373;
   public static final int allStates = 2131296374;
   public static final int always = 2131296375;
   /**
    * The nine amount names run from amountBackgroundView at 2131296376 to amountRadioGroup at
    * 2131296384, ordered by the capital after amount: B, E, E, H, L, O, O, O, R. Where two share
    * that capital, as amountEditText and amountErrorTextView do, the next letter decides, d before
    * r.
    */
   public static final int amountBackgroundView = 2131296376;
   public static final int amountEditText = 2131296377;
   public static final int amountErrorTextView = 2131296378;
   public static final int amountHorizontalScrollView = 2131296379;
   public static final int amountLabel = 2131296380;
   public static final int amountOtherButton = 2131296381;
   public static final int amountOtherGroup = 2131296382;
   public static final int amountOtherTextView = 2131296383;
   public static final int amountRadioGroup = 2131296384;
   /**
    * android_pay and its three extensions take 2131296385 to 2131296388.
    * androidx_compose_ui_view_composition_context comes after them at 2131296389 because at the
    * eighth character underscore (95) is below x (120).
    */
   public static final int android_pay = 2131296385;
   public static final int android_pay_dark = 2131296386;
   public static final int android_pay_light = 2131296387;
   public static final int android_pay_light_with_border = 2131296388;
   public static final int androidx_compose_ui_view_composition_context = 2131296389;
   public static final int androidx_window_activity_scope = 2131296390;
   public static final int animateToEnd = 2131296391;
   public static final int animateToStart = 2131296392;
   public static final int animationDestinationImageView = 2131296393;
   /**
    * antiClockwise (2131296394) precedes anticipate (2131296395) only because capital C (67) has a
    * lower code than lowercase c (99). Ordering is case-sensitive, so words spelled alike but
    * differing in case can land apart.
    */
   public static final int antiClockwise = 2131296394;
   public static final int anticipate = 2131296395;
   /**
    * The app names are ordered by their fourth character: L, N, S, S, V, then lowercase b and l.
    * So appbar (2131296401) and appleSignInButton (2131296402) come after appVersionSettingsMenu
    * (2131296400), though a case-blind alphabet would put them earlier.
    */
   public static final int appLogoSignInImageView = 2131296396;
   public static final int appNameSettingsMenu = 2131296397;
   public static final int appSupportList = 2131296398;
   public static final int appSupportSuccess = 2131296399;
   public static final int appVersionSettingsMenu = 2131296400;
   public static final int appbar = 2131296401;
   public static final int appleSignInButton = 2131296402;
   public static final int arc = 2131296403;
   public static final int arrow = 2131296404;
   public static final int asConfigured = 2131296405;
   public static final int async = 2131296406;
   public static final int authenticationLoggedIn = 2131296407;
   public static final int authenticationMethod = 2131296408;
   public static final int authenticationUserName = 2131296409;
   public static final int auto = 2131296410;
   public static final int autoComplete = 2131296411;
   public static final int autoCompleteToEnd = 2131296412;
   public static final int autoCompleteToStart = 2131296413;
   public static final int autoloadAmountTextView = 2131296414;
   public static final int autoloadBalanceTextView = 2131296415;
   public static final int autoloadCardTextView = 2131296416;
   public static final int autoloadSpinner = 2131296417;
   public static final int autoloadTypeBackgroundView = 2131296418;
   public static final int automatic = 2131296419;
   public static final int available_ll = 2131296420;
   public static final int available_tickets_layout = 2131296421;
   public static final int available_tickets_recycler_view = 2131296422;
   /**
    * available_ticktes_text comes after both available_tickets_ names, at 2131296423, one above
    * available_tickets_recycler_view. After tick, the next letters are e in those names and t
    * here, and e (101) sorts below t (116).
    */
   public static final int available_ticktes_text = 2131296423;
   /**
    * The balance names have the same shape as the amount names with one fewer member, since there
    * is no Label entry. balanceRadioGroup therefore sits at 2131296431, seven places after
    * balanceBackgroundView at 2131296424, where the amount set needed eight.
    */
   public static final int balanceBackgroundView = 2131296424;
   public static final int balanceEditText = 2131296425;
   public static final int balanceErrorTextView = 2131296426;
   public static final int balanceHorizontalScrollView = 2131296427;
   public static final int balanceOtherButton = 2131296428;
   public static final int balanceOtherGroup = 2131296429;
   public static final int balanceOtherTextView = 2131296430;
   public static final int balanceRadioGroup = 2131296431;
   /**
    * balance_info_group at 2131296432 follows balanceRadioGroup because underscore sorts above
    * every capital. bank_list comes next because balance and bank split at the third character, l
    * against n.
    */
   public static final int balance_info_group = 2131296432;
   public static final int bank_list = 2131296433;
   public static final int banner_body = 2131296434;
   public static final int banner_content_root = 2131296435;
   public static final int banner_image = 2131296436;
   public static final int banner_root = 2131296437;
   public static final int banner_title = 2131296438;
   /**
    * bar_Code_layout at 2131296439 precedes barcodeConstraintLayout at 2131296440. Underscore (95)
    * is below lowercase c (99) at the fourth character, and the capital C later in bar_Code_layout
    * is never compared.
    */
   public static final int bar_Code_layout = 2131296439;
   public static final int barcodeConstraintLayout = 2131296440;
   public static final int barcodeDetailProgressBar = 2131296441;
   public static final int barcodeIconImageView = 2131296442;
   public static final int barcodeImageView = 2131296443;
   public static final int barcodeNumberTextView = 2131296444;
   public static final int barrier = 2131296445;
   /**
    * baseLayout (2131296446) precedes baseline (2131296447) because capital L sorts below
    * lowercase l. This is the same case rule that separates antiClockwise from anticipate.
    */
   public static final int baseLayout = 2131296446;
   public static final int baseline = 2131296447;
   /**
    * beginOnFirstDraw at 2131296448 precedes beginning at 2131296449. After begin, capital O (79)
    * is compared with lowercase n (110), so the camel-case name sorts first.
    */
   public static final int beginOnFirstDraw = 2131296448;
   public static final int beginning = 2131296449;
   public static final int bestChoice = 2131296450;
   public static final int bgTheme = 2131296451;
   public static final int billing_address = 2131296452;
   public static final int billing_address_label = 2131296453;
   public static final int billing_address_widget = 2131296454;
   public static final int billing_errors = 2131296455;
   public static final int blockedBannerText = 2131296456;
   public static final int blockedCardMessage = 2131296457;
   public static final int blocking = 2131296458;
   public static final int bodySurfaceView = 2131296459;
   public static final int body_scroll = 2131296460;
   public static final int book_now = 2131296461;
   public static final int borderView = 2131296462;
   public static final int borderless = 2131296463;
   public static final int bottom = 2131296464;
   public static final int bottom_sheet = 2131296465;
   public static final int bottom_space = 2131296466;
   /**
    * bounce comes first as the shared prefix. bounceBoth, bounceEnd and bounceStart follow in the
    * order B, E, S, ending at 2131296470, and box_count comes after them because u sorts below x
    * in the third position.
    */
   public static final int bounce = 2131296467;
   public static final int bounceBoth = 2131296468;
   public static final int bounceEnd = 2131296469;
   public static final int bounceStart = 2131296470;
   public static final int box_count = 2131296471;
   public static final int brand_icon = 2131296472;
   /**
    * brand_logo (2131296473) precedes brandingLogoSettingsMenu (2131296474) because underscore
    * (95) sorts below lowercase i (105) at the sixth character. That keeps brand_icon and
    * brand_logo adjacent.
    */
   public static final int brand_logo = 2131296473;
   public static final int brandingLogoSettingsMenu = 2131296474;
   public static final int brandingNameSettingsMenu = 2131296475;
   public static final int browser_actions_header_text = 2131296476;
   public static final int browser_actions_menu_item_icon = 2131296477;
   public static final int browser_actions_menu_item_text = 2131296478;
   public static final int browser_actions_menu_items = 2131296479;
   public static final int browser_actions_menu_view = 2131296480;
   public static final int bsb_edit_text = 2131296481;
   public static final int bsb_text_input_layout = 2131296482;
   /**
    * btn at 2131296483 opens twenty-three btn names. btn_remove_card and
    * btn_remove_card_when_added are kept adjacent, at 2131296494 and 2131296495, by the prefix
    * rule.
    */
   public static final int btn = 2131296483;
   public static final int btn_activate = 2131296484;
   public static final int btn_add_card_loading_view = 2131296485;
   public static final int btn_add_card_no_payment_view = 2131296486;
   public static final int btn_add_to_cart = 2131296487;
   public static final int btn_buy_tickets = 2131296488;
   public static final int btn_buy_tickets_no_tickets = 2131296489;
   public static final int btn_got_it = 2131296490;
   public static final int btn_place_order = 2131296491;
   public static final int btn_product_add_to_cart = 2131296492;
   public static final int btn_refresh_tickets = 2131296493;
   public static final int btn_remove_card = 2131296494;
   public static final int btn_remove_card_when_added = 2131296495;
   public static final int btn_retry = 2131296496;
   public static final int btn_retry_loading = 2131296497;
   public static final int btn_select_card = 2131296498;
   public static final int btn_show_me_later = 2131296499;
   public static final int btn_update_filters_loading_products = 2131296500;
   public static final int btn_update_filters_no_products = 2131296501;
   public static final int btn_upload_photo = 2131296502;
   public static final int btn_use_tickets_no_fare_medium = 2131296503;
   public static final int btn_use_tickets_sign_in = 2131296504;
   public static final int btn_view_tickets = 2131296505;
   /**
    * button at 2131296506 is followed by twenty-five camel-case button names ending with
    * buttonUploadPhoto at 2131296531. Only then come button_container, button_empty and
    * button_error, because every capital sorts below underscore.
    */
   public static final int button = 2131296506;
   public static final int buttonApply = 2131296507;
   public static final int buttonBuy = 2131296508;
   public static final int buttonClose = 2131296509;
   public static final int buttonCloseDataScreen = 2131296510;
   public static final int buttonCreateVirtualCard = 2131296511;
   public static final int buttonCreateWallet = 2131296512;
   public static final int buttonDeleteAutoload = 2131296513;
   public static final int buttonDoneAmount = 2131296514;
   public static final int buttonLayout = 2131296515;
   public static final int buttonLinkExistingCard = 2131296516;
   public static final int buttonLoadMore = 2131296517;
   public static final int buttonMinus = 2131296518;
   public static final int buttonMyTickets = 2131296519;
   public static final int buttonNext = 2131296520;
   public static final int buttonOtherAmount = 2131296521;
   public static final int buttonPanel = 2131296522;
   public static final int buttonPaymentOption = 2131296523;
   public static final int buttonPlus = 2131296524;
   public static final int buttonRetryReload = 2131296525;
   public static final int buttonSave = 2131296526;
   public static final int buttonSchedulesDate = 2131296527;
   public static final int buttonSelectPhoto = 2131296528;
   public static final int buttonTryAgain = 2131296529;
   public static final int buttonUpdateOrder = 2131296530;
   public static final int buttonUploadPhoto = 2131296531;
   public static final int button_container = 2131296532;
   public static final int button_empty = 2131296533;
   public static final int button_error = 2131296534;
   public static final int buyButton = 2131296535;
   public static final int buyButtonLinearLayout = 2131296536;
   public static final int buyNowButton = 2131296537;
   public static final int buyTicketsEmptyCartButton = 2131296538;
   /**
    * buy_button, buy_now, buy_with and buy_with_google take 2131296539 to 2131296542. buy_with
    * precedes buy_with_google as its prefix, and all four follow the three camel-case buy names.
    */
   public static final int buy_button = 2131296539;
   public static final int buy_now = 2131296540;
   public static final int buy_with = 2131296541;
   public static final int buy_with_google = 2131296542;
   /**
    * ca_brand_zone at 2131296543, ca_challenge_zone and ca_information_zone come before
    * cache_measures at 2131296546, because underscore sorts below lowercase c at the third
    * character.
    */
   public static final int ca_brand_zone = 2131296543;
   public static final int ca_challenge_zone = 2131296544;
   public static final int ca_information_zone = 2131296545;
   public static final int cache_measures = 2131296546;
   public static final int calendarSpinnerBackgroundView = 2131296547;
   public static final int callBtn = 2131296548;
   public static final int callMeasure = 2131296549;
   /**
    * cancel at 2131296550 is followed by its three camel-case extensions and then by cancel_action
    * and cancel_button. So cancelImageView (2131296553) and cancel_action (2131296554) are
    * neighbours.
    */
   public static final int cancel = 2131296550;
   public static final int cancelButton = 2131296551;
   public static final int cancelFullScreenButton = 2131296552;
   public static final int cancelImageView = 2131296553;
   public static final int cancel_action = 2131296554;
   public static final int cancel_button = 2131296555;
   /**
    * card opens at 2131296556. Its camel-case names run to
    * cardViewPaymentMethodSpinnerDeleteAccount at 2131296572, and its underscore names run from
    * card_brand_view at 2131296573 to card_root at 2131296582. carryVelocity comes next, outside
    * the group, because r is above d at the fourth character.
    */
   public static final int card = 2131296556;
   public static final int cardBalance = 2131296557;
   public static final int cardBalanceErrorMsg = 2131296558;
   public static final int cardBalanceLabel = 2131296559;
   public static final int cardDetailsItemName = 2131296560;
   public static final int cardListView = 2131296561;
   public static final int cardNameTextView = 2131296562;
   public static final int cardNicknameTextView = 2131296563;
   public static final int cardNumberTextView = 2131296564;
   public static final int cardTotal = 2131296565;
   public static final int cardTypeUsed = 2131296566;
   /**
    * cardView at 2131296567 comes before its five extensions, which are ordered by the capital
    * after cardView: A, D, L, P, P. The two P names agree on Pa and split on s against y, so
    * cardViewPass at 2131296571 comes first.
    */
   public static final int cardView = 2131296567;
   public static final int cardViewAddProducts = 2131296568;
   public static final int cardViewDeleteAccountTitle = 2131296569;
   public static final int cardViewLoadMoney = 2131296570;
   public static final int cardViewPass = 2131296571;
   public static final int cardViewPaymentMethodSpinnerDeleteAccount = 2131296572;
   public static final int card_brand_view = 2131296573;
   public static final int card_content_root = 2131296574;
   public static final int card_errors = 2131296575;
   public static final int card_info_label = 2131296576;
   public static final int card_loading = 2131296577;
   public static final int card_multiline_widget = 2131296578;
   public static final int card_multiline_widget_container = 2131296579;
   public static final int card_number_edit_text = 2131296580;
   public static final int card_number_text_input_layout = 2131296581;
   public static final int card_root = 2131296582;
   public static final int carryVelocity = 2131296583;
   public static final int cartCountTextView = 2131296584;
   public static final int cartImageView = 2131296585;
   public static final int cart_layout = 2131296586;
   public static final int categoryImageView = 2131296587;
   public static final int categoryNameTextView = 2131296588;
   public static final int categoryTextView = 2131296589;
   /**
    * center precedes centerCrop and centerInside (C before I), and then center_horizontal and
    * center_vertical. All five fall between 2131296590 and 2131296594.
    */
   public static final int center = 2131296590;
   public static final int centerCrop = 2131296591;
   public static final int centerInside = 2131296592;
   public static final int center_horizontal = 2131296593;
   public static final int center_vertical = 2131296594;
   /**
    * chain, chain2 and chains show digits sorting below letters. chain is the prefix, chain2
    * follows at 2131296596, and chains comes last at 2131296597.
    */
   public static final int chain = 2131296595;
   public static final int chain2 = 2131296596;
   public static final int chains = 2131296597;
   public static final int changeAgencyButton = 2131296598;
   public static final int changeAgencyCardView = 2131296599;
   public static final int changeAgencyLayout = 2131296600;
   public static final int changeButton = 2131296601;
   public static final int changeDefaultPaymentButton = 2131296602;
   public static final int changePasswordList = 2131296603;
   public static final int changePasswordListContainer = 2131296604;
   public static final int changePasswordSuccess = 2131296605;
   /**
    * checkBox (2131296606) and checkbox (2131296609) are separate fields because names are
    * case-sensitive. checkMarkAppSupport and check_icon sit between them, because B, M and
    * underscore all sort below lowercase b.
    */
   public static final int checkBox = 2131296606;
   public static final int checkMarkAppSupport = 2131296607;
   public static final int check_icon = 2131296608;
   public static final int checkbox = 2131296609;
   public static final int checked = 2131296610;
   public static final int checkmark = 2131296611;
   public static final int checkmarkSignUp = 2131296612;
   public static final int checkoutButton = 2131296613;
   public static final int childEditText = 2131296614;
   public static final int childInputLayout = 2131296615;
   public static final int childLabel = 2131296616;
   public static final int childSpinner = 2131296617;
   /**
    * chip, then chip1 to chip3, then chipGroupView, then chip_group: the bare name, then digits,
    * then a capital, then underscore. They take 2131296618 to 2131296623 in that order.
    */
   public static final int chip = 2131296618;
   public static final int chip1 = 2131296619;
   public static final int chip2 = 2131296620;
   public static final int chip3 = 2131296621;
   public static final int chipGroupView = 2131296622;
   public static final int chip_group = 2131296623;
   public static final int chooseCardFundsLabel = 2131296624;
   public static final int chooseCardSpinner = 2131296625;
   public static final int chronometer = 2131296626;
   public static final int circleImageViewOrderSuccessful = 2131296627;
   public static final int circle_border_empty = 2131296628;
   public static final int circle_border_error = 2131296629;
   public static final int circle_center = 2131296630;
   public static final int circular = 2131296631;
   public static final int city = 2131296632;
   public static final int city_layout = 2131296633;
   public static final int city_postal_container = 2131296634;
   public static final int city_postal_divider = 2131296635;
   public static final int cl_payment_methods = 2131296636;
   public static final int classic = 2131296637;
   public static final int clear = 2131296638;
   public static final int clear_text = 2131296639;
   public static final int clip_horizontal = 2131296640;
   public static final int clip_vertical = 2131296641;
   public static final int clockwise = 2131296642;
   public static final int close = 2131296643;
   public static final int closeAmountImageView = 2131296644;
   public static final int closeBalanceImageView = 2131296645;
   public static final int closeButton = 2131296646;
   public static final int closest = 2131296647;
   public static final int cloudBody = 2131296648;
   public static final int cloudHeader = 2131296649;
   public static final int cloudImageView = 2131296650;
   public static final int cloudPassHeader = 2131296651;
   public static final int cloudPassesRecyclerView = 2131296652;
   public static final int cloudTextView = 2131296653;
   public static final int collapseActionView = 2131296654;
   public static final int collapse_button = 2131296655;
   public static final int collectionTheme = 2131296656;
   /**
    * column and column_reverse precede com_facebook_body_frame at 2131296659 because l (108) sorts
    * below m (109) at the third character.
    */
   public static final int column = 2131296657;
   public static final int column_reverse = 2131296658;
   /**
    * The ten names starting com_facebook_ run from 2131296659 to 2131296668 and are ordered by the
    * text after that prefix. The three tooltip names therefore come last and together.
    */
   public static final int com_facebook_body_frame = 2131296659;
   public static final int com_facebook_button_xout = 2131296660;
   public static final int com_facebook_device_auth_instructions = 2131296661;
   public static final int com_facebook_fragment_container = 2131296662;
   public static final int com_facebook_login_fragment_progress_bar = 2131296663;
   public static final int com_facebook_smart_instructions_0 = 2131296664;
   public static final int com_facebook_smart_instructions_or = 2131296665;
   public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296666;
   public static final int com_facebook_tooltip_bubble_view_text_body = 2131296667;
   public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296668;
   public static final int compose_view_saveable_id_tag = 2131296669;
   public static final int compress = 2131296670;
   public static final int confirmPinEditText = 2131296671;
   public static final int confirmPinLayout = 2131296672;
   public static final int confirm_button = 2131296673;
   public static final int confirmation_code = 2131296674;
   public static final int confirmed_icon = 2131296675;
   public static final int confirming_icon = 2131296676;
   /**
    * constraint comes before its nine camel-case extensions, which end with
    * constraintLayoutSelectRetailer at 2131296686. container follows at 2131296687 because s sorts
    * below t at the fourth character.
    */
   public static final int constraint = 2131296677;
   public static final int constraintLayout = 2131296678;
   /**
    * constraintLayout2 at 2131296679 sits between constraintLayout and
    * constraintLayoutAutoloadBalance because the digit 2 (50) is below capital A (65).
    */
   public static final int constraintLayout2 = 2131296679;
   public static final int constraintLayoutAutoloadBalance = 2131296680;
   public static final int constraintLayoutDeactivateAccount = 2131296681;
   public static final int constraintLayoutIncommItem = 2131296682;
   public static final int constraintLayoutReload = 2131296683;
   public static final int constraintLayoutReloadAmount = 2131296684;
   public static final int constraintLayoutReloadOptions = 2131296685;
   public static final int constraintLayoutSelectRetailer = 2131296686;
   public static final int container = 2131296687;
   public static final int content = 2131296688;
   public static final int contentPanel = 2131296689;
   public static final int content_empty = 2131296690;
   public static final int content_error = 2131296691;
   public static final int content_loading = 2131296692;
   public static final int contiguous = 2131296693;
   public static final int continuousVelocity = 2131296694;
   public static final int controls_shadow = 2131296695;
   public static final int controls_wrapper = 2131296696;
   public static final int coordinator = 2131296697;
   public static final int coordinatorLayout = 2131296698;
   public static final int cos = 2131296699;
   /**
    * Capital T in the countTrip names sorts below lowercase e and i. So countTripOnIdLL and
    * countTripRideFreeLL (2131296700 and 2131296701) come before counterclockwise and
    * countingServiceRV, even though they read later in a case-blind alphabet.
    */
   public static final int countTripOnIdLL = 2131296700;
   public static final int countTripRideFreeLL = 2131296701;
   public static final int counterclockwise = 2131296702;
   public static final int countingServiceRV = 2131296703;
   /**
    * countryCodeLabel and countryCodeSpinner come before country_autocomplete_aaw, country_layout
    * and country_postal_divider, because capital C sorts below underscore. The whole group follows
    * the counting names because r is above i.
    */
   public static final int countryCodeLabel = 2131296704;
   public static final int countryCodeSpinner = 2131296705;
   public static final int country_autocomplete_aaw = 2131296706;
   public static final int country_layout = 2131296707;
   public static final int country_postal_divider = 2131296708;
   public static final int ctv_spinner = 2131296709;
   public static final int currentAutoloadGroup = 2131296710;
   public static final int currentAutoloadGroupView = 2131296711;
   public static final int currentAutoloadTextView = 2131296712;
   public static final int currentAutoloadValueTextView = 2131296713;
   public static final int currentState = 2131296714;
   public static final int custom = 2131296715;
   public static final int customPanel = 2131296716;
   public static final int cut = 2131296717;
   /**
    * cvPurchaseItem (2131296718), cvReceiptTicketItem, cv_payment_card, cv_product_card and then
    * cvc_edit_text (2131296722) show the whole ordering at one position: capitals P and R, then
    * underscore, then lowercase c.
    */
   public static final int cvPurchaseItem = 2131296718;
   public static final int cvReceiptTicketItem = 2131296719;
   public static final int cv_payment_card = 2131296720;
   public static final int cv_product_card = 2131296721;
   public static final int cvc_edit_text = 2131296722;
   public static final int cvc_text_input_layout = 2131296723;
   public static final int cycleEndTime = 2131296724;
   public static final int cycleStartTime = 2131296725;
   public static final int czv_entry_view = 2131296726;
   public static final int czv_header = 2131296727;
   public static final int czv_info = 2131296728;
   public static final int czv_resend_button = 2131296729;
   public static final int czv_submit_button = 2131296730;
   public static final int czv_whitelist_no_button = 2131296731;
   public static final int czv_whitelist_radio_group = 2131296732;
   public static final int czv_whitelist_yes_button = 2131296733;
   public static final int czv_whitelisting_label = 2131296734;
   public static final int dark = 2131296735;
   public static final int dataBinding = 2131296736;
   public static final int dataItemRecyclerView = 2131296737;
   public static final int dataScreenContent = 2131296738;
   public static final int dataTheme = 2131296739;
   /**
    * dateTimeTextView at 2131296740 precedes date_picker_actions at 2131296741, and both follow
    * dataTheme because a sorts below e at the fourth character.
    */
   public static final int dateTimeTextView = 2131296740;
   public static final int date_picker_actions = 2131296741;
   public static final int decelerate = 2131296742;
   public static final int decelerateAndComplete = 2131296743;
   public static final int decor_content_parent = 2131296744;
   public static final int default_activity_button = 2131296745;
   /**
    * deleteAccountButtonOk opens twelve delete names. The six deleteAccount names come first, then
    * deleteAutoloadImageView, deleteButton, deleteButtonLayout and the three deleteMessage names.
    * delete_icon follows all of them at 2131296758.
    */
   public static final int deleteAccountButtonOk = 2131296746;
   public static final int deleteAccountCheckmark = 2131296747;
   public static final int deleteAccountRootLayout = 2131296748;
   public static final int deleteAccountSuccess = 2131296749;
   public static final int deleteAccountSuccessContainer = 2131296750;
   public static final int deleteAccountSuccessMessage = 2131296751;
   public static final int deleteAutoloadImageView = 2131296752;
   public static final int deleteButton = 2131296753;
   public static final int deleteButtonLayout = 2131296754;
   public static final int deleteMessageNoteTextView = 2131296755;
   public static final int deleteMessagePrimaryTextView = 2131296756;
   public static final int deleteMessageTextView = 2131296757;
   public static final int delete_icon = 2131296758;
   public static final int deltaRelative = 2131296759;
   public static final int dependency_ordering = 2131296760;
   public static final int description = 2131296761;
   public static final int descriptionText = 2131296762;
   public static final int descriptionTextView = 2131296763;
   public static final int description_bottom_sheet = 2131296764;
   public static final int design_bottom_sheet = 2131296765;
   public static final int design_menu_item_action_area = 2131296766;
   public static final int design_menu_item_action_area_stub = 2131296767;
   public static final int design_menu_item_text = 2131296768;
   public static final int design_navigation_view = 2131296769;
   public static final int destination = 2131296770;
   public static final int details = 2131296771;
   public static final int detailsLayout = 2131296772;
   /**
    * The six device names take 2131296773 to 2131296778 in the same order as the six cloud names
    * at 2131296648 to 2131296653, because both sets share the same suffixes. In each set,
    * PassHeader precedes PassesRecyclerView because capital H sorts below lowercase e.
    */
   public static final int deviceBody = 2131296773;
   public static final int deviceHeader = 2131296774;
   public static final int deviceImageView = 2131296775;
   public static final int devicePassHeader = 2131296776;
   public static final int devicePassesRecyclerView = 2131296777;
   public static final int deviceTextView = 2131296778;
   public static final int dialog_button = 2131296779;
   public static final int dimensions = 2131296780;
   public static final int direct = 2131296781;
   public static final int disableHome = 2131296782;
   public static final int disableIntraAutoTransition = 2131296783;
   public static final int disablePostScroll = 2131296784;
   public static final int disableScroll = 2131296785;
   public static final int discount = 2131296786;
   public static final int discountLabel = 2131296787;
   public static final int disjoint = 2131296788;
   public static final int displayButton = 2131296789;
   public static final int display_always = 2131296790;
   public static final int display_button = 2131296791;
   public static final int distanceSpinner = 2131296792;
   public static final int distanceTextView = 2131296793;
   public static final int dividerGuideline = 2131296794;
   public static final int dividerGuidelineBottom = 2131296795;
   public static final int dividerGuidelineBottomMost = 2131296796;
   public static final int dividerGuidelineTop = 2131296797;
   public static final int divider_text = 2131296798;
   public static final int donate_with = 2131296799;
   public static final int donate_with_google = 2131296800;
   public static final int doneAmountButton = 2131296801;
   public static final int doneBalanceButton = 2131296802;
   public static final int doneButton = 2131296803;
   public static final int dontHaveAccountPlaceHolderTextView = 2131296804;
   public static final int double_item_pass_root = 2131296805;
   /**
    * The eight drag names take 2131296806 to 2131296813, ordered by the capital after drag: A, C,
    * D, E, L, R, S, U.
    */
   public static final int dragAnticlockwise = 2131296806;
   public static final int dragClockwise = 2131296807;
   public static final int dragDown = 2131296808;
   public static final int dragEnd = 2131296809;
   public static final int dragLeft = 2131296810;
   public static final int dragRight = 2131296811;
   public static final int dragStart = 2131296812;
   public static final int dragUp = 2131296813;
   public static final int drawer_layout = 2131296814;
   public static final int dropdown_editable = 2131296815;
   public static final int dropdown_menu = 2131296816;
   public static final int dropdown_noneditable = 2131296817;
   public static final int dynamic = 2131296818;
   public static final int dynamicMenuItemRecyclerView = 2131296819;
   public static final int dynamicOrgListRecyclerView = 2131296820;
   /**
    * easeIn (2131296821) precedes easeInOut as its prefix, then easeOut, and east comes last at
    * 2131296824 because t sorts above e at the fourth character.
    */
   public static final int easeIn = 2131296821;
   public static final int easeInOut = 2131296822;
   public static final int easeOut = 2131296823;
   public static final int east = 2131296824;
   /**
    * edit at 2131296825 precedes editButton, editPromoCode and editStorageLocationButton. Then
    * come editText at 2131296829 and its twenty-four extensions, up to editTextZipCode at
    * 2131296853. edit_query at 2131296854 and the two edittext_ names follow, because underscore
    * and lowercase t sort above every capital.
    */
   public static final int edit = 2131296825;
   public static final int editButton = 2131296826;
   public static final int editPromoCode = 2131296827;
   public static final int editStorageLocationButton = 2131296828;
   public static final int editText = 2131296829;
   public static final int editTextAddress = 2131296830;
   public static final int editTextCVV = 2131296831;
   public static final int editTextCard = 2131296832;
   public static final int editTextCardNickname = 2131296833;
   public static final int editTextCardNumber = 2131296834;
   public static final int editTextCity = 2131296835;
   public static final int editTextCountry = 2131296836;
   public static final int editTextEmail = 2131296837;
   public static final int editTextExpiration = 2131296838;
   /**
    * editTextFirstCardAmount (2131296839) and editTextFirstCardCVV precede editTextFirstName
    * (2131296841) because C sorts before N after First. Within the card pair, A sorts before C.
    */
   public static final int editTextFirstCardAmount = 2131296839;
   public static final int editTextFirstCardCVV = 2131296840;
   public static final int editTextFirstName = 2131296841;
   public static final int editTextLabel = 2131296842;
   public static final int editTextLastName = 2131296843;
   public static final int editTextMobile = 2131296844;
   public static final int editTextPin = 2131296845;
   public static final int editTextRegistrationCode = 2131296846;
   public static final int editTextReloadAmount = 2131296847;
   /**
    * editTextSecondCardAmount (2131296848) and editTextSecondCardCVV precede editTextSecurityCode
    * (2131296850) because o sorts below u at the fourth letter after Text.
    */
   public static final int editTextSecondCardAmount = 2131296848;
   public static final int editTextSecondCardCVV = 2131296849;
   public static final int editTextSecurityCode = 2131296850;
   public static final int editTextState = 2131296851;
   public static final int editTextWalletNickName = 2131296852;
   public static final int editTextZipCode = 2131296853;
   public static final int edit_query = 2131296854;
   public static final int edittext_dropdown_editable = 2131296855;
   public static final int edittext_dropdown_noneditable = 2131296856;
   public static final int elastic = 2131296857;
   public static final int elertsBottomSheet = 2131296858;
   public static final int email = 2131296859;
   public static final int emailSignInTextInputEditText = 2131296860;
   public static final int emailSignInTextInputLayout = 2131296861;
   public static final int email_edit_text = 2131296862;
   public static final int email_layout = 2131296863;
   public static final int email_text_input_layout = 2131296864;
   public static final int emptyCartImageView = 2131296865;
   /**
    * emptyCartTextViews (2131296866) precedes emptyCartTextview (2131296867). The two names differ
    * only at the fourteenth character, where capital V sorts before lowercase v.
    */
   public static final int emptyCartTextViews = 2131296866;
   public static final int emptyCartTextview = 2131296867;
   /**
    * emptyStateLayout at 2131296868 comes first as the prefix. emptyStateLayout1 follows, then the
    * names continuing with A, S and U, ending with emptyStateLayoutUnAttachedPasses at 2131296872.
    */
   public static final int emptyStateLayout = 2131296868;
   public static final int emptyStateLayout1 = 2131296869;
   public static final int emptyStateLayoutAutoload = 2131296870;
   public static final int emptyStateLayoutSelectRetailer = 2131296871;
   public static final int emptyStateLayoutUnAttachedPasses = 2131296872;
   public static final int end = 2131296873;
   public static final int endToStart = 2131296874;
   public static final int end_padder = 2131296875;
   public static final int enlargeBarcodeTextView = 2131296876;
   public static final int enterAlways = 2131296877;
   public static final int enterAlwaysCollapsed = 2131296878;
   public static final int errors = 2131296879;
   public static final int esv_button = 2131296880;
   public static final int esv_circle_border_image = 2131296881;
   public static final int esv_container = 2131296882;
   public static final int esv_description = 2131296883;
   public static final int esv_image = 2131296884;
   public static final int esv_progress = 2131296885;
   public static final int esv_title = 2131296886;
   /**
    * The sixteen et_ names run from 2131296887 to 2131296902 and are ordered by the text after
    * et_. So the two et_address_ names, et_card_number and et_city_aaw come before et_cvc, and
    * et_postal_code precedes et_postal_code_aaw as its prefix.
    */
   public static final int et_address_line_one_aaw = 2131296887;
   public static final int et_address_line_two_aaw = 2131296888;
   public static final int et_card_number = 2131296889;
   public static final int et_city_aaw = 2131296890;
   public static final int et_cvc = 2131296891;
   public static final int et_enter_amount_card1 = 2131296892;
   public static final int et_enter_amount_card2 = 2131296893;
   public static final int et_expiry = 2131296894;
   public static final int et_name_aaw = 2131296895;
   public static final int et_payment_cvv = 2131296896;
   public static final int et_phone_number_aaw = 2131296897;
   public static final int et_postal_code = 2131296898;
   public static final int et_postal_code_aaw = 2131296899;
   public static final int et_product_qty = 2131296900;
   public static final int et_second_payment_cvv = 2131296901;
   public static final int et_state_aaw = 2131296902;
   public static final int everyCalendarTextView = 2131296903;
   public static final int exitUntilCollapsed = 2131296904;
   public static final int expand_activities_button = 2131296905;
   public static final int expand_arrow = 2131296906;
   public static final int expand_container = 2131296907;
   public static final int expand_label = 2131296908;
   public static final int expand_text = 2131296909;
   public static final int expanded_menu = 2131296910;
   /**
    * expirationLayout (2131296911), expireLabel and expiredTimeText are split at the sixth
    * character: a, then e. expireLabel comes before expiredTimeText (2131296913) because capital L
    * sorts below lowercase d, and the expiry_ names follow because y is highest.
    */
   public static final int expirationLayout = 2131296911;
   public static final int expireLabel = 2131296912;
   public static final int expiredTimeText = 2131296913;
   public static final int expiredTimeTextValue = 2131296914;
   public static final int expiry_date_edit_text = 2131296915;
   public static final int expiry_date_text_input_layout = 2131296916;
   public static final int fab = 2131296917;
   public static final int facebookSignInButton = 2131296918;
   public static final int fade = 2131296919;
   public static final int failureMessage = 2131296920;
   public static final int fareMediumBorderView = 2131296921;
   public static final int fareMediumCardNameTextView = 2131296922;
   public static final int fareMediumCardNumberTextView = 2131296923;
   public static final int fareMediumID = 2131296924;
   public static final int fareMediumName = 2131296925;
   public static final int fareMediumRecyclerView = 2131296926;
   /**
    * fare_info_label_text_view at 2131296927 and the other fare_ names follow all six fareMedium
    * names, because capital M sorts below underscore after fare.
    */
   public static final int fare_info_label_text_view = 2131296927;
   public static final int fare_info_main_layout = 2131296928;
   public static final int fare_info_value_text_view = 2131296929;
   public static final int fare_media_balance_info = 2131296930;
   public static final int fare_medium_recycler_view = 2131296931;
   public static final int fare_service_level_item_ll = 2131296932;
   public static final int fastadapter_item = 2131296933;
   public static final int fastadapter_item_adapter = 2131296934;
   public static final int featureDescriptionTextView = 2131296935;
   public static final int featureNameTextView = 2131296936;
   public static final int fill = 2131296937;
   public static final int fill_horizontal = 2131296938;
   public static final int fill_vertical = 2131296939;
   public static final int filled = 2131296940;
   public static final int filterLayout = 2131296941;
   public static final int filterLogo = 2131296942;
   public static final int filter_container = 2131296943;
   public static final int fingerprint_description = 2131296944;
   public static final int fingerprint_error = 2131296945;
   public static final int fingerprint_icon = 2131296946;
   public static final int fingerprint_subtitle = 2131296947;
   public static final int firstActivationText = 2131296948;
   public static final int firstActivationTextValue = 2131296949;
   public static final int firstDivider = 2131296950;
   public static final int firstPaymentMethodLayout = 2131296951;
   /**
    * fitCenter (2131296952), fitEnd, fitStart, fitToContents and fitXY are ordered by the capitals
    * C, E, S, T, X. fixed follows at 2131296957 because x sorts above t at the third character.
    */
   public static final int fitCenter = 2131296952;
   public static final int fitEnd = 2131296953;
   public static final int fitStart = 2131296954;
   public static final int fitToContents = 2131296955;
   public static final int fitXY = 2131296956;
   public static final int fixed = 2131296957;
   public static final int flex_end = 2131296958;
   public static final int flex_start = 2131296959;
   public static final int flip = 2131296960;
   public static final int floating = 2131296961;
   public static final int flowLayout = 2131296962;
   public static final int focus_description = 2131296963;
   public static final int footerBottomText = 2131296964;
   public static final int footerSurfaceView = 2131296965;
   public static final int footerTopText = 2131296966;
   public static final int footer_container = 2131296967;
   public static final int forever = 2131296968;
   /**
    * The seven forgotPassword names take 2131296969 to 2131296975. forgotPasswordList precedes
    * forgotPasswordListContainer as its prefix, and Success and TextView close the group in S, T
    * order.
    */
   public static final int forgotPasswordButtonOk = 2131296969;
   public static final int forgotPasswordCheckmark = 2131296970;
   public static final int forgotPasswordList = 2131296971;
   public static final int forgotPasswordListContainer = 2131296972;
   public static final int forgotPasswordRootLayout = 2131296973;
   public static final int forgotPasswordSuccess = 2131296974;
   public static final int forgotPasswordTextView = 2131296975;
   /**
    * The nineteen formly names, 2131296976 to 2131296994, are ordered by the word after formly and
    * then by the rest. formlyButton, formlyButtonProgressView and formlyButtonRoot stay together,
    * and so do the three Input, three Password and three Phone names.
    */
   public static final int formlyButton = 2131296976;
   public static final int formlyButtonProgressView = 2131296977;
   public static final int formlyButtonRoot = 2131296978;
   public static final int formlyCheckbox = 2131296979;
   public static final int formlyCheckboxDescription = 2131296980;
   public static final int formlyCheckboxText = 2131296981;
   public static final int formlyDatePickerButton = 2131296982;
   public static final int formlyDatePickerTextView = 2131296983;
   public static final int formlyInputEditText = 2131296984;
   public static final int formlyInputTextInput = 2131296985;
   public static final int formlyInputTextView = 2131296986;
   public static final int formlyPasswordEditText = 2131296987;
   public static final int formlyPasswordTextInput = 2131296988;
   public static final int formlyPasswordTextView = 2131296989;
   public static final int formlyPhoneEditText = 2131296990;
   public static final int formlyPhoneTextInput = 2131296991;
   public static final int formlyPhoneTextView = 2131296992;
   public static final int formlySpinner = 2131296993;
   public static final int formlySpinnerTitle = 2131296994;
   public static final int fragment = 2131296995;
   /**
    * fragmentContainer (2131296996) and fragment_container (2131296997) are separate neighbouring
    * fields whose names differ by case and an underscore. The prefix rule keeps the two longer
    * fragment_container_ names right after them.
    */
   public static final int fragmentContainer = 2131296996;
   public static final int fragment_container = 2131296997;
   public static final int fragment_container_parent = 2131296998;
   public static final int fragment_container_view_tag = 2131296999;
   public static final int frameLayout = 2131297000;
   public static final int frameLayoutContainer = 2131297001;
   public static final int frame_container = 2131297002;
   public static final int frame_layout_empty = 2131297003;
   public static final int frame_layout_error = 2131297004;
   public static final int frame_layout_loading = 2131297005;
   public static final int freeRideServiceRV = 2131297006;
   public static final int fromCardArrow = 2131297007;
   public static final int fromCardTextView = 2131297008;
   public static final int frost = 2131297009;
   public static final int fullscreen_header = 2131297010;
   public static final int ghost_view = 2131297011;
   public static final int ghost_view_holder = 2131297012;
   public static final int glide_custom_view_target_tag = 2131297013;
   public static final int goToManageScreenButton = 2131297014;
   public static final int goToPaymentButton = 2131297015;
   public static final int goToTicketButton = 2131297016;
   public static final int gone = 2131297017;
   /**
    * googleMaterial2, googlePayButton and googleSignInButton precede every google_ name, which
    * start at 2131297021, because capitals sort below underscore. Among the google_ names,
    * google_pay_ comes before google_wallet_ because p sorts before w.
    */
   public static final int googleMaterial2 = 2131297018;
   public static final int googlePayButton = 2131297019;
   public static final int googleSignInButton = 2131297020;
   public static final int google_pay_button = 2131297021;
   public static final int google_pay_button_icon = 2131297022;
   public static final int google_pay_divider = 2131297023;
   public static final int google_pay_mark = 2131297024;
   public static final int google_wallet_classic = 2131297025;
   public static final int google_wallet_grayscale = 2131297026;
   public static final int google_wallet_monochrome = 2131297027;
   public static final int graph = 2131297028;
   public static final int graph_wrap = 2131297029;
   public static final int grayscale = 2131297030;
   public static final int group = 2131297031;
   public static final int groupDeleteAccount = 2131297032;
   public static final int groupPaymentMethod = 2131297033;
   public static final int groupTransferNote = 2131297034;
   public static final int group_divider = 2131297035;
   public static final int grouping = 2131297036;
   public static final int groups = 2131297037;
   public static final int guideline = 2131297038;
   public static final int guideline2 = 2131297039;
   public static final int guideline3 = 2131297040;
   public static final int guideline4 = 2131297041;
   public static final int halfSeparator = 2131297042;
   public static final int header = 2131297043;
   public static final int headerCenterText = 2131297044;
   public static final int headerLayout = 2131297045;
   public static final int headerPercentRL = 2131297046;
   public static final int headerSurfaceView = 2131297047;
   public static final int headerView = 2131297048;
   public static final int header_item_id = 2131297049;
   public static final int header_title = 2131297050;
   public static final int hide_in_inspector_tag = 2131297051;
   public static final int hideable = 2131297052;
   public static final int historyTicketsRecyclerView = 2131297053;
   public static final int hold_to_activate = 2131297054;
   public static final int hold_to_activate_view = 2131297055;
   public static final int holo_dark = 2131297056;
   public static final int holo_light = 2131297057;
   public static final int home = 2131297058;
   public static final int homeAsUp = 2131297059;
   public static final int honorRequest = 2131297060;
   public static final int horizontal = 2131297061;
   public static final int horizontalProgressBar = 2131297062;
   public static final int horizontal_only = 2131297063;
   public static final int hybrid = 2131297064;
   public static final int icon = 2131297065;
   public static final int icon_frame = 2131297066;
   public static final int icon_group = 2131297067;
   public static final int icon_only = 2131297068;
   public static final int iconics_tag_id = 2131297069;
   public static final int ifRoom = 2131297070;
   public static final int ignore = 2131297071;
   public static final int ignoreRequest = 2131297072;
   /**
    * image at 2131297073 is followed by three imageButton names, then imageView at 2131297077 and
    * its twenty-one extensions through imageViewSwap at 2131297098. Then come the image_ names,
    * and finally imageview_photo_close_x and imageview_qr_close_x at 2131297112 and 2131297113,
    * because lowercase v sorts above underscore.
    */
   public static final int image = 2131297073;
   public static final int imageButtonPhoto = 2131297074;
   public static final int imageButtonQrCode = 2131297075;
   public static final int imageButtonShowData = 2131297076;
   public static final int imageView = 2131297077;
   public static final int imageViewAccountPhoto = 2131297078;
   public static final int imageViewAddPasses = 2131297079;
   public static final int imageViewCamera = 2131297080;
   public static final int imageViewCard = 2131297081;
   public static final int imageViewCloseAmount = 2131297082;
   public static final int imageViewCross = 2131297083;
   public static final int imageViewDelete = 2131297084;
   public static final int imageViewFirstCard = 2131297085;
   public static final int imageViewIncommLogo = 2131297086;
   public static final int imageViewItemWalletIcon = 2131297087;
   public static final int imageViewLoadMoney = 2131297088;
   public static final int imageViewLogo = 2131297089;
   public static final int imageViewNoFareMedium = 2131297090;
   public static final int imageViewPaymentCardIcon = 2131297091;
   public static final int imageViewPaymentMethodNotFound = 2131297092;
   public static final int imageViewPhoto = 2131297093;
   public static final int imageViewRetailerArrow = 2131297094;
   public static final int imageViewRetailerIcon = 2131297095;
   public static final int imageViewSecondCard = 2131297096;
   public static final int imageViewShow = 2131297097;
   public static final int imageViewSwap = 2131297098;
   public static final int image_content_root = 2131297099;
   /**
    * image_item_left (2131297100) and image_item_pass_root precede image_pass_item_left
    * (2131297102) and image_pass_item_right because i sorts below p after image_.
    */
   public static final int image_item_left = 2131297100;
   public static final int image_item_pass_root = 2131297101;
   public static final int image_pass_item_left = 2131297102;
   public static final int image_pass_item_right = 2131297103;
   public static final int image_root = 2131297104;
   public static final int image_view = 2131297105;
   public static final int image_view_crop = 2131297106;
   public static final int image_view_loading = 2131297107;
   public static final int image_view_logo = 2131297108;
   public static final int image_view_state_aspect_ratio = 2131297109;
   public static final int image_view_state_rotate = 2131297110;
   public static final int image_view_state_scale = 2131297111;
   public static final int imageview_photo_close_x = 2131297112;
   public static final int imageview_qr_close_x = 2131297113;
   public static final int immediateStop = 2131297114;
   /**
    * include (2131297115), include1, include2 and included: the digits 1 and 2 sort below
    * lowercase d, so included comes last at 2131297118.
    */
   public static final int include = 2131297115;
   public static final int include1 = 2131297116;
   public static final int include2 = 2131297117;
   public static final int included = 2131297118;
   public static final int indefinitePagerIndicator = 2131297119;
   public static final int indicator_text = 2131297120;
   public static final int info = 2131297121;
   public static final int infoImageView = 2131297122;
   public static final int infoLayout = 2131297123;
   public static final int inline = 2131297124;
   public static final int innerEmptyStateLayout = 2131297125;
   public static final int inspection_slot_table_set = 2131297126;
   public static final int institutionName = 2131297127;
   public static final int invisible = 2131297128;
   public static final int inward = 2131297129;
   public static final int issuer_image = 2131297130;
   public static final int issuer_list = 2131297131;
   public static final int italic = 2131297132;
   public static final int item1 = 2131297133;
   public static final int item2 = 2131297134;
   public static final int item3 = 2131297135;
   public static final int item4 = 2131297136;
   public static final int item_touch_helper_previous_elevation = 2131297137;
   /**
    * The twenty-one iv_ names run from iv_adding_wallet at 2131297138 to iv_type at 2131297158.
    * iv_loading at 2131297144 precedes its four extensions, error, payment, products_list and
    * tickets, which take 2131297145 to 2131297148.
    */
   public static final int iv_adding_wallet = 2131297138;
   public static final int iv_card_type = 2131297139;
   public static final int iv_device_lost_or_stolen = 2131297140;
   public static final int iv_device_time_error = 2131297141;
   public static final int iv_info = 2131297142;
   public static final int iv_info_icon = 2131297143;
   public static final int iv_loading = 2131297144;
   public static final int iv_loading_error = 2131297145;
   public static final int iv_loading_payment = 2131297146;
   public static final int iv_loading_products_list = 2131297147;
   public static final int iv_loading_tickets = 2131297148;
   public static final int iv_nav_branding = 2131297149;
   public static final int iv_network_error = 2131297150;
   public static final int iv_no_products = 2131297151;
   public static final int iv_notifications = 2131297152;
   public static final int iv_placing_your_order = 2131297153;
   public static final int iv_product_logo = 2131297154;
   public static final int iv_product_monochrome = 2131297155;
   public static final int iv_second_card_type = 2131297156;
   public static final int iv_sparkle = 2131297157;
   public static final int iv_type = 2131297158;
   public static final int jumpToEnd = 2131297159;
   public static final int jumpToStart = 2131297160;
   public static final int label = 2131297161;
   public static final int labelCountEnds = 2131297162;
   public static final int labelCountStarted = 2131297163;
   public static final int labelName = 2131297164;
   public static final int labelSecurityQuestion = 2131297165;
   public static final int label_close = 2131297166;
   /**
    * labeled comes after label_close, at 2131297167, because lowercase e sorts above underscore.
    * So it is placed after every label_ name, not beside label, even though it starts with label.
    */
   public static final int labeled = 2131297167;
   public static final int large = 2131297168;
   public static final int layout = 2131297169;
   public static final int layout_aspect_ratio = 2131297170;
   public static final int layout_rotate_wheel = 2131297171;
   public static final int layout_scale_wheel = 2131297172;
   public static final int left = 2131297173;
   public static final int leftArrow = 2131297174;
   public static final int leftButtonDataScreen = 2131297175;
   public static final int leftPagerArrow = 2131297176;
   public static final int leftToRight = 2131297177;
   public static final int left_frame = 2131297178;
   public static final int legacy = 2131297179;
   public static final int libraryBottomContainer = 2131297180;
   public static final int libraryBottomDivider = 2131297181;
   public static final int libraryCreator = 2131297182;
   public static final int libraryDescription = 2131297183;
   public static final int libraryDescriptionDivider = 2131297184;
   public static final int libraryLicense = 2131297185;
   public static final int libraryName = 2131297186;
   public static final int libraryVersion = 2131297187;
   public static final int library_item_id = 2131297188;
   /**
    * licenceAndSpotTV at 2131297189 precedes the four license names because the sixth character is
    * c against s. Among those four, licenseSpotNoTextView precedes licenseSpotTV because N sorts
    * below T.
    */
   public static final int licenceAndSpotTV = 2131297189;
   public static final int licenseNoEditText = 2131297190;
   public static final int licenseNoInputLayout = 2131297191;
   public static final int licenseSpotNoTextView = 2131297192;
   public static final int licenseSpotTV = 2131297193;
   public static final int light = 2131297194;
   public static final int limited = 2131297195;
   public static final int line = 2131297196;
   public static final int line1 = 2131297197;
   public static final int line2 = 2131297198;
   public static final int line3 = 2131297199;
   public static final int line_view = 2131297200;
   /**
    * linear at 2131297201 is followed by linearLayout, linearLayout2 and linearLayout3, then ten
    * camel-case linearLayout names through linearLayoutSummary at 2131297214. As elsewhere, digits
    * sort before capitals.
    */
   public static final int linear = 2131297201;
   public static final int linearLayout = 2131297202;
   public static final int linearLayout2 = 2131297203;
   public static final int linearLayout3 = 2131297204;
   public static final int linearLayoutCardHistory = 2131297205;
   public static final int linearLayoutDiscount = 2131297206;
   public static final int linearLayoutFareMediaCardDetailsItem = 2131297207;
   public static final int linearLayoutForeground = 2131297208;
   public static final int linearLayoutHeader = 2131297209;
   public static final int linearLayoutMainContent = 2131297210;
   public static final int linearLayoutOrderHistory = 2131297211;
   /**
    * linearLayoutOrderSuccessTexts (2131297212) precedes linearLayoutOrderSuccessful (2131297213).
    * After OrderSuccess, capital T (84) is compared with lowercase f (102).
    */
   public static final int linearLayoutOrderSuccessTexts = 2131297212;
   public static final int linearLayoutOrderSuccessful = 2131297213;
   public static final int linearLayoutSummary = 2131297214;
   public static final int listContainer = 2131297215;
   public static final int listContainerSignUp = 2131297216;
   public static final int listMode = 2131297217;
   public static final int list_container = 2131297218;
   public static final int list_item = 2131297219;
   /**
    * The seven camel-case ll names come first, from llDiscountShoppingCart at 2131297220 to
    * llTotalShoppingCart at 2131297226. The forty-eight ll_ names follow from 2131297227, because
    * capitals sort below underscore.
    */
   public static final int llDiscountShoppingCart = 2131297220;
   public static final int llItemPurchaseHistory = 2131297221;
   public static final int llQantityProduct = 2131297222;
   public static final int llSettingsParent = 2131297223;
   public static final int llSubTotalShoppingCart = 2131297224;
   public static final int llTotalDetailsView = 2131297225;
   public static final int llTotalShoppingCart = 2131297226;
   public static final int ll_added_a_new_card_remove_view = 2131297227;
   public static final int ll_added_a_new_card_select_view = 2131297228;
   public static final int ll_amount_first_card = 2131297229;
   public static final int ll_amount_second_card = 2131297230;
   public static final int ll_device_lost_or_stolen = 2131297231;
   public static final int ll_device_lost_or_stolen_view = 2131297232;
   public static final int ll_device_time_error_view = 2131297233;
   public static final int ll_device_time_text = 2131297234;
   public static final int ll_info_bar = 2131297235;
   /**
    * ll_loading at 2131297236 comes first as the prefix. ll_loading_error and
    * ll_loading_error_texts come next, and then the names continuing with payment, products,
    * screen and use, ending at 2131297242.
    */
   public static final int ll_loading = 2131297236;
   public static final int ll_loading_error = 2131297237;
   public static final int ll_loading_error_texts = 2131297238;
   public static final int ll_loading_payment_methods = 2131297239;
   public static final int ll_loading_products_list = 2131297240;
   public static final int ll_loading_screen = 2131297241;
   public static final int ll_loading_use_tickets = 2131297242;
   public static final int ll_menu_item_root = 2131297243;
   public static final int ll_more_information = 2131297244;
   public static final int ll_nav_header = 2131297245;
   public static final int ll_network_connectivity_error_cart = 2131297246;
   public static final int ll_network_connectivity_error_view = 2131297247;
   public static final int ll_no_network_texts = 2131297248;
   public static final int ll_no_payment_method_texts = 2131297249;
   public static final int ll_no_payment_methods = 2131297250;
   public static final int ll_no_products = 2131297251;
   public static final int ll_no_products_texts = 2131297252;
   public static final int ll_no_tickets = 2131297253;
   public static final int ll_no_tickets_text = 2131297254;
   public static final int ll_no_virtual_fare_medium = 2131297255;
   public static final int ll_notification_item = 2131297256;
   public static final int ll_pass_view_overlay = 2131297257;
   /**
    * ll_payment, ll_payment_cvv, ll_payment_method, ll_payment_methods and
    * ll_payment_methods_loading take 2131297258 to 2131297262. Each either is a prefix of the next
    * or splits from it at c against m, which gives this nesting order.
    */
   public static final int ll_payment = 2131297258;
   public static final int ll_payment_cvv = 2131297259;
   public static final int ll_payment_method = 2131297260;
   public static final int ll_payment_methods = 2131297261;
   public static final int ll_payment_methods_loading = 2131297262;
   public static final int ll_product_details = 2131297263;
   public static final int ll_product_qty = 2131297264;
   public static final int ll_promo_code = 2131297265;
   public static final int ll_promo_code_applied = 2131297266;
   public static final int ll_receipt_card_item = 2131297267;
   public static final int ll_remove_card = 2131297268;
   public static final int ll_second_payment_cvv = 2131297269;
   public static final int ll_second_payment_methods = 2131297270;
   public static final int ll_select_card = 2131297271;
   public static final int ll_shopping_cart_total_details = 2131297272;
   public static final int ll_single_product = 2131297273;
   public static final int ll_ticket_storage = 2131297274;
   /**
    * loadMoreButton (2131297275), load_more_button (2131297276) and loader_item_id (2131297277)
    * split at the fifth character: capital M, then underscore, then lowercase e.
    */
   public static final int loadMoreButton = 2131297275;
   public static final int load_more_button = 2131297276;
   public static final int loader_item_id = 2131297277;
   public static final int loadingImageView = 2131297278;
   public static final int loadingProgressLayout = 2131297279;
   public static final int loadingText = 2131297280;
   public static final int locale = 2131297281;
   public static final int locationCardView = 2131297282;
   public static final int locationImageView = 2131297283;
   public static final int locationTextView = 2131297284;
   public static final int lock_icon = 2131297285;
   /**
    * The login names run from loginImageView to loginParentLinearLayout. logo_only follows at
    * 2131297290 because n sorts before o at the fourth character.
    */
   public static final int loginImageView = 2131297286;
   public static final int loginLinearLayout = 2131297287;
   public static final int loginMessage = 2131297288;
   public static final int loginParentLinearLayout = 2131297289;
   public static final int logo_only = 2131297290;
   public static final int longDescriptionTextView = 2131297291;
   public static final int ltr = 2131297292;
   public static final int main_content = 2131297293;
   public static final int manageCardBottomViewPager = 2131297294;
   public static final int mandate_acceptance_text_view = 2131297295;
   public static final int masked = 2131297296;
   public static final int masked_card_item = 2131297297;
   public static final int match_constraint = 2131297298;
   public static final int match_parent = 2131297299;
   /**
    * material at 2131297300 precedes nineteen material_ names, ending with material_value_index at
    * 2131297319. matrix follows because e sorts before r at the fourth character.
    */
   public static final int material = 2131297300;
   public static final int material_clock_display = 2131297301;
   public static final int material_clock_face = 2131297302;
   public static final int material_clock_hand = 2131297303;
   public static final int material_clock_period_am_button = 2131297304;
   public static final int material_clock_period_pm_button = 2131297305;
   public static final int material_clock_period_toggle = 2131297306;
   public static final int material_hour_text_input = 2131297307;
   public static final int material_hour_tv = 2131297308;
   public static final int material_label = 2131297309;
   public static final int material_minute_text_input = 2131297310;
   public static final int material_minute_tv = 2131297311;
   public static final int material_textinput_timepicker = 2131297312;
   public static final int material_timepicker_cancel_button = 2131297313;
   public static final int material_timepicker_container = 2131297314;
   public static final int material_timepicker_edit_text = 2131297315;
   public static final int material_timepicker_mode_button = 2131297316;
   public static final int material_timepicker_ok_button = 2131297317;
   public static final int material_timepicker_view = 2131297318;
   public static final int material_value_index = 2131297319;
   public static final int matrix = 2131297320;
   /**
    * The sixteen md_ names, 2131297321 to 2131297336, sort after matrix because a sorts before d
    * at the second character. md_content precedes its three camel-case extensions, and md_control
    * follows them because n sorts before r.
    */
   public static final int md_buttonDefaultNegative = 2131297321;
   public static final int md_buttonDefaultNeutral = 2131297322;
   public static final int md_buttonDefaultPositive = 2131297323;
   public static final int md_content = 2131297324;
   public static final int md_contentListViewFrame = 2131297325;
   public static final int md_contentRecyclerView = 2131297326;
   public static final int md_contentScrollView = 2131297327;
   public static final int md_control = 2131297328;
   public static final int md_customViewFrame = 2131297329;
   public static final int md_icon = 2131297330;
   public static final int md_label = 2131297331;
   public static final int md_minMax = 2131297332;
   public static final int md_promptCheckbox = 2131297333;
   public static final int md_root = 2131297334;
   public static final int md_title = 2131297335;
   public static final int md_titleFrame = 2131297336;
   public static final int media_actions = 2131297337;
   public static final int menuGroupFooterTextView = 2131297338;
   public static final int menuGroupHeader = 2131297339;
   public static final int menuGroupHeaderTextView = 2131297340;
   public static final int menu_crop = 2131297341;
   public static final int menu_loader = 2131297342;
   public static final int message = 2131297343;
   public static final int messageEditText = 2131297344;
   public static final int messageTextInputLayout = 2131297345;
   public static final int messageTextView = 2131297346;
   public static final int message_body = 2131297347;
   public static final int message_title = 2131297348;
   /**
    * meta_info_item_left at 2131297349 comes first, then ten contiguous meta_pass_item_ names,
    * then the meta_product_ names. meta_pass_item_header_left (2131297350) and _right precede
    * meta_pass_item_image_right because h sorts before i.
    */
   public static final int meta_info_item_left = 2131297349;
   public static final int meta_pass_item_header_left = 2131297350;
   public static final int meta_pass_item_header_right = 2131297351;
   public static final int meta_pass_item_image_right = 2131297352;
   public static final int meta_pass_item_left = 2131297353;
   public static final int meta_pass_item_nickname = 2131297354;
   public static final int meta_pass_item_right = 2131297355;
   public static final int meta_pass_item_sub_value_left = 2131297356;
   public static final int meta_pass_item_sub_value_right = 2131297357;
   public static final int meta_pass_item_value_left = 2131297358;
   public static final int meta_pass_item_value_right = 2131297359;
   public static final int meta_product_item_desc_left = 2131297360;
   public static final int meta_product_item_left = 2131297361;
   public static final int meta_product_item_title_left = 2131297362;
   public static final int middle = 2131297363;
   public static final int mini = 2131297364;
   public static final int miniPhoto = 2131297365;
   public static final int miniQR = 2131297366;
   public static final int mobileDetailGroup = 2131297367;
   public static final int mobileNumberInputLayout = 2131297368;
   public static final int mobileNumberLayout = 2131297369;
   public static final int mobileNumberRadioButton = 2131297370;
   public static final int mobileNumberTextView = 2131297371;
   public static final int modal_content_root = 2131297372;
   public static final int modal_root = 2131297373;
   public static final int monochrome = 2131297374;
   public static final int month_grid = 2131297375;
   public static final int month_navigation_bar = 2131297376;
   public static final int month_navigation_fragment_toggle = 2131297377;
   public static final int month_navigation_next = 2131297378;
   public static final int month_navigation_previous = 2131297379;
   public static final int month_title = 2131297380;
   public static final int moreInfoMenuGroupRecyclerView = 2131297381;
   public static final int moreInfoMenuItemDoubleSubTitle = 2131297382;
   public static final int moreInfoMenuItemDoubleTitle = 2131297383;
   public static final int moreInfoMenuItemIcon = 2131297384;
   public static final int moreInfoMenuItemRoot = 2131297385;
   public static final int moreInfoMenuItemSingleTitle = 2131297386;
   public static final int moreInformation = 2131297387;
   public static final int more_dots = 2131297388;
   public static final int more_info_scroll_view = 2131297389;
   public static final int motion_base = 2131297390;
   public static final int move_to_cloud = 2131297391;
   /**
    * mtrl_anchor_parent at 2131297392 opens twenty-three mtrl_ names, which end with
    * mtrl_view_tag_bottom_padding at 2131297414. The calendar names and the picker names each stay
    * contiguous because they share a prefix.
    */
   public static final int mtrl_anchor_parent = 2131297392;
   public static final int mtrl_calendar_day_selector_frame = 2131297393;
   public static final int mtrl_calendar_days_of_week = 2131297394;
   public static final int mtrl_calendar_frame = 2131297395;
   public static final int mtrl_calendar_main_pane = 2131297396;
   public static final int mtrl_calendar_months = 2131297397;
   public static final int mtrl_calendar_selection_frame = 2131297398;
   public static final int mtrl_calendar_text_input_frame = 2131297399;
   public static final int mtrl_calendar_year_selector_frame = 2131297400;
   public static final int mtrl_card_checked_layer_id = 2131297401;
   public static final int mtrl_child_content_container = 2131297402;
   public static final int mtrl_internal_children_alpha_tag = 2131297403;
   public static final int mtrl_motion_snapshot_view = 2131297404;
   public static final int mtrl_picker_fullscreen = 2131297405;
   public static final int mtrl_picker_header = 2131297406;
   public static final int mtrl_picker_header_selection_text = 2131297407;
   public static final int mtrl_picker_header_title_and_selection = 2131297408;
   public static final int mtrl_picker_header_toggle = 2131297409;
   public static final int mtrl_picker_text_input_date = 2131297410;
   public static final int mtrl_picker_text_input_range_end = 2131297411;
   public static final int mtrl_picker_text_input_range_start = 2131297412;
   public static final int mtrl_picker_title_text = 2131297413;
   public static final int mtrl_view_tag_bottom_padding = 2131297414;
   public static final int multi_select_root = 2131297415;
   public static final int multiply = 2131297416;
   public static final int name = 2131297417;
   public static final int nameTextView = 2131297418;
   public static final int name_edit_text = 2131297419;
   public static final int name_text_input_layout = 2131297420;
   public static final int nativeAppSupportListContainer = 2131297421;
   public static final int nav_view = 2131297422;
   public static final int navigationItemImage = 2131297423;
   public static final int navigationItemText = 2131297424;
   public static final int navigation_bar_item_active_indicator_view = 2131297425;
   public static final int navigation_bar_item_icon_container = 2131297426;
   public static final int navigation_bar_item_icon_view = 2131297427;
   public static final int navigation_bar_item_labels_group = 2131297428;
   public static final int navigation_bar_item_large_label_view = 2131297429;
   public static final int navigation_bar_item_small_label_view = 2131297430;
   public static final int navigation_header_container = 2131297431;
   public static final int navigation_recycler_view = 2131297432;
   public static final int negativeActionButton = 2131297433;
   public static final int negativeActionButtonNormal = 2131297434;
   public static final int negativeActionButtonWide = 2131297435;
   public static final int neutralActionButton = 2131297436;
   public static final int never = 2131297437;
   public static final int neverCompleteToEnd = 2131297438;
   public static final int neverCompleteToStart = 2131297439;
   public static final int never_display = 2131297440;
   public static final int newBalanceErrorMsg = 2131297441;
   public static final int newCardBalanceLabel = 2131297442;
   public static final int newCardBalanceTextView = 2131297443;
   public static final int newCardLable = 2131297444;
   public static final int next = 2131297445;
   /**
    * nickNameUnderLine (2131297446) precedes nicknameLabelTextView (2131297447) because at the
    * fifth character capital N sorts below lowercase n.
    */
   public static final int nickNameUnderLine = 2131297446;
   public static final int nicknameLabelTextView = 2131297447;
   /**
    * noNotificationsTextView (2131297448), noScroll and noState precede none (2131297451) because
    * their capitals sort below lowercase n. normal, north and noteLabel follow because r and t
    * sort above n.
    */
   public static final int noNotificationsTextView = 2131297448;
   public static final int noScroll = 2131297449;
   public static final int noState = 2131297450;
   public static final int none = 2131297451;
   public static final int normal = 2131297452;
   public static final int north = 2131297453;
   public static final int noteLabel = 2131297454;
   public static final int notificationRecyclerView = 2131297455;
   public static final int notification_background = 2131297456;
   public static final int notification_detail_background = 2131297457;
   public static final int notification_detail_more_info = 2131297458;
   public static final int notification_detail_root = 2131297459;
   public static final int notification_main_column = 2131297460;
   public static final int notification_main_column_container = 2131297461;
   public static final int notification_teaser = 2131297462;
   public static final int notification_text = 2131297463;
   public static final int notification_title = 2131297464;
   public static final int nowrap = 2131297465;
   public static final int number = 2131297466;
   public static final int off = 2131297467;
   public static final int on = 2131297468;
   public static final int onAttachStateChangeListener = 2131297469;
   public static final int onDateChanged = 2131297470;
   public static final int onInterceptTouchReturnSwipe = 2131297471;
   public static final int open_graph = 2131297472;
   public static final int orderHistoryRecView = 2131297473;
   public static final int orderItemListLayout = 2131297474;
   public static final int orderNumberTextView = 2131297475;
   public static final int orderReceiptRecycler = 2131297476;
   public static final int organizationTextView = 2131297477;
   /**
    * orginDestination at 2131297478 sorts before origin at 2131297479 because after or the letters
    * are g against i. origin then precedes originDestinationTextView,
    * origin_destination_item_pass_root and origindestination, which go in the order capital D,
    * underscore, lowercase d.
    */
   public static final int orginDestination = 2131297478;
   public static final int origin = 2131297479;
   public static final int originDestinationTextView = 2131297480;
   public static final int origin_destination_item_pass_root = 2131297481;
   public static final int origindestination = 2131297482;
   public static final int outline = 2131297483;
   public static final int outward = 2131297484;
   public static final int overshoot = 2131297485;
   public static final int packed = 2131297486;
   public static final int page = 2131297487;
   public static final int pagerIndicator = 2131297488;
   public static final int parallax = 2131297489;
   /**
    * parent at 2131297490 precedes six camel-case extensions and then parent_matrix. parentLabel
    * comes before parentLayout because b sorts below y after parentLa.
    */
   public static final int parent = 2131297490;
   public static final int parentConstraintLayout = 2131297491;
   public static final int parentLabel = 2131297492;
   public static final int parentLayout = 2131297493;
   public static final int parentPanel = 2131297494;
   public static final int parentRelative = 2131297495;
   public static final int parentSpinner = 2131297496;
   public static final int parent_matrix = 2131297497;
   /**
    * passExpires (2131297498) and the other capitalised pass names come first, then the pass_
    * names, then passesLabel and passesListText. password_toggle comes last at 2131297510 because
    * e sorts before w after pass.
    */
   public static final int passExpires = 2131297498;
   public static final int passLabel = 2131297499;
   public static final int passListRecyclerView = 2131297500;
   public static final int passTypeTextView = 2131297501;
   public static final int pass_layout = 2131297502;
   public static final int pass_overlay_image_view = 2131297503;
   public static final int pass_recycler_view = 2131297504;
   public static final int pass_type = 2131297505;
   public static final int passesLabel = 2131297506;
   public static final int passesListText = 2131297507;
   public static final int passwordSignInTextInputEditText = 2131297508;
   public static final int passwordSignInTextInputLayout = 2131297509;
   public static final int password_toggle = 2131297510;
   public static final int path = 2131297511;
   public static final int pathRelative = 2131297512;
   /**
    * The twelve camel-case payment names, paymentAmountPlaceHolderTextView to
    * paymentToPlaceHolderTextView, take 2131297513 to 2131297524. The three payment_ names follow,
    * and payments_card_imageview comes last at 2131297528 because s sorts above underscore.
    */
   public static final int paymentAmountPlaceHolderTextView = 2131297513;
   public static final int paymentAmountTextView = 2131297514;
   public static final int paymentBackgroundView = 2131297515;
   public static final int paymentHeader = 2131297516;
   public static final int paymentListLayout = 2131297517;
   public static final int paymentLocationTextView = 2131297518;
   public static final int paymentMethodLabel = 2131297519;
   /**
    * paymentMethodText (2131297520) precedes paymentMethodTextValue and paymentMethodTextView. The
    * longer two split after TextV on a against i.
    */
   public static final int paymentMethodText = 2131297520;
   public static final int paymentMethodTextValue = 2131297521;
   public static final int paymentMethodTextView = 2131297522;
   public static final int paymentToOrgTextView = 2131297523;
   public static final int paymentToPlaceHolderTextView = 2131297524;
   public static final int payment_method_fragment_container = 2131297525;
   public static final int payment_methods_recycler = 2131297526;
   public static final int payment_system_image = 2131297527;
   public static final int payments_card_imageview = 2131297528;
   public static final int peekHeight = 2131297529;
   public static final int percent = 2131297530;
   public static final int percentRelativeLayout = 2131297531;
   public static final int photo = 2131297532;
   public static final int photoView = 2131297533;
   public static final int photoViewPager = 2131297534;
   public static final int photo_label_close = 2131297535;
   public static final int pin = 2131297536;
   public static final int pinEditText = 2131297537;
   public static final int pinLayout = 2131297538;
   public static final int pinTextInputLayout = 2131297539;
   public static final int plus_icon = 2131297540;
   /**
    * position at 2131297541 precedes the positive names because at the seventh character o sorts
    * below v. postLayout follows them because t sorts above i at the fourth character.
    */
   public static final int position = 2131297541;
   public static final int positiveActionButton = 2131297542;
   public static final int positiveActionButtonNormal = 2131297543;
   public static final int positiveActionButtonWide = 2131297544;
   public static final int postLayout = 2131297545;
   public static final int postal_code = 2131297546;
   public static final int postal_code_container = 2131297547;
   public static final int postal_code_edit_text = 2131297548;
   public static final int postal_code_layout = 2131297549;
   public static final int postal_code_text_input_layout = 2131297550;
   public static final int preactivationscreen = 2131297551;
   public static final int preferences_detail = 2131297552;
   public static final int preferences_header = 2131297553;
   public static final int preferences_sliding_pane_layout = 2131297554;
   public static final int previous = 2131297555;
   public static final int price = 2131297556;
   public static final int priceTextView = 2131297557;
   public static final int primary_button = 2131297558;
   /**
    * product at 2131297559 precedes the camel-case product names up to productNameTextView.
    * production comes last at 2131297566 because its lowercase i sorts above every capital.
    */
   public static final int product = 2131297559;
   public static final int productAmountTextView = 2131297560;
   public static final int productCardView = 2131297561;
   public static final int productListRecyclerView = 2131297562;
   public static final int productListSwipeRefreshLayout = 2131297563;
   public static final int productLogoImageView = 2131297564;
   public static final int productNameTextView = 2131297565;
   public static final int production = 2131297566;
   /**
    * progress at 2131297567 is followed by six camel-case names from progressBar to
    * progressViewSignIn. Then come progress_bar, progress_circular, progress_horizontal and
    * progress_view_layout_loading at 2131297577.
    */
   public static final int progress = 2131297567;
   public static final int progressBar = 2131297568;
   public static final int progressBarLoadReloadValues = 2131297569;
   public static final int progressLayout = 2131297570;
   public static final int progressViewLayout = 2131297571;
   public static final int progressViewLayoutLoading = 2131297572;
   public static final int progressViewSignIn = 2131297573;
   public static final int progress_bar = 2131297574;
   public static final int progress_circular = 2131297575;
   public static final int progress_horizontal = 2131297576;
   public static final int progress_view_layout_loading = 2131297577;
   public static final int purchaseTimeText = 2131297578;
   public static final int purchaseTimeValue = 2131297579;
   public static final int pvl = 2131297580;
   public static final int pvl_loading_products_list = 2131297581;
   public static final int pvl_placing_your_order = 2131297582;
   public static final int qrHolder = 2131297583;
   public static final int qrListContent = 2131297584;
   public static final int qr_left_button = 2131297585;
   public static final int qr_right_button = 2131297586;
   public static final int quantity = 2131297587;
   public static final int radio = 2131297588;
   public static final int radioButtonSelectMethod = 2131297589;
   public static final int radioGroup = 2131297590;
   public static final int radio_cloud = 2131297591;
   public static final int radio_device = 2131297592;
   public static final int ratio = 2131297593;
   public static final int receiptCompleteTransactionButton = 2131297594;
   public static final int receiptLastFourOfCard = 2131297595;
   public static final int receiptTotal = 2131297596;
   public static final int receiptTypeTextView = 2131297597;
   public static final int receipt_container = 2131297598;
   public static final int rectangle = 2131297599;
   public static final int rectangles = 2131297600;
   /**
    * recycler at 2131297601 comes first, then recyclerView at 2131297602 and its seven extensions
    * through recyclerViewTransactions at 2131297609, then recycler_view at 2131297610.
    */
   public static final int recycler = 2131297601;
   public static final int recyclerView = 2131297602;
   public static final int recyclerViewDataScreen = 2131297603;
   public static final int recyclerViewFareCapping = 2131297604;
   public static final int recyclerViewFares = 2131297605;
   public static final int recyclerViewPaymentMethods = 2131297606;
   public static final int recyclerViewPayments = 2131297607;
   public static final int recyclerViewSignUp = 2131297608;
   public static final int recyclerViewTransactions = 2131297609;
   public static final int recycler_view = 2131297610;
   public static final int refNumber = 2131297611;
   public static final int registrationCodeGroup = 2131297612;
   public static final int registrationCodeInputLayout = 2131297613;
   public static final int registrationCodeMessage = 2131297614;
   public static final int relativeLayout = 2131297615;
   public static final int relativeLayoutContent = 2131297616;
   public static final int relativeLayoutOverlay = 2131297617;
   public static final int relative_layout_default_payment = 2131297618;
   public static final int remainingUsesText = 2131297619;
   public static final int remainingUsesTextValue = 2131297620;
   public static final int reportBtn = 2131297621;
   public static final int repurchase = 2131297622;
   public static final int resendCodeButton = 2131297623;
   public static final int resend_receipt = 2131297624;
   public static final int resultStateLayout = 2131297625;
   /**
    * retailerDetailAddressTextView (2131297626) and retailerDetailTicketTextView come before the
    * two retailerDetails names because capitals A and T sort below lowercase s.
    * retailersListRecyclerView comes last at 2131297630 because s sorts above capital D.
    */
   public static final int retailerDetailAddressTextView = 2131297626;
   public static final int retailerDetailTicketTextView = 2131297627;
   public static final int retailerDetailsConstraintLayout = 2131297628;
   public static final int retailerDetailsSubtitleTextView = 2131297629;
   public static final int retailersListRecyclerView = 2131297630;
   public static final int reverseSawtooth = 2131297631;
   public static final int rideFreeOnLL = 2131297632;
   public static final int riderTypes = 2131297633;
   public static final int right = 2131297634;
   public static final int rightArrow = 2131297635;
   public static final int rightButtonDataScreen = 2131297636;
   public static final int rightPagerArrow = 2131297637;
   public static final int rightToLeft = 2131297638;
   public static final int right_frame = 2131297639;
   public static final int right_icon = 2131297640;
   public static final int right_side = 2131297641;
   public static final int rippleForegroundListenerView = 2131297642;
   public static final int rlShoppingCart = 2131297643;
   public static final int root = 2131297644;
   public static final int rootLayout = 2131297645;
   public static final int rootLayoutSignUp = 2131297646;
   public static final int root_layout = 2131297647;
   public static final int rotate_scroll_wheel = 2131297648;
   public static final int rounded = 2131297649;
   public static final int row = 2131297650;
   public static final int row_index_key = 2131297651;
   public static final int row_reverse = 2131297652;
   public static final int rtl = 2131297653;
   public static final int sandbox = 2131297654;
   public static final int satellite = 2131297655;
   /**
    * saveAutoloadButton, saveButton, saveToCloudtextView and saveToDeviceTextView come first.
    * save_card_checkbox, save_non_transition_alpha and save_overlay_view follow, the last at
    * 2131297662.
    */
   public static final int saveAutoloadButton = 2131297656;
   public static final int saveButton = 2131297657;
   public static final int saveToCloudtextView = 2131297658;
   public static final int saveToDeviceTextView = 2131297659;
   public static final int save_card_checkbox = 2131297660;
   public static final int save_non_transition_alpha = 2131297661;
   public static final int save_overlay_view = 2131297662;
   public static final int sawtooth = 2131297663;
   public static final int scale = 2131297664;
   public static final int scale_scroll_wheel = 2131297665;
   public static final int scan = 2131297666;
   public static final int schedules_LL = 2131297667;
   public static final int scr_product_details = 2131297668;
   public static final int scr_shopping_cart = 2131297669;
   public static final int screen = 2131297670;
   public static final int scroll = 2131297671;
   public static final int scrollIndicatorDown = 2131297672;
   public static final int scrollIndicatorUp = 2131297673;
   public static final int scrollView = 2131297674;
   public static final int scroll_view = 2131297675;
   public static final int scrollable = 2131297676;
   /**
    * searchRetailerButton at 2131297677 precedes the ten search_ names, which run through
    * search_voice_btn at 2131297687.
    */
   public static final int searchRetailerButton = 2131297677;
   public static final int search_badge = 2131297678;
   public static final int search_bar = 2131297679;
   public static final int search_button = 2131297680;
   public static final int search_close_btn = 2131297681;
   public static final int search_edit_frame = 2131297682;
   public static final int search_go_btn = 2131297683;
   public static final int search_mag_icon = 2131297684;
   public static final int search_plate = 2131297685;
   public static final int search_src_text = 2131297686;
   public static final int search_voice_btn = 2131297687;
   public static final int secondColumnOrganizationTextView = 2131297688;
   public static final int secondColumnTextviewDot = 2131297689;
   public static final int secondDivider = 2131297690;
   public static final int secondPaymentMethodLayout = 2131297691;
   public static final int second_row_layout = 2131297692;
   public static final int secondary_button = 2131297693;
   public static final int seekbar = 2131297694;
   public static final int seekbar_value = 2131297695;
   public static final int selectCardImage = 2131297696;
   public static final int selectCardTextView = 2131297697;
   public static final int selectRetailerTitleTextView = 2131297698;
   public static final int selectToCard = 2131297699;
   public static final int select_card_whn_added = 2131297700;
   public static final int select_dialog_listview = 2131297701;
   public static final int select_group = 2131297702;
   public static final int select_shipping_method_widget = 2131297703;
   public static final int selected = 2131297704;
   public static final int selectedCategoryInfoLayout = 2131297705;
   public static final int selectedCategoryLayout = 2131297706;
   public static final int selected_icon = 2131297707;
   public static final int selectionDetails = 2131297708;
   public static final int selectionDownRequiredLabel = 2131297709;
   public static final int selectionLabel = 2131297710;
   public static final int selection_overlay = 2131297711;
   public static final int selection_type = 2131297712;
   public static final int send = 2131297713;
   public static final int send_ticket = 2131297714;
   public static final int separator = 2131297715;
   public static final int separatorBottom = 2131297716;
   public static final int separatorGuideline = 2131297717;
   public static final int separatorPayment = 2131297718;
   public static final int separatorTotal = 2131297719;
   public static final int separatorView = 2131297720;
   /**
    * seperatorOrderItem at 2131297721 follows every separator name because at the fourth character
    * e sorts above a. serialNumber comes next because i sorts below p at the third character.
    */
   public static final int seperatorOrderItem = 2131297721;
   public static final int serialNumber = 2131297722;
   public static final int serviceName = 2131297723;
   public static final int servicelevelImage = 2131297724;
   public static final int settingScrollView = 2131297725;
   public static final int settingsMenuGroupRecyclerView = 2131297726;
   public static final int settingsMenuItemDoubleSubTitle = 2131297727;
   public static final int settingsMenuItemDoubleTitle = 2131297728;
   public static final int settingsMenuItemIcon = 2131297729;
   public static final int settingsMenuItemRoot = 2131297730;
   public static final int settingsMenuItemSingleTitle = 2131297731;
   public static final int sharedValueSet = 2131297732;
   public static final int sharedValueUnset = 2131297733;
   public static final int shipping_flow_viewpager = 2131297734;
   public static final int shipping_info_widget = 2131297735;
   public static final int shipping_methods = 2131297736;
   public static final int shoppingCartEmptyLayout = 2131297737;
   public static final int shortDescriptionTextView = 2131297738;
   public static final int shortcut = 2131297739;
   public static final int showCustom = 2131297740;
   public static final int showHome = 2131297741;
   /**
    * showLL (2131297742) precedes showLongDescImageView (2131297743) because at the sixth
    * character capital L sorts below lowercase o.
    */
   public static final int showLL = 2131297742;
   public static final int showLongDescImageView = 2131297743;
   public static final int showTitle = 2131297744;
   public static final int signInButton = 2131297745;
   public static final int signInCheckMarkView = 2131297746;
   public static final int signInGroup = 2131297747;
   public static final int signInRootLayout = 2131297748;
   public static final int signInUserNameTextView = 2131297749;
   public static final int signInWelcomeBackTextView = 2131297750;
   public static final int signOutButton = 2131297751;
   public static final int signUpTextView = 2131297752;
   public static final int simple_item_pass_root = 2131297753;
   public static final int sin = 2131297754;
   public static final int singleProductLinearLayout = 2131297755;
   public static final int single_item_pass_root = 2131297756;
   public static final int single_product = 2131297757;
   public static final int skipCollapsed = 2131297758;
   public static final int skipped = 2131297759;
   public static final int slide = 2131297760;
   public static final int small = 2131297761;
   public static final int snackbar_action = 2131297762;
   public static final int snackbar_text = 2131297763;
   public static final int snap = 2131297764;
   public static final int snapMargins = 2131297765;
   public static final int south = 2131297766;
   public static final int space_around = 2131297767;
   public static final int space_between = 2131297768;
   public static final int space_evenly = 2131297769;
   public static final int spacer = 2131297770;
   public static final int special_effects_controller_view_tag = 2131297771;
   /**
    * spinner at 2131297772 precedes spinnerCategory, spinnerCountry, spinnerDestination,
    * spinnerOrigin and spinnerStateUS, the last at 2131297777. spinnerCategory and spinnerCountry
    * split on a against o.
    */
   public static final int spinner = 2131297772;
   public static final int spinnerCategory = 2131297773;
   public static final int spinnerCountry = 2131297774;
   public static final int spinnerDestination = 2131297775;
   public static final int spinnerOrigin = 2131297776;
   public static final int spinnerStateUS = 2131297777;
   public static final int splashscreen_icon_view = 2131297778;
   public static final int spline = 2131297779;
   public static final int splitPaymentSwitch = 2131297780;
   public static final int split_action_bar = 2131297781;
   public static final int spotNoEditText = 2131297782;
   public static final int spotNoInputLayout = 2131297783;
   public static final int spread = 2131297784;
   public static final int spread_inside = 2131297785;
   public static final int spring = 2131297786;
   public static final int square = 2131297787;
   public static final int src_atop = 2131297788;
   public static final int src_in = 2131297789;
   public static final int src_over = 2131297790;
   public static final int stack_view = 2131297791;
   public static final int standard = 2131297792;
   public static final int stars = 2131297793;
   public static final int start = 2131297794;
   public static final int startHorizontal = 2131297795;
   public static final int startToEnd = 2131297796;
   public static final int startVertical = 2131297797;
   public static final int state = 2131297798;
   public static final int state_aspect_ratio = 2131297799;
   public static final int state_divider = 2131297800;
   public static final int state_layout = 2131297801;
   public static final int state_rotate = 2131297802;
   public static final int state_scale = 2131297803;
   public static final int staticLayout = 2131297804;
   public static final int staticPostLayout = 2131297805;
   public static final int status = 2131297806;
   public static final int statusImage = 2131297807;
   public static final int statusTag = 2131297808;
   public static final int statusTextView = 2131297809;
   public static final int status_bar_latest_event_content = 2131297810;
   public static final int stop = 2131297811;
   public static final int storage_location = 2131297812;
   public static final int storedValue = 2131297813;
   public static final int stretch = 2131297814;
   public static final int strict_sandbox = 2131297815;
   /**
    * The eight stripe_ names take 2131297816 to 2131297823 and follow strict_sandbox because c
    * sorts before p at the fifth character. The four stripe_payment_methods_ names stay together,
    * with _footer last because f sorts above a.
    */
   public static final int stripe_3ds2_default_challenge_zone_select_view_id = 2131297816;
   public static final int stripe_add_payment_method_footer = 2131297817;
   public static final int stripe_add_payment_method_form = 2131297818;
   public static final int stripe_default_reader_id = 2131297819;
   public static final int stripe_payment_methods_add_card = 2131297820;
   public static final int stripe_payment_methods_add_fpx = 2131297821;
   public static final int stripe_payment_methods_add_netbanking = 2131297822;
   public static final int stripe_payment_methods_footer = 2131297823;
   public static final int subCategoryItemLinearLayout = 2131297824;
   public static final int subCategoryText = 2131297825;
   public static final int submenuarrow = 2131297826;
   public static final int submitButton = 2131297827;
   public static final int submit_area = 2131297828;
   public static final int subscribe = 2131297829;
   public static final int subscribeTextView = 2131297830;
   public static final int subscribedLayout = 2131297831;
   public static final int subscribedTextView = 2131297832;
   public static final int subscriptionErrorStatus = 2131297833;
   public static final int subscriptionLayout = 2131297834;
   public static final int subscriptionMessageTextView = 2131297835;
   public static final int subscriptionStatusInfo = 2131297836;
   public static final int subscriptionsRecyclerView = 2131297837;
   public static final int subtotalLabel = 2131297838;
   public static final int subtotalTextview = 2131297839;
   public static final int successLayout = 2131297840;
   public static final int successMessage = 2131297841;
   public static final int successTextView = 2131297842;
   public static final int supplementary_layout = 2131297843;
   public static final int supportScrollUp = 2131297844;
   public static final int sv_stack_view = 2131297845;
   public static final int swipeRefreshLayout = 2131297846;
   public static final int swipeRefreshLayoutUnAttachPass = 2131297847;
   public static final int swipeToggleViewPager = 2131297848;
   public static final int switch1 = 2131297849;
   public static final int switchCompat = 2131297850;
   public static final int switchWidget = 2131297851;
   public static final int tabLayout = 2131297852;
   public static final int tabMode = 2131297853;
   public static final int tabs = 2131297854;
   /**
    * The thirteen tag_ names run from tag_accessibility_actions at 2131297855 to
    * tag_window_insets_animation_callback at 2131297867. The four tag_accessibility_ names come
    * first. Among the three tag_on_ names, receive_content_listener precedes
    * receive_content_mime_types because l sorts below m.
    */
   public static final int tag_accessibility_actions = 2131297855;
   public static final int tag_accessibility_clickable_spans = 2131297856;
   public static final int tag_accessibility_heading = 2131297857;
   public static final int tag_accessibility_pane_title = 2131297858;
   public static final int tag_on_apply_window_listener = 2131297859;
   public static final int tag_on_receive_content_listener = 2131297860;
   public static final int tag_on_receive_content_mime_types = 2131297861;
   public static final int tag_screen_reader_focusable = 2131297862;
   public static final int tag_state_description = 2131297863;
   public static final int tag_transition_group = 2131297864;
   public static final int tag_unhandled_key_event_manager = 2131297865;
   public static final int tag_unhandled_key_listeners = 2131297866;
   public static final int tag_window_insets_animation_callback = 2131297867;
   public static final int tap_for_more_info = 2131297868;
   public static final int terrain = 2131297869;
   /**
    * test at 2131297870 precedes four test_ names. testmode follows them at 2131297875 because
    * lowercase m sorts above underscore.
    */
   public static final int test = 2131297870;
   public static final int test_checkbox_android_button_tint = 2131297871;
   public static final int test_checkbox_app_button_tint = 2131297872;
   public static final int test_radiobutton_android_button_tint = 2131297873;
   public static final int test_radiobutton_app_button_tint = 2131297874;
   public static final int testmode = 2131297875;
   public static final int text = 2131297876;
   public static final int text2 = 2131297877;
   public static final int textEnd = 2131297878;
   public static final int textInputLayout = 2131297879;
   public static final int textInputLayoutAddress = 2131297880;
   public static final int textInputLayoutCVV = 2131297881;
   public static final int textInputLayoutCard = 2131297882;
   public static final int textInputLayoutCity = 2131297883;
   public static final int textInputLayoutCountry = 2131297884;
   public static final int textInputLayoutEmail = 2131297885;
   public static final int textInputLayoutExpiration = 2131297886;
   public static final int textInputLayoutFirstName = 2131297887;
   public static final int textInputLayoutLabel = 2131297888;
   public static final int textInputLayoutLastName = 2131297889;
   public static final int textInputLayoutState = 2131297890;
   public static final int textInputLayoutZipPostal = 2131297891;
   public static final int textLayoutCardNickname = 2131297892;
   public static final int textLayoutCardNumber = 2131297893;
   public static final int textLayoutSecurityCode = 2131297894;
   public static final int textPromoCode = 2131297895;
   public static final int textSpacerNoButtons = 2131297896;
   public static final int textSpacerNoTitle = 2131297897;
   public static final int textStart = 2131297898;
   public static final int textTop = 2131297899;
   /**
    * textView at 2131297900 and textView3 come before eighty-two camel-case textView names, which
    * end with textViewWalletType at 2131297983. textWatcher follows at 2131297984 because W sorts
    * above V.
    */
   public static final int textView = 2131297900;
   public static final int textView3 = 2131297901;
   public static final int textViewAddPasses = 2131297902;
   public static final int textViewAmount = 2131297903;
   public static final int textViewApplyFiltersMessage = 2131297904;
   public static final int textViewArrivals = 2131297905;
   public static final int textViewBalance = 2131297906;
   public static final int textViewCardDetails = 2131297907;
   public static final int textViewCardStatus = 2131297908;
   public static final int textViewCardType = 2131297909;
   public static final int textViewCategory = 2131297910;
   public static final int textViewChangePaymentMethod = 2131297911;
   public static final int textViewContent = 2131297912;
   public static final int textViewDeparts = 2131297913;
   public static final int textViewDescription = 2131297914;
   public static final int textViewDiscount = 2131297915;
   public static final int textViewDiscountLabel = 2131297916;
   public static final int textViewDistanceFromLocation = 2131297917;
   public static final int textViewEmail = 2131297918;
   public static final int textViewErrorLoadingReloadValue = 2131297919;
   public static final int textViewExpiration = 2131297920;
   public static final int textViewExpirationTime = 2131297921;
   public static final int textViewFareMediaNickname = 2131297922;
   /**
    * The four textViewFirstCard names take 2131297923 to 2131297926. The matching
    * textViewSecondCard names take 2131297963 to 2131297966, forty places later, in the same
    * internal order: AmountLabel, Expiration, Label, Number.
    */
   public static final int textViewFirstCardAmountLabel = 2131297923;
   public static final int textViewFirstCardExpiration = 2131297924;
   public static final int textViewFirstCardLabel = 2131297925;
   public static final int textViewFirstCardNumber = 2131297926;
   public static final int textViewFooterBottom = 2131297927;
   public static final int textViewFooterTop = 2131297928;
   public static final int textViewHeader = 2131297929;
   public static final int textViewHeaderCenter = 2131297930;
   public static final int textViewHeaderLeft = 2131297931;
   public static final int textViewHeaderRight = 2131297932;
   public static final int textViewId = 2131297933;
   public static final int textViewIncommTitle = 2131297934;
   public static final int textViewLabel = 2131297935;
   public static final int textViewLastFour = 2131297936;
   public static final int textViewLastUpdated = 2131297937;
   public static final int textViewLastUpdatedLabel = 2131297938;
   public static final int textViewLoadMoney = 2131297939;
   public static final int textViewLocation = 2131297940;
   public static final int textViewMessageSelectPaymentMethod = 2131297941;
   public static final int textViewName = 2131297942;
   public static final int textViewNickName = 2131297943;
   public static final int textViewOrderStatus = 2131297944;
   public static final int textViewOrderSuccessful1 = 2131297945;
   public static final int textViewOrderSuccessful2 = 2131297946;
   public static final int textViewOriginDestinationItem = 2131297947;
   public static final int textViewPayment = 2131297948;
   public static final int textViewPaymentCardExpiry = 2131297949;
   public static final int textViewPaymentCardLastFourDigitAndNickName = 2131297950;
   /**
    * textViewPaymentMessage precedes textViewPaymentMethodNotFound because s sorts before t after
    * textViewPaymentMe. textViewPaymentState follows both because S sorts above M.
    */
   public static final int textViewPaymentMessage = 2131297951;
   public static final int textViewPaymentMethodNotFound = 2131297952;
   public static final int textViewPaymentState = 2131297953;
   public static final int textViewPhotoStatus = 2131297954;
   public static final int textViewQuantity = 2131297955;
   public static final int textViewReload = 2131297956;
   public static final int textViewReloadAmount = 2131297957;
   public static final int textViewReloadError = 2131297958;
   public static final int textViewReloadMessage = 2131297959;
   public static final int textViewRetailerAddress = 2131297960;
   public static final int textViewRetailerDirection = 2131297961;
   public static final int textViewRetailerName = 2131297962;
   public static final int textViewSecondCardAmountLabel = 2131297963;
   public static final int textViewSecondCardExpiration = 2131297964;
   public static final int textViewSecondCardLabel = 2131297965;
   public static final int textViewSecondCardNumber = 2131297966;
   public static final int textViewSelectPhotoFromGallery = 2131297967;
   public static final int textViewShowCode = 2131297968;
   public static final int textViewShowPhoto = 2131297969;
   public static final int textViewStatus = 2131297970;
   public static final int textViewStoredValue = 2131297971;
   public static final int textViewSummary = 2131297972;
   public static final int textViewSwitchLabel = 2131297973;
   public static final int textViewTakePhoto = 2131297974;
   public static final int textViewTime = 2131297975;
   public static final int textViewTitle = 2131297976;
   public static final int textViewTrain = 2131297977;
   public static final int textViewTransactionType = 2131297978;
   public static final int textViewTransferTime = 2131297979;
   public static final int textViewTransferTimeLabel = 2131297980;
   public static final int textViewTrips = 2131297981;
   public static final int textViewUserName = 2131297982;
   public static final int textViewWalletType = 2131297983;
   public static final int textWatcher = 2131297984;
   /**
    * The text_ names start at 2131297985 with text_entry. text_input_end_icon,
    * text_input_error_icon and text_input_expiry_date split at the second letter of the word after
    * input_: n, r, x.
    */
   public static final int text_entry = 2131297985;
   public static final int text_input_card_number = 2131297986;
   public static final int text_input_cvc = 2131297987;
   public static final int text_input_end_icon = 2131297988;
   public static final int text_input_error_icon = 2131297989;
   public static final int text_input_expiry_date = 2131297990;
   public static final int text_input_start_icon = 2131297991;
   public static final int text_layout = 2131297992;
   public static final int text_pass_image = 2131297993;
   public static final int text_pass_item = 2131297994;
   public static final int text_pass_item_left = 2131297995;
   public static final int text_pass_item_right = 2131297996;
   public static final int text_pass_value = 2131297997;
   public static final int text_view_crop = 2131297998;
   public static final int text_view_rotate = 2131297999;
   public static final int text_view_scale = 2131298000;
   public static final int textinput_counter = 2131298001;
   public static final int textinput_error = 2131298002;
   public static final int textinput_helper_text = 2131298003;
   public static final int textinput_placeholder = 2131298004;
   public static final int textinput_prefix_text = 2131298005;
   public static final int textinput_suffix_text = 2131298006;
   /**
    * textviewDot at 2131298007 follows the textinput_ names because lowercase v sorts above i. It
    * sits 107 places away from textView at 2131297900 because capital V and lowercase v sort to
    * different places.
    */
   public static final int textviewDot = 2131298007;
   public static final int ticketDescription = 2131298008;
   public static final int ticketDetailsView = 2131298009;
   public static final int ticketExpiration = 2131298010;
   public static final int ticketHeader = 2131298011;
   public static final int ticketIcon = 2131298012;
   public static final int ticketLicenceSpot = 2131298013;
   public static final int ticketOriginDestination = 2131298014;
   public static final int ticketPrice = 2131298015;
   public static final int ticketSubType = 2131298016;
   public static final int ticketTitle = 2131298017;
   public static final int ticketUseByDate = 2131298018;
   public static final int ticket_detail_container = 2131298019;
   public static final int ticket_storage_container = 2131298020;
   public static final int ticketsView = 2131298021;
   public static final int time = 2131298022;
   public static final int timePurchased = 2131298023;
   public static final int timeSpinner = 2131298024;
   public static final int timeSpinnerGroup = 2131298025;
   public static final int timeValueSpinner = 2131298026;
   public static final int title = 2131298027;
   public static final int titleDividerNoCustom = 2131298028;
   public static final int titleText = 2131298029;
   public static final int titleTextView = 2131298030;
   public static final int titleTv = 2131298031;
   public static final int title_empty = 2131298032;
   public static final int title_error = 2131298033;
   public static final int title_loading = 2131298034;
   public static final int title_template = 2131298035;
   /**
    * The twelve tl_ names take 2131298036 to 2131298047 and use many of the suffixes found in the
    * et_ names. Where tl_address_line1_aaw and tl_address_line2_aaw end in a digit, the et_ names
    * use the words one and two.
    */
   public static final int tl_address_line1_aaw = 2131298036;
   public static final int tl_address_line2_aaw = 2131298037;
   public static final int tl_card_number = 2131298038;
   public static final int tl_city_aaw = 2131298039;
   public static final int tl_cvc = 2131298040;
   public static final int tl_email = 2131298041;
   public static final int tl_expiry = 2131298042;
   public static final int tl_name_aaw = 2131298043;
   public static final int tl_phone_number_aaw = 2131298044;
   public static final int tl_postal_code = 2131298045;
   public static final int tl_postal_code_aaw = 2131298046;
   public static final int tl_state_aaw = 2131298047;
   public static final int toCardArrow = 2131298048;
   public static final int toCardTextView = 2131298049;
   public static final int toggle = 2131298050;
   public static final int toolbar = 2131298051;
   public static final int toolbar_title = 2131298052;
   public static final int top = 2131298053;
   public static final int topPanel = 2131298054;
   public static final int top_container = 2131298055;
   public static final int total = 2131298056;
   public static final int totalLabel = 2131298057;
   public static final int totalRelativeLayout = 2131298058;
   public static final int totalTextView = 2131298059;
   public static final int totalValueTextView = 2131298060;
   public static final int touch_outside = 2131298061;
   public static final int transferBalance = 2131298062;
   public static final int transferBalanceFragment = 2131298063;
   public static final int transferCountGroup = 2131298064;
   public static final int transferCountLabel = 2131298065;
   public static final int transferCountMessage = 2131298066;
   public static final int transferFundTextView = 2131298067;
   public static final int transferNoteContent = 2131298068;
   public static final int transferVirtualCardButton = 2131298069;
   public static final int transferVirtualCardFragment = 2131298070;
   public static final int transitionToEnd = 2131298071;
   public static final int transitionToStart = 2131298072;
   public static final int transition_current_scene = 2131298073;
   public static final int transition_layout_save = 2131298074;
   public static final int transition_position = 2131298075;
   public static final int transition_scene_layoutid_cache = 2131298076;
   public static final int transition_transform = 2131298077;
   public static final int triangle = 2131298078;
   /**
    * tv at 2131298079 and six camel-case tv names, ending with tvTotalTile at 2131298085, come
    * before sixty-two tv_ names. Those run from tv_add_card_success at 2131298086 to
    * tv_total_title at 2131298147.
    */
   public static final int tv = 2131298079;
   public static final int tvFilterName = 2131298080;
   public static final int tvNoDataAvailable = 2131298081;
   public static final int tvPromoCode = 2131298082;
   public static final int tvShortDescription = 2131298083;
   public static final int tvShowMore = 2131298084;
   public static final int tvTotalTile = 2131298085;
   public static final int tv_add_card_success = 2131298086;
   public static final int tv_add_card_success_select = 2131298087;
   public static final int tv_card_expiration = 2131298088;
   public static final int tv_card_label = 2131298089;
   public static final int tv_card_number = 2131298090;
   public static final int tv_category_filter = 2131298091;
   public static final int tv_date_purchased = 2131298092;
   public static final int tv_default_payment_header = 2131298093;
   public static final int tv_detail = 2131298094;
   public static final int tv_device_lost_or_stolen_content = 2131298095;
   public static final int tv_device_lost_or_stolen_title = 2131298096;
   public static final int tv_device_time_error_1 = 2131298097;
   public static final int tv_device_time_error_2 = 2131298098;
   public static final int tv_discount_title = 2131298099;
   public static final int tv_discount_total = 2131298100;
   public static final int tv_email = 2131298101;
   public static final int tv_error_loading_payment_method = 2131298102;
   public static final int tv_info_bar = 2131298103;
   public static final int tv_info_text = 2131298104;
   public static final int tv_label = 2131298105;
   public static final int tv_label_2 = 2131298106;
   /**
    * tv_loading at 2131298107 is followed by tv_loading_1 at 2131298108 and only then by
    * tv_loading_error_1, because the digit 1 sorts below lowercase e.
    */
   public static final int tv_loading = 2131298107;
   public static final int tv_loading_1 = 2131298108;
   public static final int tv_loading_error_1 = 2131298109;
   public static final int tv_loading_error_2 = 2131298110;
   public static final int tv_loading_message = 2131298111;
   public static final int tv_loading_products_1 = 2131298112;
   public static final int tv_loading_products_2 = 2131298113;
   public static final int tv_loading_title = 2131298114;
   public static final int tv_network_error_1 = 2131298115;
   public static final int tv_network_error_2 = 2131298116;
   public static final int tv_network_error_3 = 2131298117;
   public static final int tv_no_default_payment_method = 2131298118;
   public static final int tv_no_fare_medium_1 = 2131298119;
   public static final int tv_no_payment_methods_message = 2131298120;
   public static final int tv_no_products_1 = 2131298121;
   public static final int tv_no_products_2 = 2131298122;
   public static final int tv_no_tickets_1 = 2131298123;
   public static final int tv_no_tickets_2 = 2131298124;
   public static final int tv_notifications_count = 2131298125;
   public static final int tv_payment_methods = 2131298126;
   public static final int tv_price = 2131298127;
   public static final int tv_product_amount = 2131298128;
   public static final int tv_product_long_description = 2131298129;
   public static final int tv_product_name = 2131298130;
   public static final int tv_product_qty = 2131298131;
   public static final int tv_product_short_description = 2131298132;
   public static final int tv_remove_card = 2131298133;
   public static final int tv_retrieving_payment_method = 2131298134;
   public static final int tv_second_card_expiration = 2131298135;
   public static final int tv_second_card_label = 2131298136;
   public static final int tv_second_card_number = 2131298137;
   public static final int tv_select_card = 2131298138;
   public static final int tv_select_issuer = 2131298139;
   public static final int tv_select_two_payment_methods_message = 2131298140;
   public static final int tv_sign_in_message = 2131298141;
   public static final int tv_spinner = 2131298142;
   public static final int tv_sub_discount_total_title = 2131298143;
   public static final int tv_sub_total = 2131298144;
   public static final int tv_sub_total_title = 2131298145;
   public static final int tv_ticket_storage = 2131298146;
   public static final int tv_total_title = 2131298147;
   public static final int txtShowCode = 2131298148;
   public static final int txtShowPhoto = 2131298149;
   public static final int typeRadioGroup = 2131298150;
   public static final int ucrop = 2131298151;
   public static final int ucrop_frame = 2131298152;
   public static final int ucrop_photobox = 2131298153;
   /**
    * unAttachedPassRecyclerView at 2131298154 precedes the four unavailable_ names because capital
    * A sorts below lowercase a at the third character.
    */
   public static final int unAttachedPassRecyclerView = 2131298154;
   public static final int unavailable_icon = 2131298155;
   public static final int unavailable_pass_view_overlay = 2131298156;
   public static final int unavailable_reason_text = 2131298157;
   public static final int unavailable_text = 2131298158;
   public static final int unchecked = 2131298159;
   public static final int underLine = 2131298160;
   public static final int underLineFromCard = 2131298161;
   public static final int underLineToCard = 2131298162;
   public static final int underLineValueToTransfer = 2131298163;
   public static final int uniform = 2131298164;
   public static final int unknown = 2131298165;
   public static final int unlabeled = 2131298166;
   public static final int unlimited = 2131298167;
   public static final int up = 2131298168;
   public static final int updateCartLinearLayout = 2131298169;
   public static final int updatePaymentLinearLayout = 2131298170;
   public static final int useDifferentRadioButton = 2131298171;
   public static final int useLogo = 2131298172;
   public static final int use_tickets_image_view = 2131298173;
   public static final int use_tickets_logged_out_image = 2131298174;
   /**
    * v3Container (2131298175), v3ViewPager and the two v3_ names come before v_card_number at
    * 2131298179, because the digit 3 sorts below underscore at the second character.
    */
   public static final int v3Container = 2131298175;
   public static final int v3ViewPager = 2131298176;
   public static final int v3_photo_close_x_layout = 2131298177;
   public static final int v3_qr_close_x_layout = 2131298178;
   public static final int v_card_number = 2131298179;
   public static final int v_divider = 2131298180;
   public static final int validateCodeButton = 2131298181;
   public static final int value = 2131298182;
   public static final int valueToTransferEditText = 2131298183;
   public static final int valueToTransferLabel = 2131298184;
   public static final int vertical = 2131298185;
   public static final int vertical_only = 2131298186;
   /**
    * view at 2131298187 is followed by view2, view3 and view5, then five camel-case view names,
    * then eight view_ names ending with view_tree_view_model_store_owner at 2131298203.
    */
   public static final int view = 2131298187;
   public static final int view2 = 2131298188;
   public static final int view3 = 2131298189;
   public static final int view5 = 2131298190;
   public static final int viewAlertsBtn = 2131298191;
   public static final int viewFooterDivider = 2131298192;
   public static final int viewHeaderDivider = 2131298193;
   public static final int viewPager = 2131298194;
   public static final int viewTicketsButton = 2131298195;
   public static final int view_offset_helper = 2131298196;
   public static final int view_overlay = 2131298197;
   public static final int view_stub = 2131298198;
   public static final int view_ticket_details = 2131298199;
   public static final int view_transition = 2131298200;
   public static final int view_tree_lifecycle_owner = 2131298201;
   public static final int view_tree_saved_state_registry_owner = 2131298202;
   public static final int view_tree_view_model_store_owner = 2131298203;
   public static final int virtualCardSelectorView = 2131298204;
   public static final int virtualCardViewDetailed = 2131298205;
   public static final int visible = 2131298206;
   public static final int visible_removing_fragment_view_tag = 2131298207;
   public static final int voucherCode = 2131298208;
   public static final int voucherCodeSuccess = 2131298209;
   public static final int voucher_code_list = 2131298210;
   public static final int voucher_code_success = 2131298211;
   public static final int walletFundTransferRecyclerView = 2131298212;
   public static final int warningMessage = 2131298213;
   public static final int webView = 2131298214;
   public static final int web_view = 2131298215;
   public static final int web_view_container = 2131298216;
   public static final int west = 2131298217;
   public static final int why_arrow = 2131298218;
   public static final int why_container = 2131298219;
   public static final int why_label = 2131298220;
   public static final int why_text = 2131298221;
   public static final int wide = 2131298222;
   public static final int withText = 2131298223;
   public static final int withinBounds = 2131298224;
   /**
    * wrap at 2131298225 precedes wrap_content, wrap_content_constrained and wrap_reverse.
    * wrapped_composition_tag follows because p sorts above underscore, and then five wrapper_
    * names end with wrapper_states at 2131298234.
    */
   public static final int wrap = 2131298225;
   public static final int wrap_content = 2131298226;
   public static final int wrap_content_constrained = 2131298227;
   public static final int wrap_reverse = 2131298228;
   public static final int wrapped_composition_tag = 2131298229;
   public static final int wrapper_controls = 2131298230;
   public static final int wrapper_miniPhoto = 2131298231;
   public static final int wrapper_reset_rotate = 2131298232;
   public static final int wrapper_rotate_by_angle = 2131298233;
   public static final int wrapper_states = 2131298234;
   /**
    * xOfx at 2131298235 precedes x_left and x_right because capital O sorts below underscore at
    * the second character.
    */
   public static final int xOfx = 2131298235;
   public static final int x_left = 2131298236;
   public static final int x_right = 2131298237;
   public static final int zero_corner_chip = 2131298238;
   public static final int zipCodeEditTextLayout = 2131298239;
   public static final int zipCodeTextInputLayout = 2131298240;
   /**
    * The twelve zxing_ names close the table, from 2131298241 to 2131298252. zxing_decode precedes
    * zxing_decode_failed and zxing_decode_succeeded as their prefix. zxing_prewiew_size_ready
    * follows zxing_preview_failed because v sorts before w at the tenth character.
    */
   public static final int zxing_back_button = 2131298241;
   public static final int zxing_barcode_scanner = 2131298242;
   public static final int zxing_barcode_surface = 2131298243;
   public static final int zxing_camera_error = 2131298244;
   public static final int zxing_decode = 2131298245;
   public static final int zxing_decode_failed = 2131298246;
   public static final int zxing_decode_succeeded = 2131298247;
   public static final int zxing_possible_result_points = 2131298248;
   public static final int zxing_preview_failed = 2131298249;
   public static final int zxing_prewiew_size_ready = 2131298250;
   public static final int zxing_status_view = 2131298251;
   /**
    * zxing_viewfinder_view holds the largest value, 2131298252, the 1997th entry at offset 1996.
    * That is 16185395 below the largest int, 2147483647, so every value here fits in a signed
    * 32-bit int with room to spare.
    */
   public static final int zxing_viewfinder_view = 2131298252;

   /**
    * The empty private constructor is never called in this class. Because it is private, no code
    * outside the class can create an instance, and an instance would add nothing since every field
    * is static.
    */
   private R$id() {
   }
}
