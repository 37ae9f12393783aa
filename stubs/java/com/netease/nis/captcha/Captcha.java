// Stand-in for the NetEase (YiDun) captcha SDK (com.netease.nis.captcha): the real check cannot be had here.
// validate() shows a plain check; passing it answers onValidate with a validate token signed for the captcha id
// (the backend stand-in verifies it), dismissing it answers onClose(USER_CLOSE).
package com.netease.nis.captcha;

import android.app.AlertDialog;

import backend.Backend;

import java.util.UUID;

public class Captcha {
    /** Key shared by the captcha service and the app's backend (its secret for checking validate tokens). */
    static final String SECRET = "yidun-captcha-secret";
    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration config;

    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration config) {
        this.config = config;
        return this;
    }

    public void validate() {
        CaptchaConfiguration c = config;
        CaptchaListener l = c.listener;
        boolean[] passed = {false};
        AlertDialog dialog = new AlertDialog.Builder(c.context)
                .setTitle("安全验证")
                .setMessage(c.mode == CaptchaConfiguration.ModeType.MODE_CAPTCHA ? "点击“验证”完成安全验证" : "正在进行智能验证，请点击“验证”")
                .setPositiveButton("验证", (d, w) -> {
                    passed[0] = true;
                    if (l != null) l.onValidate("true", token(c.captchaId), "");
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (l != null) l.onClose(passed[0] ? CloseType.VERIFY_SUCCESS_CLOSE : CloseType.USER_CLOSE);
        });
        dialog.show();
        if (l != null) l.onReady();
    }

    public void destroy() {
        config = null;
    }

    /** "captchaId.nonce.signature" */
    static String token(String captchaId) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return captchaId + "." + nonce + "." + Backend.sign(SECRET, captchaId + "." + nonce);
    }
}
