package com.quarivik.qrreader.myapplication;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

    public static final class color {
        public static final int blackBackGround = 0x7f06001e;
        public static final int colorAccent = 0x7f060027;
        public static final int colorPrimary = 0x7f060028;
        public static final int colorPrimaryDark = 0x7f060029;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f07004b;
        public static final int activity_vertical_margin = 0x7f07004c;
    }

    public static final class drawable {
        public static final int calendar = 0x7f08005e;
        public static final int contact = 0x7f080074;
        public static final int email = 0x7f08007b;
        public static final int location = 0x7f08008d;
        public static final int phone = 0x7f08009c;
        public static final int qr_logo = 0x7f08009d;
        public static final int sms = 0x7f08009f;
        public static final int text = 0x7f0800a0;
        public static final int web_link = 0x7f0800a6;
    }

    public static final class id {
        public static final int allowDuplicateCheckBox = 0x7f0a002b;
        public static final int buttonsContainer = 0x7f0a0038;
        public static final int camera_view = 0x7f0a0039;
        public static final int clearHistory = 0x7f0a0041;
        public static final int code_info = 0x7f0a0045;
        public static final int displayValue = 0x7f0a0059;
        public static final int emptyElement = 0x7f0a005b;
        public static final int flashBtn = 0x7f0a006f;
        public static final int historyBtn = 0x7f0a0077;
        public static final int historyList = 0x7f0a0078;
        public static final int imageView = 0x7f0a0082;
        public static final int qrType = 0x7f0a00b2;
        public static final int scanBtn = 0x7f0a00bc;
        public static final int settingBtn = 0x7f0a00d4;
        public static final int transperantView = 0x7f0a010a;
        public static final int typeIcon = 0x7f0a010b;
        public static final int typeText = 0x7f0a010c;
    }

    public static final class layout {
        public static final int ark_capture_activity = 0x7f0c0021;
        public static final int ark_history_activity = 0x7f0c0022;
        public static final int ark_history_row = 0x7f0c0023;
        public static final int ark_setting_dialog = 0x7f0c0024;
    }

    public static final class mipmap {
        public static final int ic_dots_vertical = 0x7f0e0000;
        public static final int ic_flash_off_white_24dp = 0x7f0e0001;
        public static final int ic_flash_on_white_24dp = 0x7f0e0002;
        public static final int ic_history = 0x7f0e0003;
        public static final int ic_launcher = 0x7f0e0004;
        public static final int ic_settings_black_24dp = 0x7f0e0007;
    }

    public static final class string {
        public static final int Allow_Duplicate = 0x7f0f0000;
        public static final int add_calendar = 0x7f0f001e;
        public static final int add_contact = 0x7f0f001f;
        public static final int app_name = 0x7f0f0020;
        public static final int calendar_event = 0x7f0f0023;
        public static final int call = 0x7f0f0024;
        public static final int clear_history = 0x7f0f0026;
        public static final int clear_history_failed = 0x7f0f0027;
        public static final int clear_history_success = 0x7f0f0028;
        public static final int contact_info = 0x7f0f003c;
        public static final int email = 0x7f0f003d;
        public static final int emptyQRView = 0x7f0f003e;
        public static final int location = 0x7f0f003f;
        public static final int on_map = 0x7f0f0043;
        public static final int open_browser = 0x7f0f0044;
        public static final int open_history = 0x7f0f0045;
        public static final int phone_number = 0x7f0f004c;
        public static final int send_email = 0x7f0f0055;
        public static final int send_sms = 0x7f0f0056;
        public static final int setting_title = 0x7f0f0057;
        public static final int sms_message = 0x7f0f0058;
        public static final int text = 0x7f0f005a;
        public static final int title_activity_history = 0x7f0f005b;
        public static final int web_link = 0x7f0f005d;
    }

    public static final class style {
        public static final int AppTheme = 0x7f100007;
    }
}
