package com.mingle.sweetpick;

import android.view.View;

/**
 * Stand-in for SweetSheet's Effect (the library can't be had here): how the background behind a
 * shown sheet looks.
 */
public abstract class Effect {
    abstract void effect(View background);
}
