/*
 * Holds one boxed Integer count, fixed at construction; its type allows null.
 */
package app.events;

public final class GarageParkingPlansRequest {
    public final Integer count;

    public GarageParkingPlansRequest(Integer count) {
        this.count = count;
    }
}
