package unnamed;

import kotlin.Unit;
import java.util.ArrayList;

/**
 * One instance per kind byte, and j acts as a different callback for each kind. Kind 0 takes a
 * String and a FileRecord and returns a String. Every other kind needs an ns that is also an mg0,
 * plus an Integer, and returns uf2.a. A wrong argument type fails with ClassCastException.
 */
public final class ComposableScreenContent implements sf0 {
    public final byte kind;

    public ComposableScreenContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Values 0 to 28 each have their own branch. Any other byte, negatives included, falls
        // through to the default icon branch instead of failing.
        final int kind = this.kind;
        // Every composer branch returns this same value, whether or not O let it emit anything.
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                String str = (String) obj;
                // Unlike every other kind, obj2 here is a FileRecord rather than an Integer.
                FileRecord fileRecord = (FileRecord) obj2;
                // These two calls make a null string or a null record throw NullPointerException
                // here, before any text is built, so "null" never reaches the joined list.
                str.getClass();
                fileRecord.getClass();
                // An empty left string yields only the record's text, so an empty seed starts a
                // list with no leading separator. Example: ("", a) gives "a", then ("a", b) gives
                // "a, b". Only a truly empty string counts, so a string of spaces still gets ", "
                // appended.
                return str.length() == 0 ? fileRecord.toString() : new StringBuilder(str).append(", ").append(fileRecord).toString();
            case 1:
                ns composer = (ns) obj;
                // Unboxing throws NullPointerException when obj2 is null, before O is ever
                // reached; the same holds in every composer branch.
                int intValue = (Integer) obj2;
                mg0 composerImpl = (mg0) composer;
                // O gets the int's low bit plus a flag that is false only when the low two bits
                // are exactly 2. So 3 gives O(1, true), 2 gives O(0, false) and 0 gives O(0,
                // true). When O returns false, nothing is emitted and R is called instead. Every
                // branch below repeats this same guard and else, so keep them in step.
                if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    // Every text branch passes the same trailing 6, 0, 262142 after the composer
                    // and differs only in its string. Keep these together when adding or editing a
                    // branch.
                    ab2.b("Permissions, privacy and help", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
                } else {
                    composerImpl.R();
                }
                return unit;
            case 2:
                ns composer2 = (ns) obj;
                int intValue2 = (Integer) obj2;
                mg0 composerImpl2 = (mg0) composer2;
                if (composerImpl2.O(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Kinds 2, 5 and 17 emit the same icon and "Back" label, so editing one of
                    // these branches leaves the other two as they were.
                    pk0.a(cn2.v(), "Back", null, 0L, composerImpl2, 48, 12);
                } else {
                    composerImpl2.R();
                }
                return unit;
            case 3:
                ns composer3 = (ns) obj;
                int intValue3 = (Integer) obj2;
                mg0 composerImpl3 = (mg0) composer3;
                if (composerImpl3.O(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // The icon is built on first use and kept in the static qo0.I0, so later calls
                    // reuse that object instead of rebuilding the path. Each icon has its own
                    // static slot, and sharing a slot between icons would show whichever one was
                    // built first.
                    wk0 imageVector = qo0.I0;
                    if (imageVector == null) {
                        // All path coordinates below lie between 0 and 24, the same range as the
                        // four 24.0f arguments given here.
                        vk0 builder = new vk0("Outlined.ArrowUpward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = pg2.a;
                        long j = jo.b;
                        m02 solidColor = new m02(j);
                        re1 pathBuilder = new re1();
                        pathBuilder.i(4.0f, 12.0f);
                        pathBuilder.h(1.41f, 1.41f);
                        pathBuilder.g(11.0f, 7.83f);
                        pathBuilder.n(20.0f);
                        pathBuilder.f(2.0f);
                        pathBuilder.n(7.83f);
                        pathBuilder.h(5.58f, 5.59f);
                        pathBuilder.g(20.0f, 12.0f);
                        pathBuilder.h(-8.0f, -8.0f);
                        pathBuilder.h(-8.0f, 8.0f);
                        pathBuilder.b();
                        // Each vk0.a call comes before builder.b(), and only the result of b() is
                        // cached. Later calls skip this block entirely, so anything added
                        // afterwards would never be seen again.
                        vk0.a(builder, pathBuilder.a, solidColor);
                        imageVector = builder.b();
                        qo0.I0 = imageVector;
                    }
                    // Every labelled icon branch passes 48 and 12 unchanged. Only the icon and its
                    // label text differ between branches.
                    pk0.a(imageVector, "Up", null, 0L, composerImpl3, 48, 12);
                } else {
                    composerImpl3.R();
                }
                return unit;
            case 4:
                ns composer4 = (ns) obj;
                int intValue4 = (Integer) obj2;
                mg0 composerImpl4 = (mg0) composer4;
                if (composerImpl4.O(intValue4 & 1, (intValue4 & 3) != 2)) {
                    ab2.b("History", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl4, 6, 0, 262142);
                } else {
                    composerImpl4.R();
                }
                return unit;
            case 5:
                ns composer5 = (ns) obj;
                int intValue5 = (Integer) obj2;
                mg0 composerImpl5 = (mg0) composer5;
                if (composerImpl5.O(intValue5 & 1, (intValue5 & 3) != 2)) {
                    pk0.a(cn2.v(), "Back", null, 0L, composerImpl5, 48, 12);
                } else {
                    composerImpl5.R();
                }
                return unit;
            case 6:
                ns composer6 = (ns) obj;
                int intValue6 = (Integer) obj2;
                mg0 composerImpl6 = (mg0) composer6;
                if (composerImpl6.O(intValue6 & 1, (intValue6 & 3) != 2)) {
                    pk0.a(ne2.w(), "Copy log", null, 0L, composerImpl6, 48, 12);
                } else {
                    composerImpl6.R();
                }
                return unit;
            case 7:
                ns composer7 = (ns) obj;
                int intValue7 = (Integer) obj2;
                mg0 composerImpl7 = (mg0) composer7;
                if (composerImpl7.O(intValue7 & 1, (intValue7 & 3) != 2)) {
                    // Cached in zz.j the same way as kind 3's icon. The path is rebuilt only while
                    // zz.j is still null.
                    wk0 imageVector2 = zz.j;
                    if (imageVector2 == null) {
                        vk0 builder2 = new vk0("Outlined.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i2 = pg2.a;
                        long j2 = jo.b;
                        m02 solidColor2 = new m02(j2);
                        re1 pathBuilder2 = new re1();
                        pathBuilder2.i(18.0f, 16.08f);
                        pathBuilder2.d(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
                        pathBuilder2.g(8.91f, 12.7f);
                        pathBuilder2.d(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
                        pathBuilder2.l(-0.04f, -0.47f, -0.09f, -0.7f);
                        pathBuilder2.h(7.05f, -4.11f);
                        pathBuilder2.d(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
                        pathBuilder2.d(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                        pathBuilder2.l(-1.34f, -3.0f, -3.0f, -3.0f);
                        pathBuilder2.l(-3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder2.d(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
                        pathBuilder2.g(8.04f, 9.81f);
                        pathBuilder2.c(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
                        pathBuilder2.d(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder2.l(1.34f, 3.0f, 3.0f, 3.0f);
                        pathBuilder2.d(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
                        pathBuilder2.h(7.12f, 4.16f);
                        pathBuilder2.d(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                        pathBuilder2.d(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
                        pathBuilder2.l(2.92f, -1.31f, 2.92f, -2.92f);
                        pathBuilder2.d(0.0f, -1.61f, -1.31f, -2.92f, -2.92f, -2.92f);
                        pathBuilder2.b();
                        pathBuilder2.i(18.0f, 4.0f);
                        pathBuilder2.d(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder2.l(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder2.l(-1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder2.l(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder2.b();
                        pathBuilder2.i(6.0f, 13.0f);
                        pathBuilder2.d(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder2.l(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder2.l(1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder2.l(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder2.b();
                        pathBuilder2.i(18.0f, 20.02f);
                        pathBuilder2.d(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                        pathBuilder2.l(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder2.l(1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder2.l(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder2.b();
                        vk0.a(builder2, pathBuilder2.a, solidColor2);
                        imageVector2 = builder2.b();
                        zz.j = imageVector2;
                    }
                    pk0.a(imageVector2, "Save or share log", null, 0L, composerImpl7, 48, 12);
                } else {
                    composerImpl7.R();
                }
                return unit;
            case 8:
                ns composer8 = (ns) obj;
                int intValue8 = (Integer) obj2;
                mg0 composerImpl8 = (mg0) composer8;
                if (composerImpl8.O(intValue8 & 1, (intValue8 & 3) != 2)) {
                    // Kinds 8 and 16 use vx.g rather than ab2.b, with their own trailing 6 and 14.
                    vx.g("This sync is no longer in the history.", null, 0L, 0, composerImpl8, 6, 14);
                } else {
                    composerImpl8.R();
                }
                return unit;
            case 9:
                ns composer9 = (ns) obj;
                int intValue9 = (Integer) obj2;
                mg0 composerImpl9 = (mg0) composer9;
                if (composerImpl9.O(intValue9 & 1, (intValue9 & 3) != 2)) {
                    // Kinds 9, 10, 14 and 15 differ only in their text. Each is a separate branch,
                    // so wording changes have to be made in each one.
                    ab2.b("Everything", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl9, 6, 0, 262142);
                } else {
                    composerImpl9.R();
                }
                return unit;
            case 10:
                ns composer10 = (ns) obj;
                int intValue10 = (Integer) obj2;
                mg0 composerImpl10 = (mg0) composer10;
                if (composerImpl10.O(intValue10 & 1, (intValue10 & 3) != 2)) {
                    ab2.b("Warnings and errors", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl10, 6, 0, 262142);
                } else {
                    composerImpl10.R();
                }
                return unit;
            case 11:
                ns composer11 = (ns) obj;
                int intValue11 = (Integer) obj2;
                mg0 composerImpl11 = (mg0) composer11;
                if (composerImpl11.O(intValue11 & 1, (intValue11 & 3) != 2)) {
                    // Cached in q00.a. The path is made of six sub-paths, each ended by its own
                    // b() call.
                    wk0 imageVector3 = q00.a;
                    if (imageVector3 == null) {
                        vk0 builder3 = new vk0("Outlined.DeleteSweep", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i3 = pg2.a;
                        long j3 = jo.b;
                        m02 solidColor3 = new m02(j3);
                        re1 pathBuilder3 = new re1();
                        pathBuilder3.i(15.0f, 16.0f);
                        pathBuilder3.f(4.0f);
                        pathBuilder3.o(2.0f);
                        pathBuilder3.f(-4.0f);
                        pathBuilder3.b();
                        pathBuilder3.i(15.0f, 8.0f);
                        pathBuilder3.f(7.0f);
                        pathBuilder3.o(2.0f);
                        pathBuilder3.f(-7.0f);
                        pathBuilder3.b();
                        pathBuilder3.i(15.0f, 12.0f);
                        pathBuilder3.f(6.0f);
                        pathBuilder3.o(2.0f);
                        pathBuilder3.f(-6.0f);
                        pathBuilder3.b();
                        pathBuilder3.i(3.0f, 18.0f);
                        pathBuilder3.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder3.f(6.0f);
                        pathBuilder3.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder3.g(13.0f, 8.0f);
                        pathBuilder3.g(3.0f, 8.0f);
                        pathBuilder3.o(10.0f);
                        pathBuilder3.b();
                        pathBuilder3.i(5.0f, 10.0f);
                        pathBuilder3.f(6.0f);
                        pathBuilder3.o(8.0f);
                        pathBuilder3.g(5.0f, 18.0f);
                        pathBuilder3.o(-8.0f);
                        pathBuilder3.b();
                        pathBuilder3.i(10.0f, 4.0f);
                        pathBuilder3.g(6.0f, 4.0f);
                        pathBuilder3.g(5.0f, 5.0f);
                        pathBuilder3.g(2.0f, 5.0f);
                        pathBuilder3.o(2.0f);
                        pathBuilder3.f(12.0f);
                        pathBuilder3.g(14.0f, 5.0f);
                        pathBuilder3.f(-3.0f);
                        pathBuilder3.b();
                        vk0.a(builder3, pathBuilder3.a, solidColor3);
                        imageVector3 = builder3.b();
                        q00.a = imageVector3;
                    }
                    pk0.a(imageVector3, "Clear history", null, 0L, composerImpl11, 48, 12);
                } else {
                    composerImpl11.R();
                }
                return unit;
            case 12:
                ns composer12 = (ns) obj;
                int intValue12 = (Integer) obj2;
                mg0 composerImpl12 = (mg0) composer12;
                if (composerImpl12.O(intValue12 & 1, (intValue12 & 3) != 2)) {
                    ab2.b("Syncs", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl12, 6, 0, 262142);
                } else {
                    composerImpl12.R();
                }
                return unit;
            case 13:
                ns composer13 = (ns) obj;
                int intValue13 = (Integer) obj2;
                mg0 composerImpl13 = (mg0) composer13;
                if (composerImpl13.O(intValue13 & 1, (intValue13 & 3) != 2)) {
                    ab2.b("Events", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl13, 6, 0, 262142);
                } else {
                    composerImpl13.R();
                }
                return unit;
            case 14:
                ns composer14 = (ns) obj;
                int intValue14 = (Integer) obj2;
                mg0 composerImpl14 = (mg0) composer14;
                if (composerImpl14.O(intValue14 & 1, (intValue14 & 3) != 2)) {
                    ab2.b("All", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl14, 6, 0, 262142);
                } else {
                    composerImpl14.R();
                }
                return unit;
            case 15:
                ns composer15 = (ns) obj;
                int intValue15 = (Integer) obj2;
                mg0 composerImpl15 = (mg0) composer15;
                if (composerImpl15.O(intValue15 & 1, (intValue15 & 3) != 2)) {
                    ab2.b("Problems only", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl15, 6, 0, 262142);
                } else {
                    composerImpl15.R();
                }
                return unit;
            case 16:
                ns composer16 = (ns) obj;
                int intValue16 = (Integer) obj2;
                mg0 composerImpl16 = (mg0) composer16;
                if (composerImpl16.O(intValue16 & 1, (intValue16 & 3) != 2)) {
                    vx.g("No events yet.", null, 0L, 0, composerImpl16, 6, 14);
                } else {
                    composerImpl16.R();
                }
                return unit;
            case 17:
                ns composer17 = (ns) obj;
                int intValue17 = (Integer) obj2;
                mg0 composerImpl17 = (mg0) composer17;
                if (composerImpl17.O(intValue17 & 1, (intValue17 & 3) != 2)) {
                    pk0.a(cn2.v(), "Back", null, 0L, composerImpl17, 48, 12);
                } else {
                    composerImpl17.R();
                }
                return unit;
            case 18:
                ns composer18 = (ns) obj;
                int intValue18 = (Integer) obj2;
                mg0 composerImpl18 = (mg0) composer18;
                if (composerImpl18.O(intValue18 & 1, (intValue18 & 3) != 2)) {
                    ab2.b("Leave out files larger than (MB)", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl18, 6, 0, 262142);
                } else {
                    composerImpl18.R();
                }
                return unit;
            case 19:
                ns composer19 = (ns) obj;
                int intValue19 = (Integer) obj2;
                mg0 composerImpl19 = (mg0) composer19;
                if (composerImpl19.O(intValue19 & 1, (intValue19 & 3) != 2)) {
                    ab2.b("No limit", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl19, 6, 0, 262142);
                } else {
                    composerImpl19.R();
                }
                return unit;
            case 20:
                ns composer20 = (ns) obj;
                int intValue20 = (Integer) obj2;
                mg0 composerImpl20 = (mg0) composer20;
                if (composerImpl20.O(intValue20 & 1, (intValue20 & 3) != 2)) {
                    // Cached in y00.a. This icon is made of three separately added paths, each
                    // with its own m02 built from the same jo.b value.
                    wk0 imageVector4 = y00.a;
                    if (imageVector4 == null) {
                        vk0 builder4 = new vk0("Outlined.DriveFileRenameOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i4 = pg2.a;
                        long j4 = jo.b;
                        m02 baseColor = new m02(j4);
                        // The first path is handed over as a ready list rather than built through
                        // re1. The 32 is only the list's starting capacity, because ArrayList
                        // grows past it.
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new ye1(15.0f, 16.0f));
                        arrayList.add(new ff1(-4.0f, 4.0f));
                        arrayList.add(new ff1(10.0f, 0.0f));
                        arrayList.add(new ff1(0.0f, -4.0f));
                        arrayList.add(ue1.c);
                        vk0.a(builder4, arrayList, baseColor);
                        m02 solidColor4 = new m02(j4);
                        re1 pathBuilder4 = new re1();
                        pathBuilder4.i(12.06f, 7.19f);
                        pathBuilder4.g(3.0f, 16.25f);
                        pathBuilder4.n(20.0f);
                        pathBuilder4.f(3.75f);
                        pathBuilder4.h(9.06f, -9.06f);
                        pathBuilder4.g(12.06f, 7.19f);
                        pathBuilder4.b();
                        pathBuilder4.i(5.92f, 18.0f);
                        pathBuilder4.e(5.0f);
                        pathBuilder4.o(-0.92f);
                        pathBuilder4.h(7.06f, -7.06f);
                        pathBuilder4.h(0.92f, 0.92f);
                        pathBuilder4.g(5.92f, 18.0f);
                        pathBuilder4.b();
                        // The order of the three vk0.a calls is the order the paths are added to
                        // builder4, and all three come before b().
                        vk0.a(builder4, pathBuilder4.a, solidColor4);
                        m02 solidColor5 = new m02(j4);
                        re1 pathBuilder5 = new re1();
                        pathBuilder5.i(18.71f, 8.04f);
                        pathBuilder5.d(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                        pathBuilder5.h(-2.34f, -2.34f);
                        pathBuilder5.c(16.17f, 4.09f, 15.92f, 4.0f, 15.66f, 4.0f);
                        pathBuilder5.d(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f);
                        pathBuilder5.h(-1.83f, 1.83f);
                        pathBuilder5.h(3.75f, 3.75f);
                        pathBuilder5.g(18.71f, 8.04f);
                        pathBuilder5.b();
                        vk0.a(builder4, pathBuilder5.a, solidColor5);
                        wk0 build = builder4.b();
                        y00.a = build;
                        imageVector4 = build;
                    }
                    pk0.a(imageVector4, "Name in destination", null, 0L, composerImpl20, 48, 12);
                } else {
                    composerImpl20.R();
                }
                return unit;
            case 21:
                ns composer21 = (ns) obj;
                int intValue21 = (Integer) obj2;
                mg0 composerImpl21 = (mg0) composer21;
                if (composerImpl21.O(intValue21 & 1, (intValue21 & 3) != 2)) {
                    // Cached in d20.h, while kind 28 uses d20.g in the same class. The two icons
                    // must keep separate fields or one would replace the other.
                    wk0 imageVector5 = d20.h;
                    if (imageVector5 == null) {
                        vk0 builder5 = new vk0("Outlined.RemoveCircleOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i5 = pg2.a;
                        m02 solidColor6 = new m02(jo.b);
                        re1 pathBuilder6 = new re1();
                        pathBuilder6.i(7.0f, 11.0f);
                        pathBuilder6.o(2.0f);
                        pathBuilder6.f(10.0f);
                        pathBuilder6.o(-2.0f);
                        pathBuilder6.g(7.0f, 11.0f);
                        pathBuilder6.b();
                        pathBuilder6.i(12.0f, 2.0f);
                        pathBuilder6.c(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder6.l(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder6.l(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder6.k(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder6.b();
                        pathBuilder6.i(12.0f, 20.0f);
                        pathBuilder6.d(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
                        pathBuilder6.l(3.59f, -8.0f, 8.0f, -8.0f);
                        pathBuilder6.l(8.0f, 3.59f, 8.0f, 8.0f);
                        pathBuilder6.l(-3.59f, 8.0f, -8.0f, 8.0f);
                        pathBuilder6.b();
                        vk0.a(builder5, pathBuilder6.a, solidColor6);
                        imageVector5 = builder5.b();
                        d20.h = imageVector5;
                    }
                    pk0.a(imageVector5, "Remove from list", null, 0L, composerImpl21, 48, 12);
                } else {
                    composerImpl21.R();
                }
                return unit;
            case 22:
                ns composer22 = (ns) obj;
                int intValue22 = (Integer) obj2;
                mg0 composerImpl22 = (mg0) composer22;
                if (composerImpl22.O(intValue22 & 1, (intValue22 & 3) != 2)) {
                    ab2.b("Name of this job", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl22, 6, 0, 262142);
                } else {
                    composerImpl22.R();
                }
                return unit;
            case 23:
                ns composer23 = (ns) obj;
                int intValue23 = (Integer) obj2;
                mg0 composerImpl23 = (mg0) composer23;
                if (composerImpl23.O(intValue23 & 1, (intValue23 & 3) != 2)) {
                    ab2.b("For example: Backup to USB drive", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl23, 6, 0, 262142);
                } else {
                    composerImpl23.R();
                }
                return unit;
            case 24:
                ns composer24 = (ns) obj;
                int intValue24 = (Integer) obj2;
                mg0 composerImpl24 = (mg0) composer24;
                if (composerImpl24.O(intValue24 & 1, (intValue24 & 3) != 2)) {
                    ab2.b("Names or patterns, one per line", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl24, 6, 0, 262142);
                } else {
                    composerImpl24.R();
                }
                return unit;
            case 25:
                ns composer25 = (ns) obj;
                int intValue25 = (Integer) obj2;
                mg0 composerImpl25 = (mg0) composer25;
                if (composerImpl25.O(intValue25 & 1, (intValue25 & 3) != 2)) {
                    ab2.b("MelroMex", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl25, 6, 0, 262142);
                } else {
                    composerImpl25.R();
                }
                return unit;
            case 26:
                ns composer26 = (ns) obj;
                int intValue26 = (Integer) obj2;
                mg0 composerImpl26 = (mg0) composer26;
                if (composerImpl26.O(intValue26 & 1, (intValue26 & 3) != 2)) {
                    ab2.b("New sync job", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl26, 6, 0, 262142);
                } else {
                    composerImpl26.R();
                }
                return unit;
            case 27:
                ns composer27 = (ns) obj;
                int intValue27 = (Integer) obj2;
                mg0 composerImpl27 = (mg0) composer27;
                if (composerImpl27.O(intValue27 & 1, (intValue27 & 3) != 2)) {
                    // No label text is passed here, unlike the labelled icon branches.
                    pk0.a(vx.u(), null, null, 0L, composerImpl27, 48, 12);
                } else {
                    composerImpl27.R();
                }
                return unit;
            case 28:
                ns composer28 = (ns) obj;
                int intValue28 = (Integer) obj2;
                mg0 composerImpl28 = (mg0) composer28;
                if (composerImpl28.O(intValue28 & 1, (intValue28 & 3) != 2)) {
                    // Cached in d20.g and built once while the field is null, like the other icon
                    // branches.
                    wk0 imageVector6 = d20.g;
                    if (imageVector6 == null) {
                        vk0 builder6 = new vk0("Outlined.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i6 = pg2.a;
                        m02 solidColor7 = new m02(jo.b);
                        re1 pathBuilder7 = new re1();
                        pathBuilder7.i(10.0f, 8.64f);
                        pathBuilder7.g(15.27f, 12.0f);
                        pathBuilder7.g(10.0f, 15.36f);
                        pathBuilder7.n(8.64f);
                        pathBuilder7.i(8.0f, 5.0f);
                        pathBuilder7.o(14.0f);
                        pathBuilder7.h(11.0f, -7.0f);
                        pathBuilder7.g(8.0f, 5.0f);
                        pathBuilder7.b();
                        vk0.a(builder6, pathBuilder7.a, solidColor7);
                        imageVector6 = builder6.b();
                        d20.g = imageVector6;
                    }
                    pk0.a(imageVector6, "Continue", null, 0L, composerImpl28, 48, 12);
                } else {
                    composerImpl28.R();
                }
                return unit;
            default:
                ns composer29 = (ns) obj;
                int intValue29 = (Integer) obj2;
                mg0 composerImpl29 = (mg0) composer29;
                if (composerImpl29.O(intValue29 & 1, (intValue29 & 3) != 2)) {
                    // The default branch also passes no label, and it serves every kind outside 0
                    // to 28.
                    pk0.a(f00.x(), null, null, 0L, composerImpl29, 48, 12);
                } else {
                    composerImpl29.R();
                }
                return unit;
        }
    }
}
