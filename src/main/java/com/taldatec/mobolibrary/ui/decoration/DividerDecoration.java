/*
 * Gives callers this name, a drawable constructor and a nested Builder, all with
 * DividerItemDecoration's behaviour.
 */
package com.taldatec.mobolibrary.ui.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Another name for {@link DividerItemDecoration}.
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Drawable divider) {
        super(divider);
    }

    public static class Builder extends DividerItemDecoration.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
