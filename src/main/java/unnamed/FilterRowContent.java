package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * The History's filter chips (a flow row's content): "All", "Problems only" and one per job (jobs:
 * pairs of id and name). "All" clears both filters, "Problems only" turns its filter on or off, a
 * job's chip shows only that job's runs (again: all jobs).
 */
public final class FilterRowContent implements TriCombiner {
    private static final ComposableBlock ALL = new ComposableBlock(-1515360768, false, new ComposableScreenContent((byte) 14));
    private static final ComposableBlock PROBLEMS = new ComposableBlock(-1515360769, false, new ComposableScreenContent((byte) 15));
    public final MutableValue problemsOnly;
    public final MutableValue jobFilter;
    public final List jobs;

    public FilterRowContent(MutableValue problemsOnly, MutableValue jobFilter, List jobs) {
        this.problemsOnly = problemsOnly;
        this.jobFilter = jobFilter;
        this.jobs = jobs;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        boolean problems = (Boolean) problemsOnly.getValue();
        Object filter = jobFilter.getValue();
        ComposeUi.item(composer, false, !problems && filter == null, (Function0) () -> {
            problemsOnly.setValue(false);
            jobFilter.setValue(null);
            return Unit.INSTANCE;
        }, null, true, ALL);
        ComposeUi.item(composer, false, problems, (Function0) () -> {
            problemsOnly.setValue(!problems);
            return Unit.INSTANCE;
        }, null, true, PROBLEMS);
        for (Object entry : jobs) {
            Pair job = (Pair) entry;
            boolean selected = job.getFirst().equals(filter);
            ComposeUi.item(composer, false, selected, (Function0) () -> {
                jobFilter.setValue(selected ? null : job.getFirst());
                return Unit.INSTANCE;
            }, null, true, (Function2) (c, f) -> {
                Texts.text(job.getSecond(), null, 0L, 0L, null, null, 0L, 0L, 0, false, 1, 0, null, c, 0, 0, 131070);
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
