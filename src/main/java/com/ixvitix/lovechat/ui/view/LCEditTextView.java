/*
 * An edit text that lets a listener intercept the back key before the input method receives it.
 */
package com.ixvitix.lovechat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class LCEditTextView extends AppCompatEditText {
  

    /**
     * 重写dispatchKeyEventPreIme方法，拦截返回键
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // This runs before the input method handles the key. The listener is called for both the
        // press and the release of back; returning true consumes the event so it goes no further,
        // while with no listener the event goes on as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mKeyEvent != null) {
                if (mKeyEvent.onKeyEvent()) return true;
            }
        }
        
        return super.dispatchKeyEventPreIme(event);
    }
    
    
    public interface OnBackKeyEvent {
        boolean onKeyEvent();
    }
    
    private OnBackKeyEvent mKeyEvent;
    
    public void setOnBackKeyEventListener(OnBackKeyEvent keyEvent) {
        this.mKeyEvent = keyEvent;
    }
    
    
    public LCEditTextView(Context context) {
        super(context);
    }
    
    public LCEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public LCEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
