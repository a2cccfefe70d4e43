/*
 * Lets the user pick one of six color themes for the calculator and hands control back to it.
 * onCreate takes an editor on MainActivity's static settings and binds the six buttons through
 * inisilized. Each button gets a listener that writes three resource IDs under "Color1", "Color2"
 * and "Back", commits them, starts MainActivity and finishes. MainActivity reads those keys in its
 * own onCreate, so the new theme shows as soon as it is started again. MainActivity.settings must
 * already be set, which holds when this screen is opened from MainActivity's menu key.
 */
package com.calculator.multistyle.calculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class ColorActyvity extends AppCompatActivity {

    Button bmwone,bacgazaraguyn,kapuyt,rozvi,kanach,btnnew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_actyvity);
        // One editor is shared by all six listeners, and each click overwrites all three keys, so
        // the last tap decides the whole theme.
        final SharedPreferences.Editor editor =  MainActivity.settings.edit();
        inisilized();
        final Intent intent = new Intent(ColorActyvity.this ,MainActivity.class);

        bmwone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Color1 holds the background for operator keys and Color2 the one for digit keys,
                // since MainActivity reads them into ActionStyle and NumberStyle; Back is the
                // drawable for the whole layout.
                editor.putInt("Color1",R.color.numberColorButton);
                editor.putInt("Color2",R.color.colorButton);
                editor.putInt("Back",R.drawable.backbmwone);
                // commit writes synchronously, so the values are stored before MainActivity starts
                // and reads them in onCreate.
                editor.commit();
                startActivity(intent);
                finish();
            }
        });
        bacgazaraguyn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("Color1",R.color.numberbacGazar);
                editor.putInt("Color2",R.color.colorButtonBacGazar);
                editor.putInt("Back",R.drawable.vardertho);
                editor.commit();
                startActivity(intent);
                finish();
            }
        });
        kapuyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("Color1",R.color.numberKaput);
                editor.putInt("Color2",R.color.colorButtonKaput);
                editor.putInt("Back",R.drawable.terevtree);
                editor.commit();
                startActivity(intent);
                finish();
            }
        });
        rozvi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("Color1",R.color.numberRozvi);
                editor.putInt("Color2",R.color.colorButtonRozvi);
                editor.putInt("Back",R.drawable.bankafor);
                editor.commit();
                startActivity(intent);
                finish();
            }
        });
        kanach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("Color1",R.color.numberKanach);
                editor.putInt("Color2",R.color.colorButtonkanach);
                editor.putInt("Back",R.drawable.varderfive);
                editor.commit();
                startActivity(intent);
                finish();
            }
        });
        btnnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("Color1",R.color.numbernew);
                editor.putInt("Color2",R.color.colorButtonNew);
                editor.putInt("Back",R.drawable.carback);
                editor.commit();
                startActivity(intent);
                finish();
            }
        });


    }
    /**
     * Binds the six theme buttons; it has to run before the listeners are set in onCreate, or
     * those fields are still null.
     */
    public void inisilized(){

        bmwone = findViewById(R.id.bmwOne);
        bacgazaraguyn = findViewById(R.id.bacgazaraguyn);
        kapuyt = findViewById(R.id.kapuyt);
        rozvi = findViewById(R.id.rozvi);
        kanach =findViewById(R.id.kanach);
        btnnew = findViewById(R.id.btnnew);
    }
    /**
     * MainActivity finishes itself when it opens this screen, so back has to start it again before
     * super.onBackPressed closes the picker; the theme stays whatever was last saved.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ColorActyvity.this ,MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }
}
