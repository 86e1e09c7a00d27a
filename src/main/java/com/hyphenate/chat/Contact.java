/*
 * Holds a contact's username and writes it to a Parcel as a single string, so the whole state
 * survives a round trip through CREATOR.
 */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact implements Parcelable{

    protected String username;
    
    /**
     * Leaves username null until a subclass assigns it.
     */
    protected Contact() {}

    private Contact(Parcel in) {
        username = in.readString();
    }
    
    public Contact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
    
    public static final Parcelable.Creator<Contact> CREATOR
    = new Parcelable.Creator<Contact>() {
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A comma comes before the only field, so for username "bob" the result is <contact ,
        // username:bob>.
        return "<contact " + 
                ", username:" + username + 
                '>';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
    }
}
