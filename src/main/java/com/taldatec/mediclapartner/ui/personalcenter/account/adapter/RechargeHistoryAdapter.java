/*
 * Shows a list of recharge records. Each row is a RechargeHistoryViewHolder built on the
 * account_recharge_history_item layout, and setData casts the row object to UserRecharge and
 * writes its status, pay method, creation time and amount into four text views. Status and
 * pay-method codes become labels through DictConstants lookups, so what the rows show depends on
 * those tables.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.UserRecharge;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class RechargeHistoryAdapter extends BaseRecyclerAdapter {

    public RechargeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeHistoryViewHolder(parent);
    }

    class RechargeHistoryViewHolder extends BaseViewHolder {

        private TextView statusText;
        private TextView payTypeText;
        private TextView timeText;
        private TextView amountText;

        /**
         * Finds the four text views once when the row is created, so later binds reuse them.
         */
        public RechargeHistoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.account_recharge_history_item);
            statusText = (TextView) $(R.id.account_list_list_tvpaystatus);
            payTypeText = (TextView) $(R.id.account_list_list_type);
            timeText = (TextView) $(R.id.account_list_list_time);
            amountText = (TextView) $(R.id.account_list_list_tvmoney);
        }

        @Override
        public void setData(Object data) {
            UserRecharge userRecharge = (UserRecharge) data;
            bindRecharge(userRecharge);
        }

        public void bindRecharge(UserRecharge userRecharge) {
            // The business status goes through getKindLabel, while the pay method below uses
            // getTypeLabel, the same lookup the pay-history rows use.
            statusText.setText(DictConstants.getKindLabel(userRecharge.getBussinessStatus()));
            timeText.setText(userRecharge.getCreateTime());
            amountText.setText(userRecharge.getAmount() + "");
            payTypeText.setText(DictConstants.getTypeLabel(userRecharge.getPayMethod()));
        }
    }

}
