/*
 * One coroutine class whose body is chosen by variant. Variant 0 takes the previous job out of a
 * JobHolder's slot, launches a job that receives it, and tries to store the new job. Variant 1
 * closes the network connections of an AppContext. Variant 2 opens a remote file system for a
 * LocationConfig, counts the entries under its root and closes it. invoke calls create to get a
 * fresh instance bound to the given completion and scope, then runs invokeSuspend on that
 * instance.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.melromex.model.LocationConfig;

import java.util.concurrent.atomic.AtomicReference;

public final class LocationCoroutine extends ContinuationBase implements ComposableContent {
   /**
    * 0 and 1 select their own bodies, and any other value selects the location count path.
    */
   public final byte variant;
   public final Object payload;
   /**
    * For variants 0 and 1 this holds the coroutine scope set by create; for variant 2 it holds the
    * LocationManager.
    */
   public Object scope;

   /**
    * Builds a variant 2 instance, keeping the manager in scope because that variant never needs a
    * coroutine scope.
    */
   public LocationCoroutine(LocationManager manager, LocationConfig config, Continuation continuation) {
      super(2, continuation);
      this.variant = 2;
      this.scope = manager;
      this.payload = config;
   }

   public LocationCoroutine(Object payload, Continuation continuation, byte variant) {
      super(2, continuation);
      this.variant = variant;
      this.payload = payload;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      Continuation completion = (Continuation)continuation;
      switch (variant) {
         case 0:
            return ((LocationCoroutine)this.create(completion, coroutineScope)).invokeSuspend(unit);
         case 1:
            ((LocationCoroutine)this.create(completion, coroutineScope)).invokeSuspend(unit);
            return unit;
         default:
            return ((LocationCoroutine)this.create(completion, coroutineScope)).invokeSuspend(unit);
      }
   }

   @Override
   public final Continuation create(Continuation completion, Object scope) {
      byte variant = this.variant;
      Object payload = this.payload;
      switch (variant) {
         case 0: {
            // Variants 0 and 1 copy the payload and take the new scope; variant 2 reuses this
            // instance's manager, because its scope field is not a coroutine scope.
            LocationCoroutine coroutine = new LocationCoroutine((JobHolder)payload, completion, (byte)0);
            coroutine.scope = scope;
            return coroutine;
         }
         case 1: {
            LocationCoroutine coroutine = new LocationCoroutine((AppContext)payload, completion, (byte)1);
            coroutine.scope = scope;
            return coroutine;
         }
         default:
            return new LocationCoroutine((LocationManager)this.scope, (LocationConfig)payload, completion);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         byte variant = this.variant;
         Object payload = this.payload;
         switch (variant) {
            case 0: {
               CoroutineUtils.throwOnFailure(result);
               CoroutineScope scope = (CoroutineScope)this.scope;
               JobHolder holder = (JobHolder)payload;
               // Emptying the slot first hands the earlier job to the new coroutine, so the old
               // job is not left in the slot.
               kotlinx.coroutines.Job previous = (kotlinx.coroutines.Job)holder.slot.getAndSet(null);
               AtomicReference slot = holder.slot;
               kotlinx.coroutines.Job job = ContentRenderer.launch(scope, null, null, new CancelPreviousJobCoroutine(previous, holder, null, (byte)2), 3);

               // retries while the slot is still empty but the swap did not go through
               while (true) {
                  boolean stored;
                  // Returns true when the new job went into the empty slot, and false when another
                  // job is already there; the loop repeats only when the swap failed yet the slot
                  // reads empty.
                  if (slot.compareAndSet(null, job)) {
                     stored = true;
                  } else {
                     if (slot.get() == null) {
                        continue;
                     }
                     stored = false;
                  }
                  return stored;
               }
            }
            case 1: {
               CoroutineScope scope = (CoroutineScope)this.scope;
               CoroutineUtils.throwOnFailure(result);
               AppContext context = (AppContext)payload;
               try {
                  context.network.closeNetworkConnections();
               } catch (Throwable ignored) {
                  // failures while stopping are ignored
               }
               return Unit.INSTANCE;
            }
            default: {
               CoroutineUtils.throwOnFailure(result);
               // openAndCache on the manager yields the connection, and the result is the size of
               // the root listing.
               RemoteFileSystem connection = ((LocationManager)this.scope).openAndCache((LocationConfig)payload);
               Integer count;
               try {
                  int size = connection.list(connection.getRoot()).size();
                  count = new Integer(size);
               } catch (Throwable error) {
                  try {
                     throw error;
                  } finally {
                     SuspendHelpers.closeFinally(connection, error);
                  }
               }
               connection.close();
               return count;
            }
         }
      } catch (Throwable thrown) {
         // The sneaky rethrow lets checked throwables leave invokeSuspend unwrapped.
         throw sneakyRethrow(thrown);
      }
   }

   /**
    * The unchecked cast to T makes the compiler accept any throwable here; the method always
    * throws, and its return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
