/*
 * Pairs two strings in final fields; the constructor validates neither of them.
 */
package app.events;

public final class VehicleBrandModelRequest {
    public final String first;
    public final String second;

    public VehicleBrandModelRequest(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
