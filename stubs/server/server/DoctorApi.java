/*
 * Replacement for the app's servers: departments, doctors, their duty and schedules, time spans, appointments, favourites.
 */
package server;

class DoctorApi {

    static void register(ApiServer s) {
    }
}
