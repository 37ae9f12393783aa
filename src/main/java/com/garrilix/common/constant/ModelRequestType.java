/*
 * Lists four new-user request kinds, each described by its own comment, with no fields or methods.
 */
package com.garrilix.common.constant;

public enum ModelRequestType {

    /**
     * 新手，实名弹窗
     */
    NEW_YI_DUN_VERIFY_MODEL,

    /**
     * 新手，实名验证失败弹窗
     */
    NEW_YI_DUN_VERIFY_ERROR_MODEL,

    /**
     * 新手 绑定微信
     */
    NEW_USER_AUTH_MODEL,

    /**
     * 新手，提现，绑定支付宝
     */
    NEW_TI_XIAN_MODEL,
    ;
}
