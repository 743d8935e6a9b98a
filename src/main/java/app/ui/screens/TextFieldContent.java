/*
 * Holds every argument of one TextFieldKt.TextField call and replays it when invoked with a
 * composer. These are the text, modifier, enabled flag, label, hint, p_2 options, size, e_2 icon,
 * six colors and two callbacks. Neither onClick nor onIconClick is called here; both are only
 * handed to TextField. The modifier is typed q0.n_2, not q0.q_2 as in the other holders.
 */
package app.ui.screens;

import app.dispatch3.TextFieldKt;

import hg.A_2;

import n1.e_2;
import n3.p_2;

public final class TextFieldContent implements vg.n_2 {
    public final String text;
    public final q0.n_2 modifier;
    public final boolean enabled;
    public final String label;
    public final String hint;
    public final p_2 options;
    public final float size;
    public final e_2 icon;
    public final long textColor;
    public final long hintColor;
    public final long labelColor;
    public final long borderColor;
    public final long focusedColor;
    public final long backgroundColor;
    public final vg.a_2 onClick;
    public final vg.a_2 onIconClick;
    public final int changed;

    public TextFieldContent(String text, q0.n_2 modifier, boolean enabled, String label, String hint, p_2 options, float size, e_2 icon, long textColor, long hintColor, long labelColor, long borderColor, long focusedColor, long backgroundColor, vg.a_2 onClick, vg.a_2 onIconClick, int changed) {
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.hint = hint;
        this.options = options;
        this.size = size;
        this.icon = icon;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.labelColor = labelColor;
        this.borderColor = borderColor;
        this.focusedColor = focusedColor;
        this.backgroundColor = backgroundColor;
        this.onClick = onClick;
        this.onIconClick = onIconClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.m composer = (e0.m) obj;
        ((Integer) obj2).getClass();
        // The six colors go out in stored order: text, hint, label, border, focused, background.
        // All share the long type, so swapping two in the constructor call changes colors without
        // any error. changed gets bit 0 set, so 16 becomes 17.
        TextFieldKt.TextField(this.text, this.modifier, this.enabled, this.label, this.hint, this.options, this.size, this.icon, this.textColor, this.hintColor, this.labelColor, this.borderColor, this.focusedColor, this.backgroundColor, this.onClick, this.onIconClick, composer, e0.d_2.d0(this.changed | 1));
        return A_2.a;
    }
}
