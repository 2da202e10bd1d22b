/*
 * Runs one small action picked by kind, casting receiver and argument to the types that branch
 * needs. The two-Producer constructor fixes kind 4, and the other takes kind explicitly. Most
 * branches have a side effect and return Unit, while some return a value, such as a LookupResult,
 * a RoundedOffset, a ListBuilder, a name-to-index map, a ConfiguredProducer or a PackedOffset.
 * Several branches store a copy of a SyncJob with one field changed, and branches 22 and 23 update
 * AppSettings with a compare-and-set retry loop. A kind paired with arguments of other types fails
 * with ClassCastException at the cast.
 */
package unnamed

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import app.melromex.model.AppSettings
import app.melromex.model.CompareMethod
import app.melromex.model.ConflictPolicy
import app.melromex.model.LocationConfig
import app.melromex.model.LocationKind
import app.melromex.model.LogDetail
import app.melromex.model.ScheduleKind
import app.melromex.model.SyncJob
import app.melromex.model.SyncMode
import app.melromex.model.ThemeMode
import java.util.ArrayList
import java.util.LinkedHashMap

class SwitchProducer : Action {

	@JvmField
	val kind : Byte

	@JvmField
	val argument : Any?

	@JvmField
	val receiver : Any?

	constructor(argument : Producer, receiver : Producer) {
		// Branch 4 runs the argument producer first and the receiver second.
		kind = 4
		this.argument = argument
		this.receiver = receiver
	}

	constructor(receiver : Any?, argument : Any?, kind : Byte) {
		this.kind = kind
		this.receiver = receiver
		this.argument = argument
	}

