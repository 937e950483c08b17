/*
 * Rebuilds a SignInButtonConfig from a Parcel in SafeParcel format. After the object header is
 * validated, tagged fields are read until the object's end: ids 1 to 3 are ints, id 4 is a typed
 * Scope array, and any other id is skipped, so field order does not matter. Fields that are absent
 * keep their default of 0 or null.
 */
package app.gms.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.SignInButtonConfig;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInButtonConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // These defaults are used for any field the parcel does not contain.
        int firstField = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Scope[] scopes = null;
        int secondField = 0;
        int thirdField = 0;
        // Read fields by id until the end of the object; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstField = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                secondField = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                thirdField = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the object's end offset before the object is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInButtonConfig(firstField, secondField, thirdField, scopes);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Array factory required by Parcelable.Creator, used when whole arrays of these configs
        // are unparcelled.
        return new SignInButtonConfig[size];
    }
}
