/*
 * Value holder for an insurer id, expiration month, registration plate and bonus, all set in the
 * constructor. There are no setters and no Parcelable support. Boxed types let any of the four be
 * null.
 */
package br.com.dormerix.zonaazul.model;

public class InsurerSaveBody {

	private Long insurerId;
	private Integer expirationMonth;
	private String registrationPlate;
	private Integer bonus;

	public InsurerSaveBody(Long insurerId, Integer expirationMonth, String registrationPlate, Integer bonus) {
		this.insurerId = insurerId;
		this.expirationMonth = expirationMonth;
		this.registrationPlate = registrationPlate;
		this.bonus = bonus;
	}

	public Integer getBonus() {
		return bonus;
	}

	public Integer getExpirationMonth() {
		return expirationMonth;
	}

	public Long getInsurerId() {
		return insurerId;
	}

	public String getRegistrationPlate() {
		return registrationPlate;
	}
}
