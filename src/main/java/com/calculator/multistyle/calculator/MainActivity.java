/*
 * Runs the calculator screen: keys build an infix expression in tvExpression, and "=" hands it to
 * exp4j to evaluate into tvResult. onCreate loads the theme from the preferences that
 * ColorActyvity writes, binds views through inisilized, paints them with SetStyle and routes every
 * key to onClick. Inside onClick, appendOnExpresstion either carries a shown result into the
 * expression or drops it. Meanwhile isNumber and lastDot track the trailing number, so dots and
 * operators are appended only where the expression can still parse. In landscape, five extra keys
 * apply one-number functions to the expression as a whole.
 */
package com.calculator.multistyle.calculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import net.objecthunter.exp4j.ExpressionBuilder;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvResult;
    TextView tvExpression;
    Button tvOne,tvThree,tvTho;
    Button tvPlus,tvDot,tvZero;
    ImageView tvBac;
    Button tvEquals,tvMinus,tvSix;
    Button tvFive,tvFour,tvSeven;
    Button tvEight,tvNine,tvMul,tvClear;
    Button tvOpen ,tvClose,tvDivide;
    private boolean statError;
    /**
     * Static so ColorActyvity can take an editor on the same preferences; it is set in onCreate
     * before that screen can be opened.
     */
    public static SharedPreferences settings;
    LinearLayout idback;
    TextView savetext;
    /**
     * True right after a digit key; only then may a dot be added directly after it.
     */
    private boolean isNumber;
    /**
     * True while the trailing number already holds a dot, which blocks a second one.
     */
    private boolean lastDot;
    ImageButton menu;
    Button qarakusi,xie,xoranard,armat,pi;
    /**
     * Resource IDs used as backgrounds: NumberStyle for digits, dot and back, ActionStyle for
     * operators, clear and brackets.
     */
    Integer NumberStyle,ActionStyle;
    /**
     * Drawable resource ID for the whole layout behind the keys.
     */
    Integer background;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        idback = findViewById(R.id.idlayout);
        savetext = findViewById(R.id.saveText);


        settings = getSharedPreferences("Color1", MODE_PRIVATE);


        // getInt returns 0 when no theme was ever saved, so the defaults below are used; once
        // ColorActyvity has written a theme, all three keys are read back. The default pair
        // matches the first choice in ColorActyvity.
        if(settings.getInt("Color1",0) == 0){

            NumberStyle =  R.color.colorButton;
            ActionStyle =  R.color.numberColorButton;
            background = R.drawable.backbmwone;

        }else{
            ActionStyle = settings.getInt("Color1",0);
            NumberStyle =   settings.getInt("Color2",1);
            background =  settings.getInt("Back",3);
        }
        // Views must be bound before SetStyle and the listener setup, both of which dereference
        // every field.
        inisilized();

        SetStyle();
        // The five scientific keys are looked up only in landscape; in portrait their fields stay
        // null, and no other code touches them.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            qarakusi = findViewById(R.id.qarakusi);
            xie = findViewById(R.id.xie);
            xoranard = findViewById(R.id.xoranard);
            armat = findViewById(R.id.armat);
            pi = findViewById(R.id.pi);
            qarakusi.setOnClickListener(this);
            armat.setOnClickListener(this);
            xoranard.setOnClickListener(this);
            pi.setOnClickListener(this);
            xie.setOnClickListener(this);


            // Styles
            qarakusi.setBackgroundResource(ActionStyle);
            armat.setBackgroundResource(ActionStyle);
            xoranard.setBackgroundResource(ActionStyle);
            pi.setBackgroundResource(ActionStyle);
            xie.setBackgroundResource(ActionStyle);

        }

        menu.setOnClickListener(this);
        tvTho.setOnClickListener(this);
        tvOne.setOnClickListener(this);
        tvPlus.setOnClickListener(this);
        tvDot.setOnClickListener(this);
        tvZero.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvBac.setOnClickListener(this);
        tvEquals.setOnClickListener(this);
        tvMinus.setOnClickListener(this);
        tvSix.setOnClickListener(this);
        tvFive.setOnClickListener(this);
        tvFour.setOnClickListener(this);
        tvSeven.setOnClickListener(this);
        tvEight.setOnClickListener(this);
        tvNine.setOnClickListener(this);
        tvMul.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        tvDivide.setOnClickListener(this);

    }

    /**
     * Applies the loaded theme and needs inisilized to have run first. tvBac is an ImageView but
     * takes the digit background like the number keys.
     */
    public void SetStyle(){
        tvOne.setBackgroundResource(NumberStyle);
        tvTho.setBackgroundResource(NumberStyle);
        tvPlus.setBackgroundResource(ActionStyle);
        tvDot.setBackgroundResource(NumberStyle);
        tvZero.setBackgroundResource(NumberStyle);
        tvThree.setBackgroundResource(NumberStyle);
        tvBac.setBackgroundResource(NumberStyle);
        tvEquals.setBackgroundResource(ActionStyle);
        tvMinus.setBackgroundResource(ActionStyle);
        tvSix.setBackgroundResource(NumberStyle);
        tvFive.setBackgroundResource(NumberStyle);
        tvFour.setBackgroundResource(NumberStyle);
        tvSeven.setBackgroundResource(NumberStyle);
        tvEight.setBackgroundResource(NumberStyle);
        tvNine.setBackgroundResource(NumberStyle);
        tvMul.setBackgroundResource(ActionStyle);
        tvClear.setBackgroundResource(ActionStyle);
        tvClose.setBackgroundResource(ActionStyle);
        tvOpen.setBackgroundResource(ActionStyle);
        tvDivide.setBackgroundResource(ActionStyle);

        // Back Style
        idback.setBackgroundResource(background);

    }

    /**
     * A non-empty result means the last key was "=" or a scientific key, so the old expression is
     * dropped first. With canClear, a digit or dot starts fresh and the result is thrown away.
     * Without it, the result becomes the left side: after "2+3=" shows "5", pressing "+" leaves
     * the expression "5+".
     */
    void appendOnExpresstion(String string, boolean canClear){
        if(!tvResult.getText().toString().isEmpty())
        {
            tvExpression.setText("");
        }
        if(canClear){
            tvResult.setText("");
            tvExpression.append(string);
        }else{
            tvExpression.append(tvResult.getText());
            tvExpression.append(string);
            tvResult.setText("");
        }
    }
    public void inisilized(){
        //TexViews
        tvResult = findViewById(R.id.tvResult);
        tvExpression = findViewById(R.id.tvExpression);
        //Numbers Buuton
        tvOne = findViewById(R.id.tvOne);
        tvTho = findViewById(R.id.tvTho);
        tvThree = findViewById(R.id.tvThree);
        // Actions Button
        tvPlus = findViewById(R.id.tvPlus);
        tvDot = findViewById(R.id.tvDot);
        //---------------------------------
        tvZero = findViewById(R.id.tvZero);
        tvBac = findViewById(R.id.tvBack);
        //Actions Button
        tvEquals = findViewById(R.id.tvEquals);
        tvMinus = findViewById(R.id.tvMinus);
        // Numbers Button
        tvSix = findViewById(R.id.tvSix);
        tvFive = findViewById(R.id.tvFive);
        tvFour = findViewById(R.id.tvFour);
        tvSeven = findViewById(R.id.tvSeven);
        tvEight = findViewById(R.id.tvEight);
        tvNine = findViewById(R.id.tvNine);
        //---------------------------------
        // Actions Button
        tvMul = findViewById(R.id.tvMul);
        tvClear = findViewById(R.id.tvClear);
        tvOpen = findViewById(R.id.tvOpen);
        tvClose = findViewById(R.id.tvClose);
        tvDivide = findViewById(R.id.tvDivide);

        menu = findViewById(R.id.menu);
    }
    @Override
    public void onClick(View v) {
        // Every key lands here; digit keys append their digit and set isNumber, while the four
        // operators share one guard.
        switch (v.getId()){
            // Numbers
            case R.id.tvZero:
                appendOnExpresstion("0",true);
                isNumber = true;
                break;
            case R.id.tvOne:
                appendOnExpresstion("1",true);
                isNumber = true;
                break;
            case R.id.tvTho:
                appendOnExpresstion("2",true);
                isNumber = true;
                break;
            // An operator is appended only if the expression is empty or its last char is not + -
            // * / or a dot, so "3+" then "+" stays "3+", and "3." takes no operator until a digit
            // follows. Resetting both flags lets the next number take its own dot.
            case R.id.tvPlus:
                if(!tvExpression.getText().toString().isEmpty()){
                    String oparator = String.valueOf(tvExpression.getText().toString().charAt(tvExpression.getText().toString().length()- 1));
                    if(!oparator.equals("+") && !tvExpression.getText().toString().isEmpty()
                            && !oparator.equals("-") && !oparator.equals("*")
                            && !oparator.equals("/") && !oparator.equals("."))
                        appendOnExpresstion("+",false);
                }else{
                    appendOnExpresstion("+",false);
                }
                lastDot = false;
                isNumber = false;
                break;
            case R.id.tvDot:
                // isNumber is true right after a digit. lastDot blocks a second dot in the same
                // number until an operator, clear or back over the dot resets it. For example,
                // "1.5" then "." is ignored.
                String getExpresstion = tvExpression.getText().toString();
                if(isNumber && !statError && !lastDot){
                    appendOnExpresstion(".", true);
                    isNumber = false;
                    lastDot = true;
                }else if(getExpresstion.isEmpty() || String.valueOf(getExpresstion.charAt(getExpresstion.length() -1)).equals("+")
                        || String.valueOf(getExpresstion.charAt(getExpresstion.length() -1)).equals("-")
                        || String.valueOf(getExpresstion.charAt(getExpresstion.length() -1)).equals("/")
                        || String.valueOf(getExpresstion.charAt(getExpresstion.length() -1)).equals("*")
                        ){
                    appendOnExpresstion("0.", true);
                    isNumber = false;
                    lastDot = true;
                }
                break;
            case R.id.tvThree:
                appendOnExpresstion("3",true);
                isNumber = true;
                break;
            case R.id.tvBack:
                String expresstion = tvExpression.getText().toString();
                // Back on an empty expression does nothing. Any shown result is cleared either
                // way, and the dot flags follow the number left at the end, so "1." back "." gives
                // "1." again.
                if(!expresstion.isEmpty()){
                    tvExpression.setText(expresstion.substring(0, expresstion.length()-1));
                }
                tvResult.setText("");
                // The regex strips everything up to the last char that is neither digit nor dot,
                // leaving the trailing number. For "12+3.4" that is "3.4", so isNumber and lastDot
                // are both true; for "12+" it is "", so both are false.
                String lastNumber = tvExpression.getText().toString().replaceAll(".*[^0-9.]", "");
                isNumber = !lastNumber.isEmpty() && !lastNumber.endsWith(".");
                lastDot = lastNumber.contains(".");
                break;
            case R.id.tvEquals:
                try
                {

                    String expression = tvExpression.getText().toString();
                    // exp4j parses the text; a dangling operator or unbalanced bracket makes it
                    // throw, and the catch only logs, so both displays keep their text.
                    double result = new ExpressionBuilder(expression).build().evaluate();
                    int resInt = (int)result;
                    // The int cast drops the fraction, so equality means a whole number: 6/2 shows
                    // "3" rather than "3.0", while 7/2 fails the test and shows "3.5". Values
                    // beyond int range clamp on the cast and take the double branch too.
                    if(result == resInt){
                        tvResult.setText(Integer.toString(resInt));
                        // savetext keeps the last result with an "M" prefix.
                        savetext.setText("M" + String.valueOf(resInt));
                    }else{
                        final double power = Math.pow(10, 1);

                        double finalResult = result * power / power;
                        tvResult.setText(String.valueOf(finalResult));
                        savetext.setText("M" + String.valueOf(finalResult));
                    }

                }catch (Exception ex){
                    Log.d("Exeption", "message"+ex.getMessage());
                }
                break;
            case R.id.tvMinus:
                if(!tvExpression.getText().toString().isEmpty()){
                    String op = String.valueOf(tvExpression.getText().toString().charAt(tvExpression.getText().toString().length()- 1));
                    if(!op.equals("+") && !tvExpression.getText().toString().isEmpty()
                            && !op.equals("-") && !op.equals("*")
                            && !op.equals("/") && !op.equals("."))
                        appendOnExpresstion("-",false);
                }else{
                    appendOnExpresstion("-",false);
                }
                lastDot = false;
                isNumber = false;
                break;
            case R.id.tvFour:
                appendOnExpresstion("4", true);
                isNumber = true;
                break;
            case R.id.tvFive:
                appendOnExpresstion("5", true);
                isNumber = true;
                break;
            case R.id.tvSix:
                appendOnExpresstion("6", true);
                isNumber = true;
                break;
            case R.id.tvMul:
                if(!tvExpression.getText().toString().isEmpty()){
                    String op = String.valueOf(tvExpression.getText().toString().charAt(tvExpression.getText().toString().length()- 1));
                    if(!op.equals("+") && !tvExpression.getText().toString().isEmpty()
                            && !op.equals("-") && !op.equals("*")
                            && !op.equals("/") && !op.equals("."))
                        appendOnExpresstion("*",false);
                }else{
                    appendOnExpresstion("*",false);
                }
                lastDot = false;
                isNumber = false;
                break;
            case R.id.tvSeven:
                appendOnExpresstion("7",true);
                isNumber = true;
                break;
            case R.id.tvEight:
                appendOnExpresstion("8",true);
                isNumber = true;
                break;
            case R.id.tvNine:
                appendOnExpresstion("9",true);
                isNumber = true;
                break;
            case R.id.tvClear:
                // Clear empties both displays and resets all three flags, so the next key starts
                // as on a fresh screen.
                tvExpression.setText("");
                tvResult.setText("");
                this.lastDot = false;
                this.isNumber = false;
                this.statError = false;
                break;
            case R.id.tvOpen:
                // Brackets use the carry path, so a shown result is copied in before them, and
                // they leave isNumber and lastDot as they were.
                appendOnExpresstion("(",false);
                break;
            case R.id.tvClose:
                appendOnExpresstion(")",false);
                break;
            case R.id.tvDivide:
                String expresstionOne = tvExpression.getText().toString();
                if(!expresstionOne.isEmpty()){
                    String opp = String.valueOf(expresstionOne.charAt(expresstionOne.length()- 1));
                    if(!opp.equals("+") && !expresstionOne.isEmpty()
                            && !opp.equals("-") && !opp.equals("*")
                            && !opp.equals("/") && !opp.equals("."))
                        appendOnExpresstion("/",false);
                }else{
                    appendOnExpresstion("/",false);
                }
                lastDot = false;
                isNumber = false;
                break;

            case R.id.qarakusi:
                try {
                    // Each scientific key parses the whole expression as one number, so "9" works
                    // but "2+3" throws and the catch shows a toast. The expression itself is never
                    // changed; only tvResult and savetext are set.
                    double num1 = Double.parseDouble(tvExpression.getText().toString());
                    double resultnum = Math.pow(num1, 2);
                    tvResult.setText(String.valueOf(resultnum));
                    savetext.setText(String.valueOf(resultnum));
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(),"Insert Number", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.armat:
                try {
                    double num2 = Double.parseDouble(tvExpression.getText().toString());
                    double ArmatResult = Math.sqrt(num2);
                    tvResult.setText(String.valueOf(ArmatResult));
                    savetext.setText(String.valueOf(ArmatResult));
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(),"Insert Number", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.xoranard:
                try {
                    double num3 = Double.parseDouble(tvExpression.getText().toString());
                    double multRes = Math.pow(num3,3);
                    tvResult.setText(String.valueOf(multRes));
                    savetext.setText(String.valueOf(multRes));
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(),"Insert Number", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pi:
                try {
                    double num4 = Double.parseDouble(tvExpression.getText().toString());
                    // Multiplies the number by pi rather than inserting a constant, so "2" gives
                    // about 6.283.
                    double piResult = num4 * Math.PI;
                    tvResult.setText(String.valueOf(piResult));
                    savetext.setText(String.valueOf(piResult));
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(),"Insert Number", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.xie:
                try {
                    double num5 = Double.parseDouble(tvExpression.getText().toString());
                    // Raises the number to the power e, so "1" gives 1.0.
                    double eResult = Math.pow(num5,Math.E);
                    tvResult.setText(String.valueOf(eResult));
                    savetext.setText("M" +String.valueOf(eResult));
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(),"Insert Number", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu:
                // The calculator finishes before the picker opens; ColorActyvity then starts a new
                // MainActivity, whose onCreate reads the newly saved theme.
                Intent intent = new Intent(MainActivity.this, ColorActyvity.class);
                startActivity(intent);
                finish();
                break;

        }
    }
}
