/*
 * Holds up to four captured objects and runs one of six callbacks on a single argument, chosen by
 * the kind byte; each branch casts the captured objects to the types it needs. The branches set up
 * a room session and return a dispose result, step a decay-driven scroll, fill a lazy list with
 * run details, advance frame-driven animations, install a configured provider and return a
 * disposer, or step a snapping scroll. Most branches change the captured references or the
 * argument's state and return Unit.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.FolderRun;
import app.melromex.model.RunRecord;

import java.util.List;

public final class StateActions implements Transform {
    /**
     * Kinds 0 to 4 have their own cases; any other value runs the default branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Arguments are stored in order as first to fourth, and each branch casts them to fixed types,
     * so callers must pass the objects in the order that their kind expects.
     */
    public StateActions(Object obj, Object obj2, Object obj3, Object obj4, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        kotlin.Unit unit = UnitValue.INSTANCE;

        switch (kind) {
            case 0: {
                SessionStarter startSession = (SessionStarter) first;
                SessionController sessionController = (SessionController) second;
                SessionAssets assets = (SessionAssets) third;
                RoomSettings roomSettings = (RoomSettings) fourth;
                HostScope roomSettingsHost = (HostScope) arg;

                // When the starter is not ready nothing is registered, but a DisposeResult is
                // still returned.
                if (startSession.isReady()) {
                    Transport transport = startSession.transport;
                    Peer peerA = startSession.peerA;
                    Peer peerB = startSession.peerB;
                    Room room = new Room();
                    RoomCallbacks roomFactory = new RoomCallbacks(transport, peerA, room, (byte) 13);

                    HostRegistry roomHosts = sessionController.hosts;
                    // Registration happens before the RoomRef is built, and that one ref is then
                    // stored on the controller, the room and the starter, so all three point at
                    // the same object.
                    roomHosts.register(assets, roomSettings, roomFactory, peerB);

                    RoomRef roomRef = new RoomRef(sessionController, roomHosts);
                    sessionController.currentRoom.set(roomRef);
                    room.ref = roomRef;
                    startSession.activeRoom = roomRef;
                }

                return new DisposeResult((byte) 1);
            }
            case 1: {
                FloatRef lastOffset = (FloatRef) first;
                ScrollConsumer decayAnimationSpec = (ScrollConsumer) second;
                FloatRef velocityHolder = (FloatRef) third;
                SettleCallback onSettled = (SettleCallback) fourth;
                AnimationState state = (AnimationState) arg;

                // Change since the last step; for example, a value of 30 after lastOffset 10 gives
                // 20.
                float tentativeOffset = ((Number) state.currentValue.getValue()).floatValue() - lastOffset.value;
                float leftoverOffset = decayAnimationSpec.consume(tentativeOffset);
                // lastOffset moves to the full current value whatever consume returned, so the
                // next delta is measured from here.
                lastOffset.value = ((Number) state.currentValue.getValue()).floatValue();
                // The velocity is converted to a float through the state's converter and kept in
                // the holder.
                velocityHolder.value = ((Number) state.converter.toFloat.invoke(state.velocity)).floatValue();

                // If consume returned 19 for that delta of 20, the gap of 1 exceeds 0.5, so the
                // animation is marked not running and its stop action runs.
                if (Math.abs(tentativeOffset - leftoverOffset) > 0.5f) {
                    state.running.setValue(Boolean.FALSE);
                    state.onStop.run();
                }

                // The settle callback is only checked for null here and is not invoked.
                onSettled.getClass();
                return unit;
            }
            case 2: {
                RunRecord record = (RunRecord) first;
                List runners = (List) second;
                MutableValue leaderboardHolder = (MutableValue) third;
                List runs = (List) fourth;
                ListScope listScope = (ListScope) arg;

                listScope.getClass();
                // Items are added in display order: header, folder runs, leaderboard header, an
                // optional empty-state item, then the runners.
                RunDetailsContent headerContent = new RunDetailsContent(record, (byte) 1);
                ListScope.item(listScope, null, new ComposableBlock(-1408682120, true, headerContent), 3);

                List<FolderRun> folderRuns = record.getFolders();
                MultiTransform folderKey = new MultiTransform((byte) 3);
                int folderCount = folderRuns.size();
                // The key and content-type functions both capture folderRuns, so they work from
                // the same list that sets the item count.
                FolderKeyFunction folderBlock = new FolderKeyFunction(folderKey, folderRuns, (byte) 7);
                ListTypeFunction folderContentType = new ListTypeFunction((byte) 1, folderRuns);
                FolderRunRows folderContent = new FolderRunRows(folderRuns);
                listScope.items(folderCount, folderBlock, folderContentType, new ComposableBlock(802480018, true, folderContent));

                LeaderboardHeader leaderboardHeader = new LeaderboardHeader(leaderboardHolder, (byte) 3);
                ListScope.item(listScope, null, new ComposableBlock(-1268131985, true, leaderboardHeader), 3);

                // The empty-state item is added only when there are no runners; the runner call
                // below then adds zero rows.
                if (runners.isEmpty()) {
                    EmptyRunsContent emptyRuns = new EmptyRunsContent((byte) 1, runs);
                    ListScope.item(listScope, null, new ComposableBlock(1293921939, true, emptyRuns), 3);
                }

                int runnerCount = runners.size();
                RunnerRows runnerBlock = new RunnerRows((byte) 0, runners);
                ListScope.simpleItems(listScope, runnerCount, new ComposableBlock(2028943544, true, runnerBlock));

                return unit;
            }
            case 3: {
                MutableValue frameNanosState = (MutableValue) first;
                FrameTiming timing = (FrameTiming) second;
                FloatRef speed = (FloatRef) third;
                ClockSource clock = (ClockSource) fourth;
                long nextFrameNanos = (Long) arg;

                ReadableValue currentAnimationTime = (ReadableValue) frameNanosState.getValue();
                // Uses the time held in frameNanosState when one is present, otherwise the frame
                // time itself.
                long playTime = currentAnimationTime != null ? ((Number) currentAnimationTime.getValue()).longValue() : nextFrameNanos;

                long lastFrameTime = timing.startTime;
                ObjectList animations = timing.animations;

                // Restarts the timeline on the first frame, while startTime is still
                // Long.MIN_VALUE, or when the duration scale differs from the stored speed. The
                // start time moves to this frame and every animation is flagged to restart.
                if (lastFrameTime == Long.MIN_VALUE || speed.value != DescriptorKind.durationScale(clock.environment())) {
                    timing.startTime = nextFrameNanos;
                    Object[] animationBuffer = animations.items;
                    int animationSize = animations.size;
                    int animationIndex = 0;
                    while (animationIndex < animationSize) {
                        ((FrameAnimation) animationBuffer[animationIndex]).restart = true;
                        ++animationIndex;
                    }

                    speed.value = DescriptorKind.durationScale(clock.environment());
                }

                float animationScale = speed.value;
                // A scale of 0 jumps every animation straight to its target and flags it to
                // restart; running is not updated on this path.
                if (animationScale == 0.0f) {
                    Object[] animationBuffer = animations.items;
                    int animationSize = animations.size;
                    int animationIndex = 0;
                    while (animationIndex < animationSize) {
                        FrameAnimation frameAnimation = (FrameAnimation) animationBuffer[animationIndex];
                        Object snapValue = frameAnimation.spec.target;
                        frameAnimation.value.setValue(snapValue);
                        frameAnimation.restart = true;
                        ++animationIndex;
                    }
                } else {
                    // Elapsed time is divided by the scale; for example, playTime 1_500_000 with
                    // start 1_000_000 and scale 2 gives 250_000, and a scale of 0.5 would give
                    // 1_000_000.
                    long scaledPlayTime = (long) ((playTime - timing.startTime) / animationScale);
                    Object[] animationBuffer = animations.items;
                    int animationSize = animations.size;
                    boolean allDone = true;
                    int animationIndex = 0;
                    while (animationIndex < animationSize) {
                        FrameAnimation frameAnimation = (FrameAnimation) animationBuffer[animationIndex];
                        boolean finished = frameAnimation.finished;

                        // Finished animations are not advanced and keep finished true, so they do
                        // not set allDone to false.
                        if (!finished) {
                            frameAnimation.owner.pending.setValue(Boolean.FALSE);

                            // A restarting animation takes the current scaled time as its zero
                            // point, so its own time is 0 this frame.
                            if (frameAnimation.restart) {
                                frameAnimation.restart = false;
                                frameAnimation.startOffset = scaledPlayTime;
                            }

                            long animationTime = scaledPlayTime - frameAnimation.startOffset;
                            Object animatedValue = frameAnimation.spec.valueAt(animationTime);
                            frameAnimation.value.setValue(animatedValue);

                            finished = frameAnimation.spec.isFinishedAt(animationTime);
                            frameAnimation.finished = finished;
                        }

                        if (!finished) {
                            allDone = false;
                        }

                        ++animationIndex;
                    }

                    // running becomes false once every animation has finished, and also when the
                    // list is empty.
                    timing.running.setValue(!allDone);
                }

                return unit;
            }
            case 4: {
                ModuleHolder moduleHolder = (ModuleHolder) first;
                ComposableCache configReader = (ComposableCache) second;
                ConfigBuilder configBuilder = (ConfigBuilder) third;
                ProviderFactory providerFactory = (ProviderFactory) fourth;
                HostScope configScope = (HostScope) arg;

                // Replaces any earlier provider on the holder; the returned ModuleDisposer
                // captures that same holder.
                moduleHolder.provider = new ConfiguredProvider(configReader, configBuilder, providerFactory);
                return new ModuleDisposer(moduleHolder, (byte) 9);
            }
            default: {
                FloatRef lastOffset0 = (FloatRef) first;
                SnapBehavior snapToTarget = (SnapBehavior) second;
                ScreenConfig screenConfig = (ScreenConfig) third;
                OffsetCallback offsetDispatcher = (OffsetCallback) fourth;
                AnimationState state0 = (AnimationState) arg;

                SettableState offsetChannel = state0.currentValue;
                Action onOffsetChange = state0.onStop;
                SettableState isManuallyScrolling = state0.running;

                // Offset change since the last step; for example, 12 after lastOffset0 0.
                float newDelta = ((Number) offsetChannel.getValue()).floatValue() - lastOffset0.value;
                boolean deltaChanged = !MathUtils.isNegligible(newDelta);

                if (deltaChanged) {
                    // The correction is the part of the delta that the snap distance does not
                    // cover; if calculateDistance returns 12 for a delta of 12, it is 0.
                    float correction = newDelta - snapToTarget.calculateDistance(screenConfig, newDelta);
                    deltaChanged = !MathUtils.isNegligible(correction);

                    // A non-negligible correction stops the animation and returns before
                    // lastOffset0 or offsetDispatcher are touched.
                    if (deltaChanged) {
                        isManuallyScrolling.setValue(Boolean.FALSE);
                        onOffsetChange.run();
                        return unit;
                    }

                    // Only a fully accepted delta advances lastOffset0, for example from 0 to 12.
                    lastOffset0.value = lastOffset0.value + newDelta;
                }

                // Runs on every step, even when the delta was negligible; a true result stops the
                // animation the same way as above.
                boolean shouldStop = (Boolean) offsetDispatcher.invoke(lastOffset0.value);
                if (shouldStop) {
                    isManuallyScrolling.setValue(Boolean.FALSE);
                    onOffsetChange.run();
                }

                return unit;
            }
        }
    }
}
