/*
 * Lazily yields each occupied element of a set by walking its metadata words as a resumable state
 * machine. The first call reads metadata from initialSource and starts at word 0. Each occupied
 * slot found writes its index into the holder, saves every loop variable into fields, sets resumed
 * and yields the element through the scope before returning the suspended marker. The next
 * invokeSuspend call restores those fields and continues with the following byte. create makes a
 * fresh instance for each start, so the saved fields belong to a single walk.
 */
package unnamed

class SuspendScanner(
	@JvmField val initialSource: SourceHolder,
	@JvmField val initialHolder: TagHolder,
	completion: TaskContinuation?
) : IteratorBase(2, completion), SuspendWork {
	@JvmField var holder: TagHolder? = null
	@JvmField var source: SourceHolder? = null
	@JvmField var words: LongArray? = null
	@JvmField var lastWordIndex: Int = 0
	@JvmField var wordIndex: Int = 0
	@JvmField var byteCount: Int = 0
	@JvmField var byteIndex: Int = 0
	@JvmField var currentWord: Long = 0
	@JvmField var resumed: Boolean = false
	@JvmField var scope: Any? = null

	override fun invoke(value: Any?, completion: Any?): Any? {
		val scope = value as YieldScope
		return (create(completion as TaskContinuation, scope) as SuspendScanner).invokeSuspend(Unit)
	}

	override fun create(completion: TaskContinuation, value: Any?): TaskContinuation {
		val scanner = SuspendScanner(initialSource, initialHolder, completion)
		scanner.scope = value
		return scanner
	}

	override fun invokeSuspend(result: Any?): Any? {
		var byteIndex = 0
		var byteCount = 0
		var currentWord = 0L
		var wordIndex: Int
		val lastWordIndex: Int
		val words: LongArray
		val source: SourceHolder
		val holder: TagHolder
		val scope: YieldScope
		var found = false

		if (resumed) {
			byteIndex = this.byteIndex
			byteCount = this.byteCount
			currentWord = this.currentWord
			wordIndex = this.wordIndex
			lastWordIndex = this.lastWordIndex
			words = this.words!!
			source = this.source!!
			holder = this.holder!!
			scope = this.scope as YieldScope
			ResultChecks.throwOnFailure(result)
			// Continue with the byte after the element yielded last
			while (true) {
				currentWord = currentWord shr 8
				byteIndex++
				if (byteIndex >= byteCount) {
					// Past the last byte of the word: a full word that is not the last moves to
					// the next word, while the shorter last word ends the walk.
					if (byteCount == 8 && wordIndex != lastWordIndex) {
						wordIndex++
						break
					}
					return Unit
				}
				if ((0xffL and currentWord) < 128L) {
					found = true
					break
				}
			}
		} else {
			ResultChecks.throwOnFailure(result)
			scope = this.scope as YieldScope
			source = initialSource
			words = source.set.metadata
			// The final metadata word is never scanned, and an array of fewer than two words
			// yields nothing.
			lastWordIndex = words.size - 2
			if (lastWordIndex < 0) {
				return Unit
			}
			holder = initialHolder
			wordIndex = 0
		}

		// Each metadata byte below 0x80 marks an occupied slot
		if (!found) {
			scan@ while (true) {
				currentWord = words[wordIndex]
				// The word is checked byte by byte only when this mask test does not match;
				// otherwise the scan moves on to the next word.
				if (((currentWord.inv() shl 7) and currentWord and -9187201950435737472L) != -9187201950435737472L) {
					byteIndex = 0
					// The shift gives 1 only when wordIndex >= lastWordIndex, so the last word
					// checks 7 bytes and every other word checks 8; e.g. word 2 of last 2 gives 7,
					// word 0 gives 8.
					byteCount = 8 - ((wordIndex - lastWordIndex).inv() ushr 31)
					while (byteIndex < byteCount) {
						if ((0xffL and currentWord) < 128L) {
							break@scan
						}
						currentWord = currentWord shr 8
						byteIndex++
					}
					// A 7-byte count means the last word was checked without a hit, so the walk is
					// over.
					if (byteCount != 8) {
						return Unit
					}
				}
				if (wordIndex == lastWordIndex) {
					return Unit
				}
				wordIndex++
			}
		}

		// Eight slots per word: word 1, byte 3 gives index 11.
		val index = (wordIndex shl 3) + byteIndex
		holder.index = index
		val element = source.set.elements[index]
		// All state is saved before yielding because resumption restores it from these fields
		// rather than from locals.
		this.scope = scope
		this.holder = holder
		this.source = source
		this.words = words
		this.lastWordIndex = lastWordIndex
		this.wordIndex = wordIndex
		this.currentWord = currentWord
		this.byteCount = byteCount
		this.byteIndex = byteIndex
		this.resumed = true
		scope.yieldValue(element, this)
		return CoroutineMarkers.COROUTINE_SUSPENDED
	}
}
