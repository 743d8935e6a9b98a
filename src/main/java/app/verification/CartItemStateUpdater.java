/*
 * Coroutine body that reads four settings from an Item (logo URL, text, button text and button
 * corner radius) and stores them in the view model's AxsTicketLandingState. Each field is read
 * through ItemFieldReader with a null fallback. The state is then replaced in a loop with a copy
 * holding the new values. create builds a fresh instance per run, and invoke runs it at once; the
 * body has no suspension points.
 */
package app.verification;

import app.item.ItemFieldReader;
import app.settings2.AxsLandingButtonCornerRadius;
import app.settings2.AxsLandingButtonText;
import app.settings2.AxsLandingLogoUrl;
import app.settings2.AxsLandingText;
import com.synotec.presents.data.model.Item;

public final class CartItemStateUpdater extends ng.j_2 implements vg.n_2 {
    public final Item item;
    /**
     * View model whose stateFlow receives the new state; the flow's value is cast to
     * AxsTicketLandingState.
     */
    public final CodeVerificationViewModel state;

    public CartItemStateUpdater(Item item, CodeVerificationViewModel state, lg.d_2 continuation) {
        super(2, continuation);
        this.item = item;
        this.state = state;
    }

    @Override
    public final lg.d_2 create(Object obj, lg.d_2 continuation) {
        // Returns a fresh instance sharing item and state; the incoming obj is not used.
        return new CartItemStateUpdater(item, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CartItemStateUpdater)
                        create((Uh.B_2) obj, (lg.d_2) obj2))
                .invokeSuspend(hg.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        mg.a_2 coroutineSingletons = mg.a_2.COROUTINE_SUSPENDED;
        Bg.I_2.f0(obj);
        Item item = this.item;
        String readField =
                ItemFieldReader.readField(
                        item, AxsLandingLogoUrl.KEY, null);
        String readField2 =
                ItemFieldReader.readField(item, AxsLandingText.KEY, null);
        String readField3 =
                ItemFieldReader.readField(
                        item, AxsLandingButtonText.KEY, null);
        String readField4 =
                ItemFieldReader.readField(
                        item, AxsLandingButtonCornerRadius.KEY, null);
        // A missing corner radius stays null without calling Lh.v_2.h0.
        Integer intOrNull = readField4 == null ? null : Lh.v_2.h0(readField4);
        CodeVerificationViewModel codeVerificationViewModel = state;
        Xh.C0_2 stateFlow;
        Object value;
        // retry until the compare-and-set of the updated state succeeds
        do {
            // The flow is re-read on every pass, and the copy is rebuilt from the value fetched in
            // that same pass.
            stateFlow = codeVerificationViewModel.stateFlow;
        } while (!stateFlow.j(
                value = stateFlow.getValue(),
                AxsTicketLandingState.copy(
                        (AxsTicketLandingState) value, readField, readField2, readField3, intOrNull, false, 16)));
        return hg.A_2.a;
    }
}
