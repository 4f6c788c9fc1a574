// Stand-in for SuperToasts 2.x (com.github.johnpersano.supertoasts.library), of which only 1.3.4, in
// another package, can be had here. Written from FragmentBase.showToast; show() puts up a real
// android.widget.Toast with the text.
package com.github.johnpersano.supertoasts.library;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * A toast built with chained setters. {@link #show()} shows a plain {@link Toast} with the text, short
 * for a duration up to 2000 ms and long above it, tinted with the color when the toast has a view.
 * Frame and animations have no plain-Toast equivalent; they are kept but change nothing.
 */
public class SuperActivityToast {

    /** The longest duration, in milliseconds, still shown as {@link Toast#LENGTH_SHORT}. */
    private static final int SHORT_DURATION_MS = 2000;

    private final Context context;
    /**
     * style and type are kept but never read, so every toast looks alike. SuperToasts lays a toast
     * out by its type (standard, button, progress) and its Style.
     */
    private final Style style;
    private final int type;
    private CharSequence text = "";
    private int durationMs = SHORT_DURATION_MS;
    private int frame;
    private int animations;
    private Integer color;

    private SuperActivityToast(Context context, Style style, int type) {
        this.context = context;
        this.style = style;
        this.type = type;
    }

    @NonNull
    public static SuperActivityToast create(@NonNull Context context, @NonNull Style style, int type) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        return new SuperActivityToast(context, style, type);
    }

    @NonNull
    public SuperActivityToast setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    /** @param durationMs how long to show, in milliseconds */
    @NonNull
    public SuperActivityToast setDuration(int durationMs) {
        this.durationMs = durationMs;
        return this;
    }

    @NonNull
    public SuperActivityToast setFrame(int frame) {
        this.frame = frame;
        return this;
    }

    /** @param color an ARGB color, e.g. from PaletteUtils.getSolidColor */
    @NonNull
    public SuperActivityToast setColor(int color) {
        this.color = color;
        return this;
    }

    @NonNull
    public SuperActivityToast setAnimations(int animations) {
        this.animations = animations;
        return this;
    }

    /** Shows the text as an android.widget.Toast. Call it on the main thread. */
    public void show() {
        int length = durationMs > SHORT_DURATION_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, text, length);
        if (color != null) {
            tint(toast, color);
        }
        toast.show();
    }

    @SuppressWarnings("deprecation")
    private static void tint(Toast toast, int color) {
        View view = toast.getView();
        Drawable background = view == null ? null : view.getBackground();
        if (background != null) {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
