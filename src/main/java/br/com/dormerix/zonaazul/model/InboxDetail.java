/*
 * Parcelable record of an inbox entry's id, title, subject, InboxType and body.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InboxDetail implements Parcelable {

	public  static  final Parcelable.Creator<InboxDetail> CREATOR = new Parcelable.Creator<InboxDetail>() {
		@Override
		public InboxDetail[] newArray(int size) {
			return new InboxDetail[size];
		}

		@Override
		public InboxDetail createFromParcel(Parcel source) {
			return new InboxDetail(source);
		}
	};

	private String body;
	private Long id;
	private String title;
	private String subject;
	private InboxType type;

	/**
	 * Reads fields in write order (id, title, subject, type, body), so body comes last even though
	 * it is declared first.
	 */
	public InboxDetail(Parcel in){
		id = in.readLong();
		title = in.readString();
		subject = in.readString();
		// type is read as a nested Parcelable, so InboxType must stay Parcelable.
		type = in.readParcelable(InboxType.class.getClassLoader());
		body = in.readString();
	}

	public String getBody() {
		return body;
	}

	public Long getId() {
		return id;
	}

	public String getSubject() {
		return subject;
	}

	public String getTitle() {
		return title;
	}

	public InboxType getType() {
		return type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Unboxes id, so id must be set before writing; after unparcelling it is never null.
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(subject);
		dest.writeParcelable(type, flags);
		dest.writeString(body);
	}
}
