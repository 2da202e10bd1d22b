/*
 * Runs when new layout coordinates arrive for a selectable area. It records them as the anchor and
 * as the mapper's start bound. In selection mode it then refreshes the selection state and rebinds
 * the selection handle. In Selection mode it selects all or clears, recomputes the all-selected
 * and any-selected flags, and stores the list position in count. In Cursor mode count gets the
 * all-selected check instead. Binding happens only when the mapper, handle and both bounds are
 * present.
 */
package unnamed;

import kotlin.Unit;

public final class SelectionEffect implements Transform {
    public final SelectionViewModel viewModel;
    public final boolean isSelectionMode;
    public final SelectionStateHolder selectionState;
    public final ScopeState selectionController;
    public final ScrollState scrollState;
    public final Formatter coroutineScope;

    public SelectionEffect(SelectionViewModel viewModel, boolean isSelectionMode, SelectionStateHolder selectionState, ScopeState selectionController, ScrollState scrollState, Formatter coroutineScope) {
        this.viewModel = viewModel;
        this.isSelectionMode = isSelectionMode;
        this.selectionState = selectionState;
        this.selectionController = selectionController;
        this.scrollState = scrollState;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final Object invoke(Object obj) {
        SelectionViewModel selectionViewModel = this.viewModel;
        MutableValue mutableState = selectionViewModel.count;
        NodeCoordinates startCoords = (NodeCoordinates) obj;
        // The anchor and the mapper start bound are updated on every call, whatever
        // isSelectionMode is.
        selectionViewModel.anchorCoordinates = startCoords;

        OffsetMapper mapper = selectionViewModel.getMapper();
        if (mapper != null) {
            mapper.startBound = startCoords;
        }

        if (this.isSelectionMode) {
            SelectionMode mode = selectionViewModel.getMode();
            SelectionMode selectionMode = SelectionMode.Selection;
            ScopeState scopeState = this.selectionController;
            ScrollState listState = this.scrollState;
            if (mode == selectionMode) {
                // Selects all only when both the view model allows it and the holder's flow is
                // true; otherwise the selection is cleared, not left as it was.
                if ((boolean) selectionViewModel.canSelectAll.getValue()
                        && (boolean) this.selectionState.flow.getValue()) {
                    scopeState.selectAll();
                } else {
                    scopeState.clearSelection();
                }
                // Recomputed after the change above, so the flags describe the new selection:
                // canSelect with true feeds allSelected, with false anySelected.
                boolean canSelectAll = SelectionUtils.canSelect(scopeState, true);
                selectionViewModel.allSelected.setValue(canSelectAll);
                boolean canSelectAny = SelectionUtils.canSelect(scopeState, false);
                selectionViewModel.anySelected.setValue(canSelectAny);
                mutableState.setValue(Timestamp.of(listState.position));
            } else if (selectionViewModel.getMode() == SelectionMode.Cursor) {
                mutableState.setValue(SelectionUtils.canSelect(scopeState, true));
            }
            Formatter coroutineScope = this.coroutineScope;
            Checks.update(selectionViewModel, listState, coroutineScope);
            // getMapper is called again after Checks.update has run, instead of reusing the
            // earlier value.
            OffsetMapper mapper2 = selectionViewModel.getMapper();
            if (mapper2 != null) {
                SelectionHandle selectionHandle = selectionViewModel.selectionHandle;
                if (!(selectionHandle == null) && selectionViewModel.isEnabled()) {
                    LayoutCoordinates mapperStart = mapper2.startBound;
                    // Binding needs an enabled model with a handle, an attached start bound and an
                    // end bound; if any is missing, nothing is bound and no error is raised.
                    if (!(mapperStart == null) && mapperStart.isAttached()) {
                        LayoutCoordinates mapperEnd = mapper2.endBound;
                        if (!(mapperEnd == null)) {
                            LayoutResult calc = mapper2.layout;
                            LayoutCoordinates streamCoords = mapperStart;

                            MultiCaseLambda topOffsetCalc = new MultiCaseLambda(streamCoords, (byte) 4);

                            Offset startOffset = ThemeRenderer.measure(streamCoords);
                            Bounds endOffset = streamCoords.intersectionIn(mapperEnd, false);

                            // Binds only if the handle's holder still refers to this same handle,
                            // so a handle that was replaced is not bound.
                            boolean isCurrent = Checks.equal(selectionHandle.holder.ref.get(), selectionHandle);
                            if (isCurrent) {
                                selectionHandle.binder.bind(listState, coroutineScope, calc, topOffsetCalc, startOffset, endOffset);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
