/*
 * Reads many record types out of an Android Parcel through one Parcelable.Creator, where the
 * integer kind fixed at construction picks the type. For most kinds, createFromParcel gets an end
 * position from ParcelFieldReader.readHeader and then loops over fields. Each field starts with an
 * int header whose low 16 bits give the field id; recognised fields are stored in locals, other
 * ids go to skipField, and the record is built from the locals at the end. Kinds 6, 8, 10, 12, 14
 * and 26 instead read one plain string or int and pass it to a static parse method, wrapping any
 * failure in a RuntimeException. newArray switches on the same kind, so each number allocates
 * arrays of the type createFromParcel builds for it, and any kind outside 0 to 28 falls back to
 * EmptyParcelable in both methods. Several kinds read nested records by passing another type's
 * CREATOR to readParcelable or readParcelableList.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.fido.common.Transport;

import java.util.ArrayList;

import bytes.ByteBlob;
import safeparcel.ParcelFieldReader;

// Shared creator: kind selects which parcelable type is read from or allocated for a parcel.
public final class ParcelCreatorSwitch implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. Because it is final, one instance
     * always builds and allocates the same type, so a kind number must mean the same type in both
     * switches.
     */
    public final int kind;

    /**
     * Any int is accepted without a check; values other than 0 to 28 are not rejected but send
     * both methods to their EmptyParcelable default branch.
     */
    public ParcelCreatorSwitch(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a new object of the type chosen by kind and leaves the parcel position after the
     * data it consumed. Missing fields keep their initial null, 0 or false, and a field id seen
     * twice keeps the value read last. Checked parse failures surface as RuntimeException because
     * this override declares no checked exceptions.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        // Each case is independent, and its number must match the case in newArray that allocates
        // the same type.
        switch (kind) {
            case 0: {
                // The value returned here bounds the field loop: fields are read only while the
                // parcel position is below it.
                int end = ParcelFieldReader.readHeader(source);
                byte[][] value = null;
                while (source.dataPosition() < end) {
                    // Each field begins with an int header. The loop relies on every reader call
                    // below consuming that field's whole payload, so that the next readInt lands
                    // on the next header.
                    int header = source.readInt();
                    // Casting to char keeps only the low 16 bits as the field id, so a header of
                    // 0x00080001 gives field 1; the full header is still passed to the reader
                    // calls.
                    char field = (char) header;
                    // Only field 1, an array of byte arrays, is kept; every other id goes to
                    // skipField and the loop moves on to the next header.
                    if (field != 1) {
                        ParcelFieldReader.skipField(source, header);
                    } else {
                        value = ParcelFieldReader.readByteArrayArray(source, header);
                    }
                }
                // Runs once the loop has reached end, handing end back to the reader for its
                // closing check before the record is built.
                ParcelFieldReader.checkEnd(source, end);
                // value stays null when field 1 never appeared in the parcel.
                return new ByteMatrixHolder(value);
            }
            // Kind 1 builds CombinedResult from thirteen optional fields with ids 2 to 14; id 1
            // and any id above 14 fall through to skipField.
            case 1: {
                int end = ParcelFieldReader.readHeader(source);
                // Every local starts as null, so an absent field reaches the constructor as null,
                // including the boxed Double and Integer.
                StringTriple parcelable2 = null;
                StringTripleBlob parcelableList2 = null;
                byte[] blob = null;
                ArrayList<StringIntPair> parcelableList3 = null;
                Double doubleField = null;
                ArrayList<TransportList> parcelableList4 = null;
                FlaggedStrings parcelable3 = null;
                Integer integerField = null;
                StringPair parcelable4 = null;
                String string = null;
                LargeRecord parcelable5 = null;
                String string2 = null;
                ResultReceiver parcelable6 = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        // Nested records are read through the target type's CREATOR, and the
                        // Object result is cast to that type.
                        case 2: {
                            parcelable2 = (StringTriple) ParcelFieldReader.readParcelable(source, header, StringTriple.CREATOR);
                            break;
                        }
                        case 3: {
                            parcelableList2 = (StringTripleBlob) ParcelFieldReader.readParcelable(source, header, StringTripleBlob.CREATOR);
                            break;
                        }
                        case 4: {
                            blob = ParcelFieldReader.readByteArray(source, header);
                            break;
                        }
                        case 5: {
                            // Field 5 is a list of StringIntPair records, with each element read
                            // through StringIntPair.CREATOR.
                            parcelableList3 = ParcelFieldReader.readParcelableList(source, header, StringIntPair.CREATOR);
                            break;
                        }
                        case 6: {
                            // Field 6 is an optional double whose payload size comes first. A size
                            // of 0 means absent, so doubleField is set to null rather than keeping
                            // a value from an earlier duplicate field 6.
                            int size = ParcelFieldReader.readFieldSize(source, header);
                            if (size == 0) {
                                doubleField = null;
                                break;
                            }
                            // A non-zero size is checked against 8, the byte width of a Parcel
                            // double, before readDouble consumes it.
                            ParcelFieldReader.checkSize(source, size, 8);
                            doubleField = source.readDouble();
                            break;
                        }
                        case 7: {
                            // Field 7 is a list of TransportList records, the type that kind 3 of
                            // this class builds.
                            parcelableList4 = ParcelFieldReader.readParcelableList(source, header, TransportList.CREATOR);
                            break;
                        }
                        case 8: {
                            parcelable3 = (FlaggedStrings) ParcelFieldReader.readParcelable(source, header, FlaggedStrings.CREATOR);
                            break;
                        }
                        case 9: {
                            // Field 9 is stored in a boxed Integer, so it stays null when the
                            // field is never present.
                            integerField = ParcelFieldReader.readInteger(source, header);
                            break;
                        }
                        case 10: {
                            parcelable4 = (StringPair) ParcelFieldReader.readParcelable(source, header, StringPair.CREATOR);
                            break;
                        }
                        case 11: {
                            string = ParcelFieldReader.readString(source, header);
                            break;
                        }
                        case 12: {
                            // Field 12 nests a LargeRecord, the type that kind 18 builds, so
                            // decoding one CombinedResult can descend through several record
                            // levels.
                            parcelable5 = (LargeRecord) ParcelFieldReader.readParcelable(source, header, LargeRecord.CREATOR);
                            break;
                        }
                        case 13: {
                            string2 = ParcelFieldReader.readString(source, header);
                            break;
                        }
                        case 14: {
                            // Field 14 is a ResultReceiver, read through the platform's own
                            // ResultReceiver.CREATOR.
                            parcelable6 = (ResultReceiver) ParcelFieldReader.readParcelable(source, header, ResultReceiver.CREATOR);
                            break;
                        }
                        // Unknown ids are passed to skipField, and the loop continues with the
                        // next header.
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                // Arguments are passed in field-id order 2 through 14. Reordering them would
                // silently swap values of the same type, such as the strings from fields 11 and
                // 13.
                return new CombinedResult(parcelable2, parcelableList2, blob, parcelableList3, doubleField, parcelableList4, parcelable3, integerField, parcelable4, string, parcelable5, string2, parcelable6);
            }
            // Kind 2 builds ResponseRecord from fields 1 to 8; field 9 is read and dropped, and
            // other ids are skipped.
            case 2: {
                int end = ParcelFieldReader.readHeader(source);
                String string = null;
                String string2 = null;
                byte[] blob = null;
                BlobsWithNames parcelable2 = null;
                FiveBlobs parcelable3 = null;
                IntStringInt parcelable4 = null;
                NestedRecord nestedRecord = null;
                String string3 = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1: {
                            string = ParcelFieldReader.readString(source, header);
                            break;
                        }
                        case 2: {
                            string2 = ParcelFieldReader.readString(source, header);
                            break;
                        }
                        case 3: {
                            blob = ParcelFieldReader.readByteArray(source, header);
                            break;
                        }
                        case 4: {
                            parcelable2 = (BlobsWithNames) ParcelFieldReader.readParcelable(source, header, BlobsWithNames.CREATOR);
                            break;
                        }
                        case 5: {
                            parcelable3 = (FiveBlobs) ParcelFieldReader.readParcelable(source, header, FiveBlobs.CREATOR);
                            break;
                        }
                        case 6: {
                            parcelable4 = (IntStringInt) ParcelFieldReader.readParcelable(source, header, IntStringInt.CREATOR);
                            break;
                        }
                        case 7: {
                            // Field 7 nests a NestedRecord, the type that kind 17 builds.
                            nestedRecord = (NestedRecord) ParcelFieldReader.readParcelable(source, header, NestedRecord.CREATOR);
                            break;
                        }
                        case 8: {
                            string3 = ParcelFieldReader.readString(source, header);
                            break;
                        }
                        // Field 9 is read as a string and the result is discarded, which still
                        // moves the position past its payload so that the next header is read
                        // correctly.
                        case 9: {
                            ParcelFieldReader.readString(source, header);
                            break;
                        }
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                // The constructor receives the fields in id order 1 to 8; the string from field 9
                // is not passed on.
                return new ResponseRecord(string, string2, blob, parcelable2, parcelable3, parcelable4, nestedRecord, string3);
            }
            // Kind 3 builds TransportList from a string at id 2, bytes at id 3 and a list of FIDO
            // Transport values at id 4.
            case 3: {
                int end = ParcelFieldReader.readHeader(source);
                String string = null;
                byte[] blob = null;
                ArrayList<Transport> parcelableList = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            string = ParcelFieldReader.readString(source, header);
                            break;
                        case 3:
                            blob = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 4:
                            // The list elements are built by Transport.CREATOR from the Play
                            // services FIDO library, so they are that library's Transport values.
                            parcelableList = ParcelFieldReader.readParcelableList(source, header, Transport.CREATOR);
                            break;
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                // The string, bytes and list are passed in field order, and any of them may be
                // null.
                return new TransportList(string, blob, parcelableList);
            }
            // Kind 4 builds StringIntPair from a string at id 2 and a boxed Integer at id 3.
            case 4: {
                int end = ParcelFieldReader.readHeader(source);
                String string = null;
                Integer integer = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            string = ParcelFieldReader.readString(source, header);
                            break;
                        case 3:
                            integer = ParcelFieldReader.readInteger(source, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(source, header);
                            break;
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                // Either value may be null when its field is absent.
                return new StringIntPair(string, integer);
            }
            // Kind 5 builds StringTriple from three strings at ids 2, 3 and 4; because all three
            // share a type, only the id tells them apart.
            case 5: {
                int end = ParcelFieldReader.readHeader(source);
                String string = null;
                String string2 = null;
                String string3 = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            string = ParcelFieldReader.readString(source, header);
                            break;
                        case 3:
                            string2 = ParcelFieldReader.readString(source, header);
                            break;
                        case 4:
                            string3 = ParcelFieldReader.readString(source, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(source, header);
                            break;
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new StringTriple(string, string2, string3);
            }
            // Kind 6 has no field headers: the parcel holds one string, read with
            // Parcel.readString and handed to ParsedStringA.parse.
            case 6: {
                String str = source.readString();
                try {
                    // A null string is passed through unchanged here, unlike kind 8, which
                    // substitutes an empty string first.
                    return ParsedStringA.parse(str);
                } catch (ParseFailureA e) {
                    // ParseFailureA is wrapped because createFromParcel cannot throw checked
                    // exceptions; the caller receives an unchecked exception with the original as
                    // its cause.
                    throw new RuntimeException(e);
                }
            }
            // Kind 7 builds StringTripleBlob, with the bytes at id 2 coming before the strings at
            // ids 3 to 5.
            case 7: {
                int end = ParcelFieldReader.readHeader(source);
                String string = null;
                byte[] blob = null;
                String string2 = null;
                String string3 = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            blob = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 3:
                            string = ParcelFieldReader.readString(source, header);
                            break;
                        case 4:
                            string2 = ParcelFieldReader.readString(source, header);
                            break;
                        case 5:
                            string3 = ParcelFieldReader.readString(source, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(source, header);
                            break;
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                // The constructor takes the three strings first and the bytes last, so its
                // argument order differs from the field-id order.
                return new StringTripleBlob(string, string2, string3, blob);
            }
            case 8: {
                String str = source.readString();
                try {
                    // A null from readString is replaced by an empty string, so
                    // ParsedStringB.parse never receives null.
                    return ParsedStringB.parse(str == null ? "" : str);
                } catch (ParseFailureB e) {
                    throw new RuntimeException(e);
                }
            }
            // Kind 9 builds StringHolder from the single string at id 1.
            case 9: {
                int end = ParcelFieldReader.readHeader(source);
                String string = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1: {
                            string = ParcelFieldReader.readString(source, header);
                            break;
                        }
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new StringHolder(string);
            }
            // Kind 10 reads one plain string and parses it with ParsedStringC.parse, passing null
            // through as is.
            case 10: {
                String str = source.readString();
                try {
                    return ParsedStringC.parse(str);
                } catch (ParseFailureC e) {
                    throw new RuntimeException(e);
                }
            }
            // Kind 11 builds StringPair from strings at ids 2 and 3.
            case 11: {
                int end = ParcelFieldReader.readHeader(source);
                String string = null;
                String string2 = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            string = ParcelFieldReader.readString(source, header);
                            break;
                        case 3:
                            string2 = ParcelFieldReader.readString(source, header);
                            break;
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new StringPair(string, string2);
            }
            // Kind 12 parses one plain string with EnumStringParser.parse, and newArray allocates
            // EnumStringParser arrays for the same kind.
            case 12: {
                String str = source.readString();
                try {
                    return EnumStringParser.parse(str);
                } catch (ParseFailureF e) {
                    // ParseFailureF is rethrown wrapped, as in the other string-parsing kinds.
                    throw new RuntimeException(e);
                }
            }
            // Kind 13 builds BooleanHolder from id 1. Because a primitive is used, a missing field
            // leaves the flag false rather than null.
            case 13: {
                int end = ParcelFieldReader.readHeader(source);
                boolean aBoolean = false;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1: {
                            aBoolean = ParcelFieldReader.readBoolean(source, header);
                            break;
                        }
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new BooleanHolder(aBoolean);
            }
            // Kind 14 parses one plain string with TypeStringParser.parse, and a ParseFailureD
            // becomes a RuntimeException.
            case 14: {
                String str = source.readString();
                try {
                    return TypeStringParser.parse(str);
                } catch (ParseFailureD e) {
                    throw new RuntimeException(e);
                }
            }
            // Kind 15 builds ListHolder from a list at id 1 whose elements are read through
            // ShortTriple.CREATOR; ShortTriple is the type that kind 16 builds.
            case 15: {
                int end = ParcelFieldReader.readHeader(source);
                ArrayList<ShortTriple> parcelableList = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1:
                            parcelableList = ParcelFieldReader.readParcelableList(source, header, ShortTriple.CREATOR);
                            break;
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new ListHolder(parcelableList);
            }
            // Kind 16 builds ShortTriple from an int at id 1 and two shorts at ids 2 and 3, all
            // defaulting to 0.
            case 16: {
                int end = ParcelFieldReader.readHeader(source);
                int intField = 0;
                short aShort = 0;
                short aShort2 = 0;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1:
                            intField = ParcelFieldReader.readIntField(source, header);
                            break;
                        case 2:
                            // Shorts travel as full 4-byte ints, so the fixed size is checked
                            // against 4 before the value is read.
                            ParcelFieldReader.checkFixedSize(source, header, 4);
                            // The cast keeps the low 16 bits, so 70000 becomes 4464 and 65535
                            // becomes -1; out-of-range values wrap rather than fail.
                            aShort = (short) source.readInt();
                            break;
                        case 3:
                            ParcelFieldReader.checkFixedSize(source, header, 4);
                            // Field 3 follows the same 4-byte read and low-16-bit cast as field 2.
                            aShort2 = (short) source.readInt();
                            break;
                        default:
                            ParcelFieldReader.skipField(source, header);
                            break;
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new ShortTriple(intField, aShort, aShort2);
            }
            // Kind 17 builds NestedRecord from four nested records at ids 1 to 4 and a string at
            // id 5. ListHolder, OptionalByteBlobs, BooleanFlag and FlaggedBlob are the types that
            // kinds 15, 20, 19 and 21 build.
            case 17: {
                int end = ParcelFieldReader.readHeader(source);
                ListHolder parcelable2 = null;
                OptionalByteBlobs parcelable3 = null;
                BooleanFlag parcelable4 = null;
                FlaggedBlob parcelable5 = null;
                String string = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1: {
                            parcelable2 = (ListHolder) ParcelFieldReader.readParcelable(source, header, ListHolder.CREATOR);
                            break;
                        }
                        case 2: {
                            parcelable3 = (OptionalByteBlobs) ParcelFieldReader.readParcelable(source, header, OptionalByteBlobs.CREATOR);
                            break;
                        }
                        case 3: {
                            parcelable4 = (BooleanFlag) ParcelFieldReader.readParcelable(source, header, BooleanFlag.CREATOR);
                            break;
                        }
                        case 4: {
                            parcelable5 = (FlaggedBlob) ParcelFieldReader.readParcelable(source, header, FlaggedBlob.CREATOR);
                            break;
                        }
                        case 5: {
                            string = ParcelFieldReader.readString(source, header);
                            break;
                        }
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new NestedRecord(parcelable2, parcelable3, parcelable4, parcelable5, string);
            }
            // Kind 18 builds LargeRecord from twelve optional nested records at ids 2 to 13; id 1
            // is not read and goes to skipField.
            case 18: {
                int end = ParcelFieldReader.readHeader(source);
                RecordA parcelable2 = null;
                TimedBlobList parcelable3 = null;
                BooleanHolder parcelable4 = null;
                RecordE parcelable5 = null;
                RecordD parcelable6 = null;
                RecordC parcelable7 = null;
                EmptyParcelable emptyParcelable = null;
                RecordF parcelable8 = null;
                RecordB parcelable9 = null;
                ByteMatrixHolder parcelable10 = null;
                StringHolder parcelable11 = null;
                RecordG recordG = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2: {
                            parcelable2 = (RecordA) ParcelFieldReader.readParcelable(source, header, RecordA.CREATOR);
                            break;
                        }
                        case 3: {
                            parcelable3 = (TimedBlobList) ParcelFieldReader.readParcelable(source, header, TimedBlobList.CREATOR);
                            break;
                        }
                        case 4: {
                            parcelable4 = (BooleanHolder) ParcelFieldReader.readParcelable(source, header, BooleanHolder.CREATOR);
                            break;
                        }
                        case 5: {
                            parcelable5 = (RecordE) ParcelFieldReader.readParcelable(source, header, RecordE.CREATOR);
                            break;
                        }
                        case 6: {
                            parcelable6 = (RecordD) ParcelFieldReader.readParcelable(source, header, RecordD.CREATOR);
                            break;
                        }
                        case 7: {
                            parcelable7 = (RecordC) ParcelFieldReader.readParcelable(source, header, RecordC.CREATOR);
                            break;
                        }
                        case 8: {
                            // Field 8 holds an EmptyParcelable, the type the default branch
                            // returns.
                            emptyParcelable = (EmptyParcelable) ParcelFieldReader.readParcelable(source, header, EmptyParcelable.CREATOR);
                            break;
                        }
                        case 9: {
                            parcelable8 = (RecordF) ParcelFieldReader.readParcelable(source, header, RecordF.CREATOR);
                            break;
                        }
                        case 10: {
                            parcelable9 = (RecordB) ParcelFieldReader.readParcelable(source, header, RecordB.CREATOR);
                            break;
                        }
                        case 11: {
                            // Fields 11 and 12 hold ByteMatrixHolder and StringHolder, the types
                            // that kinds 0 and 9 build.
                            parcelable10 = (ByteMatrixHolder) ParcelFieldReader.readParcelable(source, header, ByteMatrixHolder.CREATOR);
                            break;
                        }
                        case 12: {
                            parcelable11 = (StringHolder) ParcelFieldReader.readParcelable(source, header, StringHolder.CREATOR);
                            break;
                        }
                        case 13: {
                            recordG = (RecordG) ParcelFieldReader.readParcelable(source, header, RecordG.CREATOR);
                            break;
                        }
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                // The twelve records are passed in field-id order 2 to 13, so each argument
                // position corresponds to one field id.
                return new LargeRecord(parcelable2, parcelable3, parcelable4, parcelable5, parcelable6, parcelable7, emptyParcelable, parcelable8, parcelable9, parcelable10, parcelable11, recordG);
            }
            // Kind 19 builds BooleanFlag using the same layout as kind 13, a boolean at id 1, but
            // returns a different type.
            case 19: {
                int end = ParcelFieldReader.readHeader(source);
                boolean aBoolean = false;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1: {
                            aBoolean = ParcelFieldReader.readBoolean(source, header);
                            break;
                        }
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new BooleanFlag(aBoolean);
            }
            // Kind 20 builds OptionalByteBlobs from byte arrays at ids 1 and 2, wrapping each in a
            // ByteBlob only when it is present.
            case 20: {
                int end = ParcelFieldReader.readHeader(source);
                // byteBlob is never assigned in this branch, so it only supplies null when field 2
                // is absent.
                ByteBlob byteBlob = null;
                byte[] blob = null;
                byte[] blob2 = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1:
                            blob = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 2:
                            blob2 = ParcelFieldReader.readByteArray(source, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(source, header);
                            break;
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                // Each array is wrapped with its own length; for example, a 32-byte field 1
                // becomes fromBytes(blob, 32), and an absent field gives null for that argument.
                return new OptionalByteBlobs(blob == null ? null : ByteBlob.fromBytes(blob, blob.length), (blob2 != null) ? ByteBlob.fromBytes(blob2, blob2.length) : byteBlob);
            }
            // Kind 21 builds FlaggedBlob from a boolean at id 1 and optional bytes at id 2, with
            // the flag defaulting to false.
            case 21: {
                int end = ParcelFieldReader.readHeader(source);
                ByteBlob byteBlob = null;
                boolean aBoolean = false;
                byte[] blob = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1:
                            aBoolean = ParcelFieldReader.readBoolean(source, header);
                            break;
                        case 2:
                            blob = ParcelFieldReader.readByteArray(source, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(source, header);
                            break;
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                // Present bytes are wrapped with their full length; absent bytes reach the
                // constructor as null through byteBlob, which stays null.
                return new FlaggedBlob(aBoolean, (blob != null) ? ByteBlob.fromBytes(blob, blob.length) : byteBlob);
            }
            // Kind 22 builds FiveBlobs from byte arrays at ids 2 to 6, passed to the constructor
            // in that order; id 1 is skipped.
            case 22: {
                int end = ParcelFieldReader.readHeader(source);
                byte[] blob = null;
                byte[] blob2 = null;
                byte[] blob3 = null;
                byte[] blob4 = null;
                byte[] blob5 = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            blob = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 3:
                            blob2 = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 4:
                            blob3 = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 5:
                            blob4 = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 6:
                            blob5 = ParcelFieldReader.readByteArray(source, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(source, header);
                            break;
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new FiveBlobs(blob, blob2, blob3, blob4, blob5);
            }
            // Kind 23 builds BlobsWithNames from byte arrays at ids 2 to 4 and a string array at
            // id 5.
            case 23: {
                int end = ParcelFieldReader.readHeader(source);
                byte[] blob = null;
                byte[] blob2 = null;
                byte[] blob3 = null;
                String[] stringArray = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            blob = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 3:
                            blob2 = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 4:
                            blob3 = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 5:
                            stringArray = ParcelFieldReader.readStringArray(source, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(source, header);
                            break;
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                // The three arrays and the string array are passed in field order, and each stays
                // null if its field is absent.
                return new BlobsWithNames(blob, blob2, blob3, stringArray);
            }
            // Kind 24 builds IntStringInt from ints at ids 2 and 4 around a string at id 3, and
            // absent ints stay 0.
            case 24: {
                int end = ParcelFieldReader.readHeader(source);
                int intField = 0;
                String string = null;
                int intField2 = 0;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2: {
                            intField = ParcelFieldReader.readIntField(source, header);
                            break;
                        }
                        case 3: {
                            string = ParcelFieldReader.readString(source, header);
                            break;
                        }
                        case 4: {
                            intField2 = ParcelFieldReader.readIntField(source, header);
                            break;
                        }
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new IntStringInt(intField, string, intField2);
            }
            // Kind 25 builds FlaggedStrings, where a three-state Boolean at id 3 sits among
            // strings at ids 2, 4 and 5.
            case 25: {
                int end = ParcelFieldReader.readHeader(source);
                Boolean booleanField = null;
                String string = null;
                String string2 = null;
                String string3 = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            string = ParcelFieldReader.readString(source, header);
                            break;
                        case 3: {
                            // A size of 0 marks the Boolean as absent and resets it to null; any
                            // other size must be 4 bytes.
                            int size = ParcelFieldReader.readFieldSize(source, header);
                            if (size == 0) {
                                booleanField = null;
                                break;
                            }
                            ParcelFieldReader.checkSize(source, size, 4);
                            // Any non-zero int counts as true, so a stored 2 or -1 reads as true
                            // and only 0 reads as false.
                            booleanField = source.readInt() != 0;
                            break;
                        }
                        case 4: {
                            string2 = ParcelFieldReader.readString(source, header);
                            break;
                        }
                        case 5: {
                            string3 = ParcelFieldReader.readString(source, header);
                            break;
                        }
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                // The constructor takes the string from id 2 before the Boolean from id 3,
                // followed by the strings from ids 4 and 5.
                return new FlaggedStrings(string, booleanField, string2, string3);
            }
            // Kind 26 has no header: one raw int is read and mapped by IntParser.parse, and a
            // ParseFailureE is rethrown unchecked.
            case 26: {
                int value = source.readInt();
                try {
                    return IntParser.parse(value);
                } catch (ParseFailureE e) {
                    throw new RuntimeException(e);
                }
            }
            // Kind 27 builds TimedBlobs from a long at id 1, which defaults to 0, and byte arrays
            // at ids 2 to 4.
            case 27: {
                int end = ParcelFieldReader.readHeader(source);
                byte[] blob = null;
                byte[] blob2 = null;
                byte[] blob3 = null;
                long longField = 0L;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1:
                            longField = ParcelFieldReader.readLongField(source, header);
                            break;
                        case 2:
                            blob = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 3:
                            blob2 = ParcelFieldReader.readByteArray(source, header);
                            break;
                        case 4:
                            blob3 = ParcelFieldReader.readByteArray(source, header);
                            break;
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                // The long comes first in the argument list, matching its field id 1 ahead of the
                // arrays.
                return new TimedBlobs(longField, blob, blob2, blob3);
            }
            // Kind 28 builds TimedBlobList from a list at id 1 whose elements are TimedBlobs, the
            // type that kind 27 builds.
            case 28: {
                int end = ParcelFieldReader.readHeader(source);
                ArrayList<TimedBlobs> parcelableList = null;
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1:
                            parcelableList = ParcelFieldReader.readParcelableList(source, header, TimedBlobs.CREATOR);
                            break;
                        default: {
                            ParcelFieldReader.skipField(source, header);
                            break;
                        }
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new TimedBlobList(parcelableList);
            }
            // Any kind not matched above, including negative ones, reads a record, consumes and
            // ignores its id 1 boolean, and returns a new EmptyParcelable.
            default: {
                int end = ParcelFieldReader.readHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 1:
                            // The boolean is read only to move past its payload, and its value is
                            // not kept.
                            ParcelFieldReader.readBoolean(source, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(source, header);
                            break;
                    }
                }
                ParcelFieldReader.checkEnd(source, end);
                return new EmptyParcelable();
            }
        }
    }

    /**
     * Returns an empty typed array of the given length whose element type is the type
     * createFromParcel builds for the same kind. size is passed straight to array creation, so a
     * negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        // These cases must stay paired with those in createFromParcel; a mismatch would give
        // callers arrays of the wrong element type.
        switch (kind) {
            case 0:
                return new ByteMatrixHolder[size];
            case 1:
                return new CombinedResult[size];
            case 2:
                return new ResponseRecord[size];
            case 3:
                return new TransportList[size];
            case 4:
                return new StringIntPair[size];
            case 5:
                return new StringTriple[size];
            case 6:
                // Kind 6 allocates ParsedStringA, the class whose static parse supplies kind 6's
                // result.
                return new ParsedStringA[size];
            case 7:
                return new StringTripleBlob[size];
            case 8:
                return new ParsedStringB[size];
            case 9:
                return new StringHolder[size];
            case 10:
                return new ParsedStringC[size];
            case 11:
                return new StringPair[size];
            case 12:
                return new EnumStringParser[size];
            case 13:
                return new BooleanHolder[size];
            case 14:
                return new TypeStringParser[size];
            case 15:
                return new ListHolder[size];
            case 16:
                return new ShortTriple[size];
            case 17:
                return new NestedRecord[size];
            case 18:
                return new LargeRecord[size];
            case 19:
                return new BooleanFlag[size];
            case 20:
                return new OptionalByteBlobs[size];
            case 21:
                return new FlaggedBlob[size];
            case 22:
                return new FiveBlobs[size];
            case 23:
                return new BlobsWithNames[size];
            case 24:
                return new IntStringInt[size];
            case 25:
                return new FlaggedStrings[size];
            case 26:
                // Kind 26 allocates IntParser, the class whose static parse maps the raw int read
                // in createFromParcel.
                return new IntParser[size];
            case 27:
                return new TimedBlobs[size];
            case 28:
                return new TimedBlobList[size];
            // Out-of-range kinds get EmptyParcelable arrays, matching the default branch of
            // createFromParcel.
            default:
                return new EmptyParcelable[size];
        }
    }
}
