package com.calvazo.poetry;

public final class R {
    public static final class anim {
        public static final int in_left_right=0x7f040000;
        public static final int in_right_left=0x7f040001;
        public static final int out_left_right=0x7f040002;
        public static final int out_right_left=0x7f040003;
        public static final int push_left_in=0x7f040004;
        public static final int push_left_out=0x7f040005;
    }
    public static final class attr {
    }
    public static final class color {
        public final static int dialog_title_blue = 0x7f050002;
        public final static int text_num_gray = 0x7f050001;
        public final static int transparent = 0x7f050000;
    }
    public static final class dimen {
        public final static int dialog_bottom_margin = 0x7f060003;
        public final static int dialog_btn_close_right_margin = 0x7f060004;
        public final static int dialog_btn_close_top_margin = 0x7f060005;
        public final static int dialog_left_margin = 0x7f060000;
        public final static int dialog_right_margin = 0x7f060002;
        public final static int dialog_title_height = 0x7f060007;
        public final static int dialog_title_logo_left_margin = 0x7f060006;
        public final static int dialog_top_margin = 0x7f060001;
    }
    public static final class drawable {
        public static final int back_arrow_checked=0x7f020000;
        public static final int back_arrow_uncheck=0x7f020001;
        public static final int bar=0x7f020002;
        public static final int bg_btn=0x7f020003;
        public static final int bg_content=0x7f020004;
        public static final int bg_delwords=0x7f020005;
        public static final int bg_delwords_nor=0x7f020006;
        public static final int bg_delwords_sel=0x7f020007;
        public static final int bg_huazhi=0x7f020008;
        public static final int bg_huazhou=0x7f020009;
        public static final int bg_input=0x7f02000a;
        public static final int bg_sign=0x7f02000b;
        public static final int bg_title=0x7f02000c;
        public static final int bt_design=0x7f02000d;
        public static final int button_checked=0x7f02000e;
        public static final int button_style_back=0x7f02000f;
        public static final int button_style_color_setting=0x7f020010;
        public static final int button_style_design=0x7f020011;
        public static final int button_style_history=0x7f020012;
        public static final int button_unchecked=0x7f020013;
        public static final int click=0x7f020014;
        public static final int close_normal=0x7f020015;
        public static final int close_press=0x7f020016;
        public static final int close_selector=0x7f020017;
        public static final int del_pic=0x7f020018;
        public static final int dialog_bg=0x7f020019;
        public static final int dota=0x7f02001a;
        public static final int drawable_progress=0x7f02001b;
        public static final int gezi_bg=0x7f02001c;
        public static final int heart=0x7f02001d;
        public static final int history_item_bg=0x7f02001e;
        public static final int history_item_bg_checked=0x7f02001f;
        public static final int hoistory=0x7f020020;
        public static final int hoistory_checked=0x7f020021;
        public static final int ic_launcher=0x7f020022;
        public static final int ico_tengxun=0x7f020023;
        public static final int ico_xinlang=0x7f020024;
        public static final int icon=0x7f020025;
        public static final int icon_delwords=0x7f020026;
        public static final int image_background=0x7f020027;
        public static final int image_progress=0x7f020028;
        public static final int main_bg=0x7f020029;
        public static final int pic1=0x7f02002a;
        public static final int progressbar_mini=0x7f02002b;
        public static final int shearweibo=0x7f02002c;
        public static final int str_buzaitixing=0x7f02002d;
        public static final int str_xingmingshi=0x7f02002e;
        public static final int title_logo=0x7f02002f;
        public static final int white=0x7f020030;
        public static final int lbl=0x7f020031;
        public static final int other=0x7f020032;
    }
    public static final class id {
        public static final int bottombar1=0x7f0a0031;
        public static final int btnClose=0x7f0a001d;
        public static final int btnSend=0x7f0a001e;
        public static final int buttonDesign=0x7f0a0011;
        public static final int buttonHelpCancle=0x7f0a0008;
        public static final int editTextInName=0x7f0a0010;
        public static final int etEdit=0x7f0a0026;
        public static final int flPic=0x7f0a0023;
        public static final int headbar=0x7f0a002d;
        public static final int headbarlayout1=0x7f0a0003;
        public static final int historylistView=0x7f0a000a;
        public static final int imageButtonTengXun=0x7f0a0001;
        public static final int imageButtonXinLang=0x7f0a0000;
        public static final int imageHuaZhi=0x7f0a0012;
        public static final int imageHuaZhou=0x7f0a0013;
        public static final int imageSplashXingMingShi=0x7f0a002c;
        public static final int imageView1=0x7f0a000d;
        public static final int imageView3=0x7f0a0014;
        public static final int imageViewHistoryShow2=0x7f0a000c;
        public static final int imageViewShearToTengXun=0x7f0a002a;
        public static final int imageViewShearToXinLang=0x7f0a0029;
        public static final int imageViewhistory=0x7f0a000e;
        public static final int inputbgView=0x7f0a000f;
        public static final int ivDelPic=0x7f0a0025;
        public static final int ivImage=0x7f0a0024;
        public static final int llImage=0x7f0a001f;
        public static final int ll_text_limit_unit=0x7f0a0021;
        public static final int menu_settings=0x7f0a0032;
        public static final int pic1=0x7f0a0016;
        public static final int progressBar1=0x7f0a0002;
        public static final int progressBarHistory1=0x7f0a0005;
        public static final int relativeLayout1=0x7f0a0009;
        public static final int relativeLayout2=0x7f0a0028;
        public static final int rlTitle=0x7f0a001c;
        public static final int rlTotal=0x7f0a0020;
        public static final int setItem1=0x7f0a0015;
        public static final int setItem2=0x7f0a0018;
        public static final int setItem3=0x7f0a001a;
        public static final int shearImageViewContent=0x7f0a0030;
        public static final int shearTextView=0x7f0a002f;
        public static final int signImage=0x7f0a0027;
        public static final int textView0=0x7f0a0017;
        public static final int textView1=0x7f0a0006;
        public static final int textView123=0x7f0a0019;
        public static final int textView2=0x7f0a001b;
        public static final int textViewHistory1=0x7f0a0007;
        public static final int textViewHistoryListItem1=0x7f0a000b;
        public static final int textViewSimple=0x7f0a002b;
        public static final int tv_text_limit=0x7f0a0022;
        public static final int vPager=0x7f0a0004;
        public static final int weibobackImageView=0x7f0a002e;
    }
    public static final class layout {
        public static final int dialog_weiboselect=0x7f030000;
        public static final int fcprogress_dialog=0x7f030001;
        public static final int help=0x7f030002;
        public static final int history=0x7f030003;
        public static final int history_list_item=0x7f030004;
        public static final int history_show=0x7f030005;
        public static final int history_show_paperviewer=0x7f030006;
        public static final int main=0x7f030007;
        public static final int main_paperviewer=0x7f030008;
        public static final int main_paperviewer_child=0x7f030009;
        public static final int main_viewpager=0x7f03000a;
        public static final int setting=0x7f03000b;
        public static final int setting_dialog=0x7f03000c;
        public static final int share_mblog_view=0x7f03000d;
        public static final int sign=0x7f03000e;
        public static final int simple=0x7f03000f;
        public static final int simple_show_paperviewer=0x7f030010;
        public static final int splashscreen=0x7f030011;
        public static final int weibo=0x7f030012;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class string {
        public static final int app_name=0x7f070005;
        public static final int attention=0x7f070000;
        public static final int cancel=0x7f070003;
        public static final int close=0x7f070007;
        public static final int del_pic=0x7f07000c;
        public static final int delete_all=0x7f070001;
        public static final int fenxiangdao=0x7f07000f;
        public static final int hello=0x7f070004;
        public static final int menu_settings=0x7f07000d;
        public static final int ok=0x7f070002;
        public static final int please_login=0x7f070009;
        public static final int send=0x7f070006;
        public static final int send_failed=0x7f07000b;
        public static final int send_sucess=0x7f07000a;
        public static final int share_dialog_title=0x7f070008;
        public static final int title_activity_main=0x7f07000e;
        public static final int main_name=0x7f070010;
        public static final int main_inname=0x7f070011;
    }
    public static final class style {
        public final static int AppTheme = 0x7f080001;
        public final static int ContentOverlay = 0x7f080000;
        public final static int ProgressBar_Mini = 0x7f080002;
        public final static int WeiboSelectDialog = 0x7f080003;
    }
}