	@Suppress("UNCHECKED_CAST")
	override fun invoke() : Any? {
		// two packed NaN coordinates
		var offset = 9205357640488583168L

		// Branch 21 and the else branch return offset unchanged, as the NaN pair, whenever they
		// cannot compute a position.
		return when (kind) {
			0.toByte() -> {
				(receiver as DataHolder).value = (argument as Producer).produce()
				Unit
			}

			1.toByte() -> {
				(receiver as SendTarget).send(argument)
				Unit
			}

			2.toByte() -> {
				val holder = (receiver as LayoutHolder)
				val input = (argument as LayoutInput)
				holder.outline = holder.shape.measure(input.drawScope.size(), input.layoutDirection, input)
				Unit
			}

			3.toByte() -> {
				val state : StateValue = receiver as StateValue
				val x : MutableValue<StateValue> = argument as MutableValue<StateValue>
				// The state is stored only when the selection ranges or the compositions differ,
				// so when both match the holder is left as it is.
				if (!RangeCodec.equalRanges(
						state.selection,
						(x.value).selection
					) || state.composition != (x.value).composition
				) x.value = state
				Unit
			}

			4.toByte() -> {
				val first : Producer = argument as Producer
				val second : Producer = receiver as Producer
				first.produce()
				second.produce()
				Unit
			}

			5.toByte() -> {
				val composition = (receiver as ScopeHolder).composition
				val table = composition.slotTable
				val reader = table.openReader()
				var found : GroupSlot? = null
				var group = 0

				// Find the first group whose key or one of whose slots is the argument
				try {
					search@ while (group < table.groupCount) {
						if (reader.hasObjectKey(group)) {
							val key = reader.objectKey(group)
							if (key === argument || (key as? KeyedEntry)?.key === argument) {
								found = GroupSlot(group, null)
								break@search
							}
						}

						val groups = reader.groups
						val anchor = SlotTables.slotAnchor(groups, group)
						val next = group + 1
						// The slot count is the value at index next*5+4 of groups minus this
						// group's anchor, or the reader's total slot count for the last group;
						// e.g. anchor 10 and value 14 give slots 0 to 3.
						val slotCount =
							(if (next < reader.groupCount) groups[next * 5 + 4] else reader.slotCount) - anchor
						for (slot in 0..<slotCount) {
							val value = reader.slotAt(group, slot)
							if (value === argument || (value as? KeyedEntry)?.key === argument) {
								found = GroupSlot(group, slot)
								break@search
							}
						}
						group = next
					}
				} finally {
					// Closing in finally releases the reader after a break, after a full pass or
					// when a read throws.
					reader.close()
				}

				val liveInstances : List<*>
				// A null slot in found marks a match on the group key rather than on one of its
				// slots.
				if (found != null) {
					val pathReader = table.openReader()
					val path = try {
						SlotPaths.collectPath(pathReader, found.group, found.slot)
					} finally {
						pathReader.close()
					}
					liveInstances = ListUtils.zip(path, composition.pendingEntries())
				} else {
					// Without a match the result still carries the composition's context, but with
					// an empty list.
					liveInstances = emptyList<Any?>()
				}

				LookupResult(liveInstances, composition.context)
			}

			6.toByte() -> {
				// The argument's coordinates are transformed by the receiver, and the packed
				// result is rounded.
				val l : Long = NodeUtils.roundPacked(
					(receiver as TransformHolder).transform((argument as Producer).produce() as Coordinates)
				)
				RoundedOffset(l)
			}

			7.toByte() -> {
				val sender = (receiver as Sender)
				sender.callback.invoke(argument as ChangeEvent)
				Unit
			}

			8.toByte() -> {
				val holder = receiver as EnumHolder
				val name = argument as String
				val values : Array<Enum<*>> = holder.values
				val builder = ListBuilder(name, values.size)
				// Each constant is added by name in array order, each with the flag false.
				for (e in values) {
					builder.addElement(e.name, false)
				}
				builder
			}

			9.toByte() -> {
				(receiver as DataHolder).value = NodeSupport.lookupValue(argument as ValueNode, ValueKey.instance)
				Unit
			}

			10.toByte() -> {
				val scopeScopeState = receiver as String
				val x : MutableValue<String?> = argument as MutableValue<String?>
				// Toggle: picking the string that is already stored clears it to null, and any
				// other value stores it; e.g. "a" then "a" again gives null.
				x.value = (if (x.value != scopeScopeState) scopeScopeState else null)
				Unit
			}

			11.toByte() -> {
				// Branches 11 to 14 store a copy of the job that changes a single field, nested in
				// options or schedule where needed, and keeps all other fields.
				val mode = receiver as SyncMode
				val x : MutableValue<SyncJob> = argument as MutableValue<SyncJob>
				x.value = (x.value).copy(mode = mode)
				Unit
			}

			12.toByte() -> {
				val policy = receiver as ConflictPolicy
				val x : MutableValue<SyncJob> = argument as MutableValue<SyncJob>
				x.value = x.value.copy(
					options = x.value.options.copy(
						conflict = policy
					)
				)
				Unit
			}

			13.toByte() -> {
				val method = receiver as CompareMethod
				val x : MutableValue<SyncJob> = argument as MutableValue<SyncJob>
				x.value = x.value.copy(
					options = x.value.options.copy(
						compare = method
					)
				)
				Unit
			}

			14.toByte() -> {
				val kind = receiver as ScheduleKind
				val x : MutableValue<SyncJob> = argument as MutableValue<SyncJob>
				x.value = x.value.copy(schedule = x.value.schedule.copy(kind = kind))
				Unit
			}

			15.toByte() -> {
				val descriptor = receiver as ProtoDescriptor
				val errorLog = argument as ErrorLog
				val map = LinkedHashMap<String, Int>()
				ErrorChecks.check(errorLog, descriptor)
				val count = descriptor.getCount()
				for (i in 0..<count) {
					val iterable : Iterable<*> = descriptor.getParameterAnnotations(i)

					val destination = ArrayList<NameSuggestion>()
					for (element in iterable) {
						if (element is NameSuggestion) {
							destination.add(element)
						}
					}
					// Only a parameter carrying exactly one NameSuggestion contributes names; zero
					// or several leave it without suggestions.
					val suggestion : NameSuggestion? = if (destination.size == 1) destination.get(0) else null

					val names = suggestion?.names

					if (names != null) {
						for (name in names) {
							val kindName = if (descriptor.getName() == DescriptorKinds.enumKind) "enum value" else "property"
							// The map keeps each name's first element index, so a name repeated
							// within one element or across two elements throws, naming both
							// elements.
							if (map.containsKey(name)) throw DuplicateNameException(
								"The suggested name '" +
										name + "' for " + kindName + " " + descriptor.getNameAt(i) +
										" is already one of the names for " + kindName + " " + descriptor.getNameAt(
									(MapUtils.get(
										name,
										map
									) as Number).toInt()
								) +
										" in " + descriptor
							)
							map.put(name, i)
						}
					}
				}
				// With no names, an empty map is returned instead of the built one.
				if (map.isNotEmpty()) map else emptyMap<String, Int>()
			}

			16.toByte() -> {
				val primary = receiver as PrimaryConfig
				val secondary = argument as SecondaryConfig
				ConfiguredProducer(primary, emptyMap(), secondary)
			}

			17.toByte() -> {
				val app = receiver as AppContext
				val config = argument as LocationConfig

				// The registry connection is dropped before the grant is released and the settings
				// are rewritten.
				app.registry.disconnect(config.id)

				// Picked locations hand their persisted read/write grant back; failures are ignored
				if (config.kind == LocationKind.PICKED) {
					val platform = app.platform
					try {
						platform.app.contentResolver.releasePersistableUriPermission(
							Uri.parse(config.path), Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
						)
					} catch (_: Throwable) {
					}
				}
				// The current settings are rewritten through LocationUpdate with kind 1 for this
				// config.
				app.store.update { LocationUpdate(config, 1.toByte()).invoke(it) as AppSettings }
				Unit
			}

			18.toByte() -> {
				val runner = receiver as ActionRunner
				val app = argument as AppContext
				runner.execute(SettingsUpdateAction(app, 0.toByte()))
				Unit
			}

			19.toByte() -> {
				val task = receiver as CountedTask
				val handler = argument as CompletionHandler
				// The handler completes only when the counter reads zero; otherwise nothing
				// happens.
				if ((task.counter as TaskCounter).get() == 0) handler.complete()
				Unit
			}

			20.toByte() -> {
				val holder = (receiver as SetHolder)
				val consumer = argument as ScopeState
				val elements = holder.elements
				val metadata = holder.metadata
				// Same metadata walk as the lazy scanner, but every occupied element goes to the
				// consumer in a single pass.
				val lastIndex = metadata.size - 2
				// Each metadata byte below 0x80 marks an occupied slot
				if (lastIndex >= 0) {
					var wordIndex = 0
					while (true) {
						var word = metadata[wordIndex]
						if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
							// 7 bytes for the last word and 8 for the others; slot index is
							// word*8+byte, e.g. word 2, byte 5 gives 21.
							val count = 8 - ((wordIndex - lastIndex).inv() ushr 31)
							for (byteIndex in 0..<count) {
								if ((word and 255L) < 128L) consumer.accept(elements[(wordIndex shl 3) + byteIndex])
								word = word shr 8
							}
							if (count != 8) {
								return Unit
							}
						}
						if (wordIndex == lastIndex) return Unit
						wordIndex++
					}
				}
				Unit
			}

			21.toByte() -> {
				val selection = receiver as SelectionHolder
				val size = ((argument as MutableValue<*>).value as SizeValue).packed
				val anchors = selection.anchors()
				if (anchors != null) {
					// With no dragged handle the offset stays the NaN pair, and a cursor handle
					// throws IllegalStateException.
					when (selection.draggedHandle()) {
						null -> {}
						HandleKind.START -> offset = NodeSupport.magnifierCenter(selection, size, anchors.start)
						HandleKind.END -> offset = NodeSupport.magnifierCenter(selection, size, anchors.end)
						HandleKind.CURSOR -> error("SelectionContainer does not support cursor")
					}
				}
				PackedOffset(offset)
			}

			22.toByte() -> {
				val app = receiver as AppContext
				val mode = argument as ThemeMode

				val state = app.store.state
				var current : Any?
				var settings : AppSettings
				// If another writer changes the state between the read and the compareAndSet, the
				// loop retries on the fresh value, so that writer's change is kept.
				do {
					current = state.value
					settings = current as AppSettings
				} while (!state.compareAndSet(current, settings.copy(theme = mode)))
				Unit
			}

			23.toByte() -> {
				val app = receiver as AppContext
				val detail = argument as LogDetail

				val state = app.store.state
				var current : Any?
				var settings : AppSettings
				do {
					current = state.value
					settings = current as AppSettings
				} while (!state.compareAndSet(current, settings.copy(logs = settings.logs.copy(detail = detail))))
				Unit
			}

			24.toByte() -> {
				val value = receiver as TrackedValue
				val record = argument as ScopeRecord
				// Only a changed value notifies listeners and then releases the old handle, and
				// only when that handle has a scope.
				if (value != record.current) {
					Observers.dispatch(record.listeners, ValueUpdate(value, 2.toByte()))

					val old = record.handle
					if (old != null) {
						val scope = old.scope
						if (scope != null) {
							scope.release(old, null)
						}
					}
				}
				Unit
			}

			25.toByte() -> {
				val context = receiver as Context
				val classification = argument as TextClassification

				val text = classification.text
				// The request code is the text's hash, or 0 for null text, so equal texts share a
				// PendingIntent whose extras FLAG_UPDATE_CURRENT replaces.
				val pendingIntent = PendingIntent.getActivity(
					context,
					text?.hashCode() ?: 0,
					classification.intent,
					PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
				)
				// A cancelled intent is only logged, on every platform level.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					// From API 34 the intent is sent with an options bundle built by the helper;
					// older levels send it without options.
					try {
						pendingIntent.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle())
					} catch (e: PendingIntent.CanceledException) {
						Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
					}
				} else {
					try {
						pendingIntent.send()
					} catch (e: PendingIntent.CanceledException) {
						Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
					}
				}
				Unit
			}

			26.toByte() -> {
				val scope = receiver as TaskScope
				val action = argument as SuspendAction
				// The action is launched in the scope wrapped in SuspendBlock with kind 13, in
				// UNDISPATCHED start mode.
				Launcher.launch(scope, null, StartMode.UNDISPATCHED, SuspendBlock(action, null, 13.toByte()), 1)
				Unit
			}

			else -> {
				val state = receiver as ScopeStateHolder
				val size = ((argument as MutableValue<*>).value as SizeValue).packed
				// The offset is computed only when a drag position, non-empty text, a dragged
				// handle, a layout result and layout text all exist.
				val dragPosition = state.dragPosition()
				if (dragPosition != null) {
					val position = dragPosition.packed
					val visibleText = state.visibleText()
					if (visibleText != null && visibleText.text.length != 0) {
						val handle = state.draggingHandle.value as HandleKind?
						if (handle != null) {
							// Cursor and start handles follow the selection start, the end handle its end
							val col = when (handle) {
								// The selection packs its start in the high 32 bits and its end in
								// the low 32; e.g. start 3, end 7 is (3 shl 32) or 7.
								HandleKind.CURSOR, HandleKind.START -> (state.fieldValue().selection shr 32).toInt()
								HandleKind.END -> (state.fieldValue().selection and 0xFFFFFFFFL).toInt()
							}

							val layoutState = state.layoutState
							if (layoutState != null) {
								val layoutResult = layoutState.layoutResult()
								if (layoutResult != null) {
									val currentState = state.layoutState
									if (currentState != null) {
										val text = currentState.textDelegate.text as RichText?
										if (text != null) {
											// The original offset is mapped to the transformed
											// text and clamped to 0..length, so a mapping past the
											// end stays on the last line.
											val targetTokenIndex =
												state.offsetMapping.toTransformed(col).coerceIn(0, text.text.length)

											val x = java.lang.Float.intBitsToFloat(
												(layoutResult.toInnerPosition(position) shr 32).toInt()
											)

											val result = layoutResult.result
											val paragraph = result.multiParagraph
											val line = paragraph.lineForOffset(targetTokenIndex)
											// lineLeft may exceed lineRight, hence the min and max
											// used when clamping.
											val start = result.lineLeft(line)
											// With a zero size an offset is always made; otherwise
											// the limit is half the high 32 bits of size as an
											// int, e.g. 100 gives 50, and x 180 against a line
											// edge at 120 is 60 away, so the offset stays the NaN
											// pair.
											val end = result.lineRight(line)

											// Keep the horizontal position within the line
											val clampedX = x.coerceIn(Math.min(start, end), Math.max(start, end))

											// No offset when the drag is more than half the width away from the line
											if (SizeValue.equalsPacked(size, 0L) ||
												!(Math.abs(x - clampedX) > (size shr 32).toInt() / 2)
											) {
												// Vertical center of the line
												val top = paragraph.lineTop(line)
												// Halfway between top and bottom: top 20, bottom 40
												// gives 30.
												val centerY = (paragraph.lineBottom(line) - top) / 2.0f + top

												// clampedX goes in the high 32 bits and centerY in
												// the low 32, both as raw float bits.
												offset =
													(java.lang.Float.floatToRawIntBits(clampedX).toLong() shl 32) or
															(java.lang.Float.floatToRawIntBits(centerY).toLong() and 4294967295L)
											}
										}
									}
								}
							}
						}
					}
				}
				PackedOffset(offset)
			}
		}
	}
}
