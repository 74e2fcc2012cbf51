package com.valdenia.zombiescarnage;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int mapType=0x7f010003;
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int zOrderOnTop=0x7f010010;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f080000;
        public static final int ga_reportUncaughtExceptions=0x7f080001;
    }
    public static final class color {
        public static final int asphalt=0x7f04001b;
        public static final int black=0x7f040014;
        public static final int blood=0x7f04001a;
        public static final int blue=0x7f04000c;
        public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f040021;
        public static final int common_signin_btn_text_light=0x7f040022;
        public static final int cream=0x7f040019;
        public static final int cyan=0x7f040011;
        public static final int dgray=0x7f040017;
        public static final int grass=0x7f04000f;
        public static final int green=0x7f04000b;
        public static final int innerblue=0x7f04001f;
        public static final int innercream=0x7f04001c;
        public static final int innergreen=0x7f04001e;
        public static final int innerred=0x7f04001d;
        public static final int innerwhite=0x7f040020;
        public static final int lgray=0x7f040015;
        public static final int magenta=0x7f040012;
        public static final int mgray=0x7f040016;
        public static final int nightgrass=0x7f040010;
        public static final int orange=0x7f04000e;
        public static final int red=0x7f04000a;
        public static final int skyblue=0x7f040018;
        public static final int white=0x7f040013;
        public static final int yellow=0x7f04000d;
    }
    public static final class drawable {
        public static final int battlefield=0x7f020000;
        public static final int bg_button_short=0x7f020001;
        public static final int bg_text2=0x7f020002;
        public static final int bg_wood4=0x7f020003;
        public static final int billboard=0x7f020004;
        public static final int bus_left_mask=0x7f020005;
        public static final int bus_right_mask=0x7f020006;
        public static final int button_light_off=0x7f020007;
        public static final int button_light_on=0x7f020008;
        public static final int button_shoot=0x7f020009;
        public static final int button_shoot_red=0x7f02000a;
        public static final int cell_arrow_motion=0x7f02000b;
        public static final int cell_bolt_hit=0x7f02000c;
        public static final int cell_bolt_motion=0x7f02000d;
        public static final int cell_bomb_hit=0x7f02000e;
        public static final int cell_bomb_miss=0x7f02000f;
        public static final int cell_bomb_motion=0x7f020010;
        public static final int cell_burn_hit=0x7f020011;
        public static final int cell_burn_miss=0x7f020012;
        public static final int cell_drone_motion=0x7f020013;
        public static final int cell_explosive_car_motion=0x7f020014;
        public static final int cell_ground=0x7f020015;
        public static final int cell_ground_nv=0x7f020016;
        public static final int cell_gun_hit=0x7f020017;
        public static final int cell_gun_miss=0x7f020018;
        public static final int cell_gun_motion=0x7f020019;
        public static final int cell_hidden=0x7f02001a;
        public static final int cell_pickup1=0x7f02001b;
        public static final int cell_pickup2=0x7f02001c;
        public static final int cell_pickup3=0x7f02001d;
        public static final int cell_pickup4=0x7f02001e;
        public static final int cell_pickup5=0x7f02001f;
        public static final int cell_pickup6=0x7f020020;
        public static final int cell_pickup7=0x7f020021;
        public static final int cell_pickup8=0x7f020022;
        public static final int cell_pickup_hit=0x7f020023;
        public static final int cell_pickup_miss=0x7f020024;
        public static final int cell_red_borders=0x7f020025;
        public static final int cell_rifle_hit=0x7f020026;
        public static final int cell_rifle_miss=0x7f020027;
        public static final int cell_rifle_motion=0x7f020028;
        public static final int cell_shotgun_hit=0x7f020029;
        public static final int cell_shotgun_miss=0x7f02002a;
        public static final int cell_shotgun_motion=0x7f02002b;
        public static final int cell_sniper_motion=0x7f02002c;
        public static final int cell_virus_hit=0x7f02002d;
        public static final int cell_zombie=0x7f02002e;
        public static final int cell_zombie_back=0x7f02002f;
        public static final int cell_zombie_nv=0x7f020030;
        public static final int close_button=0x7f020031;
        public static final int cloud0=0x7f020032;
        public static final int cloud2=0x7f020033;
        public static final int cloud2g=0x7f020034;
        public static final int cloud3=0x7f020035;
        public static final int cloud3g=0x7f020036;
        public static final int cloud4=0x7f020037;
        public static final int cloud4g=0x7f020038;
        public static final int cloud5=0x7f020039;
        public static final int cloud5g=0x7f02003a;
        public static final int cloud6=0x7f02003b;
        public static final int cloud6g=0x7f02003c;
        public static final int cloud7=0x7f02003d;
        public static final int cloud7g=0x7f02003e;
        public static final int cloud8=0x7f02003f;
        public static final int cloud8g=0x7f020040;
        public static final int common_signin_btn_icon_dark=0x7f020041;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020042;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020043;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020044;
        public static final int common_signin_btn_icon_disabled_light=0x7f020045;
        public static final int common_signin_btn_icon_focus_dark=0x7f020046;
        public static final int common_signin_btn_icon_focus_light=0x7f020047;
        public static final int common_signin_btn_icon_light=0x7f020048;
        public static final int common_signin_btn_icon_normal_dark=0x7f020049;
        public static final int common_signin_btn_icon_normal_light=0x7f02004a;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02004b;
        public static final int common_signin_btn_icon_pressed_light=0x7f02004c;
        public static final int common_signin_btn_text_dark=0x7f02004d;
        public static final int common_signin_btn_text_disabled_dark=0x7f02004e;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02004f;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020050;
        public static final int common_signin_btn_text_disabled_light=0x7f020051;
        public static final int common_signin_btn_text_focus_dark=0x7f020052;
        public static final int common_signin_btn_text_focus_light=0x7f020053;
        public static final int common_signin_btn_text_light=0x7f020054;
        public static final int common_signin_btn_text_normal_dark=0x7f020055;
        public static final int common_signin_btn_text_normal_light=0x7f020056;
        public static final int common_signin_btn_text_pressed_dark=0x7f020057;
        public static final int common_signin_btn_text_pressed_light=0x7f020058;
        public static final int empty=0x7f020059;
        public static final int finger=0x7f02005a;
        public static final int halo=0x7f02005b;
        public static final int help_talkie=0x7f02005c;
        public static final int ic_plusone_medium_off_client=0x7f02005d;
        public static final int ic_plusone_small_off_client=0x7f02005e;
        public static final int ic_plusone_standard_off_client=0x7f02005f;
        public static final int ic_plusone_tall_off_client=0x7f020060;
        public static final int icon=0x7f020061;
        public static final int logo=0x7f020062;
        public static final int menu_button=0x7f020063;
        public static final int no_halo=0x7f020064;
        public static final int play_button=0x7f020065;
        public static final int red_borders=0x7f020066;
        public static final int school_bus=0x7f020067;
        public static final int sky=0x7f020068;
        public static final int weapon_binoculars=0x7f020069;
        public static final int weapon_biohazzard=0x7f02006a;
        public static final int weapon_crossbow=0x7f02006b;
        public static final int weapon_drone=0x7f02006c;
        public static final int weapon_exploding_bow=0x7f02006d;
        public static final int weapon_explosive_car=0x7f02006e;
        public static final int weapon_gun=0x7f02006f;
        public static final int weapon_jerrycan=0x7f020070;
        public static final int weapon_machinegun=0x7f020071;
        public static final int weapon_molotov=0x7f020072;
        public static final int weapon_rifle=0x7f020073;
        public static final int weapon_shotgun=0x7f020074;
        public static final int weapon_sniper=0x7f020075;
        public static final int weapon_talkie=0x7f020076;
        public static final int weapon_unk=0x7f020077;
    }
    public static final class id {
        public static final int AdsLinearLayout=0x7f05003d;
        public static final int BusCenterMaskLayout=0x7f050037;
        public static final int BusLeftMaskLayout=0x7f050031;
        public static final int BusRightMaskLayout=0x7f050039;
        public static final int ButtonCredits=0x7f050040;
        public static final int ButtonExit=0x7f050041;
        public static final int ButtonMenu=0x7f050047;
        public static final int ButtonNext=0x7f050048;
        public static final int ButtonOk=0x7f050009;
        public static final int ButtonPlay=0x7f05003e;
        public static final int ButtonSettings=0x7f05003f;
        public static final int ButtonsLayout=0x7f050046;
        public static final int CreditsImg1=0x7f05000c;
        public static final int CreditsImg10=0x7f050021;
        public static final int CreditsImg2=0x7f050011;
        public static final int CreditsImg3=0x7f050012;
        public static final int CreditsImg4=0x7f050013;
        public static final int CreditsImg5=0x7f050018;
        public static final int CreditsImg6=0x7f050019;
        public static final int CreditsImg7=0x7f05001a;
        public static final int CreditsImg8=0x7f05001f;
        public static final int CreditsImg9=0x7f050020;
        public static final int CreditsIntroText=0x7f050007;
        public static final int CreditsText1=0x7f05000e;
        public static final int CreditsText2=0x7f05000f;
        public static final int CreditsText3=0x7f050015;
        public static final int CreditsText4=0x7f050016;
        public static final int CreditsText5=0x7f05001c;
        public static final int CreditsText6=0x7f05001d;
        public static final int FireButtonMaskLayout=0x7f05003a;
        public static final int GridLinearLayout=0x7f05002e;
        public static final int GroupsLinearLayout=0x7f050024;
        public static final int Layout1=0x7f05000d;
        public static final int Layout2=0x7f050010;
        public static final int Layout3=0x7f050014;
        public static final int Layout4=0x7f050017;
        public static final int Layout5=0x7f05001b;
        public static final int Layout6=0x7f05001e;
        public static final int LightButton=0x7f05003b;
        public static final int MainLinearLayout=0x7f050022;
        public static final int ShootButton=0x7f05003c;
        public static final int TopLinearLayout=0x7f050023;
        public static final int WeaponLinearLayout=0x7f050030;
        public static final int battlefield=0x7f05002f;
        public static final int bottomLayout=0x7f050008;
        public static final int cloud0=0x7f050025;
        public static final int cloud1=0x7f050026;
        public static final int cloud2=0x7f050027;
        public static final int cloud3=0x7f050028;
        public static final int cloud4=0x7f050029;
        public static final int cloud5=0x7f05002a;
        public static final int cloud6=0x7f05002b;
        public static final int cloud7=0x7f05002c;
        public static final int hybrid=0x7f050004;
        public static final int layout_root=0x7f050005;
        public static final int layoutRoot=0x7f050043;
        public static final int logo=0x7f05002d;
        public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int satellite=0x7f050002;
        public static final int scrollLayout=0x7f05000b;
        public static final int scrollView=0x7f05000a;
        public static final int talkie_pix=0x7f050044;
        public static final int talkie_text=0x7f050045;
        public static final int terrain=0x7f050003;
        public static final int topLayout=0x7f050006;
        public static final int version=0x7f050042;
        public static final int w1=0x7f050032;
        public static final int w2=0x7f050033;
        public static final int w3=0x7f050034;
        public static final int w4=0x7f050035;
        public static final int w5=0x7f050036;
        public static final int w6=0x7f050038;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int credits_dialog=0x7f030000;
        public static final int game_activity=0x7f030001;
        public static final int menu_dialog=0x7f030002;
        public static final int splash=0x7f030003;
        public static final int talkie_dialog=0x7f030004;
    }
    public static final class string {
        public static final int AgainToExit=0x7f06001e;
        public static final int BobHelp1=0x7f060088;
        public static final int BobHelp2=0x7f060089;
        public static final int Cancel=0x7f06002b;
        public static final int CreatedBy=0x7f06002c;
        public static final int Creators=0x7f06002d;
        public static final int Credits=0x7f060027;
        public static final int CurrentNickname1=0x7f06008e;
        public static final int CurrentNickname2=0x7f06008f;
        public static final int Destroyed=0x7f060022;
        public static final int DirtyCell=0x7f06001f;
        public static final int End_01=0x7f060047;
        public static final int End_02=0x7f060048;
        public static final int End_03=0x7f060049;
        public static final int End_04=0x7f06004a;
        public static final int Exit=0x7f06001d;
        public static final int Fire=0x7f060021;
        public static final int GetReady=0x7f060096;
        public static final int Help=0x7f06002a;
        public static final int Help1_01=0x7f06005b;
        public static final int Help1_02=0x7f06005c;
        public static final int Help1_03=0x7f06005d;
        public static final int Help1_04=0x7f06005e;
        public static final int Help1_05=0x7f06005f;
        public static final int Help1_06=0x7f060060;
        public static final int Help1_07=0x7f060061;
        public static final int Help1_08=0x7f060062;
        public static final int Help1_09=0x7f060063;
        public static final int Help1_10=0x7f060064;
        public static final int Help1_11=0x7f060065;
        public static final int Help1_12=0x7f060066;
        public static final int Help1_13=0x7f060067;
        public static final int Help1_14=0x7f060068;
        public static final int Help1_15=0x7f060069;
        public static final int Help1_16=0x7f06006a;
        public static final int Help1_17=0x7f06006b;
        public static final int Help1_18=0x7f06006c;
        public static final int Help1_19=0x7f06006d;
        public static final int Help1_20=0x7f06006e;
        public static final int Help1_21=0x7f06006f;
        public static final int Help1_22=0x7f060070;
        public static final int Help1_23=0x7f060071;
        public static final int Help1_24=0x7f060072;
        public static final int Help1_25=0x7f060073;
        public static final int Help2_01=0x7f060074;
        public static final int Help3_01=0x7f060075;
        public static final int Help4_01=0x7f060076;
        public static final int LetsGo=0x7f060097;
        public static final int Lost=0x7f060024;
        public static final int Lost1=0x7f060084;
        public static final int Lost2=0x7f060085;
        public static final int Lost3=0x7f060086;
        public static final int Lost4=0x7f060087;
        public static final int Market=0x7f060030;
        public static final int NbVictories1=0x7f06008a;
        public static final int NbVictories2=0x7f06008b;
        public static final int NbVictories3=0x7f06008c;
        public static final int NewNickname1=0x7f060090;
        public static final int NewNickname2=0x7f060091;
        public static final int NewWeapon1=0x7f060094;
        public static final int NewWeapon2=0x7f060095;
        public static final int NextWeapon1=0x7f060092;
        public static final int NextWeapon2=0x7f060093;
        public static final int NoAmmo=0x7f06009d;
        public static final int Play=0x7f060026;
        public static final int Productor=0x7f06001c;
        public static final int Rank0=0x7f060058;
        public static final int Rank1=0x7f060057;
        public static final int Rank2=0x7f060056;
        public static final int Rank3=0x7f060055;
        public static final int Rank4=0x7f060054;
        public static final int Rank5=0x7f060053;
        public static final int Rank6=0x7f060052;
        public static final int Rank7=0x7f060051;
        public static final int Rank8=0x7f060050;
        public static final int Rank9=0x7f06004f;
        public static final int RateIt=0x7f060031;
        public static final int Remaining=0x7f060023;
        public static final int Results=0x7f060025;
        public static final int SelectCell=0x7f06009c;
        public static final int Settings=0x7f060028;
        public static final int ShootingAccuracy=0x7f06008d;
        public static final int Thankers=0x7f06002f;
        public static final int ThanksTo=0x7f06002e;
        public static final int That=0x7f060059;
        public static final int TheLast=0x7f060098;
        public static final int These=0x7f060099;
        public static final int Tutorial=0x7f060029;
        public static final int Use=0x7f06005a;
        public static final int Vibration=0x7f060042;
        public static final int Victories=0x7f06004b;
        public static final int Victory=0x7f06004c;
        public static final int Virus_01=0x7f060043;
        public static final int Virus_02=0x7f060044;
        public static final int Virus_03=0x7f060045;
        public static final int Virus_04=0x7f060046;
        public static final int WarningBobSniper=0x7f06009a;
        public static final int WarningBobSorry=0x7f06009b;
        public static final int WarningMsg1=0x7f060077;
        public static final int WarningMsg2=0x7f060078;
        public static final int WarningMsg3=0x7f060079;
        public static final int WarningMsg4=0x7f06007a;
        public static final int WarningMsg5=0x7f06007b;
        public static final int WarningMsg6=0x7f06007c;
        public static final int WarningMsg7=0x7f06007d;
        public static final int WarningNoAmmo=0x7f06007f;
        public static final int WarningSelectCell=0x7f06007e;
        public static final int Weapon=0x7f060020;
        public static final int WeaponBowName=0x7f060033;
        public static final int WeaponBowTuto=0x7f06003b;
        public static final int WeaponCrossbowName=0x7f060032;
        public static final int WeaponCrossbowTuto=0x7f06003a;
        public static final int WeaponDroneName=0x7f060036;
        public static final int WeaponDroneTuto=0x7f06003e;
        public static final int WeaponExplosiveCarName=0x7f060035;
        public static final int WeaponExplosiveCarTuto=0x7f06003d;
        public static final int WeaponJerrycanName=0x7f060034;
        public static final int WeaponJerrycanTuto=0x7f06003c;
        public static final int WeaponMachineGunName=0x7f060039;
        public static final int WeaponMachineGunTuto=0x7f060041;
        public static final int WeaponPickupName=0x7f060038;
        public static final int WeaponPickupTuto=0x7f060040;
        public static final int WeaponSniperName=0x7f060037;
        public static final int WeaponSniperTuto=0x7f06003f;
        public static final int Won1=0x7f060080;
        public static final int Won2=0x7f060081;
        public static final int Won3=0x7f060082;
        public static final int Won4=0x7f060083;
        public static final int Zombie=0x7f06004e;
        public static final int Zombies=0x7f06004d;
        public static final int app_name=0x7f06001b;
        public static final int auth_client_needs_enabling_title=0x7f060015;
        public static final int auth_client_needs_installation_title=0x7f060016;
        public static final int auth_client_needs_update_title=0x7f060017;
        public static final int auth_client_play_services_err_notification_msg=0x7f060018;
        public static final int auth_client_requested_by_msg=0x7f060019;
        public static final int auth_client_using_bad_version_title=0x7f060014;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000b;
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        public static final int common_google_play_services_network_error_title=0x7f060009;
        public static final int common_google_play_services_unknown_issue=0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f060010;
        public static final int common_google_play_services_unsupported_text=0x7f06000f;
        public static final int common_google_play_services_unsupported_title=0x7f06000e;
        public static final int common_google_play_services_update_button=0x7f060011;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f060012;
        public static final int common_signin_button_text_long=0x7f060013;
        public static final int ga_trackingId=0x7f06001a;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize com.valdenia.zombiescarnage:adSize}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes com.valdenia.zombiescarnage:adSizes}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId com.valdenia.zombiescarnage:adUnitId}</code></td><td></td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.valdenia.zombiescarnage:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.valdenia.zombiescarnage:adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.valdenia.zombiescarnage:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a MapAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MapAttrs_mapType com.valdenia.zombiescarnage:mapType}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraBearing com.valdenia.zombiescarnage:cameraBearing}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLat com.valdenia.zombiescarnage:cameraTargetLat}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLng com.valdenia.zombiescarnage:cameraTargetLng}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTilt com.valdenia.zombiescarnage:cameraTilt}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraZoom com.valdenia.zombiescarnage:cameraZoom}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiCompass com.valdenia.zombiescarnage:uiCompass}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiRotateGestures com.valdenia.zombiescarnage:uiRotateGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiScrollGestures com.valdenia.zombiescarnage:uiScrollGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiTiltGestures com.valdenia.zombiescarnage:uiTiltGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomControls com.valdenia.zombiescarnage:uiZoomControls}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomGestures com.valdenia.zombiescarnage:uiZoomGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_useViewLifecycle com.valdenia.zombiescarnage:useViewLifecycle}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_zOrderOnTop com.valdenia.zombiescarnage:zOrderOnTop}</code></td><td></td></tr>
           </table>
           @see #MapAttrs_mapType
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010
        };
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:cameraBearing
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:cameraTilt
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:cameraZoom
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:mapType
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:uiCompass
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link com.valdenia.zombiescarnage.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.valdenia.zombiescarnage:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}
