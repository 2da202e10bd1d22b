package unnamed

// ── Connection ──────────────────────────────────────────────────────

internal suspend fun SessionController.connect(manual: Boolean) {
        val ls = state()
        // Nothing to connect for a collapsed range or in locked mode.
        if (Ranges.isCollapsed(ls.range) || mode is LockedMode) return

        // Captured before a manual connect changes the state, so the payload holds the earlier
        // range.
        val addr = StateSnapshots.capture(state())
        if (manual) {
            // A manual connect collapses the range to its end.
            val addrSub = Ranges.end(state().range)
            val connecting =
                SessionController.stateOf(
                    state().content,
                    RangeFactory.of(addrSub, addrSub),
                )
            onStateChange.invoke(connecting)
            setPhase(ConnectionPhase.None)
        }
        sink?.send(Payloads.wrap(addr))
    }
