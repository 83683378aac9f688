/*
 * Holds the system notice reply: data.sysMsgList carries each notice's title, content and creation
 * time. It keeps no code or message, so only the data part of the reply is read.
 */
package com.cn.peltenor.bean.system;

import java.util.List;

/**
 * System notices answered by sysMsg/msgList.action.
 */
public class SystemMessage {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SysMsgListBean> sysMsgList;

        public List<SysMsgListBean> getSysMsgList() {
            return sysMsgList;
        }

        public static class SysMsgListBean {

            private String sysMsgTitle;
            private String sysMsgContent;
            /**
             * Milliseconds since the epoch.
             */
            private long sysMsgCreatetime;

            public String getSysMsgTitle() {
                return sysMsgTitle;
            }

            public String getSysMsgContent() {
                return sysMsgContent;
            }

            /**
             * Epoch milliseconds; zero when the notice has no sysMsgCreatetime.
             */
            public long getSysMsgCreatetime() {
                return sysMsgCreatetime;
            }
        }
    }
}
