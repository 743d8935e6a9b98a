/*
 * A two-argument content function for a square QR dialog fragment, with behavior picked by mode.
 * Mode 0 builds a ToggleMenuAdapter of kind 13 bound to the fragment, or reuses a stored one, and
 * passes it with a fill modifier to FileUtils.qrDialogScreen. Both modes return A_2.a.
 */
package ui.compose.screens;

import androidx.compose.foundation.layout.FillElement;

import com.synotec.source.gvcore.ui.qr.SquareQrDialogFragment;

import composables.FileUtils;

import e0.m;
import e0.q_2;

import hg.A_2;

import menu.ToggleMenuAdapter;

import theme.AppTheme;

import vg.a_2;
import vg.n_2;

public final class SquareQrDialogContent implements n_2 {
    public final int mode;
    public final SquareQrDialogFragment fragment;

    public SquareQrDialogContent(SquareQrDialogFragment squareQrDialogFragment, int i) {
        this.mode = i;
        this.fragment = squareQrDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                m composerInterface = (m) obj;
                q_2 composerImpl;
                // When the second argument's low two bits equal 2 (for example 6 & 3 = 2) and y()
                // is true, only N() runs and nothing is emitted. A value such as 5 gives 1 and
                // goes on to build the content.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (q_2) composerInterface).y()) {
                    composerImpl.N();
                } else {
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
                    q_2 composerImpl2 = (q_2) composerInterface;
                    composerImpl2.T(-521852744);
                    SquareQrDialogFragment squareQrDialogFragment = this.fragment;
                    boolean fragmentChanged = composerImpl2.f(squareQrDialogFragment);
                    Object remembered = composerImpl2.J();
                    // A new adapter is made and stored with d0 only when f reports the fragment as
                    // changed or the slot still holds e0.l.a. Otherwise the stored instance is
                    // reused across calls.
                    if (fragmentChanged || remembered == e0.l.a) {
                        remembered = new ToggleMenuAdapter(13, squareQrDialogFragment);
                        composerImpl2.d0(remembered);
                    }
                    composerImpl2.q(false);
                    FileUtils.qrDialogScreen(fillElement, null, (a_2) remembered, composerImpl2, 6);
                }
                break;
            default:
                // Any other mode wraps the mode 0 content in the app theme.
                m composerInterface2 = (m) obj;
                q_2 composerImpl3;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl3 = (q_2) composerInterface2).y()) {
                    composerImpl3.N();
                } else {
                    // A fresh mode 0 instance is created on every call here and passed to m0.c_2.b
                    // with the key -950010140.
                    AppTheme.wrap(false, m0.c_2.b(-950010140, new SquareQrDialogContent(this.fragment, 0), composerInterface2), composerInterface2, 48);
                }
                break;
        }
        return A_2.a;
    }
}
