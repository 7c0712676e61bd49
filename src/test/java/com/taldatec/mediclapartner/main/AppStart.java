package com.taldatec.mediclapartner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.ui.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): with the backend replacement running, starts the app from the launcher
 * activity the manifest declares, lets the 2 s splash pass and prints the screen it reaches.
 */
public class AppStart extends ServerTest {

    @Test
    public void startsAtTheMainScreen() {
        Activity screen = launch().get();
        List<String> texts = visibleTexts(screen.getWindow().getDecorView(), new ArrayList<String>());
        System.out.println("Screen: " + screen.getClass().getName() + "\nTexts: " + String.join(" | ", texts));
        assertEquals(MainActivity.class, screen.getClass());
        // the splash set the city (toolbar item) and the grid configuration (tiles, then 添加)
        assertTrue(texts.contains("武汉市") && texts.contains("就医导航") && texts.contains("添加"));
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    visibleTexts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
        return texts;
    }
}
