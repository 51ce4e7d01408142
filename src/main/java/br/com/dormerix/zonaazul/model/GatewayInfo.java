/*
 * Mutable holder that pairs a gateway name string with its PaymentFingerprint data; both are
 * filled in through setters.
 */
package br.com.dormerix.zonaazul.model;

public class GatewayInfo {

	private String gateway;

	private PaymentFingerprint fingerprintData;

	public PaymentFingerprint getFingerprintData() {
		return fingerprintData;
	}

	public String getGateway() {
		return gateway;
	}

	public void setFingerprintData(PaymentFingerprint fingerprintData) {
		this.fingerprintData = fingerprintData;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}
}
