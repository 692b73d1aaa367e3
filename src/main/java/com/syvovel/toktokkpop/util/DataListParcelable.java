/*
 * Carries a list of SentenceSet objects through a Parcel by writing the whole ArrayList as one
 * Serializable value. writeToParcel and the private Parcel constructor, reached through CREATOR,
 * must stay symmetric, so one writeSerializable is matched by one readSerializable.
 */
package com.syvovel.toktokkpop.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvovel.toktokkpop.Data.SentenceSet;

import java.util.ArrayList;

public class DataListParcelable implements Parcelable {

    public static final String PARAM_PARCELABLE_NAME = "DataListParcelable";

    public static final Parcelable.Creator<DataListParcelable> CREATOR = new Parcelable.Creator<DataListParcelable>() {
        public DataListParcelable createFromParcel(Parcel in) {
            return new DataListParcelable(in);
        }

        public DataListParcelable[] newArray(int size) {
            return new DataListParcelable[size];
        }
    };

    private ArrayList<SentenceSet> list;

    /**
     * The cast is unchecked because readSerializable returns a plain Serializable; writing the
     * list needs SentenceSet to be Serializable.
     */
    @SuppressWarnings("unchecked")
    private DataListParcelable(Parcel in) {
        list = (ArrayList<SentenceSet>) in.readSerializable();
    }

    public DataListParcelable(ArrayList<SentenceSet> list) {
        this.list = list;
    }

    public ArrayList<SentenceSet> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(list);
    }


}
