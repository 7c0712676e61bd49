package com.taldatec.mediclapartner.ui.personalcenter.account.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.a.a_2;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.AccountTransaction;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class PayHistoryAdapter extends BaseRecyclerAdapter {

    public PayHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected a_2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PayHistoryViewHolder(parent);
    }

    class PayHistoryViewHolder extends a_2 {

        private ImageView payWayIcon;
        private TextView payTypeText;
        private TextView timeText;
        private TextView amountText;
        private TextView businessText;

        public PayHistoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.account_pay_history_item);
            payWayIcon = (ImageView) c(R.id.account_list_list_payway);
            payTypeText = (TextView) c(R.id.account_pay_history_item_tv_pay_type);
            timeText = (TextView) c(R.id.account_list_list_time);
            amountText = (TextView) c(R.id.account_list_list_tvmoney);
            businessText = (TextView) c(R.id.account_pay_history_item_tv_business);
        }

        @Override
        public void b(Object data) {
            AccountTransaction accountTransaction = (AccountTransaction) data;
            bindTransaction(accountTransaction);
        }

        public void bindTransaction(AccountTransaction accountTransaction) {
            timeText.setText(accountTransaction.getCreateTime());
            amountText.setText(accountTransaction.getAmount() + "");
            payWayIcon.setImageResource(pickPayIcon(accountTransaction));
            payTypeText.setText(DictConstants.getTypeLabel(accountTransaction.getPayMethod()));
            businessText.setText(DictConstants.getStatusLabel(accountTransaction.getReferBussinessType()));
        }

        private int pickPayIcon(AccountTransaction accountTransaction) {
            int payIcon = -1;
            if (DictConstants.getTypeLabel(accountTransaction.getPayMethod()) == "") {
                payIcon = R.drawable.icon_alipay;
            } else if (DictConstants.getTypeLabel(accountTransaction.getPayMethod()) == "") {
                payIcon = R.drawable.icon_wechat;
            } else if (DictConstants.getTypeLabel(accountTransaction.getPayMethod()) == "") {
                payIcon = R.drawable.icon_union;
            } else if (DictConstants.getTypeLabel(accountTransaction.getPayMethod()) == "") {
                payIcon = R.drawable.icon_fee;
            }

            return payIcon;
        }
    }

}
