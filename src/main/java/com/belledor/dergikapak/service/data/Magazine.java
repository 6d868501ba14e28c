/*
 * Carries one magazine record between components as a Parcelable, and is also built field by field
 * with setters. writeToParcel and the private Parcel constructor handle the same nine strings in
 * the same order. Any added field must go into both at the same position, or later reads shift
 * into the wrong fields.
 */
package com.belledor.dergikapak.service.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Magazine implements Parcelable {

    /**
     * Has no accessor here but still travels through the parcel.
     */
    private String Id;

    private String Name;

    private String NameUf;

    private String AzurePath;

    private String Path;

    private String Date;

    private String DateStr;

    /**
     * Exposed as getLink and setLink, not getUrl.
     */
    private String Url;

    private String NameFormat;

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getNameUf()
    {
        return NameUf;
    }

    public void setNameUf(String nameUf)
    {
        NameUf = nameUf;
    }

    public String getAzurePath()
    {
        return AzurePath;
    }

    public void setAzurePath(String azurePath)
    {
        AzurePath = azurePath;
    }

    public String getDate()
    {
        return Date;
    }

    public void setDate(String date)
    {
        Date = date;
    }

    public String getDateStr()
    {
        return DateStr;
    }

    public void setDateStr(String dateStr)
    {
        DateStr = dateStr;
    }

    public String getPath()
    {
        return Path;
    }

    public void setPath(String path)
    {
        Path = path;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Order must mirror the reads in the Parcel constructor one for one.
        p.writeString(Id);
        p.writeString(Name);
        p.writeString(NameUf);
        p.writeString(AzurePath);
        p.writeString(Path);
        p.writeString(Date);
        p.writeString(DateStr);
        p.writeString(Url);
        p.writeString(NameFormat);
    }

    /**
     * Private, so parcels are turned back into objects only through CREATOR.
     */
    private Magazine(Parcel p) {
        Id = p.readString();
        Name = p.readString();
        NameUf = p.readString();
        AzurePath = p.readString();
        Path = p.readString();
        Date = p.readString();
        DateStr = p.readString();
        Url = p.readString();
        NameFormat = p.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel Magazine objects and arrays.
     */
    public static final Parcelable.Creator<Magazine> CREATOR
            = new Parcelable.Creator<Magazine>() {
        public Magazine createFromParcel(Parcel in) {
            return new Magazine(in);
        }

        public Magazine[] newArray(int size) {
            return new Magazine[size];
        }
    };

    /**
     * Needed because the Parcel constructor is private and callers build instances with setters.
     */
    public Magazine() {}

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getLink() {
        return Url;
    }

    public void setLink(String url) {
        this.Url = url;
    }

    public String getNameFormat() {
        return NameFormat;
    }

    public void setNameFormat(String nameFormat) {
        NameFormat = nameFormat;
    }

}
