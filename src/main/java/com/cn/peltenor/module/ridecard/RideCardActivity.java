/*
 * Lists the user's ride cards and leads on to the purchase screen. The card list, the current card
 * and the balance come in as intent extras, and the list fills a RideCardAdapter once. The confirm
 * button hands the current card and the balance on to BuyRideCardActivity. The screen also listens
 * on EventBus and closes itself when an ApiResponse with code 22 arrives, so a finished purchase
 * closes both screens.
 */
package com.cn.peltenor.module.ridecard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.model.ApiResponse;
import com.cn.peltenor.module.wallet.bean.RideCard;
import com.dorlaria.base.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RideCardActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private RideCard rideCard;

    /**
     * The extra keys written here are the ones that onCreate and onViewClicked read back.
     */
    public static void start(Context context, RideCard card, ArrayList<RideCard> rideCardList, double balance) {
        Intent intent = new Intent(context, RideCardActivity.class);
        intent.putExtra("RideCardList", rideCardList);
        intent.putExtra("rideCard", card);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiity_ride_card);
        setTitle(R.string.my_rideCard);
        // Paired with unregister(this) in onDestroy; the two calls must stay balanced.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Read under the same key that start uses; RideCard must be Parcelable.
        ArrayList<RideCard> list = intent.getParcelableArrayListExtra("RideCardList");
        rideCard = intent.getParcelableExtra("rideCard");

        RideCardAdapter adapter = new RideCardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Filled once; the list is not refreshed while the screen is open.
        adapter.replaceAll(list);
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // The balance is read again from the intent, defaulting to 0, rather than kept in a field.
        BuyRideCardActivity.start(this, rideCard, getIntent().getDoubleExtra("balance", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApiResponse response) {
        // Any other code is ignored.
        if (response.getCode() == 22) {
            finish();
        }
    }
}
