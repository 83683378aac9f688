/*
 * Holds the guide reply: code and message report the outcome, and data.guideList carries title and
 * url pairs. ExceptionDealWithActivity shows these rows and opens the url of a tapped one, passing
 * its title as the page name.
 */
package com.cn.peltenor.bean.mine;

import java.util.List;

/**
 * Guide entries answered by feedBack/guideDetail.action; each opens its url in a web page.
 */
public class UserGuide {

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

        private List<GuideListBean> guideList;

        public List<GuideListBean> getGuideList() {
            return guideList;
        }

        public static class GuideListBean {

            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
