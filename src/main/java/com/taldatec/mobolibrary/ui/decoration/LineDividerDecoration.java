package com.taldatec.mobolibrary.ui.decoration;

import android.content.Context;

/**
 * Holds another name for {@link DividerItemDecoration}'s builder.
 */
public class LineDividerDecoration {

    public static class Builder extends DividerItemDecoration.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
