package com.android.launcher3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.c.a.a;
import android.support.v7.internal.widget.H;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.sytenia.note.launcher.R;

/**
 * A SeekBar that, before API 21, tints its thumb and track with the theme colours, since those
 * versions do not do it themselves.
 */
public class MaterialSeekBar extends SeekBar {
    private static int[] disabledState;
    private static int[] pressedState;
    private static int[] emptyState;

    static {
        // A minus sign makes a state attribute mean "not in this state", so this entry matches a
        // disabled view.
        disabledState = new int[]{-android.R.attr.state_enabled};
        // the focused, activated, checked, selected and not-pressed-or-focused sets are never used
        int[] focusedState = new int[]{android.R.attr.state_focused};
        int[] activatedState = new int[]{android.R.attr.state_activated};
        pressedState = new int[]{android.R.attr.state_pressed};
        int[] checkedState = new int[]{android.R.attr.state_checked};
        int[] selectedState = new int[]{android.R.attr.state_selected};
        int[] notPressedOrFocusedState = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
        emptyState = new int[0];
    }

    public MaterialSeekBar(Context context) {
        super(context);
        this.applyTint();
    }

    public MaterialSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyTint();
    }

    public MaterialSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyTint();
    }

    private void applyTint() {
        if (Build.VERSION.SDK_INT < 21) {
            Drawable drawable = this.getResources().getDrawable(R.drawable.scrubber_control_material_anim).mutate();
            drawable = a.c(drawable);
            // State lists match the first fitting entry, so disabled must come before the empty
            // catch-all set, which has to stay last.
            ColorStateList colorStateList = new ColorStateList(new int[][]{disabledState, pressedState, emptyState}, new int[]{H.c(this.getContext(), R.attr.colorControlNormal), H.a(this.getContext(), R.attr.colorControlActivated), H.a(this.getContext(), R.attr.colorControlActivated)});
            a.a(drawable, colorStateList);
            this.setThumb(drawable);
            LayerDrawable layerDrawable = (LayerDrawable)this.getResources().getDrawable(R.drawable.scrubber_progress_horizontal_material);
            // mutate() keeps the tint off the shared drawable that other views loaded from the
            // same resource use.
            layerDrawable = (LayerDrawable)layerDrawable.mutate();
            // 16908288 is android.R.id.background; 16908303 and 16908301 are
            // android.R.id.secondaryProgress and android.R.id.progress.
            Drawable drawable2 = a.c(layerDrawable.findDrawableByLayerId(16908288));
            android.support.v4.c.a.a.a(drawable2, new ColorStateList(new int[][]{emptyState}, new int[]{H.c(this.getContext(), R.attr.colorControlNormal)}));
            int normalColor = H.c(this.getContext(), R.attr.colorControlNormal);
            ColorStateList colorStateList2 = new ColorStateList(new int[][]{emptyState}, new int[]{normalColor});
            drawable2 = layerDrawable.findDrawableByLayerId(16908303);
            drawable2 = a.c(drawable2);
            android.support.v4.c.a.a.a(drawable2, colorStateList2);
            int activatedColor = H.a(this.getContext(), R.attr.colorControlActivated);
            colorStateList2 = new ColorStateList(new int[][]{emptyState}, new int[]{activatedColor});
            drawable2 = layerDrawable.findDrawableByLayerId(16908301);
            drawable2 = a.c(drawable2);
            android.support.v4.c.a.a.a(drawable2, colorStateList2);
            this.setProgressDrawable(layerDrawable);
            this.setIndeterminateDrawable(layerDrawable);
        }
    }
}
