/*
 * Holds an id, title, subtitle and Drawable icon, all set once in the constructor; there are no
 * setters and the class is not Parcelable.
 */
package br.com.dormerix.zonaazul.model;

import android.graphics.drawable.Drawable;

public class FeatureWelcome {

	/**
	 * Fixed feature keys of the same String type as id; nothing in this class checks that id
	 * matches one of them.
	 */
	public static final String CAR_VALUATION = "car-valuation";
	public static final String DEALERSHIPS = "dealerships";
	public static final String ESTAPAR = "estapar";
	public static final String FINES = "fines";
	public static final String INSURANCE = "insurance";
	public static final String IPVA = "ipva";
	public static final String SHOPPING = "shopping";
	public static final String TAG = "tag";
	public static final String TRAFFIC_RESTRICTION = "traffic-restriction";

	private String id;
	private String title;
	private String subTitle;
	private Drawable icon;

	public FeatureWelcome(String id, String title, String subTitle, Drawable icon) {
		this.id = id;
		this.title = title;
		this.subTitle = subTitle;
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

}
