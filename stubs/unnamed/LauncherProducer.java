package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The disposable effect of rememberLauncherForActivityResult (kind 0): registers the contract
 * under key and puts the launcher in the holder; the result goes to the latest onResult; disposing
 * unregisters.
 */
public final class LauncherProducer implements Function1 {
    private final ResultHolder holder;
    private final ResultRegistry registry;
    private final String key;
    private final Object contract;
    private final MutableValue onResult;
    private final byte kind;

    public LauncherProducer(ResultHolder holder, ResultRegistry registry, String key, Object contract, MutableValue onResult, byte kind) {
        this.holder = holder;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.onResult = onResult;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        holder.launcher = registry.register(key, contract, (Function1) result -> ((Function1) onResult.getValue()).invoke(result));
        return (Runnable) () -> {
            holder.unregister();
            registry.unregister(key);
        };
    }
}
