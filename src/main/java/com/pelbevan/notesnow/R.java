package com.pelbevan.notesnow;

public final class R {
    public static final class attr {
        public static final int circleCrop=0x7f010000;
        public static final int imageAspectRatio=0x7f010001;
        public static final int imageAspectRatioAdjust=0x7f010002;
     }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f020000;
        public static final int ga_reportUncaughtExceptions=0x7f020001;
     }
    public static final class color {
        public static final int alizarin=0x7f030000;
        public static final int amethyst=0x7f030001;
        public static final int bg_color=0x7f030002;
        public static final int bg_color_gray=0x7f030003;
        public static final int black=0x7f030004;
        public static final int blue_book=0x7f030005;
        public static final int carrot=0x7f030006;
        public static final int clouds=0x7f030007;
        public static final int common_action_bar_splitter=0x7f030008;
        public static final int common_signin_btn_dark_text_default=0x7f030009;
        public static final int common_signin_btn_dark_text_disabled=0x7f03000a;
        public static final int common_signin_btn_dark_text_focused=0x7f03000b;
        public static final int common_signin_btn_dark_text_pressed=0x7f03000c;
        public static final int common_signin_btn_default_background=0x7f03000d;
        public static final int common_signin_btn_light_text_default=0x7f03000e;
        public static final int common_signin_btn_light_text_disabled=0x7f03000f;
        public static final int common_signin_btn_light_text_focused=0x7f030010;
        public static final int common_signin_btn_light_text_pressed=0x7f030011;
        public static final int common_signin_btn_text_dark=0x7f030012;
        public static final int common_signin_btn_text_light=0x7f030013;
        public static final int concrete=0x7f030014;
        public static final int dark_desaturated_blue=0x7f030015;
        public static final int dark_grey_color=0x7f030016;
        public static final int darkgrey_book=0x7f030017;
        public static final int dialog_app_setting_color=0x7f030018;
        public static final int emerland=0x7f030019;
        public static final int equalizer_gradient_end_color=0x7f03001a;
        public static final int equalizer_gradient_start_color=0x7f03001b;
        public static final int green_book=0x7f03001c;
        public static final int grey=0x7f03001d;
        public static final int hint_color=0x7f03001e;
        public static final int light_black=0x7f03001f;
        public static final int light_green_color=0x7f030020;
        public static final int light_red_color=0x7f030021;
        public static final int light_white=0x7f030022;
        public static final int lightgreen_book=0x7f030023;
        public static final int lightgrey_book=0x7f030024;
        public static final int orange_book=0x7f030025;
        public static final int password_text_box_color=0x7f030026;
        public static final int peter_river=0x7f030027;
        public static final int pink_book=0x7f030028;
        public static final int pop_text_color=0x7f030029;
        public static final int pop_up_bg_color=0x7f03002a;
        public static final int pop_up_list_item=0x7f03002b;
        public static final int pop_up_separator=0x7f03002c;
        public static final int purple_book=0x7f03002d;
        public static final int red_book=0x7f03002e;
        public static final int remider_layout_bg=0x7f03002f;
        public static final int reminder_date_bg=0x7f030030;
        public static final int splash_background=0x7f030031;
        public static final int sun_flower=0x7f030032;
        public static final int text_box_bg=0x7f030033;
        public static final int turquoise=0x7f030034;
        public static final int wet_asphalt=0x7f030035;
        public static final int white=0x7f030036;
        public static final int yellow_book=0x7f030037;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
        public static final int deny_desc_dialog=0x7f040002;
        public static final int deny_goto_settings_dialog=0x7f040003;
        public static final int deny_title_Dialog=0x7f040004;
        public static final int go_to_settings_dialog=0x7f040005;
        public static final int large_color_btn_height=0x7f040006;
        public static final int large_custom_dialog_on_notebooks_textview_padding=0x7f040007;
        public static final int large_date_txt_height=0x7f040008;
        public static final int large_edit_text_font_size=0x7f040009;
        public static final int large_edit_text_height=0x7f04000a;
        public static final int large_full_screen_image_bar_height=0x7f04000b;
        public static final int large_password_button_height=0x7f04000c;
        public static final int large_password_button_width=0x7f04000d;
        public static final int large_pop_up_side_color_view_width=0x7f04000e;
        public static final int normal_color_btn_height=0x7f04000f;
        public static final int normal_custom_dialog_on_notebooks_textview_padding=0x7f040010;
        public static final int normal_date_txt_height=0x7f040011;
        public static final int normal_edit_text_font_size=0x7f040012;
        public static final int normal_edit_text_height=0x7f040013;
        public static final int normal_full_screen_image_bar_height=0x7f040014;
        public static final int normal_password_button_height=0x7f040015;
        public static final int normal_password_button_width=0x7f040016;
        public static final int normal_pop_up_side_color_view_width=0x7f040017;
        public static final int onehalf_dp=0x7f040018;
        public static final int small_color_btn_height=0x7f040019;
        public static final int small_custom_dialog_on_notebooks_textview_padding=0x7f04001a;
        public static final int small_date_txt_height=0x7f04001b;
        public static final int small_edit_text_font_size=0x7f04001c;
        public static final int small_edit_text_height=0x7f04001d;
        public static final int small_full_screen_image_bar_height=0x7f04001e;
        public static final int small_password_button_height=0x7f04001f;
        public static final int small_password_button_width=0x7f040020;
        public static final int small_pop_up_side_color_view_width=0x7f040021;
        public static final int xlarge_color_btn_height=0x7f040022;
        public static final int xlarge_custom_dialog_on_notebooks_textview_padding=0x7f040023;
        public static final int xlarge_date_txt_height=0x7f040024;
        public static final int xlarge_edit_text_font_size=0x7f040025;
        public static final int xlarge_edit_text_height=0x7f040026;
        public static final int xlarge_full_screen_image_bar_height=0x7f040027;
        public static final int xlarge_password_button_height=0x7f040028;
        public static final int xlarge_password_button_width=0x7f040029;
        public static final int xlarge_pop_up_side_color_view_width=0x7f04002a;
    }
    public static final class drawable {
        public static final int add=0x7f050000;
        public static final int add_camera_note=0x7f050001;
        public static final int add_camera_small=0x7f050002;
        public static final int add_mic_small=0x7f050003;
        public static final int add_new_note=0x7f050004;
        public static final int add_note=0x7f050005;
        public static final int add_note_small=0x7f050006;
        public static final int add_voice_note=0x7f050007;
        public static final int arrow_down=0x7f050008;
        public static final int arrow_right=0x7f050009;
        public static final int back_icon=0x7f05000a;
        public static final int blue_book=0x7f05000b;
        public static final int blue_note=0x7f05000c;
        public static final int camera_big=0x7f05000d;
        public static final int camera_note_selected=0x7f05000e;
        public static final int circle_bg=0x7f05000f;
        public static final int common_full_open_on_phone=0x7f050010;
        public static final int common_ic_googleplayservices=0x7f050011;
        public static final int common_signin_btn_icon_dark=0x7f050012;
        public static final int common_signin_btn_icon_disabled_dark=0x7f050013;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f050014;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f050015;
        public static final int common_signin_btn_icon_disabled_light=0x7f050016;
        public static final int common_signin_btn_icon_focus_dark=0x7f050017;
        public static final int common_signin_btn_icon_focus_light=0x7f050018;
        public static final int common_signin_btn_icon_light=0x7f050019;
        public static final int common_signin_btn_icon_normal_dark=0x7f05001a;
        public static final int common_signin_btn_icon_normal_light=0x7f05001b;
        public static final int common_signin_btn_icon_pressed_dark=0x7f05001c;
        public static final int common_signin_btn_icon_pressed_light=0x7f05001d;
        public static final int common_signin_btn_text_dark=0x7f05001e;
        public static final int common_signin_btn_text_disabled_dark=0x7f05001f;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f050020;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f050021;
        public static final int common_signin_btn_text_disabled_light=0x7f050022;
        public static final int common_signin_btn_text_focus_dark=0x7f050023;
        public static final int common_signin_btn_text_focus_light=0x7f050024;
        public static final int common_signin_btn_text_light=0x7f050025;
        public static final int common_signin_btn_text_normal_dark=0x7f050026;
        public static final int common_signin_btn_text_normal_light=0x7f050027;
        public static final int common_signin_btn_text_pressed_dark=0x7f050028;
        public static final int common_signin_btn_text_pressed_light=0x7f050029;
        public static final int custom_dialog_corners_selector=0x7f05002a;
        public static final int darkgrey_book=0x7f05002b;
        public static final int darkgrey_note=0x7f05002c;
        public static final int dropdown=0x7f05002d;
        public static final int edit_note=0x7f05002e;
        public static final int edit_note_normal=0x7f05002f;
        public static final int equalizer_gradient=0x7f050030;
        public static final int green_book=0x7f050031;
        public static final int green_note=0x7f050032;
        public static final int grid_image_bg=0x7f050033;
        public static final int gridview_bg=0x7f050034;
        public static final int ic_launcher=0x7f050035;
        public static final int ic_plusone_medium_off_client=0x7f050036;
        public static final int ic_plusone_small_off_client=0x7f050037;
        public static final int ic_plusone_standard_off_client=0x7f050038;
        public static final int ic_plusone_tall_off_client=0x7f050039;
        public static final int icon_mic=0x7f05003a;
        public static final int icon_photo=0x7f05003b;
        public static final int icon_text=0x7f05003c;
        public static final int lightgreen_book=0x7f05003d;
        public static final int lightgreen_note=0x7f05003e;
        public static final int lightgrey_book=0x7f05003f;
        public static final int lightgrey_note=0x7f050040;
        public static final int lock=0x7f050041;
        public static final int orange_book=0x7f050042;
        public static final int orange_note=0x7f050043;
        public static final int password_button_shape=0x7f050044;
        public static final int password_text_selector=0x7f050045;
        public static final int pause_normal=0x7f050046;
        public static final int pink_book=0x7f050047;
        public static final int pink_note=0x7f050048;
        public static final int play_normal=0x7f050049;
        public static final int play_selected=0x7f05004a;
        public static final int pop_up_corners_selector=0x7f05004b;
        public static final int popup_bottom_left_selector=0x7f05004c;
        public static final int popup_cancel_icon=0x7f05004d;
        public static final int popup_delete_icon=0x7f05004e;
        public static final int popup_edit_icon=0x7f05004f;
        public static final int popup_move_down_icon=0x7f050050;
        public static final int popup_move_right_icon=0x7f050051;
        public static final int popup_top_left_selector=0x7f050052;
        public static final int purple_book=0x7f050053;
        public static final int purple_note=0x7f050054;
        public static final int record_normal=0x7f050055;
        public static final int record_selected=0x7f050056;
        public static final int rectangle_box=0x7f050057;
        public static final int rectangle_box_green=0x7f050058;
        public static final int red_book=0x7f050059;
        public static final int red_note=0x7f05005a;
        public static final int reminder=0x7f05005b;
        public static final int reminder_highlight=0x7f05005c;
        public static final int reminder_text_selector=0x7f05005d;
        public static final int save=0x7f05005e;
        public static final int splash_color_button_corner_selector=0x7f05005f;
        public static final int splash_screen=0x7f050060;
        public static final int stop_normal=0x7f050061;
        public static final int stop_selected=0x7f050062;
        public static final int text_box_selector=0x7f050063;
        public static final int toast_corner=0x7f050064;
        public static final int toggle_off=0x7f050065;
        public static final int toggle_on=0x7f050066;
        public static final int toggle_selector=0x7f050067;
        public static final int voice_note_selected=0x7f050068;
        public static final int yellow_book=0x7f050069;
        public static final int yellow_note=0x7f05006a;
    }
    public static final class id {
        public static final int action_settings=0x7f060000;
        public static final int add_ib=0x7f060001;
        public static final int add_notebook_rl=0x7f060002;
        public static final int addcameranote_ib=0x7f060003;
        public static final int addnewnote_ib=0x7f060004;
        public static final int addnewnote_tv=0x7f060005;
        public static final int addnote_ib=0x7f060006;
        public static final int addvoicenote_ib=0x7f060007;
        public static final int adjust_height=0x7f060008;
        public static final int adjust_width=0x7f060009;
        public static final int arrow_IV=0x7f06000a;
        public static final int back_ib=0x7f06000b;
        public static final int blue_btn=0x7f06000c;
        public static final int bottom_layout=0x7f06000d;
        public static final int buttons_layout=0x7f06000e;
        public static final int cancel_btn=0x7f06000f;
        public static final int cancel_iv=0x7f060010;
        public static final int cancel_tv=0x7f060011;
        public static final int capture_image_ib=0x7f060012;
        public static final int chronometer=0x7f060013;
        public static final int circle_view=0x7f060014;
        public static final int color_options_layout=0x7f060015;
        public static final int color_view1=0x7f060016;
        public static final int color_view2=0x7f060017;
        public static final int color_view3=0x7f060018;
        public static final int colors_row1=0x7f060019;
        public static final int colors_row2=0x7f06001a;
        public static final int confirm_password_txt=0x7f06001b;
        public static final int dark_grey_btn=0x7f06001c;
        public static final int date_picker_dialog=0x7f06001d;
        public static final int date_tv=0x7f06001e;
        public static final int delete=0x7f06001f;
        public static final int delete_iv=0x7f060020;
        public static final int delete_note_tv=0x7f060021;
        public static final int delete_notebook_tv=0x7f060022;
        public static final int descriptionDialog=0x7f060023;
        public static final int descriptionTV=0x7f060024;
        public static final int dialogRL=0x7f060025;
        public static final int dismiss_btn=0x7f060026;
        public static final int edit=0x7f060027;
        public static final int edit_iv=0x7f060028;
        public static final int edit_notebook_tv=0x7f060029;
        public static final int first_header_layout=0x7f06002a;
        public static final int footer_layout=0x7f06002b;
        public static final int full_image=0x7f06002c;
        public static final int goToSettingsTV=0x7f06002d;
        public static final int green_btn=0x7f06002e;
        public static final int header_layout=0x7f06002f;
        public static final int horizontal_rl=0x7f060030;
        public static final int ib_ll=0x7f060031;
        public static final int image_view=0x7f060032;
        public static final int light_green_btn=0x7f060033;
        public static final int light_grey_btn=0x7f060034;
        public static final int line=0x7f060035;
        public static final int line_line_separator=0x7f060036;
        public static final int lock_icon=0x7f060037;
        public static final int menu_ib=0x7f060038;
        public static final int move_note_tv=0x7f060039;
        public static final int new_note=0x7f06003a;
        public static final int newnote_et=0x7f06003b;
        public static final int newnote_tv=0x7f06003c;
        public static final int noBtn=0x7f06003d;
        public static final int none=0x7f06003e;
        public static final int note_content_tv=0x7f06003f;
        public static final int note_img=0x7f060040;
        public static final int note_name=0x7f060041;
        public static final int note_name_tv=0x7f060042;
        public static final int note_type_iv=0x7f060043;
        public static final int notebook_img=0x7f060044;
        public static final int notebook_name=0x7f060045;
        public static final int notebook_name_tv=0x7f060046;
        public static final int notebook_name_txt=0x7f060047;
        public static final int notebooks_gridview=0x7f060048;
        public static final int notebooks_list_lv=0x7f060049;
        public static final int notebooks_tv=0x7f06004a;
        public static final int notebooktitle_tv=0x7f06004b;
        public static final int notes_count=0x7f06004c;
        public static final int notes_gridview=0x7f06004d;
        public static final int notescount_tv=0x7f06004e;
        public static final int notesnow_tv=0x7f06004f;
        public static final int ok_btn=0x7f060050;
        public static final int orange_btn=0x7f060051;
        public static final int password_et=0x7f060052;
        public static final int password_layout=0x7f060053;
        public static final int password_security=0x7f060054;
        public static final int password_security_tv=0x7f060055;
        public static final int password_toggle=0x7f060056;
        public static final int password_tv=0x7f060057;
        public static final int password_txt=0x7f060058;
        public static final int pink_btn=0x7f060059;
        public static final int play_ib=0x7f06005a;
        public static final int pop_up_cancel_row=0x7f06005b;
        public static final int pop_up_delete_row=0x7f06005c;
        public static final int pop_up_edit_row=0x7f06005d;
        public static final int pop_up_move_row=0x7f06005e;
        public static final int pop_up_separator1=0x7f06005f;
        public static final int pop_up_separator2=0x7f060060;
        public static final int pop_up_separator3=0x7f060061;
        public static final int preview_layout=0x7f060062;
        public static final int purple_btn=0x7f060063;
        public static final int record_ib=0x7f060064;
        public static final int red_btn=0x7f060065;
        public static final int reminder_ib=0x7f060066;
        public static final int reminder_layout=0x7f060067;
        public static final int reminder_row1=0x7f060068;
        public static final int reminder_row2=0x7f060069;
        public static final int save_btn=0x7f06006a;
        public static final int save_ib=0x7f06006b;
        public static final int second_header_layout=0x7f06006c;
        public static final int select_color_tv=0x7f06006d;
        public static final int select_date_tv=0x7f06006e;
        public static final int select_time_tv=0x7f06006f;
        public static final int selected_color_btn=0x7f060070;
        public static final int selected_color_row=0x7f060071;
        public static final int settingsDialogRV=0x7f060072;
        public static final int snooze_btn=0x7f060073;
        public static final int stop_ib=0x7f060074;
        public static final int time_picker_dialog=0x7f060075;
        public static final int time_tv=0x7f060076;
        public static final int titleDialog=0x7f060077;
        public static final int title_bar_layout=0x7f060078;
        public static final int title_tv=0x7f060079;
        public static final int title_txt=0x7f06007a;
        public static final int toast_layout_root=0x7f06007b;
        public static final int toast_text=0x7f06007c;
        public static final int top_oprions_ll=0x7f06007d;
        public static final int view1=0x7f06007e;
        public static final int visualizerView=0x7f06007f;
        public static final int wrong_pwd_tv=0x7f060080;
        public static final int yellow_btn=0x7f060081;
        public static final int yesBtn=0x7f060082;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int alarm_activity=0x7f080000;
        public static final int custom_dialog_deny_layout=0x7f080001;
        public static final int custom_dialog_edit_delete_dialogue=0x7f080002;
        public static final int custom_dialog_move_delete_note=0x7f080003;
        public static final int custom_dialog_settings_layout=0x7f080004;
        public static final int custom_toast=0x7f080005;
        public static final int date_picker=0x7f080006;
        public static final int dialog_notebooks_list_item=0x7f080007;
        public static final int image_fullscreen_activity=0x7f080008;
        public static final int new_camera_note=0x7f080009;
        public static final int new_note=0x7f08000a;
        public static final int new_notebook=0x7f08000b;
        public static final int new_voice_note=0x7f08000c;
        public static final int notebooks_activity=0x7f08000d;
        public static final int notebooks_grid_item=0x7f08000e;
        public static final int notes_activity=0x7f08000f;
        public static final int notes_grid_item=0x7f080010;
        public static final int password_popup=0x7f080011;
        public static final int splash_screen=0x7f080012;
        public static final int time_picker=0x7f080013;
    }
    public static final class menu {
        public static final int home=0x7f090000;
        public static final int splash_screen=0x7f090001;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f0a0000;
    }
    public static final class string {
        public static final int action_settings=0x7f0b0000;
        public static final int add_new_note=0x7f0b0001;
        public static final int app_name=0x7f0b0002;
        public static final int audio=0x7f0b0003;
        public static final int blue_book=0x7f0b0004;
        public static final int cancel=0x7f0b0005;
        public static final int com_pelbevan_notesnow_AlarmActivity=0x7f0b0006;
        public static final int com_pelbevan_notesnow_FullScreenActivity=0x7f0b0007;
        public static final int com_pelbevan_notesnow_NewNote=0x7f0b0008;
        public static final int com_pelbevan_notesnow_NewNoteBook=0x7f0b0009;
        public static final int com_pelbevan_notesnow_NoteBooksActivity=0x7f0b000a;
        public static final int com_pelbevan_notesnow_NotesActvity=0x7f0b000b;
        public static final int com_pelbevan_notesnow_SplashScreen=0x7f0b000c;
        public static final int common_android_wear_notification_needs_update_text=0x7f0b000d;
        public static final int common_android_wear_update_text=0x7f0b000e;
        public static final int common_android_wear_update_title=0x7f0b000f;
        public static final int common_google_play_services_enable_button=0x7f0b0010;
        public static final int common_google_play_services_enable_text=0x7f0b0011;
        public static final int common_google_play_services_enable_title=0x7f0b0012;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f0b0013;
        public static final int common_google_play_services_install_button=0x7f0b0014;
        public static final int common_google_play_services_install_text_phone=0x7f0b0015;
        public static final int common_google_play_services_install_text_tablet=0x7f0b0016;
        public static final int common_google_play_services_install_title=0x7f0b0017;
        public static final int common_google_play_services_invalid_account_text=0x7f0b0018;
        public static final int common_google_play_services_invalid_account_title=0x7f0b0019;
        public static final int common_google_play_services_needs_enabling_title=0x7f0b001a;
        public static final int common_google_play_services_network_error_text=0x7f0b001b;
        public static final int common_google_play_services_network_error_title=0x7f0b001c;
        public static final int common_google_play_services_notification_needs_installation_title=0x7f0b001d;
        public static final int common_google_play_services_notification_needs_update_title=0x7f0b001e;
        public static final int common_google_play_services_notification_ticker=0x7f0b001f;
        public static final int common_google_play_services_sign_in_failed_text=0x7f0b0020;
        public static final int common_google_play_services_sign_in_failed_title=0x7f0b0021;
        public static final int common_google_play_services_unknown_issue=0x7f0b0022;
        public static final int common_google_play_services_unsupported_text=0x7f0b0023;
        public static final int common_google_play_services_unsupported_title=0x7f0b0024;
        public static final int common_google_play_services_update_button=0x7f0b0025;
        public static final int common_google_play_services_update_text=0x7f0b0026;
        public static final int common_google_play_services_update_title=0x7f0b0027;
        public static final int common_open_on_phone=0x7f0b0028;
        public static final int common_signin_button_text=0x7f0b0029;
        public static final int common_signin_button_text_long=0x7f0b002a;
        public static final int commono_google_play_services_api_unavailable_text=0x7f0b002b;
        public static final int confirm_password=0x7f0b002c;
        public static final int confirm_pwd_should_not_empty=0x7f0b002d;
        public static final int content_desc=0x7f0b002e;
        public static final int content_description=0x7f0b002f;
        public static final int darkgrey_book=0x7f0b0030;
        public static final int date_format=0x7f0b0031;
        public static final int date_time_format=0x7f0b0032;
        public static final int default_txt=0x7f0b0033;
        public static final int delete_note=0x7f0b0034;
        public static final int delete_notebook=0x7f0b0035;
        public static final int deny_dynamic_permission_desc=0x7f0b0036;
        public static final int deny_dynamic_permission_noBtn=0x7f0b0037;
        public static final int deny_dynamic_permission_title=0x7f0b0038;
        public static final int deny_dynamic_permission_yesBtn=0x7f0b0039;
        public static final int dialog_title_color=0x7f0b003a;
        public static final int dismis=0x7f0b003b;
        public static final int dynamic_settings_dialog_desc=0x7f0b003c;
        public static final int dynamic_settings_dialog_title=0x7f0b003d;
        public static final int dynamic_settings_navigate_settings=0x7f0b003e;
        public static final int edit=0x7f0b003f;
        public static final int edit_note=0x7f0b0040;
        public static final int edit_notebook=0x7f0b0041;
        public static final int empty_camera_note_cannot_save=0x7f0b0042;
        public static final int empty_note_cannot_save=0x7f0b0043;
        public static final int empty_voice_note_cannot_save=0x7f0b0044;
        public static final int enter_name=0x7f0b0045;
        public static final int enter_password=0x7f0b0046;
        public static final int ga_trackingId=0x7f0b0047;
        public static final int green_book=0x7f0b0048;
        public static final int image=0x7f0b0049;
        public static final int image_cannot_saved=0x7f0b004a;
        public static final int image_note_content=0x7f0b004b;
        public static final int lightgreen_book=0x7f0b004c;
        public static final int lightgrey_book=0x7f0b004d;
        public static final int move_note=0x7f0b004e;
        public static final int new_note=0x7f0b004f;
        public static final int new_notebook=0x7f0b0050;
        public static final int note_book_color_key=0x7f0b0051;
        public static final int note_book_id_key=0x7f0b0052;
        public static final int note_book_name_key=0x7f0b0053;
        public static final int note_books=0x7f0b0054;
        public static final int notebook_already_exists=0x7f0b0055;
        public static final int notes_data_key=0x7f0b0056;
        public static final int notes_id_key=0x7f0b0057;
        public static final int notes_name_key=0x7f0b0058;
        public static final int notes_path_key=0x7f0b0059;
        public static final int notes_reminder_key=0x7f0b005a;
        public static final int ok=0x7f0b005b;
        public static final int options=0x7f0b005c;
        public static final int orange_book=0x7f0b005d;
        public static final int password=0x7f0b005e;
        public static final int password_and_confirm_should_be_same=0x7f0b005f;
        public static final int password_security=0x7f0b0060;
        public static final int password_should_not_empty=0x7f0b0061;
        public static final int pink_book=0x7f0b0062;
        public static final int please_enter_correct_password=0x7f0b0063;
        public static final int please_enter_note_name=0x7f0b0064;
        public static final int please_enter_notebook_name=0x7f0b0065;
        public static final int please_save_the_note_before_export_it=0x7f0b0066;
        public static final int please_stop_playing_before_save=0x7f0b0067;
        public static final int please_stop_recording_before_save=0x7f0b0068;
        public static final int purple_book=0x7f0b0069;
        public static final int red_book=0x7f0b006a;
        public static final int select_color=0x7f0b006b;
        public static final int select_date=0x7f0b006c;
        public static final int select_time=0x7f0b006d;
        public static final int snooze_after_some_time=0x7f0b006e;
        public static final int storage_not_available=0x7f0b006f;
        public static final int subject_image_note=0x7f0b0070;
        public static final int subject_note=0x7f0b0071;
        public static final int subject_voice_note=0x7f0b0072;
        public static final int text=0x7f0b0073;
        public static final int time_format=0x7f0b0074;
        public static final int type_text_here=0x7f0b0075;
        public static final int updating_key=0x7f0b0076;
        public static final int voice_note_content=0x7f0b0077;
        public static final int yellow_book=0x7f0b0078;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0c0000;
        public static final int AppTheme=0x7f0c0001;
        public static final int largeCustomDialogOnNOteBookTextStyle=0x7f0c0002;
        public static final int largeOptionsTitleTextSTyle=0x7f0c0003;
        public static final int largeReminderTextStyle=0x7f0c0004;
        public static final int normalCustomDialogOnNOteBookTextStyle=0x7f0c0005;
        public static final int normalOptionsTitleTextSTyle=0x7f0c0006;
        public static final int normalReminderTextStyle=0x7f0c0007;
        public static final int smallCustomDialogOnNOteBookTextStyle=0x7f0c0008;
        public static final int smallOptionsTitleTextSTyle=0x7f0c0009;
        public static final int smallReminderTextStyle=0x7f0c000a;
        public static final int xlargeCustomDialogOnNOteBookTextStyle=0x7f0c000b;
        public static final int xlargeReminderTextStyle=0x7f0c000c;
        public static final int xlargetionsTitleTextSTyle=0x7f0c000d;
    }
    public static final class styleable {

         /** Attributes that can be used with a LoadingImageView.
            <p>Includes the following attributes:</p>
            <table>
            <colgroup align="left" />
            <colgroup align="left" />
            <tr><th>Attribute</th><th>Description</th></tr>
            <tr><td><code>{@link com.pelbevan.notesnow.R.attr#circleCrop com.pelbevan.notesnow:circleCrop}</code></td><td></td></tr>
            <tr><td><code>{@link com.pelbevan.notesnow.R.attr#imageAspectRatio com.pelbevan.notesnow:imageAspectRatio}</code></td><td></td></tr>
            <tr><td><code>{@link com.pelbevan.notesnow.R.attr#imageAspectRatioAdjust com.pelbevan.notesnow:imageAspectRatioAdjust}</code></td><td></td></tr>
            </table>
            @see #LoadingImageView_circleCrop
            @see #LoadingImageView_imageAspectRatio
            @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          @attr name com.pelbevan.notesnow:circleCrop
        */
        public static final int LoadingImageView_circleCrop=0;
        /**
          @attr name com.pelbevan.notesnow:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio=1;
        /**
          @attr name com.pelbevan.notesnow:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust=2;
    }
    public static final class xml {
        public static final int app_tracker=0x7f0e0000;
        public static final int ecommerce_tracker=0x7f0e0001;
        public static final int global_tracker=0x7f0e0002;
    }
}
