/*
 * A two-argument content function whose four untyped fields are cast differently in each mode.
 * Mode 0 shows a ticket details card whose action starts a click task. Mode 1 shows a summary card
 * for a string with two point callbacks. Other modes show a selectable item row, marked selected
 * when the item's id is in the stored set, followed by a divider.
 */
package ui.compose.screens;

import a0.b1_2;

import android.graphics.Point;

import composables.FileUtils;

import e0.T_2;
import e0.a0_2;
import e0.m;
import e0.q_2;

import app.feed.ui.TicketDetails;

import app.ui.helpers.ComposeHelpers;

import hg.A_2;

import items.SelectableItem;

import kj.o_2;

import listing.PointCallbackAction;
import listing.ScheduleShareException;

import rows.FragmentAttachUtil;

import theme.AppColors;
import theme.AppTheme;

import vg.k_2;
import vg.n_2;

public final class TicketsComposeContent implements n_2 {
    /**
     * What data, callback, extra and action hold depends on mode, so the constructor arguments
     * must match the casts in invoke for that mode.
     */
    public final int mode;
    public final Object data;
    public final Object callback;
    public final Object extra;
    public final Object action;

    public TicketsComposeContent(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.data = obj;
        this.callback = obj2;
        this.extra = obj3;
        this.action = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                m composerInterface = (m) obj;
                q_2 composerImpl;
                // Skips all drawing when the low two bits of the second argument equal 2 and y()
                // returns true. For example 6 gives 2 and skips, while 5 gives 1 and draws. Every
                // mode uses this check.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (q_2) composerInterface).y()) {
                    composerImpl.N();
                } else {
                    q0.q_2 paddedModifier = androidx.compose.foundation.layout.a_2.m(q0.n_2.b, 47, 0.0f, 2);
                    q_2 composerImpl2 = (q_2) composerInterface;
                    composerImpl2.T(211828489);
                    Zh.c_2 scope = (Zh.c_2) this.callback;
                    boolean scopeChanged = composerImpl2.h(scope);
                    ia.k_2 viewModel = (ia.k_2) this.extra;
                    // The non-short-circuit | makes h run on both the scope and the view model on
                    // every call, even when the first already reports a change.
                    boolean changed = scopeChanged | composerImpl2.h(viewModel);
                    Object remembered = composerImpl2.J();
                    if (changed || remembered == e0.l.a) {
                        // Mode 1 of TicketLaunchAction, so a tap on the card starts a
                        // TicketClickTask rather than a TicketStateTask.
                        remembered = new TicketLaunchAction(scope, viewModel, (a0_2) this.action, 1);
                        composerImpl2.d0(remembered);
                    }
                    vg.a_2 function0 = (vg.a_2) remembered;
                    composerImpl2.q(false);
                    FileUtils.ticketDetailsCard((TicketDetails) this.data, paddedModifier, function0, composerImpl2, 48);
                }
                break;
            case 1:
                m composerInterface2 = (m) obj;
                q_2 composerImpl3;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl3 = (q_2) composerInterface2).y()) {
                    composerImpl3.N();
                } else {
                    q0.q_2 paddedModifier2 = androidx.compose.foundation.layout.a_2.m(q0.n_2.b, 35, 0.0f, 2);
                    q_2 composerImpl4 = (q_2) composerInterface2;
                    composerImpl4.T(-7419495);
                    n_2 firstCallback = (n_2) this.callback;
                    boolean firstChanged = composerImpl4.f(firstCallback);
                    Point point = (Point) this.extra;
                    boolean changed2 = firstChanged | composerImpl4.h(point);
                    Object remembered2 = composerImpl4.J();
                    T_2 empty = e0.l.a;
                    if (changed2 || remembered2 == empty) {
                        // Both point actions share the same point and differ in their callback and
                        // in the last argument, 0 for the first and 1 for the second.
                        remembered2 = new PointCallbackAction(firstCallback, point, 0);
                        composerImpl4.d0(remembered2);
                    }
                    k_2 composeAction = (k_2) remembered2;
                    composerImpl4.q(false);
                    // The second callback is looked up in its own group, opened only after
                    // q(false) closes the first, so the two stored values keep a fixed order on
                    // every call.
                    composerImpl4.T(-7416841);
                    n_2 secondCallback = (n_2) this.action;
                    boolean changed3 = composerImpl4.f(secondCallback) | composerImpl4.h(point);
                    Object remembered3 = composerImpl4.J();
                    if (changed3 || remembered3 == empty) {
                        remembered3 = new PointCallbackAction(secondCallback, point, 1);
                        composerImpl4.d0(remembered3);
                    }
                    k_2 composeAction2 = (k_2) remembered3;
                    composerImpl4.q(false);
                    ComposeHelpers.renderSummaryCard(paddedModifier2, (String) this.data, composeAction, composeAction2, composerImpl4, 6);
                }
                break;
            default:
                m composerInterface3 = (m) obj;
                q_2 composerImpl5;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl5 = (q_2) composerInterface3).y()) {
                    composerImpl5.N();
                } else {
                    SelectableItem item = (SelectableItem) this.data;
                    Integer id = item.id;
                    boolean selected = ((Oh.b_2) this.extra).contains(id);
                    q_2 composerImpl6 = (q_2) composerInterface3;
                    composerImpl6.T(1208616567);
                    n_2 onToggle = (n_2) this.action;
                    // The action is keyed on the toggle callback and the item, not on selected, so
                    // a change only in the set keeps the same action.
                    boolean changed4 = composerImpl6.f(onToggle) | composerImpl6.f(item);
                    Object remembered4 = composerImpl6.J();
                    if (changed4 || remembered4 == e0.l.a) {
                        remembered4 = new ScheduleShareException(onToggle, item, 0);
                        composerImpl6.d0(remembered4);
                    }
                    k_2 composeAction3 = (k_2) remembered4;
                    composerImpl6.q(false);
                    // selected is worked out again on every call, so the row follows the set's
                    // current contents even when the action is reused.
                    FragmentAttachUtil.itemRow(item, (o_2) this.callback, selected, null, composeAction3, composerImpl6, 0);
                    // Passes the divider color read through k from AppTheme.LocalColors to b1_2.e,
                    // after the row.
                    b1_2.e(null, 0.0f, ((AppColors) composerImpl6.k(AppTheme.LocalColors)).divider, composerImpl6, 0, 3);
                }
                break;
        }
        return A_2.a;
    }
}
