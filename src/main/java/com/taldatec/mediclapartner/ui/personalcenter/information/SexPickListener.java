package com.taldatec.mediclapartner.ui.personalcenter.information;

class SexPickListener implements com.bigkoo.pickerview.b_2.a_2 {

    private final InformationFragment fragment;

    SexPickListener(InformationFragment fragment) {
        this.fragment=fragment;
    }

        @Override
        public void a(int options1, int option2, int options3) {
            //返回的分别是三个级别的选中位置
            String tx = (String)fragment.sexOptions.get(options1);
            fragment.sexText.setText(tx);
        }
    }
