package com.belledor.pirimobile.android.fontloader;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * Font.
         */
        public static final int typeface = 0x7f0401d6;

        private attr() {
        }

    }

    public static final class string {
        /**
         * Uygulama ismi.
         */
        public static final int app_name = 0x7f100034;

        private string() {
        }

    }

    public static final class styleable {

        /**
         * Font listesi.
         */
        public static final int[] FontTextView = {
                0x7f0401d6
        };

        /**
         * Font.
         */
        public static final int FontTextView_typeface = 0;

        private styleable() {
        }

    }

}
