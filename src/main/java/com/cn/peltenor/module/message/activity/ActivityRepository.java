/*
 * Abstracts where the latest activity data comes from, exposing it as one unwrapped RxJava stream.
 */
package com.cn.peltenor.module.message.activity;

import com.cn.peltenor.module.message.bean.ActivityEntity;

import io.reactivex.Observable;

public interface ActivityRepository {

    Observable<ActivityEntity> loadActivities();
}
