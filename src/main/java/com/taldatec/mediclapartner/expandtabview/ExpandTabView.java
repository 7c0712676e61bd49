/*
 * Shows a horizontal row of toggle-button tabs, each of which opens its own content view in a
 * drop-down popup anchored under the row. setTabs must run first: it wraps each caller view in a
 * half-screen-high container and adds one button per view, tagged with its index. A tab tap,
 * handled by TabButtonClickListener, records the button and index and calls toggle, which opens,
 * closes or switches the single shared popup; switching waits for the dismiss callback before it
 * shows the new content. Content that implements Expandable is told show and hide around these
 * changes, and a click on a container calls dismissPopup.
 */
package com.taldatec.mediclapartner.expandtabview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.taldatec.mediclapartner.R;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

    private ArrayList<String> tabTitles = new ArrayList<String>();
    private Context context;

    /**
     * One container per tab, in the same order as the buttons; each holds the caller's view as
     * child 0, which showPopup and notifyContentHidden look up.
     */
    private ArrayList<RelativeLayout> contentViews = new ArrayList<RelativeLayout>();

    private int screenHeight;

    /**
     * Button of the tab last tapped, written by TabButtonClickListener; toggle reads it, so toggle
     * must not run before a tab tap.
     */
    ToggleButton checkedButton;

    private PopupWindow popupWindow;
    private int screenWidth;

    /**
     * Index of the tab last tapped, taken from that button's tag; it chooses which container the
     * popup shows.
     */
    int selectedIndex;

    private ArrayList<ToggleButton> tabButtons = new ArrayList<ToggleButton>();

    OnButtonClickListener buttonClickListener;

    /**
     * Positions at or past the tab count are ignored.
     */
    public void setTabText(String text, int position) {
        if (position < tabButtons.size()) {
            tabButtons.get(position).setText(text);
        }
    }

    public void setTitle(String valueText) {
    }

    /**
     * Returns an empty string when the position is at or past the tab count or the button has no
     * text.
     */
    public String getTabText(int position) {
        if (position < tabButtons.size() && tabButtons.get(position).getText() != null) {
            return tabButtons.get(position).getText().toString();
        }
        return "";
    }

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private final int state = 0;

    /**
     * 初始化控件
     */
    public void setTabs(ArrayList<String> tabTitles, ArrayList<View> views) {
        // Does nothing without a context. Buttons and containers are appended to the lists, and
        // tabTitles must have at least as many entries as views, or get(i) throws.
        if (this.context != null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.tabTitles = tabTitles;
            for (int i = 0; i < views.size(); i++) {
                RelativeLayout r = new RelativeLayout(context);
                // Content is half the screen height, e.g. 960 px on a 1920 px display.
                int height = (int) (screenHeight * 0.5);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height);
                r.addView(views.get(i), params);

                contentViews.add(r);

                r.setTag(state);

                ToggleButton tb = (ToggleButton) inflater.inflate(R.layout.toggle_button, this, false);
                addView(tb);

                TextView v = new TextView(context);
                v.setBackgroundResource(R.drawable.comm_divider);

                // Dividers, 2 px wide with 25 px margins top and bottom, go only between buttons,
                // so three tabs get two.
                if (i < views.size() - 1) {
                    LinearLayout.LayoutParams divider = new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
                    divider.topMargin = 25;
                    divider.bottomMargin = 25;
                    addView(v, divider);
                }
                tabButtons.add(tb);
                // The index tag is how TabButtonClickListener maps a button back to its container.
                tb.setTag(i);
                tb.setText(this.tabTitles.get(i));
                r.setOnClickListener(new HidePopupClickListener(this));
                r.setBackgroundColor(context.getResources().getColor(R.color.popup_main_background));
                tb.setOnClickListener(new TabButtonClickListener(this));
            }
        }
    }

    /**
     * Creates the popup on first use, sized to the full screen width and height. The tapped button
     * has already flipped its checked state when this runs: checked and hidden opens the popup;
     * checked and showing means a different tab was tapped, so the content is swapped; unchecked
     * and showing closes it; unchecked and hidden does nothing.
     */
    final void toggle() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentViews.get(selectedIndex), screenWidth, screenHeight);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
        }
        if (checkedButton.isChecked()) {
            if (!popupWindow.isShowing()) {
                showPopup(selectedIndex);
            } else {
                // Switching tabs: the old content is told hide, and the popup is shown again for
                // the new tab once this dismiss completes
                notifyContentHidden();
                popupWindow.setOnDismissListener(this);
                popupWindow.dismiss();
            }
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                notifyContentHidden();
            }
        }
    }

    private void showPopup(int position) {
        View view = this.contentViews.get(selectedIndex).getChildAt(0);
        if (view instanceof Expandable) {
            Expandable expandable = (Expandable) view;
            expandable.show();
        }
        // The content is replaced only when another tab's container is wanted; the popup then
        // drops down from below this view with no offset.
        if (popupWindow.getContentView() != contentViews.get(position)) {
            popupWindow.setContentView(contentViews.get(position));
        }
        popupWindow.showAsDropDown(this, 0, 0);
    }

    /**
     * Returns true only if a showing popup was closed, and also unchecks the tab button so the
     * next tap on it opens again. Returns false before the first tab tap, when no popup exists
     * yet.
     */
    public boolean dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            notifyContentHidden();
            if (checkedButton != null) {
                checkedButton.setChecked(false);
            }
            return true;
        }
        return false;
    }

    /**
     * The content the popup holds is notified, only if it implements Expandable.
     */
    private void notifyContentHidden() {
        // The cast holds because every content put on the popup is a container made in setTabs.
        View view = ((RelativeLayout) popupWindow.getContentView()).getChildAt(0);
        if (view instanceof Expandable) {
            Expandable expandable = (Expandable) view;
            expandable.hide();
        }
    }


    private void init(Context context) {
        this.context = context;
        // The context must be an Activity, or the cast throws ClassCastException; the screen size
        // is read once, at construction.
        screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) this.context).getWindowManager().getDefaultDisplay().getHeight();
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public void onDismiss() {
        // Runs after the dismiss started in toggle when switching tabs and shows the newly
        // selected tab. The listener is then cleared so other dismissals, such as an outside touch
        // or dismissPopup, do not reopen the popup.
        showPopup(selectedIndex);
        popupWindow.setOnDismissListener(null);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.buttonClickListener = onButtonClickListener;
    }

    /**
     * Receives the index of a tab only when a tap leaves it checked, that is, when a tab opens.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }
}
