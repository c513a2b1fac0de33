/*
 * Value type for one word, moved between screens as a Parcelable. Every field except fav is final,
 * so the favourite mark is the only state that changes after construction, through setFav.
 * writeToParcel and the private Parcel constructor must keep the same order of one int and eight
 * strings, or the values read back land in the wrong fields.
 */
package com.velraRel.marathi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One word of the bundled data: name is the English word, email its Marathi meaning, decen the
 * example text, img its picture, auto/auto2/auto3 the US/Australian/British audio and fav "0" or
 * "1". Parcelable, so the games can pass a list of words.
 */
public final class Contacts implements Parcelable {
    private final int id;
    private final String name;
    private final String email;
    private final String decen;
    private final String img;
    private final String auto;
    private final String auto2;
    private final String auto3;
    /**
     * Not final, so the favourite mark can be flipped in place on the shared object; it is written
     * to the parcel too, so a copy carries the mark as it was when written.
     */
    private String fav;

    public Contacts(int id, String name, String email, String decen, String img, String auto, String auto2, String auto3, String fav) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.decen = decen;
        this.img = img;
        this.auto = auto;
        this.auto2 = auto2;
        this.auto3 = auto3;
        this.fav = fav;
    }

    private Contacts(Parcel in) {
        // Reads in exactly the order writeToParcel writes: the int id, then name, email, decen,
        // img, auto, auto2, auto3 and fav.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * The static CREATOR is what Parcel and Intent extras use to rebuild Contacts objects, for
     * example the favList read with getParcelableArrayListExtra.
     */
    public static final Creator<Contacts> CREATOR = new Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel in) {
            return new Contacts(in);
        }

        @Override
        public Contacts[] newArray(int size) {
            return new Contacts[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDecen() {
        return decen;
    }

    public String getImg() {
        return img;
    }

    public String getAuto() {
        return auto;
    }

    public String getAuto2() {
        return auto2;
    }

    public String getAuto3() {
        return auto3;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(decen);
        dest.writeString(img);
        dest.writeString(auto);
        dest.writeString(auto2);
        dest.writeString(auto3);
        dest.writeString(fav);
    }
}
