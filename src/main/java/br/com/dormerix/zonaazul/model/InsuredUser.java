/*
 * Data about the insured person: name, document, gender, birthdate, phone and a nested
 * UserAddress. It can be built empty and filled through setters, or rebuilt from a parcel. The
 * Parcel constructor and writeToParcel move the six fields in the same order, which both must
 * keep. All values are strings or objects and may be null, which the parcel calls carry through.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuredUser implements Parcelable{

    private String name;

    private String document;

    private String gender;

    private String birthdate;

    private String phone;

    private UserAddress address;


    /**
     * The empty constructor leaves every field null until a setter is called.
     */
    public InsuredUser() {
    }

    public UserAddress getAddress() {
        return address;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getDocument() {
        return document;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }


    public void setAddress(UserAddress address) {
        this.address = address;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setDocument(String documento) {
        this.document = documento;
    }

    public void setGender(String genero) {
        this.gender = genero;
    }

    public void setName(String nome) {
        this.name = nome;
    }

    public void setPhone(String telefone) {
        this.phone = telefone;
    }

    public static final Creator<InsuredUser> CREATOR = new Creator<InsuredUser>() {
        @Override
        public InsuredUser createFromParcel(Parcel in) {
            return new InsuredUser(in);
        }

        @Override
        public InsuredUser[] newArray(int size) {
            return new InsuredUser[size];
        }
    };

    public InsuredUser(Parcel in) {
        name = in.readString();
        document = in.readString();
        gender = in.readString();
        birthdate = in.readString();
        phone = in.readString();
        // address is read last and nested whole, so its own fields travel inside this parcel; it
        // comes back null if none was written.
        address = in.readParcelable(UserAddress.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(document);
        dest.writeString(gender);
        dest.writeString(birthdate);
        dest.writeString(phone);
        dest.writeParcelable(address, flags);
    }
}
