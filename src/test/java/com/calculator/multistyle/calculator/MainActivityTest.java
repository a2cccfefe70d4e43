/*
 * Checks the calculator screen through Robolectric: launch() starts MainActivity from the launcher
 * intent the manifest declares, and each test then clicks keys by view id and reads the TextViews.
 * The "land" qualifier switches the inflated layout, so portrait tests expect the function keys to
 * be absent while landscape tests press them. launch() and assertTheme are package-visible so
 * ColorActyvityTest reuses the same start path and theme checks.
 */
package com.calculator.multistyle.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each test from launch(); press and text read it, so calling either first throws a
     * NullPointerException.
     */
    private MainActivity activity;

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    static MainActivity launch() {
        // getLaunchIntentForPackage returns null when the package has no launcher entry, which
        // would make the next line throw.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calculator.multistyle.calculator");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Checks the action keys, the number keys and the background against a theme. */
    static void assertTheme(MainActivity main, int action, int number, int back) {
        // Key backgrounds must be plain ColorDrawables; any other drawable makes the cast throw
        // ClassCastException instead of failing an assertion.
        assertEquals(main.getColor(action), ((ColorDrawable) main.findViewById(R.id.tvPlus).getBackground()).getColor());
        assertEquals(main.getColor(action), ((ColorDrawable) main.findViewById(R.id.tvClear).getBackground()).getColor());
        assertEquals(main.getColor(number), ((ColorDrawable) main.findViewById(R.id.tvOne).getBackground()).getColor());
        assertEquals(main.getColor(number), ((ColorDrawable) main.findViewById(R.id.tvBack).getBackground()).getColor());
        // The background is matched by the resource id it was created from, read through the
        // shadow, because drawables loaded from one id need not be equal objects.
        assertEquals(back, shadowOf(main.findViewById(R.id.idlayout).getBackground()).getCreatedFromResId());
    }

    /**
     * Clicks the ids in order; an id absent from the inflated layout gives null from findViewById
     * and performClick then throws.
     */
    private void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsInPortraitWithTheDefaultTheme() {
        activity = launch();
        assertEquals("7", text(R.id.tvSeven));
        assertEquals("=", text(R.id.tvEquals));
        // qarakusi is null here because the function keys exist only in the landscape layout.
        assertNull(activity.findViewById(R.id.qarakusi));
        assertTheme(activity, R.color.numberColorButton, R.color.colorButton, R.drawable.backbmwone);
    }

    @Test
    @Config(qualifiers = "land")
    public void startsInLandscapeWithTheFunctionKeys() {
        activity = launch();
        assertNotNull(activity.findViewById(R.id.tvSeven));
        // xie, a landscape-only key, takes the same colour that assertTheme checks on the action
        // keys.
        assertEquals(activity.getColor(R.color.numberColorButton),
                ((ColorDrawable) activity.findViewById(R.id.xie).getBackground()).getColor());
        assertTheme(activity, R.color.numberColorButton, R.color.colorButton, R.drawable.backbmwone);
    }

    @Test
    public void equalsEvaluatesTheExpression() {
        activity = launch();
        // 2+3= shows 5 in tvResult and the same value, prefixed with M, in saveText.
        press(R.id.tvTho, R.id.tvPlus, R.id.tvThree, R.id.tvEquals);
        assertEquals("5", text(R.id.tvResult));
        assertEquals("M5", text(R.id.saveText));

        // 5/2 shows 2.5, so division is not integer division, while whole results such as 5 and 16
        // drop the decimal part.
        press(R.id.tvClear, R.id.tvFive, R.id.tvDivide, R.id.tvTho, R.id.tvEquals);
        assertEquals("2.5", text(R.id.tvResult));

        // (1+3)*4 gives 16, not 13, so brackets override operator precedence.
        press(R.id.tvClear, R.id.tvOpen, R.id.tvOne, R.id.tvPlus, R.id.tvThree, R.id.tvClose,
                R.id.tvMul, R.id.tvFour, R.id.tvEquals);
        assertEquals("16", text(R.id.tvResult));

        // Equals after a trailing operator leaves "5+" as it is, empties tvResult and keeps the
        // memory at the last good value, 16.
        press(R.id.tvClear, R.id.tvFive, R.id.tvPlus, R.id.tvEquals);
        assertEquals("5+", text(R.id.tvExpression));
        assertEquals("", text(R.id.tvResult));
        assertEquals("M16", text(R.id.saveText));
    }

    @Test
    public void editingRules() {
        activity = launch();
        // After 9+, the further presses of *, - and / are all ignored rather than replacing the +.
        press(R.id.tvNine, R.id.tvPlus, R.id.tvMul, R.id.tvMinus, R.id.tvDivide);
        assertEquals("9+", text(R.id.tvExpression));
        // A dot straight after an operator inserts "0.", and the + that follows is ignored, so an
        // operator cannot follow a bare dot.
        press(R.id.tvDot, R.id.tvPlus);
        assertEquals("9+0.", text(R.id.tvExpression));

        // 1.5.6 becomes 1.56 because a second dot in the same number is dropped.
        press(R.id.tvClear, R.id.tvOne, R.id.tvDot, R.id.tvFive, R.id.tvDot, R.id.tvSix);
        assertEquals("1.56", text(R.id.tvExpression));
        press(R.id.tvBack);
        assertEquals("1.5", text(R.id.tvExpression));
        // Back restores the dot state of the number left at the end.
        press(R.id.tvBack, R.id.tvBack, R.id.tvDot, R.id.tvFive);
        assertEquals("1.5", text(R.id.tvExpression));
        // Back over + restores 1.5 with its dot remembered: 5 makes 1.55, the dot is ignored, and
        // the last back leaves 1.5.
        press(R.id.tvPlus, R.id.tvBack, R.id.tvFive, R.id.tvDot, R.id.tvBack);
        assertEquals("1.5", text(R.id.tvExpression));

        // 1.5*2= gives 3, and minus right after equals continues from it as "3-" while clearing
        // tvResult.
        press(R.id.tvMul, R.id.tvTho, R.id.tvEquals, R.id.tvMinus);
        assertEquals("3-", text(R.id.tvExpression));
        assertEquals("", text(R.id.tvResult));
        // 3-1= gives 2, then a digit after equals starts a new expression, 7, instead of
        // appending.
        press(R.id.tvOne, R.id.tvEquals, R.id.tvSeven);
        assertEquals("7", text(R.id.tvExpression));

        press(R.id.tvClear);
        assertEquals("", text(R.id.tvExpression));
        assertEquals("", text(R.id.tvResult));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeKeysWorkOnOneNumber() {
        activity = launch();
        // Each function key acts on the 4 left in the expression, not on the shown result,
        // printing doubles via String.valueOf: 4 squared is 16.0, the root of 4 is 2.0 (not of
        // 16), 4 cubed is 64.0, then 4·π and 4^e.
        press(R.id.tvFour, R.id.qarakusi);
        assertEquals("16.0", text(R.id.tvResult));
        press(R.id.armat);
        assertEquals("2.0", text(R.id.tvResult));
        press(R.id.xoranard);
        assertEquals("64.0", text(R.id.tvResult));
        press(R.id.pi);
        assertEquals(String.valueOf(4 * Math.PI), text(R.id.tvResult));
        press(R.id.xie);
        assertEquals(String.valueOf(Math.pow(4, Math.E)), text(R.id.tvResult));
        assertEquals("M" + Math.pow(4, Math.E), text(R.id.saveText));

        // With 2+3 in the expression qarakusi refuses, shows the toast and leaves tvResult empty.
        press(R.id.tvClear, R.id.tvTho, R.id.tvPlus, R.id.tvThree, R.id.qarakusi);
        assertEquals("Insert Number", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.tvResult));
    }
}
