/*
 * Carries the red-packet answer in the nested Result, whose fields have only getters.
 */
package com.garrilix.common.bean;

/** Answer of the red packet given after a reward video (red/video). */
public class NewGetRedPaperModel {
    public static class Result {
        private String str;
        private int gold;
        private String red;
        /**
         * userGold is a long while gold is an int; red and userRed stay as text and are returned
         * unparsed.
         */
        private long userGold;
        private String userRed;

        public String getStr() {
            return str;
        }

        public int getGold() {
            return gold;
        }

        public String getRed() {
            return red;
        }

        public long getUserGold() {
            return userGold;
        }

        public String getUserRed() {
            return userRed;
        }
    }
}
