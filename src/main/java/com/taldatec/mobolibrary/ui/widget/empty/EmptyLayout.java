/*
 * Shows one of several overlay states over a screen's content: an image, a spinner and a centred
 * text, stacked vertically. setErrorType switches which children are visible and what they show.
 * The layout sends its own taps to onClick, which passes them on to the caller's listener only in
 * the error state and in the clickable no-data state. The empty-state text is read from
 * noDataContent each time that state is set.
 */
package com.taldatec.mobolibrary.ui.widget.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldatec.mobolibrary.R;

/**
 * Covers a screen's content while it loads, after a failed load (tap to retry) and when there is
 * nothing to show.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA_ENABLE_CLICK = 5;

    private final ImageView img;
    private final ProgressBar progress;
    private final TextView text;
    private int errorType;
    /**
     * Default text for the no-data states; set another with setNoDataContent before setErrorType.
     */
    private String noDataContent = "暂无数据";
    private OnClickListener listener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(android.R.color.white);
        img = new ImageView(context);
        progress = new ProgressBar(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(img);
        addView(progress);
        addView(text);
        // The view listens to itself so that onClick can filter taps by state before forwarding
        // them.
        setOnClickListener(this);
        // hidden until a load sets a state
        setErrorType(HIDE_LAYOUT);
    }

    public void setErrorType(int type) {
        errorType = type;
        // HIDE_LAYOUT removes the overlay from layout entirely (GONE), not just hiding it.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        // Loading shows the spinner in place of the image; every other state shows the image.
        img.setVisibility(type == NETWORK_LOADING ? GONE : VISIBLE);
        if (type == NETWORK_ERROR) {
            img.setImageResource(R.drawable.page_icon_network);
            text.setText(R.string.error_view_load_error_click_to_refresh);
        } else if (type == NETWORK_LOADING) {
            text.setText(R.string.error_view_loading);
        } else if (type == NODATA || type == NODATA_ENABLE_CLICK) {
            img.setImageResource(R.drawable.page_icon_empty);
            // The text is copied now, so a later setNoDataContent changes nothing until the state
            // is set again.
            text.setText(noDataContent);
        }
    }

    public int getErrorType() {
        return errorType;
    }

    public void setNoDataContent(String content) {
        noDataContent = content;
    }

    public void setErrorMessage(String message) {
        // Overwrites the current state's text, but the next setErrorType replaces it again.
        text.setText(message);
    }

    public ImageView getImg() {
        return img;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // taps retry after an error, or when the empty state asks for one
        if (listener != null && (errorType == NETWORK_ERROR || errorType == NODATA_ENABLE_CLICK)) {
            listener.onClick(v);
        }
    }
}
