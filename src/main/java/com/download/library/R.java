package com.download.library;

public final class R {
    private R() {

    }

    static public final class string {
        static public final int download_click_open = 2131689567;
        static public final int download_coming_soon_download = 2131689568;
        static public final int download_current_downloaded_length = 2131689569;
        static public final int download_current_downloading_progress = 2131689570;
        static public final int download_download_fail = 2131689571;
        static public final int download_file_download = 2131689572;
        static public final int download_paused = 2131689573;
        static public final int download_tips = 2131689574;
        static public final int download_trickter = 2131689575;

        private string() {

        }
    }

    static public final class xml {
        public static final int download_files_public = 2131886081;

        private xml() {

        }
    }
}
