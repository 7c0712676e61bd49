package com.alertdialogpro;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for AlertDialogPro (the library can't be had here): its Builder is the framework's
 * AlertDialog.Builder, which the library's Builder extends; callers use its setTitle, setMessage,
 * setPositiveButton, setNegativeButton and show.
 */
public class AlertDialogPro {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
