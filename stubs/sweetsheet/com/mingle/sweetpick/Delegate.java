package com.mingle.sweetpick;

import android.view.View;

/**
 * Stand-in for SweetSheet's Delegate (the library can't be had here): supplies the view a
 * SweetSheet shows.
 */
public abstract class Delegate {
    abstract View getView();
}
