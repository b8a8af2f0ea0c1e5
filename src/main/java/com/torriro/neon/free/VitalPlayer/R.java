package com.torriro.neon.free.VitalPlayer;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int pref_char_encode_choices=0x7f06000e;
        public static final int pref_char_encode_values=0x7f06000f;
        public static final int pref_decode_mode_choices=0x7f060002;
        public static final int pref_decode_mode_values=0x7f060003;
        public static final int pref_font_color_choices=0x7f060006;
        public static final int pref_font_color_values=0x7f060007;
        public static final int pref_font_size_choices=0x7f060004;
        public static final int pref_font_size_values=0x7f060005;
        public static final int pref_font_type_choices=0x7f060008;
        public static final int pref_font_type_values=0x7f060009;
        public static final int pref_seek_interval_choices=0x7f06000a;
        public static final int pref_seek_interval_values=0x7f06000b;
        public static final int pref_seekbar_choices=0x7f06000c;
        public static final int pref_seekbar_values=0x7f06000d;
        public static final int pref_video_mode_choices=0x7f060000;
        public static final int pref_video_mode_values=0x7f060001;
    }
    public static final class attr {
        
        public static final int action=0x7f010005;
        public static final int adtype=0x7f010007;
        public static final int age=0x7f010009;
        public static final int allowcall=0x7f01000d;
        public static final int appcode=0x7f010006;
        public static final int backgroundColor=0x7f010000;
        public static final int effect=0x7f01000c;
        public static final int gender=0x7f010008;
        public static final int gps=0x7f01000b;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int reloadInterval=0x7f01000a;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int arrow_down=0x7f020000;
        public static final int arrow_up=0x7f020001;
        public static final int backward=0x7f020002;
        public static final int backward_trans=0x7f020003;
        public static final int batt_img=0x7f020004;
        public static final int batt_img0=0x7f020005;
        public static final int batt_img1=0x7f020006;
        public static final int batt_img2=0x7f020007;
        public static final int bottom_bar=0x7f020008;
        public static final int brlevel1=0x7f020009;
        public static final int brlevel2=0x7f02000a;
        public static final int brlevel3=0x7f02000b;
        public static final int brlevel4=0x7f02000c;
        public static final int brlevel5=0x7f02000d;
        public static final int brlevel6=0x7f02000e;
        public static final int brlevel7=0x7f02000f;
        public static final int brlevel8=0x7f020010;
        public static final int brlevel9=0x7f020011;
        public static final int btn_circle_selected=0x7f020012;
        public static final int btn_global_search_normal=0x7f020013;
        public static final int colorlight=0x7f020014;
        public static final int dialogbg=0x7f020015;
        public static final int forward=0x7f020016;
        public static final int forward_trans=0x7f020017;
        public static final int ic_launcher_folder=0x7f020018;
        public static final int ic_launcher_folder2=0x7f020019;
        public static final int ic_launcher_folder_open=0x7f02001a;
        public static final int ic_launcher_folder_open1=0x7f02001b;
        public static final int ic_launcher_home=0x7f02001c;
        public static final int ic_launcher_home_small=0x7f02001d;
        public static final int ic_media_down=0x7f02001e;
        public static final int ic_media_up=0x7f02001f;
        public static final int ic_menu_back_small=0x7f020020;
        public static final int ic_menu_close_clear_cancel=0x7f020021;
        public static final int ic_menu_crop=0x7f020022;
        public static final int ic_menu_forward_small=0x7f020023;
        public static final int ic_menu_info_details=0x7f020024;
        public static final int ic_menu_login=0x7f020025;
        public static final int ic_menu_rotate=0x7f020026;
        public static final int icon=0x7f020027;
        public static final int icon1=0x7f020028;
        public static final int icon_file=0x7f020029;
        public static final int icon_jpgfile=0x7f02002a;
        public static final int icon_sdcard=0x7f02002b;
        public static final int icon_sdcard_small=0x7f02002c;
        public static final int light=0x7f02002d;
        public static final int pause_btn=0x7f02002e;
        public static final int pause_btn1=0x7f02002f;
        public static final int pause_btn_trans=0x7f020030;
        public static final int play_btn=0x7f020031;
        public static final int play_btn1=0x7f020032;
        public static final int play_btn_trans=0x7f020033;
        public static final int play_pause=0x7f020034;
        public static final int playicon=0x7f020035;
        public static final int progress_horizon1=0x7f020036;
        public static final int progress_horizon2=0x7f020037;
        public static final int progress_horizontal=0x7f020038;
        public static final int progressbar_indeterminate1=0x7f020039;
        public static final int progressbar_indeterminate2=0x7f02003a;
        public static final int seek_thumb=0x7f02003b;
        public static final int seek_thumb_normal=0x7f02003c;
        public static final int seek_thumb_normal1=0x7f02003d;
        public static final int seek_thumb_pressed=0x7f02003e;
        public static final int seek_thumb_selected=0x7f02003f;
        public static final int tvicon_color=0x7f020040;
        public static final int tvicon_gray=0x7f020041;
        public static final int vital_logo=0x7f020042;
        public static final int zoom_in=0x7f020043;
        public static final int zoom_out=0x7f020044;
    }
    public static final class id {
        public static final int Checkbox=0x7f08001a;
        public static final int PlayList=0x7f08001b;
        public static final int VideoInfoList=0x7f080033;
        public static final int ad1=0x7f080003;
        public static final int ad2=0x7f080031;
        public static final int ad3=0x7f08002e;
        public static final int adc1=0x7f080004;
        public static final int adc2=0x7f080032;
        public static final int adc3=0x7f08002f;
        public static final int adly2=0x7f080030;
        public static final int adly3=0x7f08002d;
        public static final int batlevel=0x7f080015;
        public static final int brlevel=0x7f080013;
        public static final int brleveltxt=0x7f080011;
        public static final int btnly01=0x7f08001e;
        public static final int btnly02=0x7f080022;
        public static final int button_pick=0x7f080006;
        public static final int cancel=0x7f08001d;
        public static final int clock=0x7f080012;
        public static final int currenttime=0x7f080027;
        public static final int currenttime2=0x7f08002a;
        public static final int curtime=0x7f08000d;
        public static final int del=0x7f08001c;
        public static final int dlgconfirm=0x7f080034;
        public static final int empty=0x7f080007;
        public static final int empty_text=0x7f080008;
        public static final int filell=0x7f080002;
        public static final int filename=0x7f080005;
        public static final int foldername=0x7f080001;
        public static final int foldernametext=0x7f080000;
        public static final int forward=0x7f080021;
        public static final int forward2=0x7f080025;
        public static final int icon=0x7f08000a;
        public static final int imgtitle=0x7f080018;
        public static final int info=0x7f08000c;
        public static final int mainview=0x7f080010;
        public static final int pause=0x7f080020;
        public static final int pause2=0x7f080024;
        public static final int progress1=0x7f080028;
        public static final int progress2=0x7f08002b;
        public static final int rewind=0x7f08001f;
        public static final int rewind2=0x7f080023;
        public static final int scan_progress=0x7f080009;
        public static final int screen=0x7f08000f;
        public static final int seekbarly1=0x7f080026;
        public static final int seekbarly2=0x7f080029;
        public static final int stat_bat=0x7f080014;
        public static final int sublay01=0x7f080017;
        public static final int subtitle=0x7f080016;
        public static final int text=0x7f08000b;
        public static final int totaltime=0x7f08000e;
        public static final int totaltime2=0x7f08002c;
        public static final int videoinfo=0x7f080019;
    }
    public static final class layout {
        public static final int dialog_new_folder=0x7f030000;
        public static final int filelist=0x7f030001;
        public static final int filelist_item=0x7f030002;
        public static final int main=0x7f030003;
        public static final int playinfo=0x7f030004;
        public static final int playlist=0x7f030005;
        public static final int system_video_player_common=0x7f030006;
        public static final int systemview=0x7f030007;
        public static final int video_player_common=0x7f030008;
        public static final int videoinfo=0x7f030009;
    }
    public static final class string {
        public static final int app_name=0x7f050005;
        public static final int stop_msg=0x7f050004;
        public static final int vital10=0x7f050002;
        public static final int vital10_msg=0x7f050003;
        public static final int durationformatshort=0x7f050000;
        public static final int durationformatlong=0x7f050001;
        public static final int menu_new_folder=0x7f050006;
        public static final int menu_delete=0x7f050007;
        public static final int menu_rename=0x7f050008;
        public static final int menu_send=0x7f050009;
        public static final int menu_open=0x7f05000a;
        public static final int menu_move=0x7f05000b;
        public static final int menu_copy=0x7f05000c;
        public static final int menu_softcodec=0x7f05000d;
        public static final int menu_include_in_media_scan=0x7f05000e;
        public static final int menu_exclude_from_media_scan=0x7f05000f;
        public static final int create_new_folder=0x7f050010;
        public static final int folder_name=0x7f050011;
        public static final int file_name=0x7f050012;
        public static final int this_folder_is_empty=0x7f050013;
        public static final int really_delete=0x7f050014;
        public static final int really_addlist=0x7f050015;
        public static final int file_deleted=0x7f050016;
        public static final int folder_deleted=0x7f050017;
        public static final int file_renamed=0x7f050018;
        public static final int folder_renamed=0x7f050019;
        public static final int file_moved=0x7f05001a;
        public static final int folder_moved=0x7f05001b;
        public static final int file_copied=0x7f05001c;
        public static final int copy_title=0x7f05001f;
        public static final int move_title=0x7f05001d;
        public static final int copy_button=0x7f050020;
        public static final int move_button=0x7f05001e;
        public static final int copied_file_name=0x7f050021;
        public static final int media_scan_included=0x7f050022;
        public static final int media_scan_excluded=0x7f050023;
        public static final int error_creating_new_folder=0x7f050024;
        public static final int error_deleting_file=0x7f050025;
        public static final int error_deleting_folder=0x7f050026;
        public static final int error_renaming_file=0x7f050027;
        public static final int error_renaming_folder=0x7f050028;
        public static final int error_moving_file=0x7f050029;
        public static final int error_moving_folder=0x7f05002a;
        public static final int error_copying_file=0x7f05002b;
        public static final int error_file_does_not_exists=0x7f05002c;
        public static final int error_deleting_child_file=0x7f05002d;
        public static final int error_generic=0x7f05002e;
        public static final int error_media_scan=0x7f05002f;
        public static final int send_not_available=0x7f050030;
        public static final int application_not_available=0x7f050031;
        public static final int up_one_level=0x7f050032;
        public static final int preferences_label=0x7f050033;
        public static final int vitalsettings=0x7f050034;
        public static final int connecplay=0x7f050035;
        public static final int playinfo=0x7f050037;
        public static final int scrcapture=0x7f050038;
        public static final int vitallock=0x7f050036;
        public static final int playlist=0x7f050039;
        public static final int pref_video_mode_title=0x7f05003a;
        public static final int pref_video_mode_summary=0x7f05003b;
        public static final int pref_video_mode_dialogtitle=0x7f05003c;
        public static final int pref_decode_mode_title=0x7f05003e;
        public static final int pref_decode_mode_summary=0x7f05003f;
        public static final int pref_decode_mode_dialogtitle=0x7f050040;
        public static final int default_value_video_mode=0x7f05003d;
        public static final int default_value_decode_mode=0x7f050041;
        public static final int pref_font_size_title=0x7f050042;
        public static final int pref_font_size_summary=0x7f050043;
        public static final int pref_font_size_dialogtitle=0x7f050044;
        public static final int default_value_pref_font_size=0x7f050045;
        public static final int pref_vital_category=0x7f050046;
        public static final int pref_font_color_title=0x7f050047;
        public static final int pref_font_color_summary=0x7f050048;
        public static final int pref_font_color_dialogtitle=0x7f050049;
        public static final int default_value_pref_font_color=0x7f05004a;
        public static final int pref_font_type_title=0x7f05004b;
        public static final int pref_font_type_summary=0x7f05004c;
        public static final int pref_font_type_dialogtitle=0x7f05004d;
        public static final int default_value_pref_font_type=0x7f050056;
        public static final int pref_seek_interval_title=0x7f05004e;
        public static final int pref_seek_interval_summary=0x7f05004f;
        public static final int pref_seek_interval_dialogtitle=0x7f050050;
        public static final int default_value_pref_seek_interval=0x7f050051;
        public static final int pref_seekbar_title=0x7f050052;
        public static final int pref_seekbar_summary=0x7f050053;
        public static final int pref_seekbar_dialogtitle=0x7f050054;
        public static final int default_value_pref_seekbar=0x7f050055;
        public static final int pref_font_hide_title=0x7f050057;
        public static final int pref_font_hide_summary=0x7f050058;
        public static final int pref_show_media_file_title=0x7f050059;
        public static final int pref_show_media_file_summary=0x7f05005a;
        public static final int pref_set_gray_scale_title=0x7f05005b;
        public static final int pref_set_gray_scale_summary=0x7f05005c;
        public static final int pref_char_encode_title=0x7f05005d;
        public static final int pref_char_encode_summary=0x7f05005e;
        public static final int pref_char_encode_dialogtitle=0x7f05005f;
        public static final int default_value_pref_char_encode=0x7f050060;
        public static final int pref_set_show_popup_title=0x7f050061;
        public static final int pref_set_show_popup_summary=0x7f050062;
        public static final int pref_hardware_codec_title=0x7f050063;
        public static final int pref_hardware_codec_summary=0x7f050064;
        public static final int sdcard_path_title=0x7f050065;
        public static final int sdcard_path_summary=0x7f050066;
        public static final int default_sdcard_path=0x7f050067;
        public static final int orgindown=0x7f050068;
    }
    public static final class style {
        public static final int SeekBar=0x7f070000;
    }
    public static final class styleable {
        /** Attributes that can be used with a ProgressBar.
         *  <p>Includes the following attributes:</p>
<table>
  <colgroup align="left" />
  <colgroup align="left" />
  <tr><th>Attribute</th><th>Description</th></tr>
  <tr><td><code>{@link #ProgressBar_android_max android:max}</code></td><td>Defines the maximum value the progress can be.</td></tr>
  <tr><td><code>{@link #ProgressBar_android_maxHeight android:maxHeight}</code></td><td>Defines the maximum height the progress bar can be.</td></tr>
  <tr><td><code>{@link #ProgressBar_android_maxWidth android:maxWidth}</code></td><td>Defines the maximum width the progress bar can be.</td></tr>
  <tr><td><code>{@link #ProgressBar_android_minHeight android:minHeight}</code></td><td></td></tr>
  <tr><td><code>{@link #ProgressBar_android_minWidth android:minWidth}</code></td><td></td></tr>
  <tr><td><code>{@link #ProgressBar_android_progress android:progress}</code></td><td>Defines the default progress value, between 0 and
 {@link android.R.styleable#ProgressBar_android_max android:max}.</td></tr>
  <tr><td><code>{@link #ProgressBar_android_progressDrawable android:progressDrawable}</code></td><td>Defines the drawable used for the progress mode.</td></tr>
  <tr><td><code>{@link #ProgressBar_android_secondaryProgress android:secondaryProgress}</code></td><td>Defines the secondary progress value, between 0 and
 {@link android.R.styleable#ProgressBar_android_max android:max}.</td></tr>
</table>
         *  @see #ProgressBar_android_max
         *  @see #ProgressBar_android_maxHeight
         *  @see #ProgressBar_android_maxWidth
         *  @see #ProgressBar_android_minHeight
         *  @see #ProgressBar_android_minWidth
         *  @see #ProgressBar_android_progress
         *  @see #ProgressBar_android_progressDrawable
         *  @see #ProgressBar_android_secondaryProgress
         */
        public static final int[] ProgressBar = {
            0x0101011f, 0x01010120, 0x01010136, 0x01010137,
            0x01010138, 0x0101013c, 0x0101013f, 0x01010140
        };
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#max}
          * attribute's value can be found in the {@link #ProgressBar} array.
          *
          * <p>Must be a integer value, such as "<code>100</code>".
          *
          * <p>This may also be a reference to a resource (in the form
          * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          * theme attribute (in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          * containing a value of this type.
          *
          * @attr name android:max
          */
        public static final int ProgressBar_android_max = 2;
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#maxHeight}
          * attribute's value can be found in the {@link #ProgressBar} array.
          *
          * <p>Must be a dimension value, which is a floating point number appended with a
unit such as <code>"14.5sp"</code>.
Available units are: <code>px</code> (pixels), <code>dp</code> (density-independent pixels),
<code>sp</code> (scaled pixels based on preferred font size),
<code>in</code> (inches), and <code>mm</code> (millimeters).
<p>This may also be a reference to a resource (in the form
"<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          *
          * @attr name android:maxHeight
          */
        public static final int ProgressBar_android_maxHeight = 1;
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#maxWidth}
          * attribute's value can be found in the {@link #ProgressBar} array.
          *
          * <p>Must be a dimension value, which is a floating point number appended with a
unit such as <code>"14.5sp"</code>.
Available units are: <code>px</code> (pixels), <code>dp</code> (density-independent pixels),
<code>sp</code> (scaled pixels based on preferred font size),
<code>in</code> (inches), and <code>mm</code> (millimeters).
<p>This may also be a reference to a resource (in the form
"<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          *
          * @attr name android:maxWidth
          */
        public static final int ProgressBar_android_maxWidth = 0;
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
          * attribute's value can be found in the {@link #ProgressBar} array.
          *
          * 
          * @attr name android:minHeight
          */
        public static final int ProgressBar_android_minHeight = 7;
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
          * attribute's value can be found in the {@link #ProgressBar} array.
          *
          * 
          * @attr name android:minWidth
          */
        public static final int ProgressBar_android_minWidth = 6;
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#progress}
          * attribute's value can be found in the {@link #ProgressBar} array.
          *
          * <p>Must be a integer value, such as "<code>100</code>".
          *
          * <p>This may also be a reference to a resource (in the form
          * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          * theme attribute (in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          * containing a value of this type.
          *
          * @attr name android:progress
          */
        public static final int ProgressBar_android_progress = 3;
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#progressDrawable}
          * attribute's value can be found in the {@link #ProgressBar} array.
          *
          * <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>".
          *
          * @attr name android:progressDrawable
          */
        public static final int ProgressBar_android_progressDrawable = 5;
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#secondaryProgress}
          * attribute's value can be found in the {@link #ProgressBar} array.
          *
          * <p>Must be a integer value, such as "<code>100</code>".
          *
          * <p>This may also be a reference to a resource (in the form
          * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          * theme attribute (in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          * containing a value of this type.
          *
          * @attr name android:secondaryProgress
          */
        public static final int ProgressBar_android_secondaryProgress = 4;
        /** Attributes that can be used with a SeekBar.
         *  <p>Includes the following attributes:</p>
<table>
  <colgroup align="left" />
  <colgroup align="left" />
  <tr><th>Attribute</th><th>Description</th></tr>
  <tr><td><code>{@link #SeekBar_android_thumb android:thumb}</code></td><td>Drawable used for the seek bar's thumb.</td></tr>
  <tr><td><code>{@link #SeekBar_android_thumbOffset android:thumbOffset}</code></td><td>An offset for the thumb that allows it to extend out of the range of the track.</td></tr>
</table>
         *  @see #SeekBar_android_thumb
         *  @see #SeekBar_android_thumbOffset
         */
        public static final int[] SeekBar = {
            0x01010142, 0x01010143
        };
        /**
          * <p>Drawable used for the seek bar's thumb.
          * <p>This may be a reference to a resource (in the form
          * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          * theme attribute (in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          * containing a value of this type.
          * 
          * @attr name android:thumb
          */
        public static final int SeekBar_android_thumb = 0;
        /**
          * <p>An offset for the thumb that allows it to extend out of the range of
          * the track.
          * <p>This may be a reference to a resource (in the form
          * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          * theme attribute (in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          * containing a value of this type.
          * 
          * @attr name android:thumbOffset
          */
        public static final int SeekBar_android_thumbOffset = 1;
        /** Attribute that should be supplied in the theme.
         *  <p>Includes the following attributes:</p>
<table>
  <colgroup align="left" />
  <colgroup align="left" />
  <tr><th>Attribute</th><th>Description</th></tr>
  <tr><td><code>{@link #Theme_android_disabledAlpha android:disabledAlpha}</code></td><td></td></tr>
</table>
         *  @see #Theme_android_disabledAlpha
         */
        public static final int[] Theme = {
            0x01010033
        };
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#disabledAlpha}
          * attribute's value can be found in the {@link #Theme} array.
          *
          * <p>Must be a floating point value, such as "<code>1.2</code>".
          *
          * <p>This may also be a reference to a resource (in the form
          * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          * theme attribute (in the form
          * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          * containing a value of this type.
          *
          * @attr name android:disabledAlpha
          */
        public static final int Theme_android_disabledAlpha = 0;
        /** Attributes that can be used with a com_admob_android_ads_AdView.
         *  <p>Includes the following attributes:</p>
<table>
  <colgroup align="left" />
  <colgroup align="left" />
  <tr><th>Attribute</th><th>Description</th></tr>
  <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor com.admob.android.ads:backgroundColor}</code></td><td></td></tr>
  <tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor com.admob.android.ads:primaryTextColor}</code></td><td></td></tr>
  <tr><td><code>{@link #com_admob_android_ads_AdView_keywords com.admob.android.ads:keywords}</code></td><td></td></tr>
  <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval com.admob.android.ads:refreshInterval}</code></td><td></td></tr>
  <tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor com.admob.android.ads:secondaryTextColor}</code></td><td></td></tr>
</table>
         *  @see #com_admob_android_ads_AdView_backgroundColor
         *  @see #com_admob_android_ads_AdView_keywords
         *  @see #com_admob_android_ads_AdView_primaryTextColor
         *  @see #com_admob_android_ads_AdView_refreshInterval
         *  @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#backgroundColor}
          * attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          *
          * 
          * @attr name com.admob.android.ads:backgroundColor
          */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#keywords}
          * attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          *
          * 
          * @attr name com.admob.android.ads:keywords
          */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#primaryTextColor}
          * attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          *
          * 
          * @attr name com.admob.android.ads:primaryTextColor
          */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#refreshInterval}
          * attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          *
          * 
          * @attr name com.admob.android.ads:refreshInterval
          */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#secondaryTextColor}
          * attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          *
          * 
          * @attr name com.admob.android.ads:secondaryTextColor
          */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
        /** Attributes that can be used with a com_cauly_android_ad_AdView.
         *  <p>Includes the following attributes:</p>
<table>
  <colgroup align="left" />
  <colgroup align="left" />
  <tr><th>Attribute</th><th>Description</th></tr>
  <tr><td><code>{@link #com_cauly_android_ad_AdView_action com.cauly.android.ad:action}</code></td><td></td></tr>
  <tr><td><code>{@link #com_cauly_android_ad_AdView_appcode com.cauly.android.ad:appcode}</code></td><td></td></tr>
  <tr><td><code>{@link #com_cauly_android_ad_AdView_adtype com.cauly.android.ad:adtype}</code></td><td></td></tr>
  <tr><td><code>{@link #com_cauly_android_ad_AdView_gender com.cauly.android.ad:gender}</code></td><td></td></tr>
  <tr><td><code>{@link #com_cauly_android_ad_AdView_age com.cauly.android.ad:age}</code></td><td></td></tr>
  <tr><td><code>{@link #com_cauly_android_ad_AdView_reloadInterval com.cauly.android.ad:reloadInterval}</code></td><td></td></tr>
  <tr><td><code>{@link #com_cauly_android_ad_AdView_gps com.cauly.android.ad:gps}</code></td><td></td></tr>
  <tr><td><code>{@link #com_cauly_android_ad_AdView_effect com.cauly.android.ad:effect}</code></td><td></td></tr>
  <tr><td><code>{@link #com_cauly_android_ad_AdView_allowcall com.cauly.android.ad:allowcall}</code></td><td></td></tr>
</table>
         *  @see #com_cauly_android_ad_AdView_action
         *  @see #com_cauly_android_ad_AdView_adtype
         *  @see #com_cauly_android_ad_AdView_age
         *  @see #com_cauly_android_ad_AdView_allowcall
         *  @see #com_cauly_android_ad_AdView_appcode
         *  @see #com_cauly_android_ad_AdView_effect
         *  @see #com_cauly_android_ad_AdView_gender
         *  @see #com_cauly_android_ad_AdView_gps
         *  @see #com_cauly_android_ad_AdView_reloadInterval
         */
        public static final int[] com_cauly_android_ad_AdView = {
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d
        };
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#action}
          * attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.
          *
          * 
          * @attr name com.cauly.android.ad:action
          */
        public static final int com_cauly_android_ad_AdView_action = 0;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#adtype}
          * attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.
          *
          * 
          * @attr name com.cauly.android.ad:adtype
          */
        public static final int com_cauly_android_ad_AdView_adtype = 2;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#age}
          * attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.
          *
          * 
          * @attr name com.cauly.android.ad:age
          */
        public static final int com_cauly_android_ad_AdView_age = 4;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#allowcall}
          * attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.
          *
          * 
          * @attr name com.cauly.android.ad:allowcall
          */
        public static final int com_cauly_android_ad_AdView_allowcall = 8;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#appcode}
          * attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.
          *
          * 
          * @attr name com.cauly.android.ad:appcode
          */
        public static final int com_cauly_android_ad_AdView_appcode = 1;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#effect}
          * attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.
          *
          * 
          * @attr name com.cauly.android.ad:effect
          */
        public static final int com_cauly_android_ad_AdView_effect = 7;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#gender}
          * attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.
          *
          * 
          * @attr name com.cauly.android.ad:gender
          */
        public static final int com_cauly_android_ad_AdView_gender = 3;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#gps}
          * attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.
          *
          * 
          * @attr name com.cauly.android.ad:gps
          */
        public static final int com_cauly_android_ad_AdView_gps = 6;
        /**
          * <p>This symbol is the offset where the {@link com.torriro.neon.free.VitalPlayer.R.attr#reloadInterval}
          * attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.
          *
          * 
          * @attr name com.cauly.android.ad:reloadInterval
          */
        public static final int com_cauly_android_ad_AdView_reloadInterval = 5;
    };
    public static final class xml {
        public static final int mimetypes=0x7f040000;
        public static final int vital_preferences=0x7f040001;
    }
}
