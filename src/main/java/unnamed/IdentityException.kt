package unnamed

import java.io.IOException

/** A server identity could not be confirmed (no one is there to answer the question). */
class IdentityException(message: String) : IOException(message)
