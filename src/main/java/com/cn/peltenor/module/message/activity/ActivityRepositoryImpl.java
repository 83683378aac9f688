/*
 * Builds an activity.info.latestV2 request and sends it through ActivityApi. The request includes
 * the current city's code when a city is known. ApiMainTransformer then converts the stream of
 * wrapped HttpResult values into the plain ActivityEntity values the repository promises.
 */
package com.cn.peltenor.module.message.activity;

import com.cn.peltenor.module.common.bean.City;
import com.cn.peltenor.module.message.bean.ActivityEntity;
import com.cn.peltenor.network.ApiClient;
import com.cn.peltenor.network.JsonBuilder;
import com.cn.peltenor.utils.CityHelper;
import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;

import io.reactivex.Observable;

public class ActivityRepositoryImpl implements ActivityRepository {

    private ActivityApi api = ApiClient.getInstance().create(ActivityApi.class);

    @Override
    public Observable<ActivityEntity> loadActivities() {
        City city = CityHelper.getCity();
        JsonBuilder builder = new JsonBuilder();
        // With no city, the request is sent without a cityCode field rather than failing.
        if (city != null) {
            builder.addString("cityCode", city.getCityCode());
        }
        return api.fetchActivities(builder.build("activity.info.latestV2"))
                .compose(new ApiMainTransformer<>());
    }
}
