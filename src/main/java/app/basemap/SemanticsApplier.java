/*
 * One-argument function that takes an a0_2 receiver, checks it with d1_2.h under the name
 * $this$semantics, and passes it with the stored properties to v_2.a.
 */
package app.basemap;

import h3.t_2;
import h3.v_2;

import n2.a0_2;

import app.text.d1_2;

public final class SemanticsApplier extends gd.j_2 implements fd.l_2 {
    public final t_2 properties;

    public SemanticsApplier(t_2 properties) {
        super(1);
        this.properties = properties;
    }

    @Override
    public final Object I(Object obj) {
        a0_2 receiver = (a0_2) obj;
        d1_2.h(receiver, "$this$semantics");
        v_2.a(receiver, this.properties);
        return tc.t_2.a;
    }
}
