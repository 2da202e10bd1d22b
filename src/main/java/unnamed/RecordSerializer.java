/*
 * Converts values to saveable forms for a WriteContext, with the branch fixed by kind at
 * construction. Kinds 0 to 10 unwrap a holder or assemble its fields into an array joined by
 * Checks.join, delegating each field to Converters.convert with a per-field converter. Kinds 11,
 * 12 and the default take an accumulator and a Combinable instead: 11 counts Marker elements, 12
 * returns the element if it is a Marker and null otherwise, and the default appends Markers to a
 * Builder.
 */
package unnamed;

import android.os.Trace;

public final class RecordSerializer implements ComposableContent {
    public final byte kind;

    public RecordSerializer(byte b) {
        this.kind = b;
    }

    /**
     * The first argument is the WriteContext in kinds 0 to 10 and the accumulator in the others;
     * the second is the value to save or the element to fold.
     */
    @Override // unnamed.ComposableContent
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = obj;
        byte b = this.kind;
        // obj4 stays null; kind 12 returns it for non-Marker elements.
        Object obj4 = null;
        switch (b) {
            case 0:
                WriteContext writeContext = (WriteContext) obj3;
                return ((EntryHolder) obj2).value;
            // Flattens a RecordValue into 14 positional slots; join receives them in this fixed
            // order, so inserting or reordering a field shifts every later slot.
            case 1:
                WriteContext context = (WriteContext) obj3;
                RecordValue recordValue = (RecordValue) obj2;
                Object[] objArr = new Object[14];
                long j = recordValue.source.id();
                LongBox longBox = new LongBox(j);
                // instantConverter serves both slot 0 (the source id) and slot 11 (length), each
                // boxed in a LongBox first.
                ConverterEntry instantConverter = Converters.instantConverter;
                objArr[0] = Converters.convert(longBox, instantConverter, context);
                long j2 = recordValue.createdAt;
                TimestampBox timestampBox = new TimestampBox(j2);
                // timestamp serves slot 1 (createdAt) and slot 7 (updated), each boxed in a
                // TimestampBox.
                ConverterEntry timestampConverter = Converters.timestamp;
                objArr[1] = Converters.convert(timestampBox, timestampConverter, context);
                Bounds tags = recordValue.tags;
                Bounds bounds = Bounds.INSTANCE;
                objArr[2] = Converters.convert(tags, Converters.tagsConverter, context);
                objArr[3] = Converters.convert(recordValue.data, Converters.dataConverter, context);
                objArr[4] = Converters.convert(recordValue.extra, Converters.extraConverter, context);
                // Slot 5 is always -1, and slot 6 carries name without conversion.
                objArr[5] = -1;
                objArr[6] = recordValue.name;
                long j3 = recordValue.updated;
                objArr[7] = Converters.convert(new TimestampBox(j3), timestampConverter, context);
                objArr[8] = Converters.convert(recordValue.size, Converters.sizeConverter, context);
                objArr[9] = Converters.convert(recordValue.path, Converters.pathConverter, context);
                SpanBox spanBox = recordValue.span;
                SpanBox spanBox2 = SpanBox.INSTANCE;
                objArr[10] = Converters.convert(spanBox, Converters.spanConverter, context);
                long j4 = recordValue.length;
                objArr[11] = Converters.convert(new LongBox(j4), instantConverter, context);
                objArr[12] = Converters.convert(recordValue.flags, Converters.flagsConverter, context);
                ConstraintHolder constraintHolder = recordValue.holder;
                ConstraintHolder constraintHolder2 = ConstraintHolder.INSTANCE;
                objArr[13] = Converters.convert(constraintHolder, Converters.holderConverter, context);
                return Checks.join(objArr);
            // Saves first through fourth in that order, all through the same Converters.ref
            // converter.
            case 2:
                WriteContext writeContext2 = (WriteContext) obj3;
                ItemHolder itemHolder = (ItemHolder) obj2;
                Object[] objArr2 = new Object[4];
                RecordValue recordValue3 = itemHolder.first;
                ConverterRef converterRef = Converters.ref;
                objArr2[0] = Converters.convert(recordValue3, converterRef, writeContext2);
                objArr2[1] = Converters.convert(itemHolder.second, converterRef, writeContext2);
                objArr2[2] = Converters.convert(itemHolder.third, converterRef, writeContext2);
                objArr2[3] = Converters.convert(itemHolder.fourth, converterRef, writeContext2);
                return Checks.join(objArr2);
            // Pair save: first goes in raw, second is boxed as an IntBox and saved with
            // Checks.intBoxSaver.
            case 3:
                WriteContext writeContext3 = (WriteContext) obj3;
                PairHolder pairHolder = (PairHolder) obj2;
                Object[] objArr3 = new Object[2];
                objArr3[0] = pairHolder.first;
                ConverterRef converterRef2 = Converters.baseRef;
                int i = pairHolder.second;
                objArr3[1] = Converters.convert(new IntBox(i), Checks.intBoxSaver, writeContext3);
                return Checks.join(objArr3);
            // Kinds 4, 5 and 7 unwrap a single box to its stored value.
            case 4:
                WriteContext writeContext4 = (WriteContext) obj3;
                return ((IntBox) obj2).value;
            case 5:
                WriteContext writeContext5 = (WriteContext) obj3;
                return ((StringBox) obj2).value;
            // Reverses kind 3's layout with the boxed part first: index becomes a HolderBox saved
            // with holderBoxSaver, and value is stored raw.
            case 6:
                WriteContext writeContext6 = (WriteContext) obj3;
                IndexedBox indexedBox = (IndexedBox) obj2;
                Object[] objArr4 = new Object[2];
                int i2 = indexedBox.index;
                objArr4[0] = Converters.convert(new HolderBox(i2), Checks.holderBoxSaver, writeContext6);
                objArr4[1] = indexedBox.value;
                return Checks.join(objArr4);
            case 7:
                WriteContext writeContext7 = (WriteContext) obj3;
                return ((HolderBox) obj2).value;
            // Kinds 8 and 9 save a snapshot, the current result of get on the wrapped holder.
            case 8:
                WriteContext writeContext8 = (WriteContext) obj3;
                return ((ValueWrapper) obj2).value.get();
            case 9:
                WriteContext writeContext9 = (WriteContext) obj3;
                return ((ProviderItem) obj2).state.get();
            // Saves the value together with a flag that is true only when the state's orientation
            // is Vertical.
            case 10:
                WriteContext writeContext10 = (WriteContext) obj3;
                ViewPair viewPair = (ViewPair) obj2;
                boolean z2 = viewPair.state.getValue() == Orientation.Vertical;
                return Checks.pair(viewPair.value.get(), z2);
            // Counts Marker elements: a non-Marker returns the accumulator untouched; otherwise an
            // Integer accumulator is used, anything else counts as 1, and the result is that plus
            // 1. Example: null then a Marker gives 2, a further Marker gives 3; an accumulator of
            // 0 returns the Marker itself instead of a number.
            case 11:
                Combinable free = (Combinable) obj2;
                if (!(free instanceof Marker)) {
                    return obj3;
                }
                Integer num2 = obj3 instanceof Integer ? (Integer) obj3 : null;
                int intValue = num2 != null ? num2.intValue() : 1;
                if (0 == intValue) {
                    return free;
                }
                return Integer.valueOf(intValue + 1);
            // The accumulator cast accepts only a Marker or null.
            case 12:
                Marker marker = (Marker) obj3;
                Combinable type = (Combinable) obj2;
                return type instanceof Marker ? (Marker) type : obj4;
            // Appends Marker elements to the builder in order; other elements leave it unchanged,
            // and the same builder is returned either way.
            default:
                Builder builder = (Builder) obj3;
                Combinable free2 = (Combinable) obj2;
                if (free2 instanceof Marker) {
                    Marker marker2 = (Marker) free2;
                    Trace.beginSection(null);
                    // items and markers must have room at index size. Example: size 3 writes slot
                    // 3 of both arrays and leaves size at 4.
                    int index = builder.size;
                    builder.items[index] = UnitValue.INSTANCE;
                    builder.size = index + 1;
                    builder.markers[index] = marker2;
                }
                return builder;
        }
    }
}
