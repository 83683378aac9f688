/*
 * Wraps the list of activities carried by one response.
 */
package com.cn.peltenor.module.message.bean;

import java.util.List;

public class ActivityEntity {

    private List<Activity> activities;

    public List<Activity> getActivityList() {
        return activities;
    }

}
