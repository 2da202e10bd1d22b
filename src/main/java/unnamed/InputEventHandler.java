/*
 * Sends one argument to one of five actions on a stored receiver, chosen by the kind byte. Kind 0
 * takes a boolean and either resets a view model or launches cleanup for its held values and
 * clears them. Kind 1 reports a throwable, kind 2 starts a scroll job for a packed offset, and
 * kind 3 adds a transform to a host. Any other kind reads a key input for an editor and returns
 * whether it was handled; the other kinds return Unit.
 */
package unnamed;

import kotlin.Unit;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

public final class InputEventHandler extends FunctionReference implements Transform {
    public final byte kind;

    public InputEventHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        boolean handled = true;
        Object receiver = this.receiver;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                boolean booleanValue = ((Boolean) arg).booleanValue();
                ViewModel lifecycleViewModel = (ViewModel) receiver;
                HolderSet slotTable = lifecycleViewModel.store;
                // On false, cleanup is launched for each held value and for the pending holder
                // only when the view model has a job, but the table and the pending holder are
                // cleared either way.
                if (!booleanValue) {
                    if (lifecycleViewModel.job != null) {
                        Object[] keys = slotTable.keys;
                        long[] meta = slotTable.meta;
                        int lastGroup = meta.length - 2;
                        if (lastGroup >= 0) {
                            int i = 0;
                            while (true) {
                                long group = meta[i];
                                // Each long packs eight one-byte slot markers; a word is skipped
                                // only when every byte has its top bit set and its lowest bit
                                // clear, e.g. a word made entirely of 0x80 bytes.
                                if ((((~group) << 7) & group & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Every word before the last scanned one yields eight bytes
                                    // and that last word yields seven: for i below lastGroup the
                                    // shifted value is 0, and at i == lastGroup it is 1.
                                    int i2 = 8 - ((~(i - lastGroup)) >>> 31);
                                    for (int i3 = 0; i3 < i2; i3++) {
                                        // A byte below 128 marks a live slot whose key is at index
                                        // i * 8 + i3; shifting group right by 8 brings the next
                                        // byte into the low position.
                                        if ((255 & group) < 128) {
                                            HeldValue held = (HeldValue) keys[(i << 3) + i3];
                                            ContentRenderer.launch(lifecycleViewModel.getViewModelScope(), null, null, new CleanupAction(lifecycleViewModel, held, null, (byte) 0), 3);
                                        }
                                        group >>= 8;
                                    }
                                    if (i2 != 8) {
                                        break;
                                    }
                                }
                                if (i == lastGroup) {
                                    break;
                                }
                                i++;
                            }
                        }
                        HeldValue pending = lifecycleViewModel.pendingHolder;
                        if (pending != null) {
                            ContentRenderer.launch(lifecycleViewModel.getViewModelScope(), null, null, new CleanupAction(lifecycleViewModel, pending, null, (byte) 1), 3);
                        }
                    }
                    slotTable.clear();
                    lifecycleViewModel.pendingHolder = null;
                    break;
                } else {
                    lifecycleViewModel.reset();
                    break;
                }
            case 1:
                ((ErrorSink) receiver).report((Throwable) arg);
                break;
            case 2:
                long offset = ((PackedOffset) arg).packedValue;
                Layoutable registeringIndex = (Layoutable) receiver;
                // getClass() here only acts as a null check, throwing NullPointerException when
                // the receiver is null.
                registeringIndex.getClass();
                Provider findForRegistering = (Provider) ThemeRenderer.find(registeringIndex, ProviderKey.KEY);
                // When no Provider is found for ProviderKey.KEY nothing happens; otherwise the job
                // gets the offset, the provider and a bounds callback.
                if (findForRegistering != null) {
                    BoundsCallback offsetCallback = new BoundsCallback(registeringIndex, offset);
                    ContentRenderer.launch(registeringIndex.getScope(), null, null, new ScrollJob(registeringIndex, offset, findForRegistering, offsetCallback, null), 3);
                    break;
                }
                break;
            case 3:
                ((TransformHost) receiver).transforms.add((Transform) arg);
                break;
            default:
                KeyEvent keyEvent = ((KeyInput) arg).event;
                EditorState state = (EditorState) receiver;
                CompositionState compositionState = state.composition;
                boolean enabled = state.enabled;
                CommitText text = null;
                // Only key-down events (action 0) whose character is not an ISO control character
                // can produce text to commit.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyState deadKeyState = state.deadKey;
                    deadKeyState.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    if ((Integer.MIN_VALUE & unicodeChar) != 0) {
                        // dead key: keep its accent for combining with the next key
                        deadKeyState.pending = unicodeChar & Integer.MAX_VALUE;
                        codePoint = null;
                    } else {
                        Integer pending = deadKeyState.pending;
                        if (pending != null) {
                            deadKeyState.pending = null;
                            // getDeadChar returns 0 when the stored accent does not combine with
                            // this character; the plain character is then committed and the accent
                            // is dropped.
                            int combined = KeyCharacterMap.getDeadChar(pending, unicodeChar);
                            codePoint = combined != 0 ? combined : unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        text = new CommitText(new StringBuilder().appendCodePoint(codePoint.intValue()).toString(), 1);
                    }
                }
                if (text != null) {
                    if (enabled) {
                        state.emit(Checks.singletonList(text));
                        compositionState.cachedX = null;
                    } else {
                        handled = false;
                    }
                } else if (ComposerFlags.keyTypeOf(keyEvent) == 2) {
                    KeyAction action = KeyMaps.INSTANCE.lookup(keyEvent);
                    // An action whose repeat flag is set runs only while the editor is enabled; a
                    // missing action leaves the event unhandled.
                    if (action != null && (!action.repeat || enabled)) {
                        Flag consumedFlag = new Flag();
                        consumedFlag.value = true;
                        KeyDispatch dispatch = new KeyDispatch(action, state, consumedFlag, (byte) 14);
                        EditSnapshot snapshot = state.snapshot;
                        TextFieldLayoutState execution = new TextFieldLayoutState(snapshot, state.mapping, state.fieldState.layoutResult(), compositionState);
                        dispatch.invoke(execution);
                        // onEdit fires only when the dispatch changed the selection or the text,
                        // and it receives a copy of the snapshot holding both new values.
                        if (!Timestamp.same(execution.selectionRaw, snapshot.selection) || !Checks.equal(execution.composedText, snapshot.text)) {
                            state.onEdit.invoke(EditSnapshot.copyWith(snapshot, execution.composedText, execution.selectionRaw, 4));
                        }
                        state.cursorState.dirty = true;
                        // The flag starts true and is passed to the dispatch, so whatever it holds
                        // afterwards becomes the result.
                        handled = consumedFlag.value;
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return Boolean.valueOf(handled);
        }
        return unit;
    }
}
