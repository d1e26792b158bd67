/*
 * On API levels below 21, replaces the seek bar's thumb, progress and indeterminate drawables with
 * tinted copies based on the theme's control colors. On 21 and above the platform drawables are
 * left as they are. Each constructor calls applyTint after super, so every creation path gets the
 * same tint.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.internal.widget.ThemeUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.sytenia.note.launcher.R;

public class MaterialSeekBar extends SeekBar {
    /**
     * ColorStateList uses the first state set that matches, so the order disabled, pressed, empty
     * matters; the empty set matches every state and must come last.
     */
    private static int[] disabledState;
    private static int[] pressedState;
    private static int[] emptyState;

    static {
        disabledState = new int[]{-android.R.attr.state_enabled};
        pressedState = new int[]{android.R.attr.state_pressed};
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
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // mutate() gives this view its own drawable state, so tinting does not change the copy
            // shared through resources.
            Drawable thumb = this.getResources().getDrawable(R.drawable.scrubber_control_material_anim).mutate();
            thumb = DrawableCompat.wrap(thumb);
            // Thumb colors: disabled uses the disabled colorControlNormal, while pressed and all
            // other states use colorControlActivated.
            ColorStateList thumbTint = new ColorStateList(new int[][]{disabledState, pressedState, emptyState}, new int[]{ThemeUtils.getDisabledThemeAttrColor(this.getContext(), R.attr.colorControlNormal), ThemeUtils.getThemeAttrColor(this.getContext(), R.attr.colorControlActivated), ThemeUtils.getThemeAttrColor(this.getContext(), R.attr.colorControlActivated)});
            DrawableCompat.setTintList(thumb, thumbTint);
            this.setThumb(thumb);
            // The background and secondaryProgress layers are tinted with the disabled normal
            // color, and the progress layer with the activated color.
            LayerDrawable layerDrawable = (LayerDrawable)this.getResources().getDrawable(R.drawable.scrubber_progress_horizontal_material);
            layerDrawable = (LayerDrawable)layerDrawable.mutate();
            Drawable layer = DrawableCompat.wrap(layerDrawable.findDrawableByLayerId(android.R.id.background));
            DrawableCompat.setTintList(layer, new ColorStateList(new int[][]{emptyState}, new int[]{ThemeUtils.getDisabledThemeAttrColor(this.getContext(), R.attr.colorControlNormal)}));
            int normalColor = ThemeUtils.getDisabledThemeAttrColor(this.getContext(), R.attr.colorControlNormal);
            ColorStateList layerTint = new ColorStateList(new int[][]{emptyState}, new int[]{normalColor});
            layer = layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
            layer = DrawableCompat.wrap(layer);
            DrawableCompat.setTintList(layer, layerTint);
            int activatedColor = ThemeUtils.getThemeAttrColor(this.getContext(), R.attr.colorControlActivated);
            layerTint = new ColorStateList(new int[][]{emptyState}, new int[]{activatedColor});
            layer = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            layer = DrawableCompat.wrap(layer);
            DrawableCompat.setTintList(layer, layerTint);
            this.setProgressDrawable(layerDrawable);
            // The same tinted layer drawable also serves as the indeterminate drawable.
            this.setIndeterminateDrawable(layerDrawable);
        }
    }
}
