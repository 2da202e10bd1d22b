/*
 * Single Transform class whose kind byte picks one of many small behaviors in invoke. These
 * include pulling an id or root from the argument, formatting durations, percentages and ranges as
 * labels, and percent-encoding a string. Other kinds notify apply observers, dispose a holder's
 * resource, build an overscroll effect, list text-processing activities, fill rotation keyframes
 * or set a default role. Many kinds ignore the argument and just return Unit. The kind is fixed at
 * construction, so one instance always does the same thing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.melromex.model.FolderRun;
import app.melromex.model.RunRecord;
import app.melromex.model.SyncJob;

import kotlin.text.Charsets;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class MultiTransform implements Transform {
    public final byte kind;

    // This constructor always selects kind 14, whatever index is passed.
    public MultiTransform(int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.kind = 14;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ((RootOwner) obj).getRoot();
            case 1:
                return UnitValue.INSTANCE;
            case 2:
                // Holds the global lock for the whole loop; each registered observer is invoked in
                // list order with the same argument.
                synchronized (GlobalSnapshotManager.lock) {
                    List<Transform> list = GlobalSnapshotManager.applyObservers;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        list.get(i).invoke(obj);
                    }
                }
                return UnitValue.INSTANCE;
            case 3:
                FolderRun run = (FolderRun) obj;
                return run.getFolderId();
            case 4:
                RunRecord record = (RunRecord) obj;
                return record.getId();
            case 5:
                // Percent-encodes every byte outside the unreserved and sub-delimiter characters.
                String encoded = (String) obj;
                StringBuilder sb = new StringBuilder();
                byte[] bytes = encoded.getBytes(Charsets.UTF_8);
                int length = bytes.length;
                int i2 = 0;
                while (i2 < length) {
                    byte b = bytes[i2];
                    // Masking with 255 turns negative UTF-8 bytes into 128..255, so the
                    // high-nibble index stays in range; a space (32) becomes %20, and a two-byte
                    // character yields two escapes.
                    int i3 = b & 255;
                    if ((97 <= i3 && i3 < 123) || ((65 <= i3 && i3 < 91) || ((48 <= i3 && i3 < 58) || StringUtils.containsChar("-._~!$&'()*+,;=:@", (char) i3)))) {
                        sb.append((char) i3);
                    } else {
                        sb.append('%');
                        sb.append("0123456789ABCDEF".charAt(i3 >> 4));
                        sb.append("0123456789ABCDEF".charAt(b & 15));
                    }
                    i2++;
                }
                return sb.toString();
            case 6:
                int intValue = ((Integer) obj).intValue();
                DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
                return DateFormats.format(intValue);
            case 7:
                int intValue2 = ((Integer) obj).intValue();
                // E.g. 0 gives Forever and 30 gives 30 days.
                return intValue2 == 0 ? "Forever" : intValue2 + " days";
            case 8:
                int intValue3 = ((Integer) obj).intValue();
                // Checked in order: 1 gives 1 hour, 168 gives 7 days, 36 gives 36 hours, 48 gives
                // 2 days and 24 gives 1 day.
                if (intValue3 == 1) {
                    return "1 hour";
                }
                if (intValue3 == 168) {
                    return "7 days";
                }
                if (intValue3 % 24 != 0) {
                    return intValue3 + " hours";
                }
                int i4 = intValue3 / 24;
                return i4 + " day" + (i4 == 1 ? "" : "s");
            case 9:
                int intValue4 = ((Integer) obj).intValue();
                // E.g. 0 gives Off and 25 gives 25%.
                return intValue4 == 0 ? "Off" : intValue4 + "%";
            case 10:
                SyncJob job = (SyncJob) obj;
                return job.getId();
            case 11:
                return null;
            case 12:
                return UnitValue.INSTANCE;
            case 13:
                List list2 = (List) obj;
                // Needs at least two Number elements; the first two become the pair, and any
                // further ones are ignored.
                int intValue5 = ((Number) list2.get(0)).intValue();
                int intValue6 = ((Number) list2.get(1)).intValue();
                return new IntPair(intValue5, intValue6);
            case 14:
                return UnitValue.INSTANCE;
            case 15:
                return UnitValue.INSTANCE;
            case 16:
                return UnitValue.INSTANCE;
            case 17:
                return UnitValue.INSTANCE;
            case 18:
                return UnitValue.INSTANCE;
            case 19:
                HalfOpenRange range = (HalfOpenRange) obj;
                // Formats a half-open range, e.g. start 2 and end 5 as [2, 5).
                StringBuilder sb2 = new StringBuilder("[");
                sb2.append(range.start);
                sb2.append(", ");
                return CommonUtils.appendClosing(sb2, range.end, ')');
            case 20:
                return UnitValue.INSTANCE;
            case 21:
                return UnitValue.INSTANCE;
            case 22:
                Disposable disposable = ((DisposableHolder) obj).disposable;
                // A holder with no disposable is left alone.
                if (disposable != null) {
                    disposable.dispose();
                }
                return UnitValue.INSTANCE;
            case 23:
                return UnitValue.INSTANCE;
            case 24:
                return UnitValue.INSTANCE;
            case 25:
                return UnitValue.INSTANCE;
            case 26:
                LocalReader reader = (LocalReader) obj;
                int flags = EdgeEffects.flags;
                Context context = (Context) CompositionLocalAccess.currentValueOf(reader, AndroidCompositionLocals_androidKt.LocalContext);
                ScreenDensity density = (ScreenDensity) CompositionLocalAccess.currentValueOf(reader, CompositionLocals.localDensity);
                OverscrollConfig overscrollConfig = (OverscrollConfig) CompositionLocalAccess.currentValueOf(reader, OverscrollLocals.localConfiguration);
                // Without an overscroll configuration in the composition locals, no effect is
                // created and null is returned.
                if (overscrollConfig != null) {
                    return new EdgeEffectOverscroll(context, density, overscrollConfig.glowColor, overscrollConfig.drawPadding);
                }
                return null;
            case 27:
                // Text-processing activities of this app, or exported ones whose permission is held.
                Context context2 = (Context) obj;
                List<ResolveInfo> queryIntentActivities = context2.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                ArrayList arrayList = new ArrayList(queryIntentActivities.size());
                int size2 = queryIntentActivities.size();
                for (int i6 = 0; i6 < size2; i6++) {
                    Object obj2 = queryIntentActivities.get(i6);
                    ResolveInfo resolveInfo = (ResolveInfo) obj2;
                    // The app's own activities are kept even if they are not exported; others must
                    // be exported and, when they declare a permission, that permission must be
                    // granted.
                    if (!context2.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (!activityInfo.exported) {
                            continue;
                        } else {
                            String str = activityInfo.permission;
                            if (str != null && context2.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                                continue;
                            }
                        }
                    }
                    arrayList.add(obj2);
                }
                return arrayList;
            case 28:
                KeyframesConfig keyframes = (KeyframesConfig) obj;
                // Six-second cycle of quarter turns: 90 is reached at 300 ms and held until 1500
                // ms, and each later quarter takes 300 ms and is then held for 1200 ms, ending
                // with 360 held from 4800 to 6000 ms.
                keyframes.durationMillis = 6000;
                Float quarter = 90.0F;
                // Only this first keyframe has its easing set.
                keyframes.at(quarter, 300).easing = Easings.keyframeEasing;
                keyframes.at(quarter, 1500);
                Float half = 180.0F;
                keyframes.at(half, 1800);
                keyframes.at(half, 3000);
                Float threeQuarters = 270.0F;
                keyframes.at(threeQuarters, 3300);
                keyframes.at(threeQuarters, 4500);
                Float full = 360.0F;
                keyframes.at(full, 4800);
                keyframes.at(full, 6000);
                return UnitValue.INSTANCE;
            default:
                PropertyRef[] properties = SemanticsAccessors.properties;
                PropertyRef property = properties[1];
                ((SemanticsReceiver) obj).set(SemanticsKeys.roleKey, RoleType.defaultRole);
                return UnitValue.INSTANCE;
        }
    }

    /**
     * The byte selects the branch in invoke; any value not matched by a case, including negatives,
     * runs the default role-setting branch.
     */
    public MultiTransform(byte kind) {
        this.kind = kind;
    }
}
