/*
 * Picks one of five small actions by kind and applies the stored long value to a receiver cast
 * from the argument. Kind 0 draws a circular stroke, 1 resumes a pending continuation with a
 * transformed result, 2 sets a cursor request on an anchor, and 3 draws a stroke that is mirrored
 * for right-to-left layouts. Any other kind copies a JobStatus. The argument's runtime type must
 * match the kind, or the cast throws ClassCastException.
 */
package unnamed

import app.melromex.model.JobStatus

class ByteKeyedAction(val kind: Byte, val value: Long) : ItemTransform {
    override fun invoke(it: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val scope = it as DrawReceiver
                // The size packs the width into the high 32 bits and the height into the low 32
                // bits as float bits, so the radius is half the width; a width of 48f gives a
                // radius of 24f.
                val radius = java.lang.Float.intBitsToFloat((scope.target.size() shr 32).toInt()) / 2f
                val outline = OutlineFactory.circleOutline(scope, radius)
                val stop = ThemeStop(5, value)
                return scope.draw(RippleStroke(radius, outline, stop))
            }
            1 -> {
                val new = it as ResultHolder
                val map = new.transform
                // Nothing happens unless both the transform and the continuation are present.
                if (map != null) {
                    val con = new.continuation
                    if (con != null) {
                        // A throwing transform does not propagate; its exception is wrapped in
                        // FailureResult and delivered through the continuation.
                        val result: Any? = try {
                            map.invoke(value)
                        } catch (e: Throwable) {
                            FailureResult(e)
                        }
                        con.resume(result)
                    }
                }
                return Unit
            }
            2 -> {
                val pilot = it as ScopeOwner
                val rail = Anchors.ANCHOR
                val outlier = Placement.Middle
                pilot.set(rail, Request(Kind.Cursor, value, outlier, true))
                return Unit
            }
            3 -> {
                val d = it as DrawScope
                // The stroke is 4 converted by toPx, but never thicker than the height taken from
                // the low 32 bits of the size.
                val strokePx = Math.min(d.toPx(4f), java.lang.Float.intBitsToFloat((d.size() and 0xffffffffL).toInt()))
                val minInset = d.toPx(6f)
                // The inset is 6 converted to px, capped so the stroke still fits vertically: at
                // density 1 with a height of 20, maxInset is 8, so the 6px inset is kept.
                val maxInset = (java.lang.Float.intBitsToFloat((d.size() and 0xffffffffL).toInt()) - strokePx) / 2f
                val inset = if (maxInset > minInset) minInset else maxInset
                if (d.getLayoutDirection() == LayoutDirection.Rtl) {
                    val baseline = d.mirrorOffset()
                    val canvas: Canvas = d.canvas()
                    // The save count is restored in finally, so the mirroring scale cannot leak
                    // into later drawing even if drawStroke throws.
                    val canvasSaveCount = canvas.save()
                    canvas.handle().flush()
                    try {
                        // mirror horizontally for right-to-left layouts
                        (canvas.target as CanvasTransform).scale(-1f, 1f, baseline)
                        ScopeCombiner.drawStroke(d, value, strokePx, inset)
                    } finally {
                        CanvasStates.restore(canvas, canvasSaveCount)
                    }
                } else {
                    ScopeCombiner.drawStroke(d, value, strokePx, inset)
                }
                return Unit
            }
            else -> {
                val agent = it as JobStatus
                // lastAttemptAt takes the value and waiting is cleared to an empty string in the
                // returned copy.
                return agent.copy(lastAttemptAt = value, waiting = "")
            }
        }
    }
}
