package com.ixnotro;

public final class R
{
    public static final class anim
    {
        public static int wobble = 2130968576;
    }

    public static final class drawable
    {
        public static int adc_arrow = 2130837504;
        public static int adc_download = 2130837505;
        public static int adc_featured_box_gradient = 2130837506;
        public static int adc_featured_gradient = 2130837507;
        public static int adc_stub = 2130837508;
        public static int adc_title_bg_blue = 2130837509;
        public static int amazon = 2130837510;
        public static int button_large_blue = 2130837511;
        public static int button_large_blue_bg = 2130837512;
        public static int button_large_blue_pressed = 2130837513;
        public static int dialog_background = 2130837538;
        public static int mt_ad_bg = 2130837544;
        public static int mt_frame_hot = 2130837545;
        public static int mt_hot1 = 2130837546;
        public static int mt_hot2 = 2130837547;
        public static int mt_item_bg = 2130837548;
        public static int mt_item_bg_normal = 2130837549;
        public static int mt_item_bg_pressed = 2130837550;
        public static int play = 2130837551;
    }

    public static final class id
    {
        public static int adc_btn_quit = 2131361827;
        public static int adc_btn_yes = 2131361826;
        public static int adc_quit_text = 2131361825;
        public static int cancel = 2131361831;
        public static int download = 2131361821;
        public static int emptyLabel = 2131361823;
        public static int emptyProgress = 2131361822;
        public static int featuredAppLayout = 2131361814;
        public static int featuredIconAppLayout = 2131361812;
        public static int featuredIconImage = 2131361813;
        public static int featuredImage = 2131361816;
        public static int featuredSlogan = 2131361818;
        public static int featuredTitle = 2131361817;
        public static int hotImg = 2131361832;
        public static int message = 2131361828;
        public static int rate = 2131361829;
        public static int rateLater = 2131361830;
        public static int slogan = 2131361820;
        public static int thumbnail = 2131361819;
        public static int title = 2131361815;
        public static int webview = 2131361824;
    }

    public static final class layout
    {
        public static int adc_featured_icon_view = 2130903040;
        public static int adc_featured_view = 2130903041;
        public static int adc_list_row = 2130903042;
        public static int adc_more_apps_listview = 2130903043;
        public static int adc_more_apps_webview = 2130903044;
        public static int adc_quit_dialog = 2130903045;
        public static int appirater = 2130903046;
        public static int mt_list_row = 2130903047;
        public static int mt_more_apps_listview = 2130903048;
    }

    public static final class raw
    {
        public static int json = 2131034112;
    }

    public static final class string
    {
        public static int app = 2131099653;
        public static int app_name = 2131099652;
        public static int rate = 2131099656;
        public static int rate_cancel = 2131099658;
        public static int rate_later = 2131099657;
        public static int rate_message = 2131099655;
        public static int rate_title = 2131099654;
    }
}
