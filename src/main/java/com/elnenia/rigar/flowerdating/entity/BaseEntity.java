package com.elnenia.rigar.flowerdating.entity;

import android.os.Parcelable;

import org.json.JSONException;

/**
 * Subclasses must be Parcelable and fill their fields from a string via formString.
 */
public abstract class BaseEntity implements Parcelable {

	public abstract void formString(String data) throws JSONException;

}
