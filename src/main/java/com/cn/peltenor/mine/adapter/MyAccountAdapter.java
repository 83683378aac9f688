/*
 * Shows bill detail entries in a RecyclerView, one row per money log with its name, way, time and
 * amount. Each holder inflates its row once and is then rebound by position. The list is replaced
 * through clear and addAllData, which do not notify the adapter themselves.
 */
package com.cn.peltenor.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.bean.mine.AccountDetail;
import com.cn.peltenor.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 账单明细adapter
 */
public class MyAccountAdapter extends RecyclerView.Adapter<MyAccountAdapter.AccountViewHolder> {
    private Context context;
    private List<AccountDetail.DataBean.MoneyLogListBean> list = new ArrayList<>();

    public MyAccountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_account, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        AccountDetail.DataBean.MoneyLogListBean log = list.get(position);
        holder.name.setText(log.getMlstName());
        holder.way.setText(log.getMloddName());
        // The create time is passed to Date(long), so it is read as milliseconds since the epoch,
        // then formatted by DateUtil.
        holder.time.setText(DateUtil.dateToString(new Date(log.getMoneyLogCreateTime())));
        // The amount is appended in its own string form after the yuan sign, with no rounding or
        // formatting here.
        holder.money.setText("￥" + log.getMoneyLogOpreateMoney());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void clear() {
        list.clear();
    }

    public void addAllData(List<AccountDetail.DataBean.MoneyLogListBean> temp) {
        list.addAll(temp);
    }

    /**
     * Holds the four text views found once per inflated row, so binding does no lookups.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView way;
        TextView time;
        TextView money;

        public AccountViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.account_item_name);
            way = (TextView) itemView.findViewById(R.id.account_item_way);
            time = (TextView) itemView.findViewById(R.id.account_item_time);
            money = (TextView) itemView.findViewById(R.id.account_item_money);
        }
    }
}
