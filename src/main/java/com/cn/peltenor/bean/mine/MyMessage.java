/*
 * Holds one page of the user's messages. code and message report the outcome; data carries the
 * paging counters together with the messages, each a title, a body and a send time.
 */
package com.cn.peltenor.bean.mine;

import java.util.List;

/**
 * Paged user messages answered by user/userMessage.action.
 */
public class MyMessage {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalCount;
        /**
         * Stored as sent; no relation between pageIndex, totalPage and totalCount is enforced
         * here.
         */
        private int pageIndex;
        private int totalPage;
        /**
         * Null when the reply has no messageList, so check it before iterating.
         */
        private List<MessageListBean> messageList;

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<MessageListBean> getMessageList() {
            return messageList;
        }

        public static class MessageListBean {

            private String messageTitle;
            private String messageContent;
            /**
             * Milliseconds since the epoch.
             */
            private long messageSendTime;

            public String getMessageTitle() {
                return messageTitle;
            }

            public String getMessageContent() {
                return messageContent;
            }

            /**
             * Epoch milliseconds, so it fits new java.util.Date(long) directly; zero when absent.
             */
            public long getMessageSendTime() {
                return messageSendTime;
            }
        }
    }
}
