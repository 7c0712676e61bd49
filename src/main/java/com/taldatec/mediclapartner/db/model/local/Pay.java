/*
 * Describes payment options as a type, a label, a drawable and an amount. It builds two option
 * lists: one for paying a known total, and one for recharge that leaves out type 0. Neither
 * builder reads the instance's fields, but both are instance methods, so a caller needs some Pay
 * object, such as new Pay(), to call them.
 */
package com.taldatec.mediclapartner.db.model.local;

import com.taldatec.mediclapartner.R;

import java.util.ArrayList;
import java.util.List;

public class Pay {
    private int type;
    private String name;
    private int resoure;
    private double totalFee;

    public Pay() {
    }

    public Pay(int type, String name, int resoure, double totalFee) {
        this.type = type;
        this.name = name;
        this.resoure = resoure;
        this.totalFee = totalFee;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResoure() {
        return resoure;
    }

    public void setResoure(int resoure) {
        this.resoure = resoure;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Only the type 0 entry carries the passed totalFee; the type 1 and type 2 entries get -1.
     */
    public List<Pay> getPayTypes(double totalFee) {
        List<Pay> pays = new ArrayList<>();
        pays.add(new Pay(0, "余额支付", R.drawable.icon_fee, totalFee));
        pays.add(new Pay(1, "支付宝", R.drawable.icon_alipay, -1));
        pays.add(new Pay(2, "微信支付", R.drawable.icon_wechat_circle, -1));
        return pays;
    }

    /**
     * Has the same types 1 and 2 as getPayTypes, but the type 2 entry uses a different drawable.
     */
    public List<Pay> getPayTypesOfRecharge() {
        List<Pay> pays = new ArrayList<>();
        pays.add(new Pay(1, "支付宝", R.drawable.icon_alipay, -1));
        pays.add(new Pay(2, "微信支付", R.drawable.icon_wechat, -1));
        return pays;
    }
}
