/*
 * Feeds a list of account transactions into a recycler view. The adapter builds one
 * PayHistoryViewHolder per row from the account_pay_history_item layout, and the base adapter
 * passes each row's object to setData. setData casts that object to AccountTransaction and fills
 * in the time, amount, pay-method icon, pay-method label and business label. Every item given to
 * this adapter must therefore be an AccountTransaction, or the cast in setData throws
 * ClassCastException.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.AccountTransaction;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class PayHistoryAdapter extends BaseRecyclerAdapter {

    public PayHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, because viewType is not used.
        return new PayHistoryViewHolder(parent);
    }

    class PayHistoryViewHolder extends BaseViewHolder {

        private ImageView payWayIcon;
        private TextView payTypeText;
        private TextView timeText;
        private TextView amountText;
        private TextView businessText;

        /**
         * Inflates the row layout through the base holder and looks up the five child views once
         * with $, so each later bind reuses these references instead of searching the view tree
         * again.
         */
        public PayHistoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.account_pay_history_item);
            payWayIcon = (ImageView) $(R.id.account_list_list_payway);
            payTypeText = (TextView) $(R.id.account_pay_history_item_tv_pay_type);
            timeText = (TextView) $(R.id.account_list_list_time);
            amountText = (TextView) $(R.id.account_list_list_tvmoney);
            businessText = (TextView) $(R.id.account_pay_history_item_tv_business);
        }

        @Override
        public void setData(Object data) {
            AccountTransaction accountTransaction = (AccountTransaction) data;
            bindTransaction(accountTransaction);
        }

        public void bindTransaction(AccountTransaction accountTransaction) {
            timeText.setText(accountTransaction.getCreateTime());
            // Concatenating with an empty string turns the amount into a String, so the text
            // overload of setText is used and the value shows as text.
            amountText.setText(accountTransaction.getAmount() + "");
            payWayIcon.setImageResource(pickPayIcon(accountTransaction));
            payTypeText.setText(DictConstants.getTypeLabel(accountTransaction.getPayMethod()));
            businessText.setText(DictConstants.getStatusLabel(accountTransaction.getReferBussinessType()));
        }

        /**
         * Checks the pay-method label against four labels in turn, and the first match picks the
         * alipay, wechat, union or fee drawable. If none match, the result stays -1, which
         * setImageResource then receives.
         */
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
