package com.taldatec.mobolibrary.ui.divider;

import android.content.Context;

/**
 * Holds another name for the builder of {@link com.taldatec.mobolibrary.ui.decoration.DividerItemDecoration}.
 */
public class DividerItemDecoration {

    public static class Builder extends com.taldatec.mobolibrary.ui.decoration.DividerItemDecoration.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
