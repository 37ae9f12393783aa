// Stand-in for the NetEase (YiDun) captcha SDK (com.netease.nis.captcha): the options a captcha is shown with.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    final Context context;
    final String captchaId;
    final ModeType mode;
    final CaptchaListener listener;

    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    private CaptchaConfiguration(Builder b, Context context) {
        this.context = context;
        this.captchaId = b.captchaId;
        this.mode = b.mode;
        this.listener = b.listener;
    }

    public static class Builder {
        private String captchaId = "";
        private ModeType mode = ModeType.MODE_CAPTCHA;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder mode(ModeType mode) {
            this.mode = mode;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        /** Look options of the real dialog; the plain check has one size and no timeout. */
        public Builder size(String size) {
            return this;
        }

        public Builder timeout(long millis) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
