package com.elnenia.rigar.flowerdating.entity;

import android.os.Parcelable;

import org.json.JSONException;

/**
 * Subclasses must be Parcelable and fill their fields from a string via fromString.
 */
public abstract class BaseEntity implements Parcelable {

	public abstract void fromString(String data) throws JSONException;

}
