/*
 * Holds the task list answer: a list of tasks and one yuanbao summary object, each read back
 * through getters only.
 */
package com.garrilix.common.bean;

import java.util.List;

/** The daily task list (task/list) with the day's yuanbao claims. */
public class NewTaskListBean {
    /**
     * Both fields are null when unset, so callers must check ren_wu and yb before use.
     */
    private List<Ren_wu> ren_wu;
    private Yb yb;

    public List<Ren_wu> getRen_wu() {
        return ren_wu;
    }

    public Yb getYb() {
        return yb;
    }

    /** A task; status 0 open, 1 done and not claimed, 2 claimed. */
    public static class Ren_wu {
        /**
         * Only getters exist, so a task's tid, type, status and gold are fixed once the object is
         * filled; status uses the 0..2 scheme above.
         */
        private int tid;
        private String title;
        private int type;
        private int status;
        private int gold;

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public int getGold() {
            return gold;
        }
    }

    /**
     * The yuanbao claims follow the same pattern: two Strings and two ints, with getters only.
     */
    public static class Yb {
        private String msg_max;
        private String msg_min;
        private int yb_num;
        private int yb_len_num;

        public String getMsg_max() {
            return msg_max;
        }

        public String getMsg_min() {
            return msg_min;
        }

        public int getYb_num() {
            return yb_num;
        }

        public int getYb_len_num() {
            return yb_len_num;
        }
    }
}
