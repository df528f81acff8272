package org.android.agoo.oppo;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int upush_notification_title_color = 0x7f060155;
        public static final int upush_notification_content_color = 0x7f060154;

        private color() {
        }
    }

    public static final class id {
        public static final int upush_notification_app_name = 0x7f0908a2;
        public static final int upush_notification_banner = 0x7f0908a3;
        public static final int upush_notification_content = 0x7f0908a4;
        public static final int upush_notification_content_layout = 0x7f0908a5;
        public static final int upush_notification_date = 0x7f0908a6;
        public static final int upush_notification_large_iv = 0x7f0908a7;
        public static final int upush_notification_shade_iv = 0x7f0908a8;
        public static final int upush_notification_small_icon = 0x7f0908a9;
        public static final int upush_notification_title = 0x7f0908aa;
        public static final int upush_notification_top_layout = 0x7f0908ab;

        private id() {
        }
    }

    public static final class layout {
        public static final int upush_notification_banner_layout = 0x7f0c0335;
        public static final int upush_notification_shade_layout = 0x7f0c0336;

        private layout() {
        }
    }

    public static final class string {
        public static final int system_default_channel = 0x7f1006a1;
        public static final int app_name = 0x7f1000fd;

        private string() {
        }
    }
}
