/*
 * Radio button that hides the standard button graphic and draws a selected or unselected image
 * from XML attributes instead, centred horizontally. The two images are combined into a
 * StateListDrawable, and onDraw refreshes it from the current drawable state on every draw.
 * Without attributes, as with the one-argument constructor, the button keeps the normal
 * RadioButton drawing.
 */
package com.galvimex.andfluminense.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.galvimex.andfluminense.R;

public class RadioButtonImage extends RadioButton {

    private Drawable buttonDrawable;

    public RadioButtonImage(Context context) {
        super(context);
    }

    public RadioButtonImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHighlightedImageRadioButton(context, attrs, 0);
    }

    public RadioButtonImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHighlightedImageRadioButton(context, attrs, defStyle);
    }

    private void initHighlightedImageRadioButton(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioButtonImage, defStyle, 0);
        if (null != a) {
            Drawable nonSelectedBmp = a.getDrawable(R.styleable.RadioButtonImage_unselectedImage);
            Drawable selectedBmp = a.getDrawable(R.styleable.RadioButtonImage_selectedImage);

            StateListDrawable stateListDrawable = new StateListDrawable();
            // A StateListDrawable takes the first entry whose states all match, so the four
            // selected entries must come before the plain enabled one; a disabled button matches
            // no entry and shows no image.
            stateListDrawable.addState(new int[] {
                    android.R.attr.state_enabled, android.R.attr.state_focused
            }, selectedBmp);
            stateListDrawable.addState(new int[] {
                    android.R.attr.state_checked, android.R.attr.state_enabled
            }, selectedBmp);
            stateListDrawable.addState(new int[] {
                    android.R.attr.state_enabled, android.R.attr.state_pressed
            }, selectedBmp);
            stateListDrawable.addState(new int[] {
                    android.R.attr.state_enabled, android.R.attr.state_selected
            }, selectedBmp);
            stateListDrawable.addState(new int[] {
                    android.R.attr.state_enabled
            }, nonSelectedBmp);

            this.buttonDrawable = stateListDrawable;
            // An empty StateListDrawable set as the button drawable removes the default radio
            // circle, so only the image drawn in onDraw appears.
            setButtonDrawable(new StateListDrawable());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (buttonDrawable != null) {
            // The state is set before the intrinsic size is read, because a StateListDrawable
            // reports the size of the image for its current state.
            buttonDrawable.setState(getDrawableState());

            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int height = buttonDrawable.getIntrinsicHeight();

            int y = 0;

            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    // Example: a view 100 high and an image 40 high give y = 60 for bottom, 30 for
                    // centre and 0 for any other gravity.
                    y = getHeight() - height;
                    break;
                case Gravity.CENTER_VERTICAL:
                    y = (getHeight() - height) / 2;
                    break;
            }

            int width = buttonDrawable.getIntrinsicWidth();
            // Horizontal gravity is ignored: a view 200 wide and an image 60 wide give x = 70.
            int x = (getWidth() - width) / 2;

            buttonDrawable.setBounds(x, y, x + width, y + height);
            buttonDrawable.draw(canvas);
        }
    }
}
