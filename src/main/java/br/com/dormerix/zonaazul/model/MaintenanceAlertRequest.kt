package br.com.dormerix.zonaazul.model

/** Turns the maintenance alerts of a vehicle on or off. */
data class MaintenanceAlertRequest(val enabled: Boolean)
