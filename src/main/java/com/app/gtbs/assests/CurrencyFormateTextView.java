package com.app.gtbs.assests;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.gtbs.R;

/**
 * A TextView that prefixes its text with a coloured currency symbol, built as HTML, when the
 * currencyicon attribute is true.
 */
public class CurrencyFormateTextView extends androidx.appcompat.widget.AppCompatTextView {

    String currencyAmount = "";
    CharSequence amount = "";

    boolean isCurrencyIcon;
    String currencyFormat = "\u20B9";
    String currencyIconColor;
    String languagei18n = "en";

    public CurrencyFormateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This sets the default to USD; the field initializer is overwritten here.
        setCurrencyFormat("USD");

        // Masking with 0x00ffffff drops alpha, e.g. 0xFF2E7D32 gives "#2e7d32". Leading zeros are
        // lost, e.g. 0xFF00AA00 gives "#aa00", which HTML would read wrongly.
        setCurrencyIconColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.currency_green) & 0x00ffffff));

        // get all attributes to control internal things and items available in the view
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CurrencyFormateTextView);

        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.CurrencyFormateTextView_currencyicon:
                    setCurrencyIcon(a.getBoolean(attr, false));
                    break;
                case R.styleable.CurrencyFormateTextView_currencyformat:
                    // getString can return null, and switching on a null string throws
                    // NullPointerException. The catch below then shows the plain text instead.
                    setCurrencyFormat(a.getString(attr));
                    break;
                case R.styleable.CurrencyFormateTextView_icon_color:
                    setCurrencyIconColor("#" + Integer.toHexString(a.getColor(attr, ContextCompat.getColor(context, R.color.currency_green)) & 0x00ffffff));
                    break;
            }
        }
        a.recycle();
        // The layout's text went through setText in the superclass constructor, before these
        // attributes were read and the fields initialized: set it again with them.
        setText(super.getText());
    }

    public String getCurrencyIconColor() {
        return currencyIconColor;
    }

    public void setCurrencyIconColor(String currencyIconColor) {
        this.currencyIconColor = currencyIconColor;
    }


    /**
     * The superclass constructor calls setText before the fields are initialized, while
     * isCurrencyIcon is still false; the constructor sets the text again once they are.
     */
    public void setText(CharSequence text, TextView.BufferType type) {
        amount = text == null ? "" : text;
        try {
            if (isCurrencyIcon()) {


                switch (getCurrencyFormat()) {
                    case Constants.CURRENCY_FORMAT_INR:
                        currencyAmount = "<font color='" + getCurrencyIconColor() + "'>" + Constants.INDIAN_RUPEES + " </font>" + text.toString();
                        break;

                    case Constants.CURRENCY_FORMAT_DOLLAR:
                         currencyAmount = "<font color='" + getCurrencyIconColor() + "'>" + "$" + " </font>" + text.toString();
                         break;

                    default:
                        currencyAmount = "<font color='" + getCurrencyIconColor() + "'>" + Constants.INDIAN_RUPEES + " </font>" + text.toString();
                        break;
                }
            } else {
                currencyAmount = text.toString();
            }

        } catch (Exception e) {
            e.fillInStackTrace();
            // A null text clears the view.
            currencyAmount = text == null ? "" : text.toString();
        }

        // The text is parsed as HTML, so '<' or '&' in plain amounts is interpreted as markup.
        super.setText(Html.fromHtml("" + currencyAmount), type);
    }

    /**
     * Returns the amount as it was set, without the currency symbol and the HTML source's font tag.
     */
    public CharSequence getText() {
        return amount;
    }

    public boolean isCurrencyIcon() {
        return isCurrencyIcon;
    }

    public void setCurrencyIcon(boolean currencyIcon) {
        isCurrencyIcon = currencyIcon;
    }

    public String getCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(String currencyFormat) {
        this.currencyFormat = currencyFormat;
    }


    public String getLanguagei18n() {
        return languagei18n;
    }

    public void setLanguagei18n(String languagei18n) {
        this.languagei18n = languagei18n;
    }


}
