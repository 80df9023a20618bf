package app.di;

import measure.MeasureViewModel;

/**
 * Builds a MeasureViewModel with no dependencies. Receiver and parameters are otherwise unused.
 */
public final class ViewModelFactoryImpl extends gd.j_2 implements fd.p_2 {
    public static final ViewModelFactoryImpl INSTANCE = new ViewModelFactoryImpl();

    public ViewModelFactoryImpl() {
        super(2);
    }

    @Override
    public final Object p0(Object receiver, Object parameters) {
        ni.a_2 paramsFactory = (ni.a_2) receiver;
        ki.a_2 paramsHolder = (ki.a_2) parameters;
        y0.d1_2.h(paramsFactory, "$this$viewModel");
        y0.d1_2.h(paramsHolder, "it");
        return new MeasureViewModel();
    }
}
