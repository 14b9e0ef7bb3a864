/*
 * Summary payload with the latest advice and bugfix dates as strings and a total count of each.
 * Absent keys leave the field defaults, 0 for the counts and null for the dates.
 */
package com.peldavik.social_admin.bean;

/**
 * 报修&投诉汇总：最近一次的时间（yyyy-MM-dd HH:mm:ss）和条数
 */
public class BugfixAdviceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Nothing here checks the date format given in the class comment.
         */
        private String lastAdviceDate;
        private String lastBugfixDate;
        private int adviceTotalCount;
        private int bugfixTotalCount;

        public String getLastAdviceDate() {
            return lastAdviceDate;
        }

        public String getLastBugfixDate() {
            return lastBugfixDate;
        }

        public int getAdviceTotalCount() {
            return adviceTotalCount;
        }

        public int getBugfixTotalCount() {
            return bugfixTotalCount;
        }
    }
}
