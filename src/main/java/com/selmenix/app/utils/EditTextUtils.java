/*
 * Links two EditText fields so that typing in one rewrites the other: the second shows the first
 * divided by scanleCount, and the first shows the second multiplied by it. Each watcher is
 * attached only while its own field holds focus and is detached when focus leaves. This way the
 * setText done on the other field does not fire that field's watcher and echo back. Both fields
 * also get the same maximum-length filter.
 */
package com.selmenix.app.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditTextUtils {
    
    /**
     * mostInput is the character limit for both fields. scanleCount is the ratio between them:
     * with 100, typing "250" in defaultMoney passes 2.5 to DoubleUtils.formatInt for miricalEt.
     */
    public static void initET(final EditText defaultMoney, final EditText miricalEt, final int mostInput, final int scanleCount) {
        TextWatcher moneyTW = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is parsed on each change, so text that is not a number,
                // such as a lone ".", makes parseDouble throw.
                if (!TextUtils.isEmpty(s.toString())){
                    miricalEt.setText(DoubleUtils.formatInt(
                            Double.parseDouble(s.toString())/scanleCount));
                }else {
                    // Clearing the source field also clears its mirror instead of showing a zero.
                    miricalEt.setText("");
                }
            }
        
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        };
        
        TextWatcher miricalTW = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is the reverse direction: "2.5" with scanleCount 100 becomes 250.0 before
                // formatting into defaultMoney.
                if (!TextUtils.isEmpty(s.toString())){
                    defaultMoney.setText(DoubleUtils.formatInt(
                            Double.parseDouble(s.toString())*scanleCount));
                }else {
                    defaultMoney.setText("");
                }
            }
        
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        };
        
        
        defaultMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The view's own focus state is read rather than the hasFocus argument. A watcher
                // lives only on the focused field, and the user can focus just one at a time.
                if (defaultMoney.hasFocus()){
                    defaultMoney.addTextChangedListener(moneyTW);
                }else {
                    defaultMoney.removeTextChangedListener(moneyTW);
                }
            }
        });
        
        miricalEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (miricalEt.hasFocus()){
                    miricalEt.addTextChangedListener(miricalTW);
                }else {
                    miricalEt.removeTextChangedListener(miricalTW);
                }
            }
        });
        
        
        // setFilters replaces any earlier filters. TextView applies filters to setText as well, so
        // a mirrored value longer than mostInput is cut short.
        defaultMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mostInput)});
        miricalEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mostInput)});
    }
    
}
