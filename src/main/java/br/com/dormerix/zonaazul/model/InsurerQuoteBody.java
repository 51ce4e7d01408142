/*
 * Value holder for a registration plate, chassis and zipcode. They are set once through the
 * constructor and exposed only through getters, with no setters and no parcelling.
 */
package br.com.dormerix.zonaazul.model;

public class InsurerQuoteBody {

	private String registrationPlate;
	private String chassis;
	private String zipcode;

	public InsurerQuoteBody(String registrationPlate, String chassis, String zipcode) {
		this.registrationPlate = registrationPlate;
		this.chassis = chassis;
		this.zipcode = zipcode;
	}

	public String getChassis() {
		return chassis;
	}

	public String getRegistrationPlate() {
		return registrationPlate;
	}

	public String getZipcode() {
		return zipcode;
	}
}
