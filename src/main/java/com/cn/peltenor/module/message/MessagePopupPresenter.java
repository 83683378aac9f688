/*
 * Chooses which activity to show from the full activity list. loadActivities fetches the list,
 * prefers an activity the user has not read, and otherwise falls back to the first one. A popup is
 * requested only when the caller allows it and an unread activity exists. Read state comes from
 * the stored read activity ids in UserUtils.
 */
package com.cn.peltenor.module.message;

import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.common.MyApp;
import com.cn.peltenor.module.message.activity.ActivityRepository;
import com.cn.peltenor.module.message.activity.ActivityRepositoryImpl;
import com.cn.peltenor.module.message.bean.Activity;
import com.cn.peltenor.module.message.bean.ActivityEntity;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MessagePopupPresenter extends BasePresenter<MessageContract.ActivityView> implements MessageContract.ActivityPresenter {

    private ActivityRepository repository = new ActivityRepositoryImpl();

    public MessagePopupPresenter(MessageContract.ActivityView view) {
        super(view);
    }

    @Override
    public void loadActivities(final boolean allowStart) {
        addDisposable(repository.loadActivities()
                .subscribe(new Consumer<ActivityEntity>() {
                    @Override
                    public void accept(ActivityEntity activityEntities) throws Exception {
                        List<Activity> activities = activityEntities.getActivityList();
                        // A missing or empty list leaves the view untouched.
                        if (activities == null || activities.isEmpty()) {
                            return;
                        }

                        Activity activity = pickUnreadActivity(activities);
                        if (activity != null) {
                            // The popup is requested before showActivity, so for an unread
                            // activity the view receives both calls.
                            if (allowStart) {
                                getView().showPopupActivity(activity);
                            }
                            getView().showActivity(activity);
                        } else {
                            // When every activity is read, the first one is shown without a popup.
                            getView().showActivity(activities.get(0));
                        }
                    }
                }, new ErrorHandler()));
    }

    // Returns the last activity in the list whose id has not been read yet
    private Activity pickUnreadActivity(List<Activity> activities) {
        Activity result = null;
        for (int i = 0; i < activities.size(); i++) {
            String activityId = activities.get(i).getActivityId();
            // Example: if A is read and B and C are unread, result becomes B and then C, so C is
            // returned; if all are read, it stays null.
            result = !UserUtils.getReadActivityIds(MyApp.getInstance()).contains(activityId) ? activities.get(i) : result;
        }
        return result;
    }
}
