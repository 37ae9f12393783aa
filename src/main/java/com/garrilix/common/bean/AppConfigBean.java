/*
 * Holds the backend's app config answer as read-only values: on/off switches, numeric settings,
 * texts and URLs, the bottom tab list and the nested new-user data. Callers read it through
 * getters. Only is_show_qhb_tab also has a setter, so it is the one value that can be changed
 * after the object is built. Fields left unset keep Java defaults, so switches read false, numbers
 * read 0, and the texts, the tab list and userData read null.
 */
package com.garrilix.common.bean;

import java.util.List;

/** The app config answer of the backend (switches, bottom tabs, new-user data, splash action). */
public class AppConfigBean {
    /**
     * Each switch is a primitive boolean, so an absent switch cannot be told apart from one sent
     * as false.
     */
    private boolean storeKpSwitch;
    private boolean xxlKpSwitch;
    private boolean zfb_rta_switch;
    private boolean rta_is_tx;
    private boolean is_show_zfb_sign_in;
    private boolean is_show_wechat_sign_in;
    private boolean xjhb_switch;
    private boolean rili_switch;
    private boolean dialog_bottom_ad_switch;
    private boolean is_rta_target;
    /**
     * The int settings likewise read 0 when unset, never null.
     */
    private int login_page_switch;
    private int to_main;
    private int is_show_qhb_tab;
    private int auto_jump_time;
    private String liuliang_group_key;
    private String liuliang_group_value;
    private String kf_url;
    private String tool_h5_url;
    private String action;
    /**
     * Null when unset; each TabBean names a menu id and the page type its tab shows.
     */
    private List<TabBean> tab_list;
    private UserDataBean userData;

    public boolean isStoreKpSwitch() { return storeKpSwitch; }
    public boolean isXxlKpSwitch() { return xxlKpSwitch; }
    public boolean isZfb_rta_switch() { return zfb_rta_switch; }
    public boolean isRta_is_tx() { return rta_is_tx; }
    public boolean isIs_show_zfb_sign_in() { return is_show_zfb_sign_in; }
    public boolean isIs_show_wechat_sign_in() { return is_show_wechat_sign_in; }
    public boolean isXjhb_switch() { return xjhb_switch; }
    public boolean isRili_switch() { return rili_switch; }
    public boolean isDialog_bottom_ad_switch() { return dialog_bottom_ad_switch; }
    public boolean isIs_rta_target() { return is_rta_target; }
    public int getLogin_page_switch() { return login_page_switch; }
    /** 1: store mode (the launch opens the web tool), 0: the drama tabs. */
    public int getTo_main() { return to_main; }
    public int getIs_show_qhb_tab() { return is_show_qhb_tab; }
    public void setIs_show_qhb_tab(int is_show_qhb_tab) { this.is_show_qhb_tab = is_show_qhb_tab; }
    public int getAuto_jump_time() { return auto_jump_time; }
    public String getLiuliang_group_key() { return liuliang_group_key; }
    public String getLiuliang_group_value() { return liuliang_group_value; }
    public String getKf_url() { return kf_url; }
    /** The web tool's page (store mode). */
    public String getTool_h5_url() { return tool_h5_url; }
    /** What the splash does after loading: "exit", "YDFailExit", "reLoad" or a normal action. */
    public String getAction() { return action; }
    public List<TabBean> getTab_list() { return tab_list; }
    public UserDataBean getUserData() { return userData; }

    /**
     * Nested user data; getUserData may return null, so check it before reading these values.
     */
    public static class UserDataBean {
        private int isNew;
        private String new_money_text;
        /**
         * money_text starts as an empty string, so its getter returns "" rather than null when
         * unset, unlike new_money_text.
         */
        private String money_text = "";
        private boolean nuser_ad_switch;
        private int delay_show_newer_close_duration;
        private int newer_auto_take_duration;
        private long juji_id;

        public int getIsNew() { return isNew; }
        public String getNew_money_text() { return new_money_text; }
        public String getMoney_text() { return money_text; }
        public boolean isNuser_ad_switch() { return nuser_ad_switch; }
        public int getDelay_show_newer_close_duration() { return delay_show_newer_close_duration; }
        public int getNewer_auto_take_duration() { return newer_auto_take_duration; }
        public long getJuji_id() { return juji_id; }
    }
}
