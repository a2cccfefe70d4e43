/*
 * Drives the theme picker through Robolectric: each test starts the calculator from its launcher
 * intent, presses the menu key to reach ColorActyvity, then follows the intent the picker fires
 * back to MainActivity. Each captured intent is rebuilt into a real activity, so a theme can pass
 * between screens only through that intent or through whatever the app saves, and the last check
 * in the theme test depends on the choice surviving a fresh launch.
 */
package com.calculator.multistyle.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorActyvityTest {

    /** Opens the theme screen the way the calculator's menu key does. */
    private static ColorActyvity openThemes() {
        MainActivity main = MainActivityTest.launch();
        main.findViewById(R.id.menu).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue; if the menu key started
        // nothing it is null and the next line fails with a NullPointerException.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ColorActyvity.class.getName(), intent.getComponent().getClassName());
        // The calculator closes itself on the way to the picker, so every return must go through a
        // new MainActivity started by the picker.
        assertTrue(main.isFinishing());
        // Building from the captured intent hands the picker whatever extras the calculator sent;
        // setup() takes it through create, start and resume.
        return Robolectric.buildActivity(ColorActyvity.class, intent).setup().get();
    }

    /**
     * Fails unless the picker's next started intent targets MainActivity, and returns that intent
     * so the caller can build the calculator from it.
     */
    private static Intent nextStarted(ColorActyvity themes) {
        Intent intent = shadowOf(themes).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachThemeIsSavedAndAppliedWhenTheCalculatorStarts() {
        // Each row is {picker button, action-key colour, number-key colour, background drawable},
        // in the order assertTheme takes them after the activity.
        int[][] themes = {
                {R.id.bmwOne, R.color.numberColorButton, R.color.colorButton, R.drawable.backbmwone},
                {R.id.bacgazaraguyn, R.color.numberbacGazar, R.color.colorButtonBacGazar, R.drawable.vardertho},
                {R.id.kapuyt, R.color.numberKaput, R.color.colorButtonKaput, R.drawable.terevtree},
                {R.id.rozvi, R.color.numberRozvi, R.color.colorButtonRozvi, R.drawable.bankafor},
                {R.id.kanach, R.color.numberKanach, R.color.colorButtonkanach, R.drawable.varderfive},
                {R.id.btnnew, R.color.numbernew, R.color.colorButtonNew, R.drawable.carback},
        };
        for (int[] theme : themes) {
            // A new picker is opened for every row, so each theme is chosen from a fresh start
            // rather than from the previous row's screen.
            ColorActyvity picker = openThemes();
            picker.findViewById(theme[0]).performClick();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(picker)).setup().get();
            MainActivityTest.assertTheme(main, theme[1], theme[2], theme[3]);
        }
        // The last one chosen stays saved for the next start.
        MainActivityTest.assertTheme(MainActivityTest.launch(), R.color.numbernew, R.color.colorButtonNew, R.drawable.carback);
    }

    @Test
    public void backStartsTheCalculatorAgain() {
        ColorActyvity picker = openThemes();
        // Back in the picker must start MainActivity, because the calculator already finished in
        // openThemes; nextStarted fails if another class is named.
        picker.onBackPressed();
        nextStarted(picker);
        // The picker must also close itself once it has started the calculator.
        assertTrue(picker.isFinishing());
    }
}
