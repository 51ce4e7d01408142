/*
 * Represents one history entry with a type, date, title, value, city, icon map, summary and a list
 * of HistoryFine items, and parcels all of them. It extends Sticky. The Date constructor builds a
 * bare entry that carries only a date and sets the inherited typeCel to 0. The Parcel constructor
 * and writeToParcel share one field order. Nulls are encoded as sentinels: -1 for date and id, a
 * null string for type, and -1/0/1 for actionNeeded.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class History extends Sticky implements Parcelable {

	/**
	 * Each constant's string equals its own name, so toString output can be fed straight back to
	 * valueOf when unparcelling.
	 */
	public enum Type implements Comparable{
		CAD_ACTIVATE("CAD_ACTIVATE"),
		CAD_BUY("CAD_BUY"),
		BONUS("BONUS"),
		INSURANCE("INSURANCE"),
		INSURANCE_ASSISTANCE("INSURANCE_ASSISTANCE"),
		FINES("FINES"),
		FINE_APPEAL("FINE_APPEAL"),
		IPVA("IPVA"),
		LICENSING("LICENSING"),
		CRLV("CRLV"),
		TAXES("TAXES"),
		PARKING("PARKING"),
		TAG("TAG"),
		TAG_REQUEST("TAG_REQUEST"),
		FUEL("FUEL"),
		BALANCE("BALANCE"),
		MICRO_INSURANCE("MICRO_INSURANCE"),
		PREBOOKING("PREBOOKING"),
		REGULARIZATION("REGULARIZATION"),
		UNIVATES("UNIVATES"),
		ALL("ALL");
		String stringValue;
		Type(String stringValue){
			this.stringValue = stringValue;
		}
		public String getIdentifier(){
			return stringValue;
		}
		public String toString(){
			return stringValue;
		}
	}

	public  static  final Parcelable.Creator<History> CREATOR = new Parcelable.Creator<History>() {
		@Override
		public History[] newArray(int size) {
			return new History[size];
		}

		@Override
		public History createFromParcel(Parcel source) {
			return new History(source);
		}
	};

	private Boolean             actionNeeded;
	private String              cityCode;
	private String              cityName;
	private Date                date;
	private Map<String, String> icon;
	private Long                id;
	private HistorySummary      summary;
	private String              title;
	private Type                type;
	private String              value;
	private List<HistoryFine>   ipvas;

	public History(Parcel in){
		icon = in.readHashMap(HistoryReceipt.class.getClassLoader());
		cityCode = in.readString();
		date = new Date(in.readLong());
		// A null date is written as -1. Any negative time, including a date before the epoch,
		// comes back as null.
		date = date.getTime() < 0 ? null : date;
		id = in.readLong();
		// -1 marks a null id, so a real id of -1 also reads back as null.
		id = id == -1 ? null :  id;
		String typeValue = in.readString();
		// valueOf throws if the string names no Type constant.
		type = typeValue != null ? Type.valueOf(typeValue) : null;
		summary =in.readParcelable(HistorySummary.class.getClassLoader());
		title = in.readString();
		value = in.readString();
		cityName = in.readString();
		int t = in.readInt();
		// Tri-state decode: -1 gives null, 0 gives false, 1 gives true.
		actionNeeded = t >= 0 ? t > 0 : null;
		// HistoryFine.CREATOR rebuilds each element of the list that writeTypedList wrote last in
		// writeToParcel.
		ipvas = in.createTypedArrayList(HistoryFine.CREATOR);
	}

	/**
	 * Every field except date stays null here.
	 */
	public History(Date date) {
		setDate(date);
		this.typeCel = 0;
	}

	public Boolean getActionNeeded() {
		return actionNeeded;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public Date getDate() {
		return date;
	}

	public Map<String, String> getIcon() {
		return icon;
	}

	public Long getId() {
		return id;
	}

	public List<HistoryFine> getIpvas() {
		return ipvas;
	}

	public HistorySummary getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public Type getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public void setActionNeeded(Boolean actionNeeded) {
		this.actionNeeded = actionNeeded;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setIcon(Map<String, String> icon) {
		this.icon = icon;
	}

	public void setSummary(HistorySummary summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(icon);
		dest.writeString(cityCode);
		dest.writeLong(date != null ? date.getTime() : -1);
		dest.writeLong(id != null ? id : -1);
		// Writes the constant's string, which the constructor maps back through valueOf.
		dest.writeString(type == null ? null : type.toString());
		dest.writeParcelable(summary, flags);
		dest.writeString(title);
		dest.writeString(value);
		dest.writeString(cityName);
		// Encodes actionNeeded as -1 for null, 1 for true and 0 for false.
		dest.writeInt(actionNeeded == null ? -1 : actionNeeded ? 1 : 0);
		dest.writeTypedList(ipvas);
	}
}
