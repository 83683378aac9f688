/*
 * Checks that the level reaches the level screen from the user center, and that the bike icon's
 * animation ends centred over the first level segment. The animation is run by hand: initialize
 * with the bike and scale sizes, start at time 0, sample at its full duration, and read the X
 * translation from the resulting matrix. That end position is then compared with the centre of the
 * segment.
 */
package com.cn.peltenor.module.user;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The level from the user center is shown, and the bike rides to the middle of its segment on the 7-level scale. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void levelIsShownOnTheScale() {
        UserProfileTest.login("13900000405");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        final TextView level = (TextView) center.findViewById(R.id.tv_user_level);
        // The level text comes from a server reply, so the test waits for it before comparing.
        TestServer.waitFor(() -> level.getText().length() > 0);
        assertEquals("1级", level.getText().toString());
        center.findViewById(R.id.layout_user_level).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();

        UserLevelActivity activity = Robolectric.buildActivity(UserLevelActivity.class, next).setup().get();
        assertEquals("Lv1", ((TextView) activity.findViewById(R.id.tv_user_level)).getText().toString());
        final View bike = activity.findViewById(R.id.iv_bike);
        // The animation is attached after the screen loads, so the test waits until the view has
        // one.
        TestServer.waitFor(() -> bike.getAnimation() != null);
        ViewGroup scale = (ViewGroup) activity.findViewById(R.id.layout_progress);
        // A zero width would mean no layout yet, and all the positions compared below would be
        // zero and match without proving anything.
        assertTrue(scale.getWidth() > 0);
        Animation ride = bike.getAnimation();
        assertEquals(1000, ride.getDuration());
        // initialize resolves sizes given relative to the view or its parent; with start time 0,
        // asking for the transformation at the duration gives the final position.
        ride.initialize(bike.getWidth(), bike.getHeight(), scale.getWidth(), scale.getHeight());
        ride.setStartTime(0);
        Transformation end = new Transformation();
        ride.getTransformation(ride.getDuration(), end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        View segment = scale.getChildAt(0);
        assertEquals("Lv1", ((TextView) segment).getText().toString());
        // Both sides are centres: layout left plus offset plus half the width; a tolerance of 1
        // pixel allows for rounding.
        assertEquals(scale.getLeft() + segment.getLeft() + segment.getWidth() / 2f,
                bike.getLeft() + m[Matrix.MTRANS_X] + bike.getWidth() / 2f, 1f);
    }
}
