package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131099988;
        public static final int upush_notification_title_color = 2131099989;

        private color() {
        }
    }

    public static final class id {
        public static final int upush_notification_app_name = 2131298466;
        public static final int upush_notification_banner = 2131298467;
        public static final int upush_notification_content = 2131298468;
        public static final int upush_notification_content_layout = 2131298469;
        public static final int upush_notification_date = 2131298470;
        public static final int upush_notification_large_iv = 2131298471;
        public static final int upush_notification_shade_iv = 2131298472;
        public static final int upush_notification_small_icon = 2131298473;
        public static final int upush_notification_title = 2131298474;
        public static final int upush_notification_top_layout = 2131298475;

        private id() {
        }
    }

    public static final class layout {
        public static final int upush_notification_banner_layout = 2131493685;
        public static final int upush_notification_shade_layout = 2131493686;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755261;

        private string() {
        }
    }
}
