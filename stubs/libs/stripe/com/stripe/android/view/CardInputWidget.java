// Stand-in for the Stripe Android SDK (not served by any registry): a plain row of three text
// fields (card number, expiry MM/YY, CVC). getCard() gives the typed card (null while a field is
// empty); getPaymentMethodCreateParams() gives null while the card is incomplete or invalid.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;
import com.stripe.android.model.PaymentMethodCreateParams;

public class CardInputWidget extends LinearLayout {

    private final EditText cardNumberEditText;
    private final EditText expiryDateEditText;
    private final EditText cvcNumberEditText;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        cardNumberEditText = addField(context, "Card number", InputType.TYPE_CLASS_NUMBER, 2f);
        expiryDateEditText = addField(context, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1f);
        cvcNumberEditText = addField(context, "CVC", InputType.TYPE_CLASS_NUMBER, 1f);
    }

    private EditText addField(Context context, String hint, int inputType, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        field.setSingleLine(true);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public void setCardNumber(String cardNumber) {
        cardNumberEditText.setText(cardNumber);
    }

    public void setExpiryDate(int month, int year) {
        expiryDateEditText.setText(String.format("%02d/%02d", month, year % 100));
    }

    public void setCvcCode(String cvcCode) {
        cvcNumberEditText.setText(cvcCode);
    }

    public Card getCard() {
        String number = cardNumberEditText.getText().toString().trim();
        String expiry = expiryDateEditText.getText().toString().trim();
        String cvc = cvcNumberEditText.getText().toString().trim();
        if (number.isEmpty() || expiry.isEmpty() || cvc.isEmpty()) {
            return null;
        }
        Integer month = null;
        Integer year = null;
        String[] parts = expiry.split("/");
        if (parts.length == 2 && parts[0].trim().matches("\\d{1,2}") && parts[1].trim().matches("\\d{2}|\\d{4}")) {
            month = Integer.parseInt(parts[0].trim());
            year = Integer.parseInt(parts[1].trim());
            if (year < 100) {
                year += 2000;
            }
        }
        return new Card(number, month, year, cvc);
    }

    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        Card card = getCard();
        if (card == null || !card.validateCard()) {
            return null;
        }
        return PaymentMethodCreateParams.create(card);
    }
}
