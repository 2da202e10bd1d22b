/*
 * Edits the job being built around one source folder, through a state holder that the constructors
 * choose how to use. Folder-first construction gives kind 0, where invoke() stores the folder
 * itself in the holder. Holder-first construction gives kind 1, where invoke() replaces the
 * SyncJob with a copy that lacks every source whose id matches the folder. invoke(p) sets enabled
 * on the matching sources instead.
 */
package unnamed

import app.melromex.model.SourceFolder
import app.melromex.model.SyncJob

class SourceUpdater : Producer, Transform {

	@JvmField
	val kind : Byte

	@JvmField
	val folder : SourceFolder

	@JvmField
	val jobState : MutableValue<Any?>

	constructor(jobState : MutableValue<Any?>, folder : SourceFolder) {
		kind = 1
		this.jobState = jobState
		this.folder = folder
	}

	constructor(folder : SourceFolder, jobState : MutableValue<Any?>) {
		kind = 0
		this.folder = folder
		this.jobState = jobState
	}

	/** The folder list's switch (kind 1 as a Transform): see invoke(p). */
	constructor(jobState : MutableValue<Any?>, folder : SourceFolder, kind : Byte) {
		this.kind = kind
		this.jobState = jobState
		this.folder = folder
	}

	/** Turns the folder on or off in the job: p is the switch's Boolean. */
	override fun invoke(p : Any?) : Any? {
		val j = jobState.value as SyncJob
		jobState.value = j.copy(sources = j.sources.map { if (it.id == folder.id) it.copy(enabled = p as Boolean) else it })
		return Unit
	}

	override fun invoke() : Any? {

		return when (kind) {
			0.toByte() -> {
				jobState.value = folder
				Unit
			}

			else -> {
				val j = jobState.value as SyncJob
				val frame : MutableValue<Any?> = jobState
				val msg = (jobState.value as SyncJob).sources
				val index = folder
				// Filtering by id removes duplicates as well; an id not in the list still stores a
				// new job copy with equal sources.
				frame.value =
					j.copy(
						sources = msg.filterNot {
							(it as SourceFolder).id == index.id
						})
				Unit
			}
		}
	}
}
