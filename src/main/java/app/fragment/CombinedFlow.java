/*
 * Flow whose collect behaviour depends on the id given at construction. For ids 0 to 2, the
 * downstream collector is wrapped in a ScheduleSuspendLambda built with other and transform cast
 * to per-id types, and source is then collected into it. Any other id combines source with other
 * through Yh.b_2.a, using transform as a vg.o_2. Wrong types in other or transform surface as a
 * ClassCastException only when collect runs.
 */
package app.fragment;

import app.navigation.UiEvent;
import app.presents.PresentsTopicFilter;

import P5.J_2;

import Xh.e0_2;
import Xh.g0_2;
import Xh.i_2;
import Xh.j_2;

import com.synotec.presents.data.model.Item;

import java.util.List;

import lg.d_2;

public final class CombinedFlow implements i_2 {
    public final int id;
    public final Object other;
    public final i_2 source;
    public final Object transform;

    public CombinedFlow(i_2 source, Object other, Object transform, int id) {
        this.id = id;
        this.source = source;
        this.other = other;
        this.transform = transform;
    }

    @Override
    public final Object collect(j_2 flowCollector, d_2 continuation) {
        Object unit = hg.A_2.a;
        Object result;
        ScheduleSuspendLambda aegFlowCollector;
        switch (this.id) {
            case 0:
                aegFlowCollector = new ScheduleSuspendLambda(flowCollector, (TileMenuViewModel) this.other, (Item) this.transform, 0);
                result = ((Yh.m) this.source).collect(aegFlowCollector, continuation);
                // The suspended marker is returned unchanged so the caller can suspend; a
                // completed result is replaced by the value in hg.A_2.a.
                return result == mg.a_2.COROUTINE_SUSPENDED ? result : unit;
            case 1:
                aegFlowCollector = new ScheduleSuspendLambda(flowCollector, (List) this.other, (PresentsTopicFilter) this.transform, 2);
                result = ((UiEvent) this.source).collect(aegFlowCollector, continuation);
                return result == mg.a_2.COROUTINE_SUSPENDED ? result : unit;
            case 2:
                result = this.source.collect(new ScheduleSuspendLambda(flowCollector, (J_2) this.other, (String) this.transform, 3), continuation);
                return result == mg.a_2.COROUTINE_SUSPENDED ? result : unit;
            default:
                // In this branch, other must itself be a flow; it is collected alongside source.
                i_2[] flows = {this.source, (i_2) this.other};
                result = Yh.b_2.a(flowCollector, continuation, g0_2.d, new e0_2((vg.o_2) this.transform, null), flows);
                if (result != mg.a_2.COROUTINE_SUSPENDED) {
                    result = unit;
                }
                return result;
        }
    }
}
