/*
 * Handles InformationFragment's toolbar save item by checking the form and calling submit only
 * when every check passes. It first copies the id card text into fragment.idCard, which submit
 * sends, and rejects the card with the validator's own message when IdCardValidator finds it
 * invalid. The fields are then checked in a fixed order: name, card type, id card, sex, age
 * (empty, then negative), city and phone. The first failed check shows its toast and returns
 * false.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.util.IdCardValidator;
import com.taldatec.mobolibrary.util.ToastUtil;

class SaveMenuListener implements Toolbar.OnMenuItemClickListener {

    private final InformationFragment fragment;

    SaveMenuListener(InformationFragment fragment) {
        this.fragment=fragment;
    }

    @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Other menu items skip all checks and return true.
            if (item.getItemId() == R.id.personal_friends_save) {
                this.fragment.idCard = this.fragment.idCardEdit.getEditableText().toString();
                IdCardValidator idCardValidator=new IdCardValidator();
                if(!idCardValidator.isValid(this.fragment.idCard)){
                    ToastUtil.show(idCardValidator.getErrorMessage());
                    return false;
                }
                if (TextUtils.isEmpty(this.fragment.nameEdit.getEditableText().toString())) {
                    ToastUtil.show("姓名不能为空");
                    return false;
                } else if (TextUtils.isEmpty(this.fragment.typeText.getText().toString())) {
                    ToastUtil.show("证件类型不能为空");
                    return false;
                } else if (TextUtils.isEmpty(this.fragment.idCardEdit.getEditableText().toString())) {
                    ToastUtil.show("证件号不能为空");
                    return false;
                } else if (TextUtils.isEmpty(this.fragment.sexText.getText().toString())) {
                    ToastUtil.show("性别不能为空");
                    return false;
                } else if (TextUtils.isEmpty(this.fragment.birthText.getText().toString())) {
                    ToastUtil.show("年龄不能为空");
                    return false;
                } else if (Integer.parseInt(this.fragment.birthText.getText().toString()) < 0) {
                    ToastUtil.show("年龄不能为负");
                    return false;
                } else if (TextUtils.isEmpty(this.fragment.cityText.getText().toString())) {
                    ToastUtil.show("所在城市不能为空");
                    return false;
                } else if (TextUtils.isEmpty(this.fragment.phoneEdit.getEditableText().toString())) {
                    ToastUtil.show("预留手机号不能为空");
                    return false;
                } else {
                    this.fragment.submit();
                }
            }
            return true;
        }
    }
