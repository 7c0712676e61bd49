/*
 * Recycler adapter for option rows with a checkbox, of two kinds. Ordinary rows write their check
 * into the bound model's status, 1 when checked and 2 when unchecked, and restore it when bound;
 * petition rows cannot be checked and instead show a tooltip anchored to the box. The tooltip
 * needs a layout from setToolTipLayout and is held in toolTipView, one at a time across all rows;
 * its praise button submits a desire of type 1 through RegistrationHelper.
 */
package com.taldatec.mediclapartner.expandtabview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.UserDesire;
import com.taldatec.mediclapartner.db.model.local.HospitalMoreModel;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

public class HospitalMoreAdapter extends BaseRecyclerAdapter {
    /**
     * Host for tooltips; while it is null, tapping a petition checkbox shows nothing.
     */
    private ToolTipRelativeLayout toolTipLayout;
    /**
     * Last tooltip shown; its tag holds the checkbox it was opened for, and is cleared when it is
     * closed by a tap on it, on its praise button or on the same box.
     */
    com.nhaarman.supertooltips.ToolTipView toolTipView;

    public HospitalMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HospitalMoreHolder(parent);
    }

    class HospitalMoreHolder extends BaseViewHolder {
        TextView nameText;
        private CheckBox checkBox;

        public HospitalMoreHolder(ViewGroup parent) {
            super(parent, R.layout.expandtabview_more_item);
            nameText = (TextView) $(R.id.expand_tab_view_more_item_tv_name);
            checkBox = (CheckBox) $(R.id.expand_tab_view_cb_check);
        }

        @Override
        public void setData(Object o) {
            bind((HospitalMoreModel) o);
        }

        public void bind(final HospitalMoreModel model) {
            nameText.setText(model.getName());
            // Any check on a petition row is undone at once, so the box stays unchecked. A
            // recycled holder may come checked from another row, so its state is cleared too.
            if (model.isPetition()) {
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        buttonView.setChecked(false);
                    }
                });
                checkBox.setChecked(false);
                nameText.setSelected(false);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPetitionTooltip(v);
                    }
                });
            } else {
                // Undoes what a petition row may have left on this recycled holder: the tooltip
                // click listener.
                checkBox.setOnClickListener(null);
                checkBox.setClickable(true);
                // The listener reads the model back from the tag, so the status goes to the model
                // bound now.
                checkBox.setTag(model);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        HospitalMoreModel tag = (HospitalMoreModel) buttonView.getTag();
                        if (isChecked) {
                            tag.setStatus(1);
                            nameText.setSelected(true);
                        } else {
                            tag.setStatus(2);
                            nameText.setSelected(false);
                        }
                    }
                });
                // The listener is installed before this, so a call that changes the box runs it
                // and writes the status back; e.g. a model with any status other than 1, bound to
                // a box that came checked, ends with status 2 and the name unselected.
                if (model.getStatus() == 1) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        }
    }


    /**
     * Acts as a toggle per checkbox: any open tooltip is removed first, and if it belonged to this
     * same box nothing new is shown, so a second tap closes it. A tap on another box moves the
     * tooltip there.
     */
    private void showPetitionTooltip(View v) {
        if (toolTipLayout != null) {
            if (toolTipView != null) {
                toolTipView.remove();
                Object tag = toolTipView.getTag();
                if (v.equals(tag)) {
                    toolTipView.setTag(null);
                    return;
                }
            }
            com.nhaarman.supertooltips.ToolTip builder = new com.nhaarman.supertooltips.ToolTip()
                    .withContentView(LayoutInflater.from(getAdapterContext()).inflate(R.layout.comm_petition_layout, null))
                    .withColor(getAdapterContext().getResources().getColor(R.color.comm_blue)).withShadow()
                    .withAnimationType(com.nhaarman.supertooltips.ToolTip.AnimationType.FROM_TOP);
            toolTipView = toolTipLayout.showToolTipForView(builder, v);
            // Tagging with the anchor box lets the next call tell a repeat tap from a tap on
            // another box.
            toolTipView.setTag(v);
            toolTipView.setOnToolTipViewClickedListener(new TooltipDismissListener());

            View view = builder.getContentView();
            TextView praiseText = (TextView) view.findViewById(R.id.comm_petition_layout_img_praise);
            praiseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the tag after removal lets the next tap on the same box open the
                    // tooltip again.
                    UserDesire desire = new UserDesire();
                    desire.setDesireType(1);
                    RegistrationHelper.submitDesire(getAdapterContext(), desire);
                    toolTipView.remove();
                    toolTipView.setTag(null);
                }
            });
        }
    }

    public void setToolTipLayout(ToolTipRelativeLayout toolTipLayout) {
        this.toolTipLayout = toolTipLayout;
    }

    class TooltipDismissListener implements com.nhaarman.supertooltips.ToolTipView.OnToolTipViewClickedListener {

        @Override
        public void onToolTipViewClicked(com.nhaarman.supertooltips.ToolTipView toolTip) {
            // Clearing the tag means the next tap on the same box opens a new tooltip instead of
            // only closing this one.
            toolTipView.setTag(null);
        }
    }
}
