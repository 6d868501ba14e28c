package com.belledor.pirimobile.android.helper;

public final class R {

    private R() {
    }

    public static final class string {

        /**
         * Uygulama ismi.
         */
        public static final int app_name = 0x7f100034;

        /**
         * Paylaş.
         */
        public static final int paylas = 0x7f1000df;

        /**
         * Şimdi
         */
        public static final int simdi = 0x7f100115;

        /**
         * x ay once
         */
        public static final int x_ay_once = 0x7f100130;

        /**
         * x dk once
         */
        public static final int x_dk_once = 0x7f100131;

        /**
         * x gun once
         */
        public static final int x_gun_once = 0x7f100132;

        /**
         * x hafta once
         */
        public static final int x_hafta_once = 0x7f100133;

        /**
         * x saat once
         */
        public static final int x_saat_once = 0x7f100134;

        /**
         * x yil once
         */
        public static final int x_yil_once = 0x7f100135;

        private string() {
        }

    }

    public static final class dimen {

        /**
         * Indicator içine alınan yuvarlaklar -> Çap.
         */
        public static final int news_detail_dot_dimension = 0x7f0700c3;

        /**
         * Indicator içine alınan yuvarlaklar -> Margin.
         */
        public static final int news_detail_dot_margin = 0x7f0700c4;

        private dimen() {
        }

    }


}
