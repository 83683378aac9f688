package com.cn.peltenor.module.message.activity;

import com.cn.peltenor.module.message.bean.ActivityEntity;

import io.reactivex.v;

public interface ActivityRepository {

    /**
     * Loads the activity list; any filtering by city is left to implementations.
     */
    v<ActivityEntity> loadActivities();
}
